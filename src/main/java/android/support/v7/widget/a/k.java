/*
 * Two ways to draw a dragged item view: b moves it by translation X and Y and resets both to zero,
 * and a_2 also lifts it above every other child while active, keeping its old elevation in a view
 * tag until reset.
 */
package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.recyclerview.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class k {

    static class b implements j {
        b() {
        }

        public void a(View view) {
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
        }

        public void b(View view) {
        }

        public void a(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }

        public void b(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }
    }

    static class a_2 extends b {
        a_2() {
        }

        public void a(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The tag is set only when absent, so repeated calls during one drag keep the first
            // saved elevation rather than the raised one.
            if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                Float originalElevation = Float.valueOf(ViewCompat.getElevation(view));
                // E.g. if the highest other child sits at 4, this view goes to 5.
                ViewCompat.setElevation(view, 1.0f + a(recyclerView, view));
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
            super.a(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        /**
         * Returns 0 when the list has no other children.
         */
        private float a(RecyclerView recyclerView, View except) {
            float max = 0.0f;
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = recyclerView.getChildAt(i);
                if (view != except) {
                    float elevation = ViewCompat.getElevation(view);
                    if (elevation > max) {
                        max = elevation;
                    }
                }
            }
            return max;
        }

        public void a(View view) {
            Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag != null && (tag instanceof Float)) {
                ViewCompat.setElevation(view, ((Float) tag).floatValue());
            }
            // Clearing the tag lets the next drag save a fresh original elevation.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            super.a(view);
        }
    }

}
