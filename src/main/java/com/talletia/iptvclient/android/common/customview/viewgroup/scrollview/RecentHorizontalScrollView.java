/*
 * Shows a horizontal row of recently watched entries, rebuilt by populateItems from
 * ProgramInfoBean entries. Entries of type "2" use a channel layout: the channel is looked up by
 * code in ChannelCache to fill in its name, number and poster, and the poster path is rebased onto
 * the image server. Other entries use a programme layout whose poster URL is built from the server
 * address and the poster name. Glide loads each poster, and each item gets a
 * RecentItemClickListener holding the same list and its index.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.scrollview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.ProgramInfoBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class RecentHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout container;

    private LayoutInflater inflater;

    /**
     * Package-visible so RecentItemClickListener can start activities with it.
     */
    Context context;
    private ArrayList<Channel> channels;

    /**
     * Reset for each item before its URL is worked out.
     */
    private String posterUrl;

    public RecentHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        container = new LinearLayout(context);
        addView(container);
        ViewUtils.adaptView(container);
    }

    /**
     * given a list of ItemEntries to display the video list
     * 
     * @param items
     */
    public void populateItems(ArrayList<ProgramInfoBean> items) {
        // Clears earlier items so that repeated calls replace the row instead of adding to it.
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View itemView;
            if ("2".equals((items.get(i).getType()))) {
                itemView = inflater.inflate(R.layout.item_home_recent_tv, null);
                posterUrl = "";
                channels = ChannelCache.getInstance().getChannelList();
                if (channels != null) {
                    for (int m = 0; m < channels.size(); m++) {
                        if (TextUtils.equals(channels.get(m).getChannelcode(), items.get(i).getChannelCode())) {
                            posterUrl = channels.get(m).getPosterimage();
                            // The channel's name and number are written back into the bean, so the
                            // caller's list is changed and the click listener sees the same
                            // objects.
                            items.get(i).setName(channels.get(m).getChannelname());
                            items.get(i).setMixNo(channels.get(m).getMixno());
                            if (!TextUtils.isEmpty(posterUrl)) {
                                // From "/image" after its first character on, the cached poster
                                // path is put after the image server URL, e.g. "/x/image/a.jpg"
                                // keeps "/image/a.jpg". A path without it is kept as it is.
                                int pos = posterUrl.indexOf("/image", 1);
                                if (pos >= 0) {
                                    posterUrl = CookieHelper.getImageServerUrl() + posterUrl.substring(pos);
                                }
                            }
                            // The first channel with a matching code wins.
                            break;
                        }
                    }
                    // The number label is set only when the cache returned a list; with no match
                    // it shows whatever mix number the bean already had.
                    TextView txtMixno = (TextView) itemView.findViewById(R.id.txt_mixno);
                    txtMixno.setText("CH " + items.get(i).getMixNo());
                    ViewUtils.adaptView(txtMixno);
                }

            } else {
                itemView = inflater.inflate(R.layout.item_home_recent, null);
                posterUrl = "";
                // Programme posters always come from the EPG poster folder on the main server,
                // whatever the bean's type.
                posterUrl = (CookieHelper.getServerAddress() + "/iptvepg/images/poster/" + items.get(i).getPosterName());
            }

            ImageView posterImg = (ImageView) itemView.findViewById(R.id.img_recent_poster);

            TextView txtTitle = (TextView) itemView.findViewById(R.id.txt_program_name);
            txtTitle.setText(items.get(i).getName());
            // The cast requires an Activity context; once that activity is finishing, no image is
            // loaded and the poster stays empty.
            if (context != null && !((Activity) context).isFinishing()) {
                // The default thumbnail is shown both while loading and on failure, followed by a
                // 300 ms fade.
                Glide.with(context).load(posterUrl).placeholder(R.drawable.default_poster_thumb)
                        .error(R.drawable.default_poster_thumb).crossFade(300).into(posterImg);
            }
            ViewUtils.adaptView(posterImg);

            ViewUtils.adaptView(txtTitle);
            View rl_layout = itemView.findViewById(R.id.rl_layout);
            ViewUtils.adaptView(rl_layout);
            container.addView(itemView);
            // The listener gets the whole list plus the index, so it reads the bean as it is at
            // click time.
            itemView.setOnClickListener(new RecentItemClickListener(this, items, i));
        }
    }
}
