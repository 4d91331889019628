/*
 * Holds the views of one device row inflated from terminal_loaddata. It also records the adapter
 * position it is bound to, so click listeners can read it.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class TerminalBindingViewHolder extends RecyclerView.ViewHolder {
    public TextView deviceInfoText;
    public TextView stateText;
    /**
     * This is -1 until onBindViewHolder sets it. The adapter overwrites it on every bind, so a
     * recycled holder reports its latest row.
     */
    public int position = -1;
    public ImageView iconImage;
    public ImageView currentMarker;
    public TextView nameText;

    public TerminalBindingViewHolder(View itemView) {
        super(itemView);
        deviceInfoText = (TextView) itemView.findViewById(R.id.bingding_name_info);
        stateText = (TextView) itemView.findViewById(R.id.terminal_binding_state);
        // The state text starts with the unbinding label. The adapter changes only its visibility
        // and click handler, never its text.
        stateText.setText(StringResolver.getString(R.string.terminal_unbinding));
        iconImage = (ImageView) itemView.findViewById(R.id.img_no_more);
        currentMarker = (ImageView) itemView.findViewById(R.id.img_no_more_local);
        nameText = (TextView) itemView.findViewById(R.id.bingding_name);
        deviceInfoText.setText("text");
        ViewUtils.adaptView(deviceInfoText);
        ViewUtils.adaptView(stateText);
        ViewUtils.adaptView(iconImage);
        ViewUtils.adaptView(currentMarker);
        ViewUtils.adaptView(nameText);
    }

}
