package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.view.View;

/**
 * Sends the column's name and code to its listener; when no listener is set, a tap does nothing.
 */
class ColumnTitleClickListener implements View.OnClickListener
{
    final CommenVideoColumnView columnView;

    ColumnTitleClickListener(CommenVideoColumnView paramCommenVideoColumnView)
    {
        columnView = paramCommenVideoColumnView;
    }

    @Override
    public void onClick(View paramView)
    {
        if (columnView.columnListener != null)
        {
            columnView.columnListener.onColumnClick(columnView.columnName, columnView.columnCode);
        }
    }
}
