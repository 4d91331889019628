/*
 * Reports a tap on a column view's title row to that view's listener, with the column name and
 * code; when no listener is set the tap is ignored.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.view.View;

class ColumnTitleClickListener implements View.OnClickListener
{
    final CommenVideoColumnView columnView;

    ColumnTitleClickListener(CommenVideoColumnView columnView)
    {
        this.columnView = columnView;
    }

    @Override
    public void onClick(View view)
    {
        if (columnView.columnListener != null)
        {
            columnView.columnListener.onColumnClick(columnView.columnName, columnView.columnCode);
        }
    }
}
