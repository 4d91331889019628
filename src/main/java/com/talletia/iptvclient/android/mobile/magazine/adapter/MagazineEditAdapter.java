/*
 * Shows a list of ItemBean titles for editing; tapping anywhere on a row reports that row's
 * position to the registered ItemRemoveListener through PositionClickListener, and a null item
 * list shows no rows. The adapter removes nothing itself, so the listener has to change the list
 * and notify the adapter for the screen to update.
 */
package com.talletia.iptvclient.android.mobile.magazine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.ItemBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class MagazineEditAdapter extends RecyclerView.Adapter {


    private static final String TAG = MagazineEditAdapter.class.getSimpleName();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout parameters on the XML root are not applied
        // and the RecyclerView supplies default ones.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.magazine_vod_select_item, null);
        return new EditViewHolder(item);
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditViewHolder editViewHolder = (EditViewHolder) holder;
        editViewHolder.titleText.setText(items.get(position).getTitle());

        // The position is fixed at bind time; after an item is removed the remaining rows need
        // rebinding or their listeners report old indexes.
        editViewHolder.itemLayout.setOnClickListener(new PositionClickListener(this,position));
    }





    @Override
    public int getItemCount() {
        if(items!=null)
            return items.size();
        return 0;
    }

    class EditViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView closeImage;
        RelativeLayout itemLayout;

        public EditViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txt_program);
            closeImage = (ImageView) itemView.findViewById(R.id.img_close);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            ViewUtils.adaptView(itemLayout);
            ViewUtils.adaptView(titleText);
            ViewUtils.adaptView(closeImage);
        }

    }


    /**
     * Package-visible so PositionClickListener can read it; while null, row clicks do nothing.
     */
    ItemRemoveListener removeListener;


    public void setRemoveListener(ItemRemoveListener listener) {
        this.removeListener = listener;
    }

    public interface ItemRemoveListener {
        public void onItemRemove(int position);

    }

    private ArrayList<ItemBean> items;
    private Context context;



    public MagazineEditAdapter(Context context, ArrayList<ItemBean> items){
        this.context = context;
        this.items = items;
    }



}
