/*
 * Shows the confirmation screen after a magazine is edited, with its cover image and buttons to
 * close or preview the TV version. onCreateView binds the views, and onActivityCreated then reads
 * the bean, poster path and public flag from the arguments, wires the two click listeners and
 * loads the cover. Pressing back leads to the magazine tab, at index 0 when public and 1
 * otherwise. In the foreground it posts that index and a close event on the EventBus, and in the
 * background it finishes and starts HostActivity with the index instead. A CloseActivityEvent
 * delivered on the main thread finishes the hosting activity.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.CloseActivityEvent;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineIndexEvent;
import com.talletia.iptvclient.android.common.manager.ForegroundTracker;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazineEditCompleteFragment extends SupportFragment {

    private TextView closeText;
    private ImageView coverImage;
    private TextView previewText;
    private TextView titleText;
    private TextView tipsText;
    MagazineBean magazineBean;
    private String posterUrl;
    /**
     * Chooses the magazine tab index on back press: true gives 0 and false gives 1.
     */
    boolean isPublic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.magazine_edit_complete_fragment_layout, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments the fields keep their defaults, so posterUrl stays null and isPublic
        // stays false, which leads back to tab 1.
        Bundle bundle = getArguments();
        if (bundle!=null) {
            magazineBean = (MagazineBean) bundle.getSerializable("MagazineBean");
            posterUrl =  bundle.getString("posterUrl");
            isPublic = bundle.getBoolean("isPublic");
        }
        bindListeners();
        loadPoster();
    }

    private void loadPoster() {
        // The path is appended without a separator, so the server prefix must end where the path
        // begins. A null posterUrl appends the literal text null.
        String url = ServerAddress.getInstance().getPctResourceServer() +posterUrl;
        // the default poster is shown while loading and on failure
        Glide.with(activity).load(url)
                .placeholder(R.drawable.default_magz_poster)
                .error(R.drawable.default_magz_poster)
                .crossFade(300).into(coverImage);
    }

    private void bindViews(View rootView) {
        TextView topTxt = rootView.findViewById(R.id.top);
        int height = StatusBarUtil.getStatusBarHeight();
        // A non-positive status bar height falls back to 60 pixels, so the top spacer keeps a
        // positive height.
        if (height <= 0) {
            height = 60;
        }
        topTxt.setHeight(height);

        closeText = rootView.findViewById(R.id.txt_close);
        closeText.setText(StringResolver.getString(R.string.common_close));

        coverImage = rootView.findViewById(R.id.img_cover);
        previewText = rootView.findViewById(R.id.txt_tv_preview);
        previewText.setText(StringResolver.getString(R.string.preview_tv_version));

        titleText = rootView.findViewById(R.id.title_txt);
        titleText.setText(StringResolver.getString(R.string.edit_complete));

        tipsText = rootView.findViewById(R.id.txt_tips);
        tipsText.setText(StringResolver.getString(R.string.to_my_magazine_view));

        ViewUtils.adaptView(closeText);
        ViewUtils.adaptView(coverImage);
        ViewUtils.adaptView(previewText);

        ViewUtils.adaptView(rootView.findViewById(R.id.rl_title));
        ViewUtils.adaptView(rootView.findViewById(R.id.title_txt));
        ViewUtils.adaptView(rootView.findViewById(R.id.txt_tips));
    }

    private void bindListeners(){
        closeText.setOnClickListener(new CompleteClickListener(this));

        previewText.setOnClickListener(new PreviewClickListener(this));
    }



    @Override
    public boolean onBackPressed() {
        if (ForegroundTracker.getInstance().isForeground()) {
            MagazineIndexEvent event = new MagazineIndexEvent();
            event.setIndex(isPublic ? 0 : 1);
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new CloseActivityEvent());
            if (getActivity() != null) {
                getActivity().finish();
            }
        }else {
            // In the background the index is not posted. Instead it travels in the bundle handed
            // to a fresh HostActivity, which is started after finish() while the activity is still
            // attached.
            EventBus.getDefault().post(new CloseActivityEvent());
            if (getActivity() != null) {
                getActivity().finish();
            }
            Bundle mbundle = new Bundle();
            mbundle.putInt("index", isPublic ? 0 : 1);
            startHostActivity("magzine", mbundle);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * 启动宿主Activity
     */
    void startHostActivity(String tab, Bundle bundle) {
        // A null bundle is replaced, and fragmenttype is set to tab either way, so HostActivity
        // always gets the tab name. getActivity() must be non-null here because it is used without
        // a check.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Intent intent = new Intent(getActivity(), HostActivity.class);
        bundle.putString("fragmenttype", tab);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);

    }


}
