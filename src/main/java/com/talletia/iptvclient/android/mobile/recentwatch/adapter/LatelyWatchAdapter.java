/*
 * Binds recently watched VoDBean records to list rows, showing at most six of them. Each row gets
 * a poster, a title filtered through the child-lock helper, a free or pay corner badge and a
 * progress label built from the bookmark breakpoint. The owner builds the adapter with a context
 * and an optional list, and can swap the list later through setVoDBeans. getView reuses inflated
 * rows through a ViewHolder stored as the view tag.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.util.StringUtil;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LatelyWatchAdapter extends BaseAdapter
{
    Context context;
    List<VoDBean> voDBeans;
    LayoutInflater inflater;
    /**
     * UserProfile built from the context and handed to ChildLockHelper.getDisplayTitle when titles
     * are bound; it stays null if the adapter is built with a null context.
     */
    private UserProfile childLockHelper;

    /**
     * With a null context, inflater and the profile stay unset, so getView cannot inflate a new
     * row. A null list is swapped for an empty one so that getCount returns 0.
     */
    public LatelyWatchAdapter(Context context, List<VoDBean> voDBeans)
    {
        this.context = context;
        this.voDBeans = voDBeans;
        if (null != context)
        {
            inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            childLockHelper = new UserProfile(context);
        }
        if (null == this.voDBeans)
        {
            this.voDBeans = new ArrayList<>();
        }
    }

    /**
     * Shows min(size, 6) rows: with 9 beans only positions 0 to 5 are bound, and with 4 beans all
     * four are.
     */
    @Override
    public int getCount()
    {
        // 最多显示6个节目
        return voDBeans.size() <= 6 ? voDBeans.size() : 6;
    }

    @Override
    public Object getItem(int position)
    {
        // getItem and getItemId both return the position itself, so callers fetch the bean through
        // getVoDBeans().
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            // A row is inflated only when no recycled view is offered. The holder is stored as the
            // tag so later calls skip the findViewById and adaptView work.
            convertView = inflater.inflate(R.layout.lately_watch_item, null);
            viewHolder = new ViewHolder();
            viewHolder.posterView = (ImageView)convertView.findViewById(R.id.poster_img1);
            viewHolder.ratingView = (TextView)convertView.findViewById(R.id.rating_txt1);
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.title_txt1);
            viewHolder.cornerView = (ImageView)convertView.findViewById(R.id.img_corner1);
            // ViewUtils.adaptView runs once per inflated view, never on recycled rows, so each
            // element is adapted a single time.
            ViewUtils.adaptView(convertView.findViewById(R.id.ll_video_item1));
            ViewUtils.adaptView(convertView.findViewById(R.id.poster_img1));
            ViewUtils.adaptView(convertView.findViewById(R.id.img_corner1));
            ViewUtils.adaptView(convertView.findViewById(R.id.rating_rl1));
            ViewUtils.adaptView(convertView.findViewById(R.id.rating_txt1));
            ViewUtils.adaptView(convertView.findViewById(R.id.title_txt1));
            ViewUtils.adaptView(convertView.findViewById(R.id.img_rlayout1));
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        VoDBean voDBean = voDBeans.get(position);

        if (null != context)
        {
            // The title text comes from ChildLockHelper.getDisplayTitle, given the program name,
            // its rating id, the common_blocktitle string and the UserProfile in childLockHelper.
            viewHolder.titleView.setText(ChildLockHelper.getDisplayTitle(voDBean.getProgramname(), voDBean.getRatingid(), context.getResources()
                    .getString(R.string.common_blocktitle), childLockHelper, context));
        }

        // DensityUtils.getPosterUrl picks the poster URL from the bean's poster file list, called
        // with the argument 3.
        String posterPath = DensityUtils.getPosterUrl(3, voDBean.getPosterfilelist());
        // The cast requires the context to be an Activity. Loading is skipped while that activity
        // is finishing, which leaves the poster view as it was.
        if (null != context && !((Activity)context).isFinishing())
        {
            Glide.with(context).load(posterPath).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(viewHolder.posterView);
        }

        // A getPayType result of 1 shows the free badge and 2 shows the pay badge; any other value
        // hides the corner. Every branch sets visibility because a recycled row keeps the previous
        // row's badge state.
        int chargeType = DensityUtils.getPayType(voDBean.getWgkeywords());
        if (chargeType == 1)
        {
            viewHolder.cornerView.setVisibility(View.VISIBLE);
            viewHolder.cornerView.setImageResource(R.drawable.free);
        }
        else if (chargeType == 2)
        {
            viewHolder.cornerView.setVisibility(View.VISIBLE);
            viewHolder.cornerView.setImageResource(R.drawable.pay);
        }
        else
        {
            viewHolder.cornerView.setVisibility(View.GONE);
        }

        // For bookmark types 1 and 4 the breakpoint must be decimal integer text, since
        // Integer.valueOf throws on anything else. A null breakpoint hides the label but keeps its
        // space.
        String rating = voDBeans.get(position).getBreakpoint();
        if (null != rating)
        {
            // 书签类型1的断点为秒数，类型4的断点为剧集序号
            if (StringUtil.isSameString("1", voDBeans.get(position).getBookmarktype()))
            {
                int totalSecs = Integer.valueOf(rating);
                // Example: 3725 seconds gives hour 1, min 2, sec 5, padded to 01, 02, 05 and
                // passed to breakpoint_vod. Hours of 10 or more are not padded and have no upper
                // limit. Values under 60 use the not-enough-one-minute string instead.
                if (totalSecs >= 60)
                {
                    int hour = totalSecs / 3600;
                    int min = totalSecs % 3600 / 60;
                    int sec = totalSecs % 3600 % 60;
                    String hou = String.valueOf(hour);
                    String minute = String.valueOf(min);
                    String second = String.valueOf(sec);
                    if (hour < 10)
                    {
                        String hourString = "0";
                        hou = hourString + hour;
                    }
                    if (min < 10)
                    {
                        String minString = "0";
                        minute = minString + min;
                    }
                    if (sec < 10)
                    {
                        String secString = "0";
                        second = secString + sec;
                    }
                    if (null != context)
                    {
                        viewHolder.ratingView.setText(String.format(StringResolver.getString(R.string.breakpoint_vod), hou, minute, second));
                    }
                }
                else
                {
                    if (null != context)
                    {
                        viewHolder.ratingView.setText(StringResolver.getString(R.string.breakpoint_vod_not_enough_one_min));
                    }
                }
                viewHolder.ratingView.setVisibility(View.VISIBLE);
            }
            else if (StringUtil.isSameString("4", voDBeans.get(position).getBookmarktype()))
            {
                if (null != context)
                {
                    // For type 4 the breakpoint is parsed as an Integer and passed into the
                    // common_episode_index format string.
                    viewHolder.ratingView.setText(String.format(StringResolver.getString(R.string.common_episode_index), Integer.valueOf(rating)));
                }
                viewHolder.ratingView.setVisibility(View.VISIBLE);
            }
            else
            {
                // Any other bookmark type hides the label.
                viewHolder.ratingView.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            viewHolder.ratingView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the four child views, found once for each inflated row.
     */
    public class ViewHolder
    {
        private ImageView posterView;
        private TextView ratingView;
        private TextView titleView;
        private ImageView cornerView;
    }

    /**
     * Replaces the list and redraws. Unlike the constructor, this stores a null argument as is.
     */
    public void setVoDBeans(List<VoDBean> voDBeans)
    {
        this.voDBeans = voDBeans;
        notifyDataSetChanged();
    }

    /**
     * Returns the list held by the adapter itself, not a copy.
     */
    public List<VoDBean> getVoDBeans()
    {
        return voDBeans;
    }

}
