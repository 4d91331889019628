/*
 * Adapts a list of DetailBean entries to at most four rows of program_edit_item, each with a title
 * and a close icon, recycling row views through ProgramViewHolder tags. Each new row takes the
 * parent's measured height. The theme value passed to the constructor picks light or dark title
 * colors. These are set from ThemeManager and registered on the SupportActivity under
 * "backgroundColor" and "textColor". When the context is not a SupportActivity, no colors are set.
 */
package com.talletia.iptvclient.android.common.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

import java.util.ArrayList;

public class ProgramEditAdapter extends BaseAdapter {
    private static final String TAG = ProgramEditAdapter.class.getSimpleName();
    private Context context;
    /**
     * 0 selects the light colors, and any other value the dark ones.
     */
    private int theme = 0;
    /**
     * Stays null when the context is not a SupportActivity, which turns off all theme coloring in
     * getView.
     */
    private SupportActivity activity;
    private ArrayList<DetailBean> items;
    public ProgramEditAdapter(Context ctx,ArrayList<DetailBean> list,int theme){
    	this.context = ctx;
    	if (ctx instanceof SupportActivity) {
    	    this.activity = (SupportActivity) ctx;
    	}
    	this.items = list;
        this.theme = theme;
    }
	// Shows at most four programs
	@Override
	public int getCount() {
		// A null list gives 0 rows, three items give 3, and six items give 4. getItem still
		// indexes the full list.
		if(items == null){
			return 0;
		}else if(items != null&&items.size() <=4){
			return items.size();
		}
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return items == null? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProgramViewHolder holder = null;
		if(convertView == null){
			holder = new ProgramViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.program_edit_item, null);
	        holder.title = (TextView)convertView.findViewById(R.id.txt_program);
	        holder.icon = (ImageView)convertView.findViewById(R.id.img_close);

            ViewUtils.adaptView(convertView);
            ViewUtils.adaptView(holder.title);
            ViewUtils.adaptView(holder.icon);
            // The row height is the parent's height at inflation time; a parent that has not been
            // measured yet gives 0.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,parent.getMeasuredHeight()));
            convertView.setTag(holder);
		}
		else{
			holder = (ProgramViewHolder)convertView.getTag();
		}
        // Theme 0 uses the light colors, any other theme the dark ones
        if (theme == 0) {
            if (activity != null) {
                holder.title.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_add_programitem_txt_background_light));
                activity.registerThemeAttr(holder.title, "backgroundColor", R.color.multiplayer_add_programitem_txt_background_light);
                holder.title.setTextColor(ThemeManager.getInstance().getColor(R.color.multiplayer_add_programitem_txt_color_light));
                activity.registerThemeAttr(holder.title, "textColor", R.color.multiplayer_add_programitem_txt_color_light);
            }
        } else {
            if (activity != null) {
                holder.title.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_add_programitem_txt_background_dark));
                activity.registerThemeAttr(holder.title, "backgroundColor", R.color.multiplayer_add_programitem_txt_background_dark);
                holder.title.setTextColor(ThemeManager.getInstance().getColor(R.color.multiplayer_add_programitem_txt_color_dark));
                activity.registerThemeAttr(holder.title, "textColor", R.color.multiplayer_add_programitem_txt_color_dark);
            }
        }
		// position is below getCount, so at most index 3 of the list is read here.
		holder.title.setText(items.get(position).getCoverUrl());
		return convertView;
	}
	
	class ProgramViewHolder{
		TextView title;
		ImageView icon;
	}
}
