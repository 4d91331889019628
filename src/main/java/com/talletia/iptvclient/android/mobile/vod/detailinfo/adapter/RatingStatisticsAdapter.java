/*
 * Fills list rows with each SortableItem's title, its sort order as a count text, and a horizontal
 * bar whose width reflects that count. getView inflates or recycles a row, sets the texts, then
 * sizes and colours the bar. For non-zero counts, makeBarLength scales the bar against item 0's
 * count. It writes into the layoutParams field that getView has just taken from the row being
 * bound. Counts are held as strings and parsed as integers.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.AndroidUniqueCode;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.db.entity.CustomMyMagazine;
import com.talletia.iptvclient.android.common.javabean.SortableItem;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RatingStatisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Smallest bar width in pixels, used for the count "0" and for any scaled width that comes out
     * below it.
     */
    private int minWidth = 5;
    private ArrayList<SortableItem> items;
    private ViewHolder holder = null;
    List<CustomMyMagazine> myMagazines;
    WindowManager windowManager;
    ViewGroup.LayoutParams layoutParams;
    /**
     * 评分结果展示
     * @param items 评分项目
     * @param context
     */
    public RatingStatisticsAdapter(ArrayList<SortableItem> items, Context context) {
        this.items = items;
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Loads the magazine records stored for this device's Android id through the app's
        // database manager, once, when the adapter is built.
        myMagazines = BaseApp.getInstance().getDbManager().getMagazinesByAccount(AndroidUniqueCode.getAndroidId(context));
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null) {
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_custom_ratinf_statistics,null);
            holder.titleView =(TextView)convertView.findViewById(R.id.listview_item_tv);
            holder.barView = convertView.findViewById(R.id.vew_length);
            holder.countView=(TextView)convertView.findViewById(R.id.num_play_time);
            ViewUtils.adaptView(holder.titleView);
            ViewUtils.adaptView(holder.barView);
            ViewUtils.adaptView(holder.countView);
            // The holder is kept as the row's tag, so a recycled row skips the view lookups and
            // adaptView calls.
            convertView.setTag(holder);
        } else {
            holder=(ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        holder.countView.setText(StringResolver.getString(R.string.custom_ratings_statistics_times,items.get(position).getSortOrder()));
        // layoutParams is a field, so makeBarLength works on the params of the row being bound; it
        // must be assigned here before any makeBarLength call.
        layoutParams = holder.barView.getLayoutParams();
        if(layoutParams!= null){
            // Only the exact string "0" takes the grey minimum bar; any other sort order, and item
            // 0's as well, must parse as a decimal integer or parseInt throws
            // NumberFormatException.
            if("0".equals(items.get(position).getSortOrder())){
                holder.barView.setBackgroundResource(R.color.grey);
                layoutParams.width = minWidth;
            } else {
                int widthWindow = windowManager.getDefaultDisplay().getWidth();
                // Example: a display 1080 px wide gives a maximum of 864 px.
                int width =(int) (widthWindow*0.8);//设置最大的长度
                int rat = Integer.parseInt(items.get(position).getSortOrder());
                int ratTop = Integer.parseInt(items.get(0).getSortOrder());
                // Row 0 always gets the full maximum, rows 1 and 2 get their own colours, and
                // every later row is grey; rows after 0 are scaled against item 0's count.
                if(position == 0 ){
                    holder.barView.setBackgroundResource(R.color.text_red_new2);
                    layoutParams.width = width;//第一名固定长度为其最大长度
                } else if (position == 1){
                    holder.barView.setBackgroundResource(R.color.red);//第二名的颜色有所区分
                    makeBarLength(width, rat, ratTop);//根据比例关系计算长度
                } else if (position == 2) {
                    holder.barView.setBackgroundResource(R.color.orange);//第三名的颜色有所区分
                    makeBarLength(width, rat, ratTop);
                } else {
                    holder.barView.setBackgroundResource(R.color.grey);
                    makeBarLength(width, rat, ratTop);
                }
            }
        }
        return convertView;
    }

    /**
     * 根据比例关系计算条状图的长度，不足最小长度（5px）则按照最小长度处理
     * @param width 最大长度
     * @param rat 当前项的数值
     * @param ratTop 第一项的数值
     */
    private void makeBarLength(int width, int rat, int ratTop) {
        if(ratTop != 0){//除数为0时不处理
            // With an 864 px maximum, count 30 against a top count of 120 gives 864*30/120 = 216
            // px, while count 1 against 500 gives 1 and is raised to minWidth 5.
            if(width*rat/ratTop < minWidth){
                layoutParams.width = minWidth;
            }else {
                layoutParams.width = width*rat/ratTop;
            }
        }
    }
    private class ViewHolder {
        TextView titleView;
        View barView;
        TextView countView;
    }
}
