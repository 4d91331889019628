/*
 * Shows magazine tags in a list or grid as an icon plus a name, backed by the list given to the
 * constructor. A tag whose name equals the localized "all" string gets a bundled icon. Every other
 * tag loads its image from the resource server plus the tag's image path. Views are inflated once
 * per recycled cell and reused through a holder stored in the view's tag.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

/**
 * 标签页面的适配器
 */
public class MagazineTagAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    private ArrayList<MagazineTagInfoBean> tags;

    /**
     * 构造函数
     */
    public MagazineTagAdapter(Context context, ArrayList<MagazineTagInfoBean> tags) {
        this.context = context;
        this.tags = tags;
        // The inflater comes from the constructor's context, so context must be non-null here even
        // though getView checks it later.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem then returns null.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags == null ? null : tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        if (convertView == null) {
            holder = new TagViewHolder();
            convertView = inflater.inflate(R.layout.magazine_work_hall_item, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_tag);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_tag);
            holder.name = (TextView) convertView.findViewById(R.id.txt_tag_name);

            ViewUtils.adaptView(holder.container);
            ViewUtils.adaptView(holder.icon);
            ViewUtils.adaptView(holder.name);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        MagazineTagInfoBean tagInfoBean = tags.get(position);
        if (tagInfoBean != null) {
            final String tagname = tagInfoBean.getTagname();
            holder.name.setText(tagname);
            // The match is exact string equality against the localized resource, so it depends on
            // the current language's text for that string.
            if (StringResolver.getString(R.string.common_all).equals(tagname)) {
                // The cast requires the context to be a HostActivity; loading is skipped while it
                // is finishing.
                if (context != null && !((HostActivity) context).isFinishing()) {
                    com.bumptech.glide.Glide.with(context)
                            .load(Integer.valueOf(R.drawable.magz_hall_all_icon))
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(holder.icon);
                }
            } else {
                // fitCenter keeps the whole tag image visible within the icon bounds, unlike the
                // bundled icon branch.
                String url = ServerAddress.getInstance().getPctResourceServer() + tagInfoBean.getTagimg();
                if (context != null && !((HostActivity) context).isFinishing()) {
                    com.bumptech.glide.Glide.with(context)
                            .load(url)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .fitCenter()
                            .into(holder.icon);
                }
            }
        }
        return convertView;
    }

    /**
     * 标签ViewHolder
     */
    class TagViewHolder {
        //标签容器
        private LinearLayout container;
        //标签图标
        private ImageView icon;
        //标签名称
        private TextView name;
    }
}
