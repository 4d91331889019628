/*
 * Shows recommended programs as a full-height grid panel inside a DialogFragment pinned to the
 * right of the screen. Once the host activity is created, it requests the VOD detail for the
 * program code from its arguments. loadRecommend, initList, bindDataToView and
 * updateListVisibility are package-visible entry points for the listener objects handed this
 * fragment, and they share recommendList, videoDetail and the grid. loadRecommend uses the
 * recommendation server when one is configured and otherwise requests the current column's list.
 * Tapping a program posts PlayerCloseEvent(false) and opens a detail screen, while cancelling the
 * panel posts PlayerCloseEvent(true).
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerCloseEvent;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.player.activity.VOPlayerActivity;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class FullScreenRecommendList extends DialogFragment {

    /**
     * Captured in onAttach and used for system services, Glide loads, the child-lock check, and to
     * finish a VOPlayerActivity host before navigating.
     */
    Activity hostActivity;

    /**
     * Read from the "ProgramCode" argument and sent as programcode in the detail request; it stays
     * null when no arguments were set.
     */
    private String programCode;

    GridView recommendGrid;

    private RecommendAdapter listAdapter;

    /**
     * Sent as numperpage in the column-list request, so the fallback asks for 32 entries from page
     * 1.
     */
    private final int pageSize = 32;

    /**
     * loadVodList and bindDataToView dereference this without a null check, so it must be set
     * before either runs; loadRecommendWithPlayer instead does nothing while it is null.
     */
    VideoDetailBean videoDetail;
    private int recommendType = 0;

    /**
     * Time of the last accepted click in milliseconds, shared by the poster and grid-item
     * listeners so both are throttled together.
     */
    private long lastClickTime = 0;

    /**
     * Read once in onCreate and true only when the IsShowBlockTitle property is exactly "1".
     */
    private boolean showBlockTitle = false;

    /**
     * Created by initList; bindDataToView appends to it and the adapter is built over this same
     * list, so initList must run before any data is bound.
     */
    ArrayList<ProgramBean> recommendList;

    RecommendAdapter recommendAdapter;

    // set once a recommendation request has been started
    boolean loading = false;

    /**
     * Emptied at the start of every detail request.
     */
    ArrayList<VideoDetailBean> videoDetails = new ArrayList<VideoDetailBean>();

    public FullScreenRecommendList() {
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme without a title bar lets the panel take the whole height.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Bundle bundle = getArguments();
        if (bundle != null) {
            programCode = bundle.getString("ProgramCode");
            this.recommendType = bundle.getInt("recommendType");
        }
        this.recommendType = 2;
        showBlockTitle = "1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"));
    }

    /**
     * Sends programcode and recommendtype to SDKVodMgr; the reply arrives asynchronously in
     * RecommendDetailReturnListener, which is given this fragment.
     */
    private void loadVodDetail() {
        videoDetails.clear();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("programcode", programCode);
        params.put("recommendtype", this.recommendType + "");
        new SDKVodMgr().getVodDetailWithUrl(params, new RecommendDetailReturnListener(this));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fuscreen_vod_recommend_program_layout, container, false);
        TextView txt = (TextView) view.findViewById(R.id.reco_txt);
        txt.setText(StringResolver.getString(R.string.rec_may_likes));
        ViewUtils.adaptView(view);
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.top_layout1);
        ViewUtils.adaptView(view.findViewById(R.id.top_layout));
        ViewUtils.adaptView(layout1);
        ViewUtils.adaptView(view.findViewById(R.id.reco_txt));
        recommendGrid = (GridView) view.findViewById(R.id.pull_refresh_grid);
        ViewUtils.adaptView(recommendGrid);
        ViewUtils.adaptView(view.findViewById(R.id.common_detail_rlayout));
        ViewUtils.adaptView(view.findViewById(R.id.detail_title));
        // A transparent background and zero decor padding let the panel's own layout reach the
        // window edges.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager mWindowManager = (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
        // Wrap-content width, full height and RIGHT|TOP gravity pin the dialog as a column on the
        // right side of the screen.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        window.setAttributes(lp);
        // A touch outside the panel cancels it, which runs onCancel and posts
        // PlayerCloseEvent(true).
        getDialog().setCanceledOnTouchOutside(true);
        // The status bar hidden here is shown again in onDestroyView.
        StatusBarUtil.hideStatusBar(hostActivity);
        return view;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Cancellation posts true, whereas the click handlers post false before they navigate
        // away.
        EventBus.getDefault().post(new PlayerCloseEvent(true));
        super.onCancel(dialog);
    }

    @Override
    public void onDestroyView() {
        Window window = getActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            // Clears only the FLAG_FULLSCREEN bit from the activity window and keeps its other
            // flags as they are.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attrs);
            StatusBarUtil.showStatusBar(getActivity());
            super.onDestroyView();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The detail request starts here, after the view and grid have been created.
        loadVodDetail();
    }

    /**
     * Example: a non-empty recommend server address routes to loadRecommendWithPlayer, while an
     * empty or null one falls back to loadVodList.
     */
    final void loadRecommend() {
        String url = ServerAddress.getInstance().getRecommendServer();
        if (!TextUtils.isEmpty(url)) {
            loadRecommendWithPlayer();
        }
        else {
            loadVodList();
        }
    }

    private void loadVodList() {
        loading = true;
        SDKVodMgr sdkVodMgr = new SDKVodMgr();
        HashMap<String, String> requestParams = new HashMap<String, String>();
        // Requests page 1 of the current video's column with 32 items and ordertype "0"; the reply
        // goes to RecommendListReturnListener.
        requestParams.put("columncode", videoDetail.getColumncode());
        requestParams.put("pageno", "1");
        requestParams.put("numperpage", String.valueOf(pageSize));
        requestParams.put("ordertype", "0");
        sdkVodMgr.getVodList(requestParams, new RecommendListReturnListener(this));
    }

    final void bindDataToView(final JSONObject obj) {
        try {
            LogEx.d("bindDataToView", obj.toString());
            // getJSONArray and getString throw when "data" or "programcode" is missing; the catch
            // below then logs and skips the adapter update, though entries added before the
            // failure stay in recommendList.
            JSONArray array = obj.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject subobj = array.getJSONObject(i);
                String programCode = subobj.getString("programcode");
                // Drops the program currently shown so it is not recommended to itself, and keeps
                // entries with an empty code. Example: if videoDetail's code is "A", items "A",
                // "B" and "" add only "B" and "".
                if ((TextUtils.isEmpty(programCode) || !programCode.equals(videoDetail.getProgramcode()))) {

                    ProgramBean po = ProgramBean.fromJson(subobj);

                    recommendList.add(po);
                }
            }
            // load newdata and refresh
            if (listAdapter == null) {
                // The first bind creates the adapter over recommendList; later binds hand over the
                // same list and call notifyDataSetChanged so the grid redraws.
                listAdapter = new RecommendAdapter(hostActivity, recommendList);
                recommendGrid.setAdapter(listAdapter);
            }
            else {
                listAdapter.setItems(recommendList);
                listAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogEx.d("UseeTv", e.getMessage());
        }

    }

    private void loadRecommendWithPlayer() {
        if (videoDetail != null) {
            loading = true;
            String serverBase = ServerAddress.getInstance().getRecommendServer();
            // Builds a ranking request for the current video against the configured recommend
            // server, sends recommendType as the request type, and delivers results to
            // RecommendListLoadListener.
            CollaborateRankManager recommendManager = new CollaborateRankManager(hostActivity, serverBase, videoDetail, new RecommendListLoadListener(this));
            recommendManager.requestRecommend(this.recommendType);
        }
    }

    /**
     * Grid adapter over ProgramBean rows; each row shows a poster and a title, and the poster
     * image itself handles taps.
     */
    class RecommendAdapter extends BaseAdapter {

        private ArrayList<ProgramBean> items;

        private LayoutInflater inflater;

        public RecommendAdapter(final Context context, final ArrayList<ProgramBean> detailBundleItems) {
            this.items = detailBundleItems;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows nothing instead of failing.
            return items == null ? 0 : items.size();
        }

        public void setItems(final ArrayList<ProgramBean> items) {
            this.items = items;
        }

        @Override
        public Object getItem(final int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            ViewHolder holder;
            View rowView = convertView;
            // Rows are inflated only when the grid offers no recycled view; the holder stored in
            // the tag saves repeated findViewById calls on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                rowView = inflater.inflate(R.layout.home_vod_item, null);
                holder.posterImage = (ImageView) rowView.findViewById(R.id.poster_img);
                holder.titleText = (TextView) rowView.findViewById(R.id.title_txt);
                holder.ratingText = (TextView) rowView.findViewById(R.id.rating_txt);
                // resolution adaptation view
                ViewUtils.adaptView(rowView.findViewById(R.id.home_video_top));
                ViewUtils.adaptView(rowView.findViewById(R.id.home_video_item_fl));
                ViewUtils.adaptView(rowView.findViewById(R.id.img_rlayout));
                ViewUtils.adaptView(rowView.findViewById(R.id.rating_rl));
                ViewUtils.adaptView(holder.ratingText);
                ViewUtils.adaptView(holder.posterImage);
                ViewUtils.adaptView(holder.titleText);
                rowView.setTag(holder);
            }
            else {
                holder = (ViewHolder) rowView.getTag();
            }
            // default image
            holder.posterImage.setImageResource(R.drawable.default_poster_thumb);
            ProgramBean po = items.get(position);
            if (po != null) {
                String imgUrl = DensityUtils.getPosterUrl(3, po.getPoster());
                // The poster load is skipped once the host activity is finishing, which leaves the
                // default image.
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    Glide.with(hostActivity).load(imgUrl)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb).crossFade(300).into(holder.posterImage);

                }
                // With the block-title option on and the child lock blocking the item's rating, a
                // generic blocked title replaces the program name.
                if (showBlockTitle && ChildLockHelper.isBlocked(items.get(position).getRatingId(), hostActivity)) {
                    holder.titleText.setText(R.string.common_blocktitle);

                }
                else {
                    holder.titleText.setText(items.get(position).getName());
                }

                // The rating label is hidden in every row.
                holder.ratingText.setVisibility(View.GONE);
                // set view click listener
                holder.posterImage.setOnClickListener(new PosterClickListener(po));
            }
            return rowView;
        }

        private class PosterClickListener implements View.OnClickListener {
            private ProgramBean item;

            public PosterClickListener(final ProgramBean it) {
                item = it;
            }

            @Override
            public void onClick(final View v) {
                // Program type "14" opens the movie detail screen in HostActivity and every other
                // type opens DetailMovieFragment through the event bus. A VOPlayerActivity host is
                // finished first and passes doAnim as true.
                if (!isClickTooFast()) {
                    if (hostActivity instanceof VOPlayerActivity) {
                        hostActivity.finish();
                    }
                    EventBus.getDefault().post(new PlayerCloseEvent(false));
                    if (TextUtils.equals(item.getProgramType(), "14")) {
                        openMovieDetailActivity(item.getProgramCode(), item.getColumnCode(), hostActivity instanceof VOPlayerActivity);
                    }
                    else {
                        openDetailFragment(item.getProgramCode(), item.getColumnCode(), hostActivity instanceof VOPlayerActivity);
                    }
                }
            }
        }

        class ViewHolder {
            ImageView posterImage;

            TextView titleText;

            TextView ratingText;
        }
    }

    /**
     * Starts HostActivity with fragmenttype "moviedetail", the program and column codes, recommend
     * type "1" and the animation flag.
     */
    private void openMovieDetailActivity(final String pCode, final String vCode, final boolean doAnim) {

        Bundle params = new Bundle();
        params.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, pCode);
        params.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, vCode);
        params.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_RECOMMENDTYPE, "1");
        params.putBoolean("doAnim", doAnim);

        Intent intent = new Intent(getActivity(), HostActivity.class);
        String tag = "moviedetail";
        params.putString("fragmenttype", tag);
        intent.putExtras(params);
        getActivity().startActivity(intent);
    }

    private void openDetailFragment(final String pCode, final String vCode, final boolean doAnim) {
        FragmentOpenEvent event = new FragmentOpenEvent();
        // Example: with fragments on the back stack the animation type is 0; with an empty stack
        // it is 0 when doAnim is true and 1 otherwise.
        int fragmentCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        if (fragmentCount > 0) {
            // Nothing is posted if the top back-stack entry comes back null.
            if (getActivity().getSupportFragmentManager().getBackStackEntryAt(fragmentCount - 1) == null) {
                return;
            }
            event.setAnimType(0);
        }
        else {
            event.setAnimType(doAnim ? 0 : 1);
        }
        Bundle params = new Bundle();
        params.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, pCode);
        params.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, vCode);
        params.putBoolean("doAnim", doAnim);
        DetailMovieFragment detailRecommendProgramFragment = new DetailMovieFragment();
        detailRecommendProgramFragment.setArguments(params);
        event.setFragment(detailRecommendProgramFragment);
        // The fragment is handed on inside the posted event rather than committed by this dialog.
        EventBus.getDefault().post(event);
    }

    private boolean isClickTooFast() {
        long currentTime = System.currentTimeMillis();
        // Example: a click at 1000 ms is accepted, one at 1400 ms (400 ms later) is rejected
        // without updating lastClickTime, and one at 1600 ms (600 ms after the accepted one) is
        // accepted. Because lastClickTime starts at 0, the first click passes.
        if ((currentTime - lastClickTime) <= 500) {
            LogEx.w("DetailRecommendProgramFragment", "Operate limit,less than 500(ms)!");
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    private class RecommendItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            if (!isClickTooFast()) {
                // The position indexes recommendList directly, which is the list the adapter
                // shows.
                ProgramBean programBean = recommendList.get(position);
                if (programBean != null) {
                    if (hostActivity instanceof VOPlayerActivity) {
                        hostActivity.finish();
                    }
                    String programType = programBean.getProgramType();
                    EventBus.getDefault().post(new PlayerCloseEvent(false));
                    // Unlike the poster listener, only types "1" and "14" navigate here; any other
                    // type still finishes a VOPlayerActivity host and posts
                    // PlayerCloseEvent(false) but opens nothing.
                    if (TextUtils.equals(programType, "1")) {
                        openDetailFragment(programBean.getProgramCode(), programBean.getColumnCode(), hostActivity instanceof VOPlayerActivity);
                    }
                    else if (TextUtils.equals(programType, "14")) {
                        openMovieDetailActivity(programBean.getProgramCode(), programBean.getColumnCode(), hostActivity instanceof VOPlayerActivity);
                    }
                }
            }
        }
    }

    final void initList() {
        // Replaces any earlier list, so calling this again discards items already bound.
        recommendList = new ArrayList<ProgramBean>();
        recommendGrid.setOnItemClickListener(new RecommendItemClickListener());
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change reaching this method, such as a rotation, cancels the panel and
        // so posts PlayerCloseEvent(true) through onCancel.
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    final void updateListVisibility() {
        // Hides the grid when no recommendation was added; recommendList must already exist from
        // initList.
        if (recommendList.size() == 0) {
            recommendGrid.setVisibility(View.GONE);
        }
        else {
            recommendGrid.setVisibility(View.VISIBLE);
        }
    }
}
