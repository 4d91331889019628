/*
 * Backs the slide menu with the tab list held by the TabHostManager singleton, showing each tab's
 * title and icon. selectDefaultPosition picks the single row that shows a divider line.
 * selectedPosition marks the row whose title and icon get the selected state in getView. isEnabled
 * makes tabs of the "line" type unclickable. Selection changes appear only after the list redraws,
 * since setSelectedPosition does not notify.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.List;

public class TabMenuAdapter extends BaseAdapter{
    LayoutInflater inflater;
    //底部tab列表数据
    private List<TabConfig> tabs;
    //私有：点击menu位置
    private int selectedPosition = -1;
    //显示分割线的位置
    private int defaultPosition = 0;
    // 不可点击的tab类型
    private static String[] hiddenTypes = {"line"};

    public TabMenuAdapter(Context context) {
        inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is taken from the singleton once; later changes to it appear here only if it is
        // the same list object.
        tabs = TabHostManager.getInstance().getTabs();
        selectDefaultPosition();
    }

    /**
     * 处理菜单默认位置
     */
    public void selectDefaultPosition() {
        // The lookup uses a probe TabConfig with only tabName set, so it finds a tab only if
        // TabConfig equality matches on that name.
        TabConfig tabConfig = new TabConfig();
        tabConfig.tabName = TabHostManager.TabName.SETTING ;
        if(tabs.indexOf(tabConfig) != -1){
            // The divider goes on the row just before SETTING, else before SHARE, else on the last
            // row. For example, SETTING at index 3 gives row 2; SETTING at index 0 gives -1, so no
            // row shows the divider.
            defaultPosition =  tabs.indexOf(tabConfig) - 1;
        }else {
            TabConfig tabConfig2 = new TabConfig();
            tabConfig2.tabName = TabHostManager.TabName.SHARE;
            if(tabs.indexOf(tabConfig2) != -1){
                defaultPosition = tabs.indexOf(tabConfig2) - 1;
            }else {
                defaultPosition = tabs.size() - 1 ;
            }
        }
    }

    @Override
    public int getCount() {
        if (tabs != null) {
            return tabs.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getTab(position);
    }

       public int indexOfTab(TabHostManager.TabName tabName) {
        TabConfig tabConfig = new TabConfig();
        tabConfig.tabName = tabName;
        // Returns -1 when no tab has that name, under the same equality rule as
        // selectDefaultPosition.
        return tabs.indexOf(tabConfig);
    }

    public TabConfig getTab(int position) {
        if (tabs != null) {
            return tabs.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TabMenuViewHolder viewHolder;
        if(view == null){
            viewHolder = new TabMenuViewHolder();
            view=inflater.inflate(R.layout.inf_slide_menu, null);
            viewHolder.container =
                    (LinearLayout) view.findViewById(R.id.slide_menu_item_llayout);
            viewHolder.title =(TextView)view.findViewById(R.id.slide_menu_item_txt);
            viewHolder.icon =(ImageView)view.findViewById(R.id.slide_menu_item_img);
            viewHolder.line = (LinearLayout) view.findViewById(R.id.slide_menu_line_llayout);

            ViewUtils.adaptView(viewHolder.container);
            ViewUtils.adaptView(viewHolder.title);
            ViewUtils.adaptView(viewHolder.icon);
            ViewUtils.adaptView(viewHolder.line);
            view.setTag(viewHolder);
        }else{
            viewHolder = (TabMenuViewHolder) view.getTag();
        }
        // Both branches set visibility because recycled rows keep the state from their previous
        // position.
        if(i == defaultPosition){
            //默认位置显示分割线
            viewHolder.line.setVisibility(View.VISIBLE);
        }else{
            viewHolder.line.setVisibility(View.GONE);
        }
        viewHolder.title.setText(tabs.get(i).title);
        viewHolder.icon.setImageResource(tabs.get(i).iconResId);
        // The selected state is set on both the title and the icon, so their state-based resources
        // can change together.
        if (getSelectedPosition() == i) {
            viewHolder.title.setSelected(true);
            viewHolder.icon.setSelected(true);
        } else {
            viewHolder.title.setSelected(false);
            viewHolder.icon.setSelected(false);
        }
        return view;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Only stores the index; call notifyDataSetChanged to redraw the highlight.
        this.selectedPosition = position;
    }

    static class TabMenuViewHolder{
        //itme容器
        LinearLayout container;
        //菜单名称
        TextView title;
        //菜单图标
        ImageView icon;
        //分割线
        LinearLayout line;
    }

    // 是否支持点击菜单事件
    @Override
    public boolean isEnabled(int position) {

        // A null tab, which happens only when the list is null, is not clickable; otherwise the
        // BaseAdapter default applies.
        TabConfig tabConfig = getTab(position);
        if (tabConfig != null) {
            for (String type : hiddenTypes) {
                if (tabConfig.tabName.toString().equals(type)) {
                    return false;
                }
            }
            return super.isEnabled(position);
        }

        return false;
    }
}
