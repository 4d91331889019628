/*
 * Lists program posters followed by one footer item, loading each poster with Glide from the image
 * server address and showing the program title and a series update note. getItemCount adds one to
 * the program count, and the last index is the footer, with type 2. Every other index has type 1
 * and is bound through PosterHolder.bind with the program at the same index. Both types are built
 * as PosterHolder, from different layouts. A listener set with setClickListener is stored in a
 * package field that PosterClickListener reads when a poster is tapped.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class VideoPosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by PosterClickListener at click time; bind attaches a click handler only when this is
     * non-null, so it must be set before items are bound.
     */
    ItemClickListener clickListener;
    private String logTag = "RecomVideoRecycleAdapter";
    private Activity activity;
    private ArrayList<ProgramBean> items;
    /**
     * Taken once from CookieHelper when the adapter is built, then prefixed to every poster path.
     */
    private String baseUrl = "";

    public VideoPosterAdapter(Activity activity, ArrayList<ProgramBean> items) {
        this.items = items;
        this.activity = activity;
        baseUrl = CookieHelper.getImageServerUrl();
    }

    /**
     * Swaps the list reference without notifying the view; the caller has to notify the adapter
     * for the view to follow.
     */
    public void setItems(ArrayList<ProgramBean> items) {
        this.items = items;
    }

    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1 ? true : false;
    }

    /** Whether position is the one just past the posters, where the footer sits. */
    public boolean isPageCountEqual(int position) {
        // Because getItemCount is items.size() + 1, this matches the same index as
        // isFooterPosition.
        return position == items.size();
    }

    /** Whether position shows the no-more-data footer. */
    public boolean isNoMoreDataViewNeedShow(int position) {
        return isFooterPosition(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is the footer, built from no_content_layout; its holder still looks up the poster
        // view ids in that layout.
        return viewType == 2 ?
                new PosterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_content_layout, null)) :
                new PosterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_poster_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer index has no program, so it is skipped; items.get would be out of range
        // there.
        if (isFooterPosition(position) == false) {
            ((PosterHolder) holder).bind(items.get(position));
        }
    }

    // One extra item for the footer
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? 2 : 1;
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(ProgramBean item);
    }

    public class PosterHolder extends RecyclerView.ViewHolder {
        /**
         * Read from configuration each time a holder is created; only the exact value "1" turns on
         * title blocking.
         */
        private boolean showBlockTitle = "1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"));
        private LinearLayout posterLayout;
        ImageView posterImage;
        TextView titleText;
        RelativeLayout imageLayout;
        TextView updateText;

        public PosterHolder(View view) {
            super(view);
            posterLayout = (LinearLayout) view.findViewById(R.id.ll_poster);
            posterImage = (ImageView) view.findViewById(R.id.poster_img);
            titleText = (TextView) view.findViewById(R.id.title_txt);
            imageLayout = (RelativeLayout) view.findViewById(R.id.img_rlayout);
            updateText = (TextView) view.findViewById(R.id.series_lastupdate_txt);
            ViewUtils.adaptView(posterLayout);
            ViewUtils.adaptView(imageLayout);
            ViewUtils.adaptView(posterImage);
            ViewUtils.adaptView(titleText);
            ViewUtils.adaptView(updateText);
        }

        public void bind(final ProgramBean program) {
            if (program == null) return;

            // Takes the piece of the poster file list that StringUtil.getSplitedString returns for
            // separator ";" and index 3, placed after a relative images path.
            String imageUrl = "../images/poster/" + StringUtil.getSplitedString(program.getPosterFileList(), ";", 3);

            // Replace the relative prefix with the server base address
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("/image")) {
                // The search starts at index 1 and the fixed prefix matches at index 2, so the
                // leading ".." is dropped: "../images/poster/x.jpg" becomes baseUrl +
                // "/images/poster/x.jpg".
                int pos = imageUrl.indexOf("/image", 1);
                imageUrl = (baseUrl + imageUrl.substring(pos));
                LogEx.d(logTag, "AdapterVideoFragment image url = " + imageUrl);
            }

            // Loading is skipped for a missing or finishing activity; default_poster_thumb is
            // shown both while loading and on error, with a 300 ms cross-fade.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(imageUrl).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(posterImage);
            }

            // The title becomes the blocked text only when the config flag is on and
            // ChildLockHelper reports the program's rating as blocked.
            if (showBlockTitle && ChildLockHelper.isBlocked(program.getRatingId(), activity)) {
                titleText.setText(R.string.common_blocktitle);
            } else {
                titleText.setText(program.getName());
            }

            // Program type "14" is a series
            if (TextUtils.equals(program.getProgramType(), "14")) {
                // For a series, an empty updated-episode value makes the note invisible while
                // keeping its space; a value equal to the total shows the all-updated hint, and
                // any other value shows the update hint, each formatted with that value.
                String lastUpdate = program.getUpdatedEpisodes();
                if (!TextUtils.isEmpty(lastUpdate)) {
                    updateText.setVisibility(View.VISIBLE);
                    if (activity != null && lastUpdate.equals(program.getTotalEpisodes())) {
                        updateText.setText(String.format(activity.getResources().getString(R.string.series_updated_all_hint), lastUpdate));
                    } else if (activity != null) {
                        updateText.setText(String.format(activity.getResources().getString(R.string.series_update_hint), lastUpdate));
                    }
                } else {
                    updateText.setVisibility(View.INVISIBLE);
                }
            } else {
                // Non-series programs keep the note's space but show nothing in it.
                updateText.setVisibility(View.INVISIBLE);
            }
            // When a listener is set, each bind attaches a fresh PosterClickListener holding this
            // program, so a tap reports the program currently shown.
            if (clickListener != null) {
                posterImage.setOnClickListener(new PosterClickListener(this, program, VideoPosterAdapter.this));
            }
        }
    }
}
