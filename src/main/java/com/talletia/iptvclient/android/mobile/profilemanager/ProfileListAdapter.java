/*
 * RecyclerView adapter for a list of user profiles. Each row shows a name and a circular avatar
 * loaded by Glide. The row with role id "0" shows the profile_master label and badge instead of
 * the nickname. Avatar URLs are built from the login manager's EPG home, the Frame_Resource config
 * value and the photo name.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.iptvclient.android.common.javabean.UserProfile;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import java.util.ArrayList;

public class ProfileListAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * A null list makes getItemCount report zero. setItems only swaps the reference, so the caller
     * must trigger a notify call for the list to redraw.
     */
    public ArrayList<UserProfile> items;

    public ProfileListAdapter(Context context, ArrayList<UserProfile> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.profile_manager_recycle, parent, false);
        return new ProfileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProfileViewHolder holder = (ProfileViewHolder)viewHolder;
        String text;
        String photo;
        if (this.items.get(position).getProfileRoleId().equals("0")) {
            holder.playtimeText.setText(R.string.profile_master);
            // Visibility is set in both branches because rows are recycled; a reused master row
            // would otherwise keep its badge.
            holder.masterImage.setVisibility(View.VISIBLE);
        } else {
            text = this.items.get(position).getNickname();
            holder.playtimeText.setText(text);
            holder.masterImage.setVisibility(View.GONE);
        }

        photo = this.items.get(position).getPhoto();
        text = this.buildAvatarUrl(photo);
        // The same profile_userpic drawable serves as the placeholder while loading and as the
        // fallback when loading fails.
        Glide.with(this.context).load(text).transform(new BitmapTransformation[]{new CircleCropTransformation(this.context)}).placeholder(R.drawable.profile_userpic).error(R.drawable.profile_userpic).into(holder.posterImage);
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public void setItems(ArrayList<UserProfile> items) {
        this.items = items;
    }

    /**
     * No separator goes between the EPG home and Frame_Resource; only a slash precedes the photo.
     * Home H, resource R and photo "a.png" give "HR/a.png", and a null photo appears as the text
     * "null".
     */
    private String buildAvatarUrl(String photo) {
        String url = SDKLoginMgr.getInstance().getEPGHome();
        String frameResource = UiFrameConfig.getValue("Frame_Resource");
        url = url + frameResource;
        return url + "/" + photo;
    }
}
