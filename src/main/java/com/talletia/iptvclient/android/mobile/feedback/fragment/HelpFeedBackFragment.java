/*
 * Help and feedback menu page with a back button and rows for terms, FAQs, customer feedback,
 * about and the current version, which shows the installed version name. Each row has its own
 * listener, which first calls isRepeatedClick (one timestamp shared by all rows). It then calls
 * openWebFragment with a page type string or, for the version row, openVersionUpdate. Views are
 * found in onCreateView and listeners are attached in onActivityCreated, so the fields are set
 * before any listener is created. Web pages are added on top of this fragment with a back-stack
 * entry, which BackClickListener pops.
 */
package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.swipeback.SwipeBackLayout;
import com.talletia.iptvclient.android.common.update.VersionUpdateFragment;
import com.talletia.iptvclient.android.mobile.webview.fragment.MobileWebFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 帮助与反馈对应的View
 */
public class HelpFeedBackFragment extends SupportFragment {
    /**
     * 返回按钮
     */
    private Button backButton;

    /**
     * 强声明和规约RelativeLayout布局
     */
    private RelativeLayout statementConditionsLayout;

    /**
     * 问答RelativeLayout布局
     */
    private RelativeLayout faqsLayout;

    /**
     * 客户反馈RelativeLayout布局
     */
    private RelativeLayout customerFeedbackLayout;

    /**
     * 关于RelativeLayout布局
     */
    private RelativeLayout aboutLayout;

    /**
     * 当前软件版本的RelativeLayout布局
     */
    private RelativeLayout versionLayout;

    /**
     * 强声明和规约各部分跳转图标
     */
    private ImageView statementArrow;

    /**
     * 问答各部分跳转图标
     */
    private ImageView faqsArrow;

    /**
     * 客户反馈各部分跳转图标
     */
    private ImageView customerFeedbackArrow;

    /**
     * 关于各部分跳转图标
     */
    private ImageView aboutArrow;

    /**
     * 空白LinearLayout布局1
     */
    private LinearLayout blankLayout1;

    /**
     * 空白LinearLayout布局2
     */
    private LinearLayout blankLayout2;

    /**
     * 当前软件版本号码显示
     */
    private TextView versionText;

    /**
     * 记录点击事件当前时间
     */
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // container; the view is then wrapped for swipe-back at the medium edge level.
        View contentView = inflater.inflate(R.layout.help_facebook_fragment, null);

        bindViews(contentView);

        return attachSwipeBackWithLevel(contentView, SwipeBackLayout.EdgeLevel.MED);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        // Every view that bindListeners uses must be found here, because listeners are attached
        // later from onActivityCreated and need these fields to be set.
        backButton = (Button) view.findViewById(R.id.btn_back);
        statementConditionsLayout = (RelativeLayout) view.findViewById(R.id.rl_statement_conditions);
        faqsLayout = (RelativeLayout) view.findViewById(R.id.rl_faqs);
        customerFeedbackLayout = (RelativeLayout) view.findViewById(R.id.rl_customer_feedback);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.rl_about);
        versionLayout = (RelativeLayout) view.findViewById(R.id.rl_version);
        statementArrow = (ImageView) view.findViewById(R.id.statement_conditions_arrow);
        faqsArrow = (ImageView) view.findViewById(R.id.faqs_arrow);
        customerFeedbackArrow = (ImageView) view.findViewById(R.id.customer_feedback_arrow);
        aboutArrow = (ImageView) view.findViewById(R.id.about_arrow);
        blankLayout1 = (LinearLayout) view.findViewById(R.id.ll_blank1);
        blankLayout2 = (LinearLayout) view.findViewById(R.id.ll_blank2);
        versionText = (TextView) view.findViewById(R.id.txt_version_number);

        TextView titleName = (TextView) view.findViewById(R.id.title_txt);
        // The title and row labels are filled from string resources through StringResolver.
        titleName.setText(StringResolver.getString(R.string.help_feedbook));

        TextView statementText = (TextView) view.findViewById(R.id.txt_statement_conditions);
        statementText.setText(StringResolver.getString(R.string.statement_and_conditions));

        TextView faqsText = (TextView) view.findViewById(R.id.txt_faqs);
        faqsText.setText(StringResolver.getString(R.string.faqs));

        TextView customerFeedbackText = (TextView) view.findViewById(R.id.txt_customer_feedback);
        customerFeedbackText.setText(StringResolver.getString(R.string.customer_feedback));

        TextView aboutText = (TextView) view.findViewById(R.id.txt_about);
        aboutText.setText(StringResolver.getString(R.string.about));

        TextView versionName = (TextView) view.findViewById(R.id.txt_version);
        versionName.setText(StringResolver.getString(R.string.temp_version));

        // Each visible piece, including lines and blanks looked up only by id, is passed to
        // ViewUtils.adaptView.
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(statementConditionsLayout);
        ViewUtils.adaptView(faqsLayout);
        ViewUtils.adaptView(customerFeedbackLayout);
        ViewUtils.adaptView(aboutLayout);
        ViewUtils.adaptView(statementArrow);
        ViewUtils.adaptView(faqsArrow);
        ViewUtils.adaptView(customerFeedbackArrow);
        ViewUtils.adaptView(blankLayout1);
        ViewUtils.adaptView(blankLayout2);
        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(view.findViewById(R.id.title_txt));
        ViewUtils.adaptView(view.findViewById(R.id.title_bottom_line));

        ViewUtils.adaptView(view.findViewById(R.id.ll_download_setting));
        ViewUtils.adaptView(view.findViewById(R.id.txt_statement_conditions));
        ViewUtils.adaptView(view.findViewById(R.id.txt_faqs));

        ViewUtils.adaptView(view.findViewById(R.id.txt_customer_feedback));
        ViewUtils.adaptView(view.findViewById(R.id.txt_about));

        ViewUtils.adaptView(view.findViewById(R.id.bottom_line1));
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line2));
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line3));
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line4));
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line5));
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line6));

        ViewUtils.adaptView(view.findViewById(R.id.ll_blank1));
        ViewUtils.adaptView(view.findViewById(R.id.ll_blank2));

        ViewUtils.adaptView(view.findViewById(R.id.rl_version));
        ViewUtils.adaptView(view.findViewById(R.id.txt_version));
        ViewUtils.adaptView(versionText);
        ViewUtils.adaptView(view.findViewById(R.id.version_arrow));
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line7));

        // Runs after all views are adapted; the label is empty when the version name cannot be
        // read.
        versionText.setText(getAppVersionName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has filled the view fields they use.
        bindListeners();
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        // Each row gets a new listener that holds this fragment, so it can reach isRepeatedClick
        // and the open methods.
        backButton.setOnClickListener(new BackClickListener(this));
        statementConditionsLayout.setOnClickListener(new TermsClickListener(this));
        faqsLayout.setOnClickListener(new FaqClickListener(this));
        customerFeedbackLayout.setOnClickListener(new CustomerFeedbackClickListener(this));
        aboutLayout.setOnClickListener(new AboutClickListener(this));
        versionLayout.setOnClickListener(new AboutHdClickListener(this));
    }

    /**
     * 打开web对应的fragment
     *
     * @param fragmentString 页面类型
     */
    protected void openWebFragment(String fragmentString) {
        MobileWebFragment fragment = new MobileWebFragment();

        Bundle bundle = new Bundle();
        // The page type is passed as the FragmentType argument, for example FAQFragment from
        // FaqClickListener.
        bundle.putString("FragmentType", fragmentString);
        fragment.setArguments(bundle);

        FragmentManager manager = getFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        // Added, not replaced, into this fragment's own container id with the tag webFragment, so
        // this page stays underneath; addToBackStack lets a back pop remove the web page again.
        transaction.add(getId(), fragment, "webFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 跳转版本升级的页面
     */
    protected void openVersionUpdate(String fragmentString) {
        VersionUpdateFragment fragment = new VersionUpdateFragment();

        Bundle bundle = new Bundle();
        bundle.putString("mFragmentName", fragmentString);
        fragment.setArguments(bundle);

        // Unlike openWebFragment, no transaction is made here: the fragment, carrying its name
        // under mFragmentName, is posted as a FragmentOpenEvent on the default EventBus for a
        // subscriber to show.
        FragmentOpenEvent event = new FragmentOpenEvent();
        event.setFragment(fragment);
        EventBus.getDefault().post(event);
    }

    /**
     * 获取当前软件实际版本号
     */
    private String getAppVersionName() {
        // Returns the installed versionName with a leading V, so 2.1 becomes V2.1 and V2.1 is
        // kept; any exception, including a null versionName reaching startsWith, yields an empty
        // string.
        String mVersion = "";
        try {
            mVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            if (!mVersion.startsWith("V")) { // add "V" for versionName.
                mVersion = "V" + mVersion;
            }

            LogEx.d("HelpFeedBackFragment", "mVersion is : " + mVersion);

            if (StringUtil.isEmptyString(mVersion)) {
                mVersion = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            mVersion = "";
        }
        return mVersion;

    }

    /**
     * 判断是否快速重复操作，距上次有效操作不超过2秒则视为重复
     *
     * @return 是否为重复操作
     */
    final boolean isRepeatedClick() {
        // A click is accepted only when more than 2000 ms have passed since the last accepted one;
        // lastClickTime starts at 0, so the first click is accepted.
        final int delayTime = 2000;
        long currentTime = System.currentTimeMillis();
        // For example, after a click is accepted at 10000, a click at 11500 (a difference of 1500)
        // is rejected and does not move the timestamp, so a click at 12001 is accepted. The
        // timestamp is shared by all rows, so tapping FAQs blocks About for two seconds.
        if ((currentTime - lastClickTime) > delayTime) {
            lastClickTime = currentTime;
            return false;
        }
        LogEx.w("UseeTv", "Operate limit,less than " + delayTime + "(ms)!");
        return true;

    }

}
