/*
 * Builds a shortcut navigation panel: it inflates one layout, fills the header and entry labels,
 * and passes the containers, labels and icons to ViewUtils.adaptView. It then gives the back
 * button and each entry layout its own click listener object, each holding a reference to this
 * fragment. Those listeners call back through the package-level openFragment and hide.
 * openFragment wraps a target fragment in a FragmentOpenEvent and posts it on the default
 * EventBus, and hide pops this fragment. initViews must run before setClickListeners, because the
 * listeners are attached to fields that initViews assigns.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class ShortCutNavFragment extends SupportFragment {

    private static String TAG = ShortCutNavFragment.class.getSimpleName();

    /**
     * Assigned in initViews and given a ShortCutNavHideClickListener in setClickListeners; null
     * until onCreateView has run.
     */
    private Button backButton;

    /**
     * Each entry layout holds a label and an icon child and is the click target for one listener;
     * all of them stay null until onCreateView runs.
     */
    private LinearLayout homeLayout;
    private LinearLayout liveLayout;
    private LinearLayout videoLayout;
    private LinearLayout discoveryLayout;
    private LinearLayout mineLayout;
    private LinearLayout orderLayout;
    private LinearLayout downloadLayout;
    private LinearLayout favoriteLayout;
    private LinearLayout bookingLayout;
    private LinearLayout stbLayout;
    private LinearLayout helpLayout;
    private LinearLayout settingLayout;
    private LinearLayout recentWatchLayout;

    // Lets the click listeners of this package post the event for a fragment.
    static void openFragment(ShortCutNavFragment fragment, SupportFragment target) {
        fragment.postFragmentEvent(target);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root leaves the view unattached and skips the container's layout
        // params; the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.short_cut_nav_fragment, null);
        // The order matters: setClickListeners dereferences the fields that initViews fills, so
        // swapping these two calls would throw a NullPointerException.
        initViews(rootView);
        setClickListeners();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Each findViewById here returns null if the id is missing from the inflated layout, and the
     * next setText or later setOnClickListener on that view would then throw.
     */
    private void initViews(View rootView) {

        backButton = rootView.findViewById(R.id.btn_back);

        // The title takes its text straight from the resource id, while the entry labels below go
        // through StringResolver.
        TextView title = rootView.findViewById(R.id.title_txt);
        title.setText(R.string.shortcut_nav);
        ViewUtils.adaptView(rootView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(title);

        // The entry layouts are looked up from the root, but each label and icon is looked up
        // inside its own entry layout, so those child ids only have to be found within that entry.
        homeLayout = rootView.findViewById(R.id.ll_home);
        liveLayout = rootView.findViewById(R.id.ll_live);
        videoLayout = rootView.findViewById(R.id.ll_video);
        discoveryLayout = rootView.findViewById(R.id.ll_discovery);
        mineLayout = rootView.findViewById(R.id.ll_mine);
        orderLayout = rootView.findViewById(R.id.ll_order);
        downloadLayout = rootView.findViewById(R.id.ll_download);
        favoriteLayout = rootView.findViewById(R.id.ll_favorite);
        bookingLayout = rootView.findViewById(R.id.ll_booking);
        stbLayout = rootView.findViewById(R.id.ll_stb);
        helpLayout = rootView.findViewById(R.id.ll_help);
        settingLayout = rootView.findViewById(R.id.ll_setting);
        recentWatchLayout = rootView.findViewById(R.id.ll_recent_watch);

        // The main menu and about-me headers are looked up from the root and are not kept in
        // fields, because nothing later needs them.
        TextView mainMenu = rootView.findViewById(R.id.txt_main_menu);
        mainMenu.setText(StringResolver.getString(R.string.main_menu));
        ViewUtils.adaptView(mainMenu);

        TextView home = homeLayout.findViewById(R.id.txt_home);
        home.setText(StringResolver.getString(R.string.common_home));
        ViewUtils.adaptView(home);

        TextView live = liveLayout.findViewById(R.id.txt_live);
        live.setText(StringResolver.getString(R.string.common_live));
        ViewUtils.adaptView(live);

        TextView video = videoLayout.findViewById(R.id.txt_video);
        video.setText(StringResolver.getString(R.string.bottom_menu_video));
        ViewUtils.adaptView(video);

        TextView discovery = discoveryLayout.findViewById(R.id.txt_discovery);
        discovery.setText(StringResolver.getString(R.string.bottom_menu_discovery));
        ViewUtils.adaptView(discovery);

        TextView mine = mineLayout.findViewById(R.id.txt_mine);
        mine.setText(StringResolver.getString(R.string.bottom_menu_mine));
        ViewUtils.adaptView(mine);

        TextView aboutMe = rootView.findViewById(R.id.txt_about_me);
        aboutMe.setText(StringResolver.getString(R.string.about_me));
        ViewUtils.adaptView(aboutMe);

        TextView order = orderLayout.findViewById(R.id.txt_order);
        order.setText(StringResolver.getString(R.string.common_purchase));
        ViewUtils.adaptView(order);

        TextView download = downloadLayout.findViewById(R.id.txt_download);
        download.setText(StringResolver.getString(R.string.tab_name_cache));
        ViewUtils.adaptView(download);

        TextView favorite = favoriteLayout.findViewById(R.id.txt_favorite);
        favorite.setText(StringResolver.getString(R.string.common_favorite));
        ViewUtils.adaptView(favorite);

        TextView booking = bookingLayout.findViewById(R.id.txt_booking);
        booking.setText(StringResolver.getString(R.string.my_subscribe));
        ViewUtils.adaptView(booking);

        TextView stb = stbLayout.findViewById(R.id.txt_stb);
        stb.setText(StringResolver.getString(R.string.stb_title));
        ViewUtils.adaptView(stb);

        TextView help = helpLayout.findViewById(R.id.txt_help);
        help.setText(StringResolver.getString(R.string.help_feedbook));
        ViewUtils.adaptView(help);

        TextView setting = settingLayout.findViewById(R.id.txt_setting);
        setting.setText(StringResolver.getString(R.string.common_settings));
        ViewUtils.adaptView(setting);

        TextView recentWatch = recentWatchLayout.findViewById(R.id.txt_recent_watch);
        recentWatch.setText(StringResolver.getString(R.string.tab_name_bookmark));
        ViewUtils.adaptView(recentWatch);

        // These section containers are only adapted; they get no listener and no field, so clicks
        // on them are not handled here.
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_main_menu));
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_aboutme_menu));
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_content_01));
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_content_02));
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_content_03));
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_content_04));
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_content_05));

        // The label of each entry was adapted above, so this block covers the entry layout and its
        // icon.
        ViewUtils.adaptView(homeLayout);
        ViewUtils.adaptView(homeLayout.findViewById(R.id.img_home));
        ViewUtils.adaptView(liveLayout);
        ViewUtils.adaptView(liveLayout.findViewById(R.id.img_live));
        ViewUtils.adaptView(videoLayout);
        ViewUtils.adaptView(videoLayout.findViewById(R.id.img_video));
        ViewUtils.adaptView(discoveryLayout);
        ViewUtils.adaptView(discoveryLayout.findViewById(R.id.img_discovery));
        ViewUtils.adaptView(mineLayout);
        ViewUtils.adaptView(mineLayout.findViewById(R.id.img_mine));
        ViewUtils.adaptView(orderLayout);
        ViewUtils.adaptView(orderLayout.findViewById(R.id.img_order));
        ViewUtils.adaptView(downloadLayout);
        ViewUtils.adaptView(downloadLayout.findViewById(R.id.img_download));
        ViewUtils.adaptView(favoriteLayout);
        ViewUtils.adaptView(favoriteLayout.findViewById(R.id.img_favorite));
        ViewUtils.adaptView(bookingLayout);
        ViewUtils.adaptView(bookingLayout.findViewById(R.id.img_booking));
        ViewUtils.adaptView(stbLayout);
        ViewUtils.adaptView(stbLayout.findViewById(R.id.img_stb));
        ViewUtils.adaptView(helpLayout);
        ViewUtils.adaptView(helpLayout.findViewById(R.id.img_help));
        ViewUtils.adaptView(settingLayout);
        ViewUtils.adaptView(settingLayout.findViewById(R.id.img_setting));
        ViewUtils.adaptView(recentWatchLayout);
        ViewUtils.adaptView(recentWatchLayout.findViewById(R.id.img_recent_watch));

    }

    /**
     * Each call creates new listener objects, so a view that is created again gets fresh listeners
     * bound to the same fragment instance.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(new ShortCutNavHideClickListener(this));

        homeLayout.setOnClickListener(new ShortCutNavHomeTabClickListener(this));
        liveLayout.setOnClickListener(new ShortCutNavVodTabClickListener(this));
        videoLayout.setOnClickListener(new ShortCutNavTvTabClickListener(this));
        discoveryLayout.setOnClickListener(new ShortCutNavRemoteTabClickListener(this));
        mineLayout.setOnClickListener(new ShortCutNavMineTabClickListener(this));
        orderLayout.setOnClickListener(new ShortCutNavSubscriptionClickListener(this));
        downloadLayout.setOnClickListener(new ShortCutNavOptionClickListener(this));
        favoriteLayout.setOnClickListener(new ShortCutNavFavoriteClickListener(this));
        bookingLayout.setOnClickListener(new ShortCutNavOptionDClickListener(this));
        stbLayout.setOnClickListener(new ShortCutNavDlnaClickListener(this));
        helpLayout.setOnClickListener(new ShortCutNavHelpClickListener(this));
        settingLayout.setOnClickListener(new ShortCutNavShareClickListener(this));
        recentWatchLayout.setOnClickListener(new ShortCutNavBookmarkClickListener(this));
    }

    /** Closes the shortcut panel. */
    void hide() {
        // Only the inherited pop runs here, and no event is posted, unlike the entry clicks that
        // go through postFragmentEvent.
        pop();
    }

    /**
     * The event carries the target fragment to whatever is subscribed on the default bus, so the
     * subscriber does not need a reference to this panel.
     */
    private void postFragmentEvent(SupportFragment fragment) {
        FragmentOpenEvent event = new FragmentOpenEvent();
        event.setFragment(fragment);
        // Every entry of this panel posts the same type value of 1; only the fragment set above
        // tells one entry's event from another's.
        event.setType(1);
        // EventBus.getDefault returns the process-wide bus; if nothing is subscribed to
        // FragmentOpenEvent, no fragment opens and this method still returns normally.
        EventBus.getDefault().post(event);
    }
}
