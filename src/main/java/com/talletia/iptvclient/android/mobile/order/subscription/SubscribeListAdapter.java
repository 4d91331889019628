/*
 * Feeds a ListView with a mix of date-header rows and subscription rows from one OrderBean list,
 * choosing the layout by isTimeItem. Views are recycled through holder objects stored as view
 * tags. Each subscription row's cancel button reports its OrderBean, by way of
 * CancelClickListener, to the OnCancelListener set through setListener.
 */
package com.talletia.iptvclient.android.mobile.order.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.javabean.OrderBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class SubscribeListAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater mLayoutInflater;

    private ArrayList<OrderBean> items;

    /**
     * View type ids must lie in 0 to getViewTypeCount() - 1, which here means 0 and 1.
     */
    private static int TYPE_TIME = 0;

    private static int TYPE_ITEM = 1;

    /**
     * Package-private so CancelClickListener can read it when a click happens; it is null until
     * setListener is called.
     */
    OnCancelListener listener;

    class ItemHolder {
        TextView nameText;

        Button cancelButton;
    }

    class TimeHolder {
        TextView timeText;
    }

    public SubscribeListAdapter(Context parentContext, ArrayList<OrderBean> items) {
        this.context = parentContext;
        // The list is held by reference, not copied, so the caller's later changes show up once
        // the list view refreshes.
        this.items = items;
        mLayoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list view recycle header rows and item rows separately, so getView can
        // cast a convertView's tag to the holder of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        OrderBean item = items.get(position);
        if (item.isTimeItem()) {
            return TYPE_TIME;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_TIME) {
            TimeHolder timeHolder = null;
            if (convertView == null) {
                timeHolder = new TimeHolder();
                convertView = mLayoutInflater.inflate(R.layout.subscribe_list_view_item_time, null);
                timeHolder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
                ViewUtils.adaptView(timeHolder.timeText);
                convertView.setTag(timeHolder);
            } else {
                timeHolder = (TimeHolder) convertView.getTag();
            }

            OrderBean item = items.get(position);
            if (item != null) {
                String text = item.getDate();
                // formatDate needs at least eight characters; for "12345678" it shows "56/78".
                timeHolder.timeText.setText(formatDate(text));
            }
        } else {
            ItemHolder holder = null;
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = mLayoutInflater.inflate(R.layout.subscribe_list_view_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
                holder.cancelButton = (Button) convertView.findViewById(R.id.btn_cancel);
                ViewUtils.adaptView(holder.nameText);
                ViewUtils.adaptView(holder.cancelButton);
                ViewUtils.adaptView(convertView.findViewById(R.id.ll_layout));
                // The button label is the same for every row, so it is set once when the view is
                // created, not on each bind.
                holder.cancelButton.setText(StringResolver.getString(R.string.cancel_reservation));
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            OrderBean item = items.get(position);
            if (item != null) {
                String text = item.getName();
                holder.nameText.setText(text);
                // A fresh listener on each bind is needed because a recycled view would otherwise
                // still cancel the item it showed before.
                holder.cancelButton.setOnClickListener(new CancelClickListener(this, item));
            }
        }
        return convertView;
    }

    public void setListener(OnCancelListener l) {
        this.listener = l;
    }

    // Takes the month and day digits (positions 4-8) and joins them as "MM/dd".
    private String formatDate(String data) {
        StringBuilder sb = new StringBuilder();
        // Throws StringIndexOutOfBoundsException when the input is shorter than eight characters,
        // and NullPointerException on null.
        String mon = data.substring(4, 6);
        String day = data.substring(6, 8);
        sb.append(mon).append("/").append(day);
        return sb.toString();
    }

    public interface OnCancelListener {
        void onCancel(OrderBean bean);
    }
}
