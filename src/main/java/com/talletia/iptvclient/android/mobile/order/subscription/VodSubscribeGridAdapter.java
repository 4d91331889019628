/*
 * Backs a grid showing every subscribable video item with poster, title, release day and a
 * booked-or-bookable badge. It follows the same binding steps as VodSubscribeAdapter but has no
 * row cap. When the converted poster URL is empty, it falls back to the item's image URL and
 * rebases that path onto the image server given by CookieHelper. The badge comes from whether the
 * item's code is in subscribedCodes. The child-lock config flag, read by each new holder, decides
 * whether the title is masked.
 */
package com.talletia.iptvclient.android.mobile.order.subscription;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.SubscribeListBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VodSubscribeGridAdapter extends BaseAdapter
{
    
    private String logTag = "AdapterVodSubscribeGrid";
    
    private SubscribeListBean productList;
    
    private LayoutInflater inflater;
    
    private Context context;
    
    /**
     * The caller's list of booked codes, kept by reference and read on every bind.
     */
    private ArrayList<String> subscribedCodes;
    
    private SimpleDateFormat dateFormat;
    
    /**
     * Refreshed from the IsShowBlockTitle property whenever a holder is constructed. Only "1"
     * turns masking on.
     */
    private boolean showBlockTitle = false;
    
    public VodSubscribeGridAdapter(Context context,
        SubscribeListBean productList, ArrayList<String> subscribedCodes)
    {
        this.context = context;
        this.subscribedCodes = subscribedCodes;
        this.productList = productList;
        inflater = LayoutInflater.from(context);
        // Each adapter owns its own format instance for release-time parsing.
        dateFormat = new SimpleDateFormat("yyyyMMdd");
    }
    
    public void setProductList(SubscribeListBean productList)
    {
        this.productList = productList;
    }
    
    @Override
    public int getCount()
    {
        if (productList == null || productList.getItemList() == null)
        {
            return 0;
        }
        else
        {
            // Every item gets a cell, unlike the ten-row limit in VodSubscribeAdapter.
            return productList.getItemList().size();
        }
    }
    
    @Override
    public Object getItem(int position)
    {
        if (productList == null)
        {
            return null;
        }
        else
        {
            return productList.getItemList().get(position);
        }
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    class GridViewHolder
    {
        ImageView poster;
        
        TextView title;
        
        TextView subscribeStatus;
        
        TextView releaseTime;
        
        public GridViewHolder()
        {
            showBlockTitle = "1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"));
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GridViewHolder holder = null;
        
        // New cells get a default title and release text when inflated. Binding an item below
        // writes over both.
        if (convertView == null)
        {
            holder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.new_vod_subscribe_grid_item, null);
            holder.poster = (ImageView)convertView.findViewById(R.id.poster_img);
            holder.title = (TextView)convertView.findViewById(R.id.title_txt);
            holder.subscribeStatus = (TextView)convertView.findViewById(R.id.txt_subscribe);
            holder.releaseTime = (TextView)convertView.findViewById(R.id.txt_time);
            ViewUtils.adaptView(convertView.findViewById(R.id.rl_time));
            ViewUtils.adaptView(convertView.findViewById(R.id.rl_img));
            ViewUtils.adaptView(holder.title);
            ViewUtils.adaptView(holder.subscribeStatus);
            ViewUtils.adaptView(holder.poster);
            ViewUtils.adaptView(holder.releaseTime);
            holder.title.setText(StringResolver.getString(R.string.title_upper));
            holder.releaseTime.setText("11.18");
            convertView.setTag(holder);
        }
        else
        {
            holder = (GridViewHolder)convertView.getTag();
            // A recycled cell is reset to the default poster, so the previous item's picture is
            // cleared even when no new load starts below.
            holder.poster.setImageResource(R.drawable.default_poster_thumb);
        }
        if (productList != null && productList.getItemList().get(position) != null)
        {
            SubscribeListBean.SubscribeItemBean subscribeInfo =
                productList.getItemList().get(position);
            String posterUrl = subscribeInfo.getPosterUrl();
            // The poster URL is converted with DensityUtils.getPosterUrl using argument 3. An
            // empty result selects the image-URL fallback.
            posterUrl = DensityUtils.getPosterUrl(3, posterUrl);
            if (!TextUtils.isEmpty(posterUrl))
            {
                LogEx.d(logTag, "AdapterVideo show url = " + posterUrl);
                if (context != null) {
                     if (!((Activity)context).isFinishing()) {
                          Glide.with(context)
                             .load(posterUrl)
                             .placeholder(R.drawable.default_poster_thumb)
                             .error(R.drawable.default_poster_thumb)
                             .crossFade(300)
                             .into(holder.poster);
                     }
                }
            }
            else
            {
                String imgUrl = subscribeInfo.getImageUrl();
                if (!TextUtils.isEmpty(imgUrl))
                {
                    // The search for "/image" starts at index 1, so a match at the very start is
                    // skipped. A path like "prefix/x/image/a.jpg" becomes the image-server base
                    // plus "/image/a.jpg". With no match, the URL is loaded unchanged.
                    int index = imgUrl.indexOf("/image", 1);
                    if (index > -1)
                    {
                        imgUrl = CookieHelper.getImageServerUrl() + imgUrl.substring(index);
                        LogEx.d(logTag, "AdapterVideo image url = " + imgUrl);
                    }
                }
                // Uses the same Activity guard as the poster branch: no load starts while the
                // context is null or its Activity is finishing.
                if (context != null) {
                    if (!((Activity)context).isFinishing()) {
                        Glide.with(context).load(imgUrl).placeholder(R.drawable.default_poster_thumb)
                        .error(R.drawable.default_poster_thumb).crossFade(300).into(holder.poster);
                    }
                }
            }
            // An empty or unparseable release time shows the waiting text when a context exists.
            if (!TextUtils.isEmpty(subscribeInfo.getReleaseTime()))
            {
                if (!TextUtils.isEmpty(formatReleaseTime(subscribeInfo.getReleaseTime())))
                {
                    holder.releaseTime.setText(formatReleaseTime(subscribeInfo.getReleaseTime()));
                }
                else if (context != null)
                {
                    holder.releaseTime.setText(StringResolver.getString(R.string.common_waiting));
                }
            }
            else if (context != null)
            {
                holder.releaseTime.setText(StringResolver.getString(R.string.common_waiting));
            }
            // The blocked title is set by resource id. Otherwise the item's own name is shown.
            if (showBlockTitle && ChildLockHelper.isBlocked(subscribeInfo.getRatingId(), context))
            {
                holder.title.setText(R.string.common_blocktitle);
            }
            else
            {
                holder.title.setText(subscribeInfo.getName());
            }
            // Badge text and background are both set only with a non-null context. Booked codes
            // get the booked pair and the rest get the booking pair.
            if (context != null && subscribedCodes.contains(subscribeInfo.getCode()))
            {
                holder.subscribeStatus.setText(StringResolver.getString(R.string.tv_reminder_booked));
                holder.subscribeStatus.setBackgroundResource(R.drawable.online_has_order_bg);
            }
            else if (context != null)
            {
                holder.subscribeStatus.setText(StringResolver.getString(R.string.tv_reminder_booking));
                holder.subscribeStatus.setBackgroundResource(R.drawable.online_order_bg);
            }
        }
        return convertView;
    }
    
    /**
     * Uses the same conversion as VodSubscribeAdapter: parses yyyyMMdd leniently, reformats
     * through TimeUtil.format with MM.dd, and returns an empty string after logging any exception.
     */
    private String formatReleaseTime(String time)
    {
        String formateReleaseTime = "";
        try
        {
            Date date;
            LogEx.d(logTag, "releaseTime=" + time);
            date = dateFormat.parse(time);
            formateReleaseTime = TimeUtil.format(date, "MM.dd");
            LogEx.d(logTag, "switchReleaseTime=" + formateReleaseTime);
        }
        catch (Exception e)
        {
            LogEx.e(logTag, "switchReleaseTime getException =" + e.getMessage());
        }
        return formateReleaseTime;
    }
    
}
