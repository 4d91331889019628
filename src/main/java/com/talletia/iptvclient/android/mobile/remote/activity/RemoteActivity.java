/*
 * Shows the remote control screen. onCreate lets the window lay out without limits, inflates the
 * layout, sizes a status-bar placeholder view, adapts the close button, loads a
 * RemoteControlFragment into the container and then attaches a CloseClickListener to the close
 * button.
 */
package com.talletia.iptvclient.android.mobile.remote.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.remote.fragment.RemoteControlFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class RemoteActivity extends SupportActivity {

    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setContentView(R.layout.remote_activity_layout);
        // 设置状态栏占位视图的高度
        TextView statusTop = (TextView) findViewById(android.support.design.R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // If the reported status bar height is zero or negative, a fallback of 60 is used, so the
        // placeholder never collapses to zero height.
        statusTop.setHeight(statusBarHeight > 0 ? statusBarHeight : 60);

        closeButton = (Button) findViewById(R.id.btn_close);
        ViewUtils.adaptView(closeButton);
        loadRootFragment(R.id.remote_container, new RemoteControlFragment());
        // This runs after closeButton is assigned above; calling it earlier would set the listener
        // on a null field.
        setupCloseButton();
    }

    private void setupCloseButton() {
        closeButton.setOnClickListener(new CloseClickListener(this));
    }
}
