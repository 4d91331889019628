// Stand-in for the skin loader library's SkinLoadListener (not served by any registry):
// the callback that ThemeManager.loadSkin/applySkin reports to.
package skin.loader.base.core.listener;

public interface SkinLoadListener {
    void onStart();

    void onSuccess();

    void onFailure();
}
