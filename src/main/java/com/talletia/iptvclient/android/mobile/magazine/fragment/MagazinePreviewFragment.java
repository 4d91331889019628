/*
 * Shows one magazine read from the fragment arguments and fills its programme list from the
 * magazine server. onCreate reads the arguments and registers on the default EventBus.
 * onCreateView binds the header, the poster and an adapter over the programmes list, then starts
 * the request. The request's MagazineContentCallback is handed this fragment, so showProgrammes
 * can replace the list. The edit and statistics buttons are shown only in edit mode; they and back
 * share one MagazinePreviewPageClickListener, which calls openEdit or openStatistics. onDestroy
 * undoes the registration made in onCreate, so CloseActivityEvent reaches the page for its whole
 * life.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.CloseActivityEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One magazine ("magazine_preview"): the cover, name, description and topics of the "MagazineBean"
 * argument, then its programmes from the magazine server (magz/magazine/get). With "IsEdit" (the
 * user's own magazines) the edit button opens step 3 on the same magazine; the end of that edit
 * (CloseActivityEvent) closes this page too, back to the list; its statistics button opens the
 * magazine's rating statistics.
 */
public class MagazinePreviewFragment extends SupportFragment {

    /**
     * Null when there are no arguments; then onCreateView leaves the texts and poster empty and
     * sends no request, and openEdit or openStatistics would fail on it.
     */
    MagazineBean magazine;
    boolean isEdit;
    /**
     * This is the adapter's backing list, shared by reference, so showProgrammes must change it in
     * place rather than replace it.
     */
    private final ArrayList<String> programmes = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // IsEdit defaults to false when missing, which hides the edit and statistics buttons.
        if (getArguments() != null) {
            magazine = (MagazineBean) getArguments().getSerializable("MagazineBean");
            isEdit = getArguments().getBoolean("IsEdit");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        // The activity may already be gone when the event arrives; then nothing is done.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.magazine_preview_layout, container, false);
        // A status bar height of 0 or less falls back to 60 pixels for the top spacer.
        int barHeight = StatusBarUtil.getStatusBarHeight();
        ((TextView) view.findViewById(R.id.top)).setHeight(barHeight > 0 ? barHeight : 60);
        MagazinePreviewPageClickListener listener = new MagazinePreviewPageClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(listener);
        View editText = view.findViewById(R.id.txt_edit);
        editText.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        editText.setOnClickListener(listener);
        View statisticsText = view.findViewById(R.id.txt_statistics);
        statisticsText.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        statisticsText.setOnClickListener(listener);
        // The adapter is created before loadProgrammes runs, so it exists by the time the request
        // is sent.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, programmes);
        ((ListView) view.findViewById(R.id.lv_programs)).setAdapter(adapter);
        if (magazine != null) {
            ((TextView) view.findViewById(R.id.title_txt)).setText(magazine.getMagzname());
            ((TextView) view.findViewById(R.id.txt_magz_desc)).setText(magazine.getMagzdesc());
            ((TextView) view.findViewById(R.id.txt_magz_tags)).setText(magazine.getTagsname());
            // The poster path is appended to the resource server address; the default poster shows
            // while loading and on error.
            Glide.with(activity).load(ServerAddress.getInstance().getPctResourceServer() + magazine.getPosterurl())
                    .placeholder(R.drawable.default_magz_poster)
                    .error(R.drawable.default_magz_poster)
                    .into((ImageView) view.findViewById(R.id.img_cover));
            loadProgrammes();
        }
        return view;
    }

    private void loadProgrammes() {
        // For magzid 42 the request goes to the magazine server's
        // /pct_interface/rest/magz/magazine/get/42, sent as POST with the session cookie and a
        // JSON content type.
        String url = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/get/" + magazine.getMagzid();
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setHeader("Content-Type", "application/json; charset=UTF-8");
        request.startRequest(url, "POST", new MagazineContentCallback(this));
    }

    /**
     * Replaces the shown names; it relies on onCreateView having created the adapter.
     */
    final void showProgrammes(List<String> names) {
        programmes.clear();
        programmes.addAll(names);
        adapter.notifyDataSetChanged();
    }

    /** The author's statistics of this magazine: the play count of each of its programmes. */
    final void openStatistics() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userid", magazine.getUserid());
        bundle.putSerializable("magzid", magazine.getMagzid());
        bundle.putSerializable("name", magazine.getMagzname());
        CustomRatingsStatisticsFragment statistics = new CustomRatingsStatisticsFragment();
        statistics.setArguments(bundle);
        start(statistics);
    }

    /** Step 3 on this magazine, as its info is edited there. */
    final void openEdit() {
        Bundle bundle = new Bundle();
        // The whole bean is passed under the same keys this fragment reads, with IsEdit forced to
        // true.
        bundle.putSerializable("MagazineBean", magazine);
        bundle.putBoolean("IsEdit", true);
        startInHostActivity("magazine_edit_step3", bundle);
    }
}
