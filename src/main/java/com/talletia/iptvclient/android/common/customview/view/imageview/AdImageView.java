package com.talletia.iptvclient.android.common.customview.view.imageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image view of one player ad: where it comes from, its ad type, the container position it goes
 * to and how many seconds it stays shown.
 */
public class AdImageView extends ImageView {
    private final String imageUrl;
    private final int adType;
    private final int position;
    private final int showSeconds;

    public AdImageView(Context context, String imageUrl, int adType, int position, int showSeconds) {
        super(context);
        this.imageUrl = imageUrl;
        this.adType = adType;
        this.position = position;
        this.showSeconds = showSeconds;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAdType() {
        return adType;
    }

    public int getPosition() {
        return position;
    }

    public int getShowSeconds() {
        return showSeconds;
    }
}
