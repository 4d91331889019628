/*
 * RecyclerView adapter for image folders, built on BasePhotoAdapter. createItemViewHolder inflates
 * item_list_folder into a FolderViewHolder, which looks up its cover, name and size views once.
 * bindItemViewHolder writes the folder name and a size label, then asks the ImageLoader given to
 * the constructor to load the folder's album path into the cover view. The inflater used here is
 * inherited, since this class does not declare it.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.photoalbum.bean.ImageFolder;
import com.talletia.iptvclient.android.common.customview.photoalbum.loader.ImageLoader;

public class FolderAdapter extends BasePhotoAdapter<ImageFolder> {

    private ImageLoader imageLoader;

    public FolderAdapter(Context context, ImageLoader imageLoader) {
        super(context, 0);
        this.imageLoader = imageLoader;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View folderView = inflater.inflate(R.layout.item_list_folder, parent, false);
        return new FolderViewHolder(folderView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, ImageFolder item, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        folderViewHolder.nameView.setText(item.getName());
        folderViewHolder.sizeView.setText(String.format("", item.getImages().size()));

        // A null loader skips the cover load; a recycled holder then keeps whatever image it
        // showed before.
        if (imageLoader != null) {
            imageLoader.load(folderViewHolder.imageView, item.getAlbumPath());
        }
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView nameView;
        TextView sizeView;

        /**
         * Child views are found once per holder, so binding does not search the view tree again.
         */
        public FolderViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_folder);
            nameView = (TextView) itemView.findViewById(R.id.tv_folder_name);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }
}
