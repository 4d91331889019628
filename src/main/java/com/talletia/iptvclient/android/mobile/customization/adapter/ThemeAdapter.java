/*
 * Lists theme choices from LabelRecord items. Each row shows the record's name and uses its id as
 * the logo drawable. The description appears only on the first row, which is treated as the
 * default theme. The row whose value matches selectedTheme is highlighted; other rows get no
 * background.
 */
package com.talletia.iptvclient.android.mobile.customization.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.customization.bean.LabelRecord;

import java.util.List;

/**
 * 主题换肤资源适配器
 */
public class ThemeAdapter extends BaseAdapter
{

    private LayoutInflater inflater;

    private List<LabelRecord> themes;

    /**
     * Compared with each record's value by TextUtils.equals, so a null selection highlights any
     * record whose value is also null.
     */
    private String selectedTheme;

    public ThemeAdapter(Context context, List<LabelRecord> themes)
    {
        inflater = LayoutInflater.from(context);
        this.themes = themes;
    }

    @Override
    public int getCount()
    {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public Object getItem(int position)
    {
        return themes == null ? null : themes.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.custom_theme_item, null);

            holder = new ViewHolder();

            holder.name = (TextView)convertView.findViewById(R.id.tv_theme_name);

            holder.logo = (ImageView) convertView.findViewById(R.id.tv_theme_logo);

            holder.desc = (TextView) convertView.findViewById(R.id.tv_theme_desc);

            holder.container = (LinearLayout)convertView.findViewById(R.id.custom_theme_item);

            // The description text is the same for every row, so it is set once at inflation and
            // only its visibility changes per bind.
            holder.desc.setText(StringResolver.getString(R.string.default_theme));

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 0 is the default theme; visibility is set on both branches so recycled rows do
        // not keep the label.
        if(position == 0)
        {
            holder.desc.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.desc.setVisibility(View.GONE);
        }

        holder.name.setText(themes.get(position).name);
        // The record's id field is used as a drawable resource id.
        holder.logo.setImageResource(themes.get(position).id);

        if(TextUtils.equals(selectedTheme,themes.get(position).value))
        {
            holder.container.setBackgroundResource(R.drawable.theme_item_foucs);
        }
        else
        {
            // Clears the highlight left on a recycled row.
            holder.container.setBackgroundDrawable(null);
        }

        return convertView;
    }

    /**
     * Only stores the value; notifyDataSetChanged is needed for the highlight to move.
     */
    public void setSelectedTheme(String theme)
    {
        selectedTheme = theme;
    }

    static class ViewHolder
    {
        public TextView name;

        public ImageView logo;

        public TextView desc;

        public LinearLayout container;
    }
}
