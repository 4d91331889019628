/*
 * Shows a horizontal row of recommended TV channels on the home page. refresh requests position-0
 * recommendations through RecommendChannelListListener, and parseRecommendData lets package
 * classes pass the JSON answer to parseData. parseData refills, in place, the channels list that
 * RecommendAdapter draws from and starts PosterMergeRunnable on a background thread. It also hides
 * the row when nothing was parsed and shows the server's operation name as a header link on
 * non-tablets. release empties the handler queue and drops the list and other references.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.homepage.SDKHomePageMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.GeneralColumnView;
import com.talletia.iptvclient.android.mobile.tv.adapter.RecommendAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页推荐频道列表
 */
public class HomeRecommendTVColumnView extends GeneralColumnView {
    static final String TAG = HomeRecommendTVColumnView.class.getName();

    private Context context;

    RecommendAdapter adapter;

    ArrayList<Channel> channels = new ArrayList<>();

    private String columnTitle;

    RecyclerView recyclerView;

    TextView moreText;
    private ImageView moreIcon;
    ColumnActionListener listener;
    Handler handler = new RecommendTvHandler(this);

    private TextView moreAllText;

    /**
     * Set from the response's operationvalue on every parseData. It is package-visible, and this
     * class never reads it itself.
     */
    String operationValue;
    private String operationName;

    static void parseRecommendData(HomeRecommendTVColumnView view, JSONObject jsonObject) {
        view.parseData(jsonObject);
    }

    /**
     * Only this constructor runs initView. The AttributeSet constructors leave the views and
     * adapter unset.
     */
    public HomeRecommendTVColumnView(Context context, String columnTitle, ColumnActionListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        this.columnTitle = columnTitle;

        initView(context);
    }

    public HomeRecommendTVColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecommendTVColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.home_reconmend_tv_gridview, this);
        View headerLayout = view.findViewById(R.id.common_column_header_rlayout);
        View img = view.findViewById(R.id.column_img);
        TextView columnTitleTextView = view.findViewById(R.id.column_title_txt);
        moreText = view.findViewById(R.id.more_text);
        moreIcon = view.findViewById(R.id.more_icon);
        LinearLayout moreAllLayout = view.findViewById(R.id.ll_buttom_layout);
        moreAllText = view.findViewById(R.id.text_more_tv);
        View moreAllIcon = view.findViewById(R.id.img_more_video);

        columnTitleTextView.setText(columnTitle);

        moreAllText.setText(StringResolver.getString(R.string.all_channel_txt));

        ViewUtils.adaptView(headerLayout);
        ViewUtils.adaptView(img);
        ViewUtils.adaptView(columnTitleTextView);
        ViewUtils.adaptView(moreText);
        ViewUtils.adaptView(moreIcon);
        ViewUtils.adaptView(moreAllLayout);
        ViewUtils.adaptView(moreAllText);
        ViewUtils.adaptView(moreAllIcon);

        // The bottom bar and the header's more text get separate listeners, and the header layout
        // itself gets none.
        moreAllLayout.setOnClickListener(new RecommendTvOpenClickListener(this));

        moreText.setOnClickListener(new RecommendTvChannelClickListener(this));

        recyclerView = view.findViewById(R.id.home_recommend_tv_rv);
        ViewUtils.adaptView(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is given the channels list itself, so parseData fills that list in place
        // instead of replacing it.
        adapter = new RecommendAdapter(context, channels);
        // recyclerview设置adpter
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new ChannelItemClickListener(this));
    }

    public void refresh() {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("recommendposition", "0");
        new SDKHomePageMgr().getRecommendChannelList(requestParam, new RecommendChannelListListener(this));
    }

    private void parseData(JSONObject jsonObject) {
        try {
            // channels is null only after release. A new list lets parsing go on, but the adapter
            // is then null and never sees the new list.
            if (null != channels) {
                channels.clear();
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                channels = new ArrayList<>();
            }
            // optJSONArray gives null and optString gives an empty string for a missing key, so a
            // response without these keys leaves the row empty and the more link hidden.
            JSONArray dataAry = jsonObject.optJSONArray("data");
            operationName = jsonObject.optString("operationname");
            operationValue = jsonObject.optString("operationvalue");

            if (null != dataAry && dataAry.length() > 0) {
                for (int i = 0; i < dataAry.length(); i++) {
                    JSONObject packageObj = dataAry.getJSONObject(i);
                    final Channel channel = Channel.getChannelFromJSon(packageObj);
                    channels.add(channel);
                }
                // Runs only after the whole array is parsed. If an entry throws, this call is
                // skipped, and the channels added before the failure stay in the list.
                loadChannels(channels);
            } else {
                LogEx.d(TAG, "item is empty");
            }
        } catch (Exception e) {
            LogEx.e(TAG, e.getMessage());
        }

        // Visibility follows the final count, including a partial list after an exception. For
        // example, if 2 of 5 entries parse, the row stays visible with 2 channels.
        if (channels.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(operationName) && !BaseApp.isTablet(context)) {
            moreText.setVisibility(VISIBLE);
            moreIcon.setVisibility(VISIBLE);
            moreText.setText(operationName);
        } else {
            moreText.setVisibility(GONE);
            moreIcon.setVisibility(GONE);
        }

        // This notify publishes the refilled list. The earlier one, right after clear, reported
        // the empty list.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts PosterMergeRunnable on a new thread for the parsed list and returns without waiting
     * for it.
     */
    private void loadChannels(ArrayList<Channel> channels) {
        Thread thread = new Thread(new PosterMergeRunnable(this, channels));
        thread.start();
    }

    /**
     * Asks the server for the recommended channels again; the answer reports back to the page
     * through the listener, which the page waits for.
     */
    public void loadData() {
        refresh();
    }

    /**
     * Removes queued handler messages before dropping the handler, then clears and drops the list
     * and references. Later parseData calls therefore find channels and adapter null.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        handler = null;

        if (null != channels) {
            channels.clear();
        }
        channels = null;
        listener = null;
        context = null;
        adapter = null;
    }

    public interface ColumnActionListener {
        void onAction();

    }
}
