// Stand-in for MagicIndicator's IMeasurablePagerTitleView (net.lucode.hackware, not served by any
// registry): a title that reports the bounds of its content for the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
