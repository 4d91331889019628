/*
 * Supplies a draggable grid of columns, each cell showing a poster icon and the column name,
 * backed by the list given to the constructor. getView builds a poster URL from the column's
 * semicolon-separated poster field and the image server address, then loads it with Glide or falls
 * back to a default icon. reorderItems, reached through the DragGridAdapter interface, moves an
 * entry within that same list and refreshes the grid, so the caller's list ends up in the new
 * order.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.viewgroup.gridview.draggridview.DragGridAdapter;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class ColumnSortAdapter extends BaseAdapter implements DragGridAdapter {

    private Context context;
    /**
     * The constructor replaces this with its argument; it keeps that reference rather than a copy,
     * so reordering changes the caller's list.
     */
    private ArrayList<ColumnBean> columns= new ArrayList<ColumnBean>();

    public ColumnSortAdapter(Context context, ArrayList<ColumnBean> columns) {
        this.context = context;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int i) {
        return columns.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so after a reorder an entry's id changes along with its place.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ColumnSortViewHolder viewHolder;
        ColumnBean columnBean = columns.get(i);
        String temp = columnBean.getPosterfilelist();
        String poster = temp;
        // With more than three parts, the fourth part becomes a file name under the image server's
        // poster path; for example "a;b;c;d.jpg" gives server + "/images/poster/d.jpg". With three
        // or fewer parts the raw field is used unchanged as the poster.
        if(!TextUtils.isEmpty(temp)){
            String[] array = temp.split(";");
            String key = CookieHelper.getImageServerUrl();
            if(array.length > 3){
                poster = key + "/images/poster/" + array[3];
            }
        }
        // Views are inflated and adapted only when no recycled cell is offered; later calls reuse
        // the holder stored in the view's tag.
        if (convertView == null) {
            viewHolder = new ColumnSortViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.column_sort_item, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.container = convertView.findViewById(R.id.item_container);
            ViewUtils.adaptView(viewHolder.icon);
            ViewUtils.adaptView(viewHolder.name);
            ViewUtils.adaptView(viewHolder.container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ColumnSortViewHolder) convertView.getTag();
        }
        // An empty poster, or one that is only ";", skips loading and shows the default icon.
        if (context != null && poster!= null && !poster.equalsIgnoreCase("") && !poster.equalsIgnoreCase(";") ) {
            com.bumptech.glide.Glide.with(context)
                    .load(poster)
                    .placeholder(R.drawable.icon_sort_default)
                    .error(R.drawable.icon_sort_default)
                    .crossFade(300)
                    .into(viewHolder.icon);
        } else {
            // Clearing cancels any Glide request still pending on a recycled icon, so an earlier
            // poster cannot arrive after the default is set.
            com.bumptech.glide.Glide.clear(viewHolder.icon);
            viewHolder.icon.setImageResource(R.drawable.icon_sort_default);
        }
        viewHolder.name.setText(columnBean.getColumnName());
        return convertView;
    }

    class ColumnSortViewHolder {
        public ImageView icon;
        public TextView name;
        public View container;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Remove-then-insert shifts the entries in between; moving 0 to 2 in [A,B,C] gives
        // [B,C,A]. A target at or past the end leaves the list unchanged.
        if (newPosition < columns.size()) {
            Object object = columns.remove(oldPosition);
            columns.add(newPosition, (ColumnBean) object);
            notifyDataSetChanged();
        }
    }
}
