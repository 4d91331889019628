/*
 * RecyclerView adapter for single images, built on BasePhotoAdapter. createItemViewHolder inflates
 * item_list_image into an ImageViewHolder that caches its ImageView. bindItemViewHolder passes
 * that view and the item's path to the ImageLoader supplied at construction.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.photoalbum.bean.Image;
import com.talletia.iptvclient.android.common.customview.photoalbum.loader.ImageLoader;

public class ImageAdapter extends BasePhotoAdapter<Image>  {

    private ImageLoader imageLoader;

    public ImageAdapter(Context context, ImageLoader imageLoader) {
        super(context, 0);
        this.imageLoader = imageLoader;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View icView = inflater.inflate(R.layout.item_list_image, parent, false);
        return new ImageViewHolder(icView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, Image item, int position) {
        // Items with id 0 are not loaded, so a recycled holder keeps its previous picture for
        // them.
        if (item.getId() != 0) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            String path = item.getPath();
            imageLoader.load(viewHolder.imageView, path);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        /**
         * Caches the iv_image view once, so each bind reuses it instead of searching the item
         * view.
         */
        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
        }

    }

}
