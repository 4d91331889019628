/*
 * Backs an expandable list of purchased records, where each group is a title string and
 * children.get(g) holds the OrderRecordBean rows of group g, so the two lists must stay aligned by
 * index. getGroupView shows the title with an arrow that follows the expanded state. getChildView
 * fills a recycled row with the name, the validity range, price text, and a poster or icon chosen
 * by product type. It then attaches a ChildClickListener, which calls back into openSeriesDetail,
 * openMovieDetail, postFragment and the activity field to navigate. The setters only swap the
 * lists, so the caller must still call notifyDataSetChanged for the view to refresh.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.MyPackageNewFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPackageAdapter extends BaseExpandableListAdapter {
    /**
     * Set by casting the constructor's context, so that context must be a SupportActivity or
     * construction throws ClassCastException. ChildClickListener uses it to pop fragments.
     */
    protected SupportActivity activity;

    /**
     * 上下文
     */
    private Context context;

    /**
     * Passed to Glide.with so that poster loads are tied to this fragment's lifecycle.
     */
    private MyPackageNewFragment fragment;

    /**
     * 组名
     */
    private List<String> groups;

    /**
     * 子数据list集合
     */
    private List<List<OrderRecordBean>> children;

    /**
     * 布局对象
     */
    private LayoutInflater inflater;

    /**
     * Overwritten on every child bind, so it only ever holds the price text of the last row bound.
     */
    private String priceText;

    /**
     * Replaces the list reference without notifying the view.
     */
    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public void setChildren(List<List<OrderRecordBean>> children) {
        this.children = children;
    }

    /**
     * Stores the lists as given, and either list may be null, because getGroupCount and
     * getChildrenCount treat null as empty.
     */
    public MyPackageAdapter(Context context, MyPackageNewFragment fragment,
                            List<String> group, List<List<OrderRecordBean>> children) {
        super();
        activity = (SupportActivity) context;
        this.inflater = LayoutInflater.from(context);
        this.groups = group;
        this.children = children;
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * 获取某一组中的一行数据，该方法与getGroup共用相同的参数
     *
     * @param arg0
     *            The group for which the child resides.
     * @param arg1
     *            The position of the child element.
     * @return arg0 所指定的组中arg1指定的位置的行中的数据
     */
    @Override
    public Object getChild(int arg0, int arg1) {
        // Unlike getChildrenCount, this has no bounds or null check, so it relies on the list
        // having asked only for positions that count allowed.
        return children.get(arg0).get(arg1);
    }

    /**
     * 获取给定组中的行数。
     *
     * @param arg0
     *            The group for which you want the child count.
     * @return arg0指定组中所包含的行的总数目
     */
    @Override
    public int getChildrenCount(int arg0) {
        // Returns 0 for a null outer list, for a group index past its end, or for a null inner
        // list. For example, 3 groups with 2 child lists gives group 2 no rows.
        if (children == null || children.size() <= arg0
                || children.get(arg0) == null) {
            return 0;
        }
        return children.get(arg0).size();
    }

    /**
     * 获取每一个子对象视文。
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder viewHolder;

        // Rows are recycled, so every view property set below has to be set on each path, or a
        // reused row keeps the previous record's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recycleritem_mypackage,
                    null);
            viewHolder = new ChildViewHolder();
            viewHolder.name = convertView
                    .findViewById(R.id.package_name);
            viewHolder.effectiveTime = convertView
                    .findViewById(R.id.effective_time);
            viewHolder.times = convertView
                    .findViewById(R.id.times);
            viewHolder.tvIcon = convertView.findViewById(R.id.tv_icon);
            viewHolder.vodIcon = convertView.findViewById(R.id.vod_icon);
            viewHolder.itemLayout = convertView.findViewById(R.id.item_layout);
            viewHolder.estIcon = convertView.findViewById(R.id.est_icon);
            viewHolder.poster = convertView.findViewById(R.id.img_poster);
            // Scaling is applied only once, when the row is inflated, and not on each reuse.
            ViewUtils.adaptView(viewHolder.poster);
            ViewUtils.adaptView(viewHolder.tvIcon);
            ViewUtils.adaptView(viewHolder.vodIcon);
            ViewUtils.adaptView(viewHolder.itemLayout);
            ViewUtils.adaptView(viewHolder.estIcon);
            ViewUtils.adaptView(convertView.findViewById(R.id.llimage));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        final OrderRecordBean subInfo = (OrderRecordBean) getChild(
                groupPosition, childPosition);

        // 加载名称
        String name = subInfo.getContentname();
        // If the name is empty, the view is cleared so a recycled row's name does not remain.
        if (!TextUtils.isEmpty(name)) {
            viewHolder.name.setText(name);
        } else {
            viewHolder.name.setText("");
        }

        // 有效时间影片
        String startTime = subInfo.getBegintime();
        String start = "";
        if (!TextUtils.isEmpty(startTime)) {
            // Drops the last five characters so the rest can be parsed with the 16-character
            // "dd/MM/yyyy HH:mm" pattern below. For example, a 21-character value keeps its first
            // 16.
            start = startTime.substring(0, startTime.length() - 5);
        }
        String endTime = subInfo.getEndtime();
        String end = "";
        if (!TextUtils.isEmpty(endTime)) {
            end = endTime.substring(0, endTime.length() - 5);
        }

        // Any exception from the date parsing or the type checks is logged, and the row is left
        // partly bound. The click listener is still attached after the catch.
        try {
            // The range, duration and price are only computed when both times are present, so
            // otherwise these text views keep whatever they held before.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                String effectiveTime = "From " + start + " TO " + end;
                viewHolder.effectiveTime.setText(effectiveTime);
                // The span between start and end is in seconds, parsed with the trimmed pattern.
                String endTimeLong = String.valueOf(DateUtil.diffInSeconds(start,
                        end, "dd/MM/yyyy HH:mm", 1));
                Double valueSeconds = Double.valueOf(endTimeLong);
                // Despite its name, valueDays holds whole hours. For example, 90000 seconds floors
                // to 25.
                Double valueDays = Math.floor(valueSeconds / 3600);

                // valueSecond holds whole days: 25 hours floors to 1.
                Double valueSecond = Math.floor(valueDays / 24);
                String times;
                // More than 1000 days gives the order_free text, 1 to 1000 days gives the day
                // count, and under a day with at least one hour gives the hour count.
                if (valueSecond > 0) {

                    if (valueSecond > 1000) {
                        times = StringResolver.getString(R.string.order_free);
                    } else {
                        int temp = new Double(valueSecond).intValue();
                        times = temp + StringResolver.getString(R.string.common_day);
                    }
                } else {
                    if (valueDays > 0) {
                        int temp = new Double(valueDays).intValue();
                        if (temp > 0) {
                            times = temp + StringResolver.getString(R.string.order_hour);
                        }
                    }
                }
                // The times view shows the price label, a colon and the record's price.
                priceText = StringResolver.getString(R.string.detail_movie_price) + ":" + subInfo.getPrice();
                viewHolder.times.setText(priceText);
            }


            // The extra icon appears only for product type "7", and any other type hides it again
            // on a reused row.
            if (subInfo.getProducttype().equals("7")) {
                viewHolder.estIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.estIcon.setVisibility(View.GONE);
            }

            //是点播或者点播产品包
            if (!subInfo.getProducttype().equals("3") && !subInfo.getProducttype().equals("7")) {
                // The poster list is split on ";", and the fourth entry is appended to the image
                // server URL. For example, "a;b;c;d.jpg" becomes serverUrl +
                // "/images/poster/d.jpg". With fewer than four entries, the raw string is loaded
                // unchanged.
                String imagUrl = subInfo.getPosterfilelist();
                String[] posterArray = imagUrl.split(";");
                if (!TextUtils.isEmpty(imagUrl)) {
                    String serverUrl = CookieHelper.getImageServerUrl();
                    if (posterArray.length > 3) {
                        imagUrl = serverUrl + "/images/poster/" + posterArray[3];
                        LogEx.d("USee", "AdapterFavorite image url = " + imagUrl);
                    }
                }
                // A failed load falls back to R.drawable.poster, with a 300 ms cross-fade.
                com.bumptech.glide.Glide.with(fragment).load(imagUrl)
                        .error(R.drawable.poster)
                        .crossFade(300)
                        .into(viewHolder.poster);
                // In this branch only the full poster stays visible, and both small icons are
                // hidden.
                viewHolder.vodIcon.setVisibility(View.GONE);
                viewHolder.tvIcon.setVisibility(View.GONE);
                viewHolder.poster.setVisibility(View.VISIBLE);
            } else if (subInfo.getContentcode().contains("ch")) {
                //直播
                String imagUrl = subInfo.getPosterfilelist();
                // A live channel, meaning product type "3" or "7" with "ch" in its content code,
                // uses the same poster parsing but shows it in the TV icon slot.
                String[] posterArray = imagUrl.split(";");
                if (!TextUtils.isEmpty(imagUrl)) {
                    String serverUrl = CookieHelper.getImageServerUrl();
                    if (posterArray.length > 3) {
                        imagUrl = serverUrl + "/images/poster/" + posterArray[3];
                        LogEx.d("USee", "AdapterFavorite image url = " + imagUrl);
                    }
                }
                com.bumptech.glide.Glide.with(fragment).load(imagUrl)
                        .error(R.drawable.poster)
                        .crossFade(300)
                        .into(viewHolder.tvIcon);
                viewHolder.tvIcon.setVisibility(View.VISIBLE);
                viewHolder.vodIcon.setVisibility(View.GONE);
                viewHolder.poster.setVisibility(View.GONE);

            } else {
                //点播或点播产品包
                String imagUrl = subInfo.getPosterfilelist();
                // The remaining case is product type "3" or "7" without "ch", which shows the
                // image in the VOD icon slot.
                String[] posterArray = imagUrl.split(";");
                if (!TextUtils.isEmpty(imagUrl)) {
                    String serverUrl = CookieHelper.getImageServerUrl();
                    if (posterArray.length > 3) {
                        imagUrl = serverUrl + "/images/poster/" + posterArray[3];
                        LogEx.d("USee", "AdapterFavorite image url = " + imagUrl);
                    }
                }
                com.bumptech.glide.Glide.with(fragment).load(imagUrl)
                        .error(R.drawable.poster)
                        .crossFade(300)
                        .into(viewHolder.vodIcon);
                viewHolder.vodIcon.setVisibility(View.VISIBLE);
                viewHolder.tvIcon.setVisibility(View.GONE);
                viewHolder.poster.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogEx.e("AdapterSubscription", e.getMessage());

        }
        // These are read outside the try, so they are captured for the listener even when the
        // binding above failed.
        final String programtype = subInfo.getProgramtype();
        final String programCode = subInfo.getProgramcode();
        final String producttype = subInfo.getProducttype();
        final String cdrtype = subInfo.getCdrtype();
        final String columnCode = subInfo.getColumncode();
        final String contentcode = subInfo.getContentcode();

        LogEx.d("AdapterSubscription", "programCode = " + programCode + ", columncode = " + columnCode);

        // A new listener is set on each bind and replaces the one from the row's previous record.
        convertView.setOnClickListener(new ChildClickListener(this,
                producttype, cdrtype, contentcode, programtype, programCode, columnCode, subInfo));
        return convertView;
    }

    /**
     * 获取指定组中的数据
     *
     * @param arg0
     *            The group for which the child resides.
     * @return arg0指定组中的名称
     */
    @Override
    public Object getGroup(int arg0) {
        // Unlike getGroupCount, this has no null check on groups.
        return groups.get(arg0);
    }

    /**
     * 获取组的数目
     *
     * @return 组的数目
     */
    @Override
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    /**
     * 获取每个组的视图
     *
     * @param groupPosition
     *            to be expanded.
     * @param isExpanded
     *            Whether the group is expanded or collapsed.
     * @param convertView
     *            The old view to reuse, if possible. You should check that
     *            this view is non-null and of an appropriate type before using.
     *            If it is not possible to convert this view to display the
     *            correct data, this method can create a new view.
     * @param parent
     *            The parent that this view will eventually be attached to
     * @return arg0指定组中的视图
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Uses the same inflate-or-reuse pattern as the child rows, with the holder kept in the
        // view tag.
        GroupViewHolder groupHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_buddy_list_group,
                    null);
            groupHolder = new GroupViewHolder();
            groupHolder.title = convertView
                    .findViewById(R.id.tv_subscription_time);
            groupHolder.arrow = convertView.findViewById(R.id.img_arrow_down);
            ViewUtils.adaptView(groupHolder.title);
            ViewUtils.adaptView(groupHolder.arrow);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // String.valueOf turns a null group name into the text "null" instead of throwing.
        groupHolder.title.setText(String.valueOf(getGroup(groupPosition)));
        // The arrow image follows the expanded state on every bind, so recycled group rows never
        // show a stale arrow.
        if (isExpanded) {
            groupHolder.arrow.setImageResource(R.drawable.detail_more_show_normal);
        } else {
            groupHolder.arrow.setImageResource(R.drawable.detail_more_normal);
        }
        return convertView;
    }

    /**
     * 获取指定的组ID。该组ID必须在组中是唯一的。必须不同于所有ID（组和子级）。
     *
     * @param arg0
     *            The group for which the child resides.
     * @return 给定组的标识 arg0
     */
    @Override
    public long getGroupId(int arg0) {
        // The group position is used as the id, so ids shift whenever the group list changes.
        return arg0;
    }

    /**
     * 获取指定的行ID。该组ID必须在组中是唯一的。必须不同于所有ID（组和子级）
     *
     * @param arg0
     *            The group for which the child resides.
     * @param arg1
     *            The position of the child element.
     * @return 给定子级的标识 arg1
     */
    @Override
    public long getChildId(int arg0, int arg1) {
        // The child id is only the position within its group, so children in different groups
        // share ids.
        return arg1;
    }

    /**
     * 指示基础数据中的更改是否将表示为组ID和/或子级ID
     *
     * @return 如果相同的id始终引用相同的对象，则为 true；如果id是共享对象，则为 false
     */
    @Override
    public boolean hasStableIds() {
        // Returning false fits the position-based ids above, which do not follow the same object
        // across data changes.
        return false;
    }

    /**
     * 是否可以选择某一子项
     *
     * @param arg0
     *            The group for which the child resides.
     * @param arg1
     *            The position of the child element.
     * @return 如果子项可被选择，则为true
     */
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * Caches the title and arrow of a group row in its view tag.
     */
    class GroupViewHolder {
        public TextView title;

        public ImageView arrow;
    }

    /**
     * Caches the views of a child row. The private fields are still reachable from the enclosing
     * adapter because this is an inner class.
     */
    class ChildViewHolder {
        public TextView name;

        public TextView effectiveTime;



        public TextView times;

        private ImageView tvIcon;
        private ImageView vodIcon;
        private ImageView estIcon;
        public ImageView poster;
        private LinearLayout itemLayout;

    }

    /**
     * 跳转详情界面
     */
    final void openSeriesDetail(String programCode, String columnCode) {
        // Starts HostActivity with "fragmenttype" set to "seriesdetail", together with the program
        // and column codes.
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", "seriesdetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转详情界面
     */
    void openMovieDetail(String programCode) {
        // Same as openSeriesDetail, but with "moviedetail" and only the program code.
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", "moviedetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Wraps the fragment in a FragmentOpenEvent and posts it on the default EventBus, leaving any
     * subscriber to open it.
     */
    void postFragment(SupportFragment fragment) {
        FragmentOpenEvent event = new FragmentOpenEvent();
        event.setFragment(fragment);
        EventBus.getDefault().post(event);
    }
}
