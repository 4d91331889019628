/*
 * Lets the user move tabs between a selected grid and an unselected grid, working on copies of
 * TabHostManager's current lists. Item taps go to MenuTopItemClickListener and
 * MenuBottomItemClickListener, and title taps go to MenuClickListener. Each of these is given this
 * fragment, whose package-private lists, adapters and changed flag they can reach. saveMenu writes
 * both lists back and posts a MenuChangedEvent only when changed is set, then always closes.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.customization.MenuChangedEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.customization.adapter.SlideMenuAdapter;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomMenuFragment extends SupportFragment {
    private GridView slideGrid;
    SlideMenuAdapter unselectedAdapter;
    List<TabConfig> unselectedMenus;
    private GridView bottomGrid;
    SlideMenuAdapter selectedAdapter;
    List<TabConfig> selectedMenus;
    /**
     * While false, confirming closes without saving the tabs or posting an event.
     */
    boolean changed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_menu, null);

        // Copied into new lists so that moving tabs here leaves the manager's lists alone until
        // saveMenu writes them back.
        selectedMenus = new ArrayList<>();
        selectedMenus.addAll(TabHostManager.getInstance().getSelectedTabs());

        unselectedMenus = new ArrayList<>();
        unselectedMenus.addAll(TabHostManager.getInstance().getUnselectedTabs());

        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // title bar
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getString(R.string.custom_menu));

        View cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(clickListener);

        View complete = view.findViewById(R.id.tv_complete);
        complete.setOnClickListener(clickListener);

        ViewUtils.adaptView(view.findViewById(R.id.rl_title));
        ViewUtils.adaptView(view.findViewById(R.id.tv_cancel));
        ViewUtils.adaptView(view.findViewById(R.id.tv_title));
        ViewUtils.adaptView(view.findViewById(R.id.tv_complete));
        ((TextView)view.findViewById(R.id.tv_cancel)).setText(StringResolver.getString(R.string.common_cancel_lower));
        ((TextView)view.findViewById(R.id.tv_title)).setText(StringResolver.getString(R.string.custom_menu));
        ((TextView)view.findViewById(R.id.tv_complete)).setText(StringResolver.getString(R.string.common_ok));
        ((TextView)view.findViewById(R.id.selected_menu)).setText(StringResolver.getString(R.string.selected_meun));
        ((TextView)view.findViewById(R.id.unselected_menu)).setText(StringResolver.getString(R.string.unselected_menu));

        // menu grids
        bottomGrid = view.findViewById(R.id.gv_bottom_menu);
        slideGrid = view.findViewById(R.id.gv_slide_menu);
        // Each adapter holds its own list, so moving a tab means changing both lists and
        // refreshing both adapters.
        selectedAdapter = new SlideMenuAdapter(activity, selectedMenus);
        unselectedAdapter = new SlideMenuAdapter(activity, unselectedMenus);

        // The selected tabs fill the bottom grid, and the unselected tabs fill the slide grid.
        bottomGrid.setAdapter(selectedAdapter);
        slideGrid.setAdapter(unselectedAdapter);

        bottomGrid.setOnItemClickListener(bottomItemClickListener);
        slideGrid.setOnItemClickListener(slideItemClickListener);
    }

    /**
     * Field initializers run when the fragment is constructed, so these listeners already exist
     * when initViews attaches them.
     */
    AdapterView.OnItemClickListener bottomItemClickListener = new MenuTopItemClickListener(this);

    AdapterView.OnItemClickListener slideItemClickListener = new MenuBottomItemClickListener(this);

    final void saveMenu() {
        if (changed) {
            // Both lists are saved together, so the manager gets the selected and unselected sets
            // from the same moment.
            TabHostManager.getInstance().saveTabs(selectedMenus, unselectedMenus);
            EventBus.getDefault().post(new MenuChangedEvent());
        }

        pop();
    }

    /**
     * One listener serves both the cancel and complete views attached in initViews.
     */
    View.OnClickListener clickListener = new MenuClickListener(this);
}
