// Stand-in for the support library's MediaRouteButton (mediarouter-v7, not among the served
// packages): a small button that shows whether a cast route is chosen; what a tap does is set by
// its click listener (CastButtonFactory sets one).
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MediaRouteButton extends Button {
    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Cast");
    }
}
