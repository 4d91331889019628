/*
 * Popup for choosing a video definition (rate code). Configured level codes and titles are loaded
 * once in the constructor, and show then binds the given codes into a list with the current one
 * marked by an icon. A tapped row reports its code to OnRateSelectListener and then closes the
 * popup. Titles are matched by position: a code's index in Rate_Definition_Level picks the entry
 * at the same index in Rate_Definition_Title.
 */
package com.talletia.iptvclient.android.common.player;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.common.uiframe.BaseViewHolder;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import java.util.ArrayList;

/**清晰度选择框
 */
public class VideoSelectPopup extends PopupWindow
{
    /**
     * Set while rows are bound, to the position of the row matching selectedRate; it changes only
     * when that row's view is built.
     */
    int selectedIndex;
    /**
     * Replaced in show by the caller's list object itself, which the adapter and the click handler
     * both index.
     */
    ArrayList<String> rateCodes = new ArrayList<String>();
    String selectedRate;
    OnRateSelectListener listener;
    private View contentView;
    private Context context;
    private RateAdapter adapter;
    ListView listView;
    private String levelStr = "";
    /**
     * Empty arrays by default, so titleFor returns "" when the config values are missing.
     */
    private String[] levels = new String[0];
    private String titleStr = "";
    private String[] titles = new String[0];
    /**构造
     * 
     * @param mContext
     */
    public VideoSelectPopup(Context mContext)
    {
        super(mContext);
        this.context = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        contentView=inflater.inflate(R.layout.player_videoselect_list, null);

        listView = (ListView) contentView.findViewById(R.id.listvew_player_video);
        
        levelStr = UiFrameConfig.getValue("Rate_Definition_Level");
        if(!TextUtils.isEmpty(levelStr)){
            // For example, a level value of "1,2,3" with a title value of "SD,HD,FHD" gives rate
            // "2" the title "HD".
            levels = levelStr.split(",");
        }
        titleStr = UiFrameConfig.getValue("Rate_Definition_Title");
        if(!TextUtils.isEmpty(titleStr)){
            titles = titleStr.split(",");
        }

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        bindItemClick(); 
    }

    /**
     * 点击事件
     */
    private void bindItemClick()
    {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (listener != null)
                {
                    // The position indexes rateCodes directly because the adapter shows the codes
                    // in list order.
                    listener.onRateSelected(rateCodes.get(position));
                }
                // The popup closes after every tap, whether or not a listener is set.
                VideoSelectPopup.this.dismiss();
            }
        });
    }

    /**显示
     * 
     * @param codes
     * @param selectedRate
     * @param view
     * @param gravity
     * @param x
     * @param y
     */
    public void show(ArrayList<String> codes, String selectedRate, View view, int gravity, int x, int y)
    {
        // The new list is stored before the adapter is created or notified, so getCount and
        // getView read the new codes.
        this.rateCodes = codes;
        this.selectedRate = selectedRate;
        if (adapter == null)
        {
            adapter = new RateAdapter();
            listView.setAdapter(adapter);
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
        this.showAtLocation(view, gravity, x, y);
    }

    public class RateViewHolder extends BaseViewHolder
    {
        ImageView icon;
        TextView title;
    }

    @SuppressWarnings("deprecation")
	public class RateAdapter extends BaseAdapter
    {
        LayoutInflater inflater;

        public RateAdapter()
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        }

        @Override
        public int getCount()
        {
            // A null code list shows as an empty list instead of failing.
            return rateCodes == null ? 0 : rateCodes.size();
        }

        @Override
        public Object getItem(int position)
        {
            return rateCodes == null ? null : rateCodes.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            RateViewHolder holder;
            // New rows inflate the item layout and cache their views in a holder kept on the tag;
            // recycled rows reuse that holder.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.player_videoselect_list_item, null);
                holder = new RateViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.imgview_video_selected);
                holder.title = (TextView) convertView.findViewById(R.id.txtvew_full_screen_video);
                convertView.setTag(holder);
            }
            else
            {
                holder = (RateViewHolder) convertView.getTag();
            }

            
            String rate = rateCodes.get(position);
            String name = titleFor(rate);
            // Code "5" always shows the common_local string resource in place of its configured
            // title.
            if("5".equals(rate)){
                holder.title.setText(com.ahmobile.android.tvclient.R.string.common_local);
            }else{
                holder.title.setText(name);
            }
            // Only the row whose code equals selectedRate shows the check icon; the others hide it
            // with GONE, so a recycled row never keeps an earlier icon.
            if (selectedRate.equals(rate))
            {
                holder.icon.setVisibility(View.VISIBLE);
                selectedIndex = position;
            }
            else
            {
                holder.icon.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
   /**
    * Scans every configured level, so with duplicate codes the last match wins. A code not in the
    * list, or one whose index has no title, gives "": with three levels and two titles, the third
    * code gets an empty title.
    */
   private String titleFor(String rate){
       String title = "";
       
       for (int i = 0; i < levels.length; i++)
       {
          if(levels[i].equals(rate)){
              if(i < titles.length){
                  title = titles[i];
              }
          }
       }
       return title;
   }
    public void setListener(OnRateSelectListener listener)
    {
        this.listener = listener;
    }

    /**
     * Receives the rate code of the tapped row just before the popup closes.
     */
    public interface OnRateSelectListener
    {
        public void onRateSelected(String rateCode);
    }
}
