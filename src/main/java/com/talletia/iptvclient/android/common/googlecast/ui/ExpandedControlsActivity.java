package com.talletia.iptvclient.android.common.googlecast.ui;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/** The cast queue's full-screen controls (opened from the queue page). */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
