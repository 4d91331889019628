/*
 * Backs a short list of subscribable video items, showing at most ten of them with poster, title,
 * release day and a booked-or-bookable badge. Whether an item's code is in subscribedCodes decides
 * the badge. A child-lock flag read from configuration decides whether the title is replaced by a
 * blocked title. The shared date format and formatReleaseTime turn an eight-digit release string
 * into month and day text.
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
import com.talletia.iptvclient.android.common.javabean.SubscribeListBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VodSubscribeAdapter extends BaseAdapter
{
    
    private String logTag = "AdapterVodSubscribe";
    
    private SubscribeListBean productList;
    
    private LayoutInflater inflater;
    
    private Context context;
    
    /**
     * The adapter keeps the caller's list reference, so changes the caller makes to it show up on
     * the next bind.
     */
    private ArrayList<String> subscribedCodes;
    
    /**
     * Parses release times in yyyyMMdd form before formatReleaseTime reformats them.
     */
    private SimpleDateFormat dateFormat;
    
    /**
     * Upper bound on rows, checked by both getCount and getView.
     */
    private final int maxItems = 10;
    
    /**
     * Written by each new view holder from the IsShowBlockTitle property. Only "1" turns blocked
     * titles on.
     */
    private boolean showBlockTitle = false;
    
    public VodSubscribeAdapter(Context context,
        SubscribeListBean subscribeList, ArrayList<String> subscribedCodes)
    {
        this.context = context;
        this.subscribedCodes = subscribedCodes;
        this.productList = subscribeList;
        inflater = LayoutInflater.from(context);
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
            // Caps the row count: an item list of 25 yields 10 rows, and a list of 4 yields 4.
            return Math.min(productList.getItemList().size(), maxItems);
        }
    }
    
    @Override
    public Object getItem(int position)
    {
        // Only productList is checked here, so its item list must be non-null.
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
    
    /**
     * Stored in a row's tag. Creating one also refreshes showBlockTitle, so the flag is set before
     * the first row is bound.
     */
    class VodViewHolder
    {
        ImageView poster;
        
        TextView title;
        
        TextView subscribeStatus;
        
        TextView releaseTime;
        
        public VodViewHolder()
        {
            showBlockTitle = "1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"));
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        VodViewHolder holder = null;
        
        // New rows are inflated and layout-adapted once. Recycled rows reuse the cached holder and
        // have their content bound again below.
        if (convertView == null)
        {
            holder = new VodViewHolder();
            convertView = inflater.inflate(R.layout.home_subscribe_video_item, null);
            holder.poster = (ImageView)convertView.findViewById(R.id.poster_img);
            holder.title = (TextView)convertView.findViewById(R.id.title_txt);
            holder.subscribeStatus = (TextView)convertView.findViewById(R.id.txt_subscribe);
            holder.releaseTime = (TextView)convertView.findViewById(R.id.txt_time);
            ViewUtils.adaptView(convertView.findViewById(R.id.home_video_item_fl));
            ViewUtils.adaptView(convertView.findViewById(R.id.img_rlayout));
            ViewUtils.adaptView(convertView.findViewById(R.id.rl_time));
            ViewUtils.adaptView(holder.title);
            ViewUtils.adaptView(holder.subscribeStatus);
            ViewUtils.adaptView(holder.poster);
            ViewUtils.adaptView(holder.releaseTime);
            convertView.setTag(holder);
        }
        else
        {
            holder = (VodViewHolder)convertView.getTag();
        }
        // Only the first 10 positions are bound. getCount() reports at most that many rows.
        if (position < maxItems)
        {
            if (productList != null && productList.getItemList().get(position) != null)
            {
                SubscribeListBean.SubscribeItemBean subscribeInfo =
                    productList.getItemList().get(position);
                // The poster URL goes through DensityUtils.getPosterUrl with argument 3 before
                // loading. The log line shows the unconverted URL.
                String posterUrl = subscribeInfo.getPosterUrl();
                String scaledPosterUrl = DensityUtils.getPosterUrl(3, posterUrl);
                LogEx.d(logTag, "AdapterVideo getPosterImgList url = " + posterUrl);
                // Glide starts a load only when the context is non-null and its Activity is not
                // finishing. The cast means the context must be an Activity.
                if (context != null) {
                  if (!((Activity)context).isFinishing()) {
                       Glide.with(context)
                          .load(scaledPosterUrl)
                          .placeholder(R.drawable.default_poster_thumb)
                          .error(R.drawable.default_poster_thumb)
                          .crossFade(300)
                          .into(holder.poster);
                   }
                }
                // A release time that is empty or fails to parse shows the waiting text.
                // formatReleaseTime returns an empty string on failure, which leads into that
                // branch.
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
                // The blocked title replaces the name only when the config flag is on and
                // ChildLockHelper reports the item's rating as blocked for this context.
                if (context != null && showBlockTitle
                    && ChildLockHelper.isBlocked(subscribeInfo.getRatingId(), context))
                {
                    holder.title.setText(StringResolver.getString(R.string.common_blocktitle));
                }
                else
                {
                    holder.title.setText(subscribeInfo.getName());
                }
                // Booked items get the booked text and background, and the rest get the booking
                // pair. The background is set even when the context is null, while the text needs
                // a context.
                if (subscribedCodes.contains(subscribeInfo.getCode()))
                {
                    if (context != null)
                    {
                        holder.subscribeStatus.setText(StringResolver.getString(R.string.tv_reminder_booked));
                    }
                    holder.subscribeStatus.setBackgroundResource(R.drawable.online_has_order_bg);
                }
                else
                {
                    if (context != null)
                    {
                        holder.subscribeStatus.setText(StringResolver.getString(R.string.tv_reminder_booking));
                    }
                    holder.subscribeStatus.setBackgroundResource(R.drawable.online_order_bg);
                }
            }
        }
        return convertView;
    }
    
    /**
     * Parses time with the yyyyMMdd format and passes the date to TimeUtil.format with pattern
     * MM.dd. SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
     * fail. Any exception is logged and leaves the empty string, which callers treat as having no
     * date. getView calls this twice per row, once to test the result and once to display it.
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
