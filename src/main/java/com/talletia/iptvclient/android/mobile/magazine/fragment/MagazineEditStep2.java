/*
 * Holds up to FRAME_SLOTS chosen programmes for the frame passed in the arguments. It fills them
 * from MagazineListEvent posts and keeps a plain name list in step with them for the ListView. The
 * EventBus registration lasts from onCreate to onDestroy, which is longer than the view lives.
 * Events can therefore arrive before the view exists; they are stored and shown once onCreateView
 * calls refresh. One shared click listener is wired to the three add buttons and to next.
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
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.CloseActivityEvent;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineListEvent;
import com.talletia.iptvclient.android.common.javabean.ItemBean;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Step 2 of a new magazine ("magazine_edit_step2", also the frame preview): the chosen frame and its
 * programmes. The add pages (search, favourites, watched) get the free slots as "MaxNum" and the
 * frame's slots as "MaxEmpty" and hand their choice back as a MagazineListEvent; "next" opens step 3
 * with the frame and the programmes' codes as "MagzContent".
 */
public class MagazineEditStep2 extends SupportFragment {

    /** Programmes one frame holds. */
    static final int FRAME_SLOTS = 6;

    /**
     * Null when the fragment has no arguments. The title and frame image are then skipped, and
     * step 3 receives null.
     */
    MagazineFrameInfoBean frameInfo;
    /**
     * Never grows beyond FRAME_SLOTS, since the event handler is the only code in this class that
     * adds to it.
     */
    final ArrayList<ItemBean> programs = new ArrayList<>();
    /**
     * Titles shown in the list, rebuilt from programs by refresh. The adapter holds this same
     * list, so it must be changed in place, not replaced.
     */
    private final ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            frameInfo = (MagazineFrameInfoBean) getArguments().getSerializable("MagazineFrameInfoBean");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.magazine_edit_step2_layout, container, false);
        int barHeight = StatusBarUtil.getStatusBarHeight();
        ((TextView) view.findViewById(android.support.design.R.id.top)).setHeight(barHeight > 0 ? barHeight : 60);
        view.findViewById(R.id.btn_back).setOnClickListener(new BackButtonClickListener(this));
        if (frameInfo != null) {
            ((TextView) view.findViewById(R.id.title_txt)).setText(frameInfo.getFramename());
            Glide.with(activity).load(ServerAddress.getInstance().getPctResourceServer() + frameInfo.getFileimage())
                    .placeholder(R.drawable.default_poster_thumb)
                    .error(R.drawable.default_poster_thumb)
                    .into((ImageView) view.findViewById(R.id.img_frame));
        }
        countText = (TextView) view.findViewById(R.id.txt_programs_count);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names);
        ((ListView) view.findViewById(R.id.lv_programs)).setAdapter(adapter);
        MagazineEditStep2ClickListener listener = new MagazineEditStep2ClickListener(this);
        view.findViewById(R.id.txt_add_search).setOnClickListener(listener);
        view.findViewById(R.id.txt_add_favorite).setOnClickListener(listener);
        view.findViewById(R.id.txt_add_watch).setOnClickListener(listener);
        view.findViewById(R.id.txt_next).setOnClickListener(listener);
        // Must run after adapter and countText are set, so that programmes received before the
        // view existed are shown.
        refresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Opens an add page with the slots still free. */
    final void openAddPage(String type) {
        Bundle bundle = new Bundle();
        // For example, with 2 programmes held, MaxNum is 4 while MaxEmpty stays 6.
        bundle.putInt("MaxNum", FRAME_SLOTS - programs.size());
        bundle.putInt("MaxEmpty", FRAME_SLOTS);
        startInHostActivity(type, bundle);
    }

    /** Opens step 3 with the frame and the programmes' codes, comma separated. */
    final void openStep3() {
        StringBuilder content = new StringBuilder();
        for (ItemBean item : programs) {
            // Builds, for example, "a,b,c" from labels a, b and c, with no comma before the first.
            // No programmes give an empty string.
            content.append(content.length() == 0 ? "" : ",").append(item.getLabel());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("MagazineFrameInfoBean", frameInfo);
        bundle.putString("MagzContent", content.toString());
        bundle.putBoolean("IsEdit", false);
        startInHostActivity("magazine_edit_step3", bundle);
    }

    private void refresh() {
        names.clear();
        for (ItemBean item : programs) {
            names.add(item.getTitle());
        }
        adapter.notifyDataSetChanged();
        // For example, three programmes give the format string the values 3 and 6.
        countText.setText(String.format(StringResolver.getString(R.string.magz_programs_added), programs.size(), FRAME_SLOTS));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagazineListEvent event) {
        // An event without an item list changes nothing.
        if (event.getItems() == null) {
            return;
        }
        for (ItemBean item : event.getItems()) {
            // Items beyond the free slots are dropped in order: with 4 held and 3 arriving, the
            // first 2 are kept. The same item arriving twice is added twice.
            if (programs.size() < FRAME_SLOTS) {
                programs.add(item);
            }
        }
        // The adapter is null before onCreateView; the items are kept until that method's refresh
        // call shows them.
        if (adapter != null) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        // A CloseActivityEvent closes the host activity, if the fragment is still attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
