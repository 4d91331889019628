/*
 * Shows LabelEntry items as tags that can be checked. A label's visible flag stores its checked
 * state and drives its background. A click flips the flag in place on the shared entry. The
 * adapter caps checked labels at five with its own counter, which is not derived from the list. A
 * caller should therefore first pass setSelectedCount the number already visible.
 */
package com.talletia.iptvclient.android.mobile.customization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.customization.bean.LabelEntry;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import java.util.List;

public class CustomLabelAdapter extends BaseAdapter
{
    private List<LabelEntry> labels;

    /**
     * Running count of checked labels; it changes only through clicks and setSelectedCount.
     */
    private int selectedCount;

    /**
     * Largest number of labels that can be checked at once.
     */
    private final int maxCount = 5;

    LayoutInflater inflater;

    private Context context;

    @Override
    public Object getItem(int position)
    {
        return getLabelItem(position);
    }

    public CustomLabelAdapter(Context context,List<LabelEntry> labels)
    {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is held by reference, so clicks change the caller's LabelEntry objects
        // directly.
        this.labels = labels;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return labels == null ? 0 : labels.size();
    }

    public LabelEntry getLabelItem(int position)
    {
        // Returns null when there is no list; the position must be in range otherwise.
        return labels == null ? null : labels.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (view == null)
        {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.item_custom_label, null);
            holder.labelName = (TextView)view.findViewById(R.id.tv_label_name);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)view.getTag();
        }

        // The background is reset from the flag on each bind, so recycled rows show the right
        // state.
        if(labels.get(position).isVisible())
        {
            holder.labelName.setBackgroundResource(R.drawable.label_tag_check);
        }
        else
        {
            holder.labelName.setBackgroundResource(R.drawable.label_tag_uncheck);
        }

        holder.labelName.setText(labels.get(position).getLabelName());

        // A fresh listener ties the tag to this position's entry and replaces the one from the
        // recycled row.
        holder.labelName.setOnClickListener(new LabelClickListener(labels.get(position),holder.labelName));

        return view;
    }

    static class ViewHolder
    {
        TextView labelName;
    }

    /**
     * Should equal the number of entries already visible. For example, with 3 set and a cap of 5,
     * two more labels can be checked before the toast appears.
     */
    public void setSelectedCount(int newCount)
    {
        selectedCount = newCount;
    }

    private class LabelClickListener implements View.OnClickListener {
        private LabelEntry label;

        private TextView textView;


        public LabelClickListener(LabelEntry label, TextView tv)
        {
            this.label = label;

            textView = tv;

        }

        @Override
        public void onClick(View view) {
            // Unchecking always succeeds and lowers the count. Checking succeeds only below the
            // cap: at count 5, a toast shows and the label stays unchecked.
            if(label.isVisible())
            {
                label.setVisible(false);
                selectedCount--;
                textView.setBackgroundResource(R.drawable.label_tag_uncheck);
            }
            else
            {
                if(selectedCount < maxCount)
                {
                    selectedCount++;
                    label.setVisible(true);
                    textView.setBackgroundResource(R.drawable.label_tag_check);
                }
                else
                {
                    ToastHelper.getInstance().show(
                            StringResolver.getString(R.string.custom_label_max));
                }
            }
        }
    }
}
