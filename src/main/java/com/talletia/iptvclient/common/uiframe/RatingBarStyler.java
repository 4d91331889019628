/*
 * Stacks empty stars under two left-clipped full-star layers and installs the stack as a
 * RatingBar's progress drawable; a null bar or a null drawable leaves the bar unchanged.
 */
package com.talletia.iptvclient.common.uiframe;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.RatingBar;

/**
 * Gives a RatingBar its own star art: full stars over empty ones.
 */
public class RatingBarStyler {
    public static void setStarDrawables(RatingBar ratingBar, Drawable full, Drawable empty) {
        if (ratingBar == null || full == null || empty == null) {
            return;
        }
        LayerDrawable layers = new LayerDrawable(new Drawable[]{empty,
                new ClipDrawable(full.mutate(), Gravity.LEFT, ClipDrawable.HORIZONTAL),
                new ClipDrawable(full.getConstantState() == null ? full : full.getConstantState().newDrawable(),
                        Gravity.LEFT, ClipDrawable.HORIZONTAL)});
        // These ids let the bar find each layer; each clipped layer is revealed from the left as
        // the rating or secondary progress rises.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        ratingBar.setProgressDrawable(layers);
    }
}
