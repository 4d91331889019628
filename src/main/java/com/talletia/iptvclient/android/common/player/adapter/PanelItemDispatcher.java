package com.talletia.iptvclient.android.common.player.adapter;

import android.view.View;

/**
 * Passes a tap of the panel's item on to the panel's ViewSelectListener.
 */
class PanelItemDispatcher implements ProgramEditPanel.ItemListener {
    final ProgramEditPanel panel;

    PanelItemDispatcher(ProgramEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (panel.selectListener != null) {
            panel.selectListener.onViewSelected(position, view);
        } else {
            panel.setSelectedIndex(position);
        }
    }
}
