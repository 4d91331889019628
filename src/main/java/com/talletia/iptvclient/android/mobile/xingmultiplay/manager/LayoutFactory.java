/*
 * Picks the pane strategy for the current mode. Modes 3 to 6 give the matching singleton, and any
 * other mode gives null. Each lookup also resets the shared pane order.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.manager;

import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutStrategy;

public class LayoutFactory {
    /**
     * Pane count read by getStrategy. It is public and static, so any code can change it before
     * the next lookup.
     */
    public static int mode = 3;

    public static int defaultMode = 1;

    public static LayoutStrategy getStrategy() {
        LayoutStrategy strategy;
        switch (mode) {
            case 3:
                strategy = ThreePaneLayout.getInstance();
                break;
            case 4:
                strategy = FourPaneLayout.getInstance();
                break;
            case 5:
                strategy = FivePaneLayout.getInstance();
                break;
            case 6:
                strategy = SixPaneLayout.getInstance();
                break;
            default:
                strategy = null;
                break;
        }
        return strategy;
    }
}
