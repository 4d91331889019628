// Stand-in for the bestv analytics tracker's start-up entry (com.bestv.tracker, a vendor SDK not
// served by any registry), under the name the app uses: a no-op recorder that sends nothing.
package com.bestv.tracker;

import android.content.Context;

public class ak {
    /** Starts the tracker for the application; the stand-in records nothing. */
    public static void a(Context context) {
    }
}
