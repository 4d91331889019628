/*
 * Keeps two header buttons in step with EventBus events, handled on the main thread. Screen-mode
 * events swap the screen button's icon and label to offer the other mode. DLNA device online and
 * offline events re-check DlnaManager's device list and current device, then pick one of three
 * remote icons. Each handler returns early while its view field is null, and finalize removes the
 * object from the default EventBus.
 */
package com.talletia.iptvclient.android.common.customview.headview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.eventbus.dlna.DlnaDeviceEvent;
import com.talletia.iptvclient.android.common.eventbus.screen.ScreenModeEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonHeaderManager
{
    public enum HeaderBtnPageType
    {
        Home,
        TV,
        VOD,
        DISCOVER,
        Mine
    }

    public enum HeaderBtn
    {
        SEARCH,
        REMOTE,
        MULTISCREEN,
        SCAN,
        GOOGLECAST,
        FILTER,
        TVSWITCH,
        SHORTCUT
    }

    /**
     * Header view whose img_icon child shows the DLNA remote state; while null, DLNA events are
     * ignored.
     */
    private View dlnaHeaderView;

    /**
     * Header view whose img_icon and txt_icon children show the screen-mode switch; while null,
     * screen-mode events are ignored.
     */
    private View screenHeaderView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScreenModeEvent event)
    {
        if (event == null || screenHeaderView == null)
        {
            return;
        }
        // The button offers the opposite of the current mode: in multi-screen mode it shows the
        // switch-to-single-screen icon and label, and in single-screen mode it shows the
        // switch-to-multiscreen icon and label.
        if (event.isMultiScreen())
        {
            ((ImageView)screenHeaderView.findViewById(R.id.img_icon)).setImageResource(R.drawable.switch_to_single_screen);
            ((TextView)screenHeaderView.findViewById(R.id.txt_icon)).setText(StringResolver.getString(R.string.single_screen_player));
        }
        else
        {
            ((ImageView)screenHeaderView.findViewById(R.id.img_icon)).setImageResource(R.drawable.switch_to_multiscreen);
            ((TextView)screenHeaderView.findViewById(R.id.txt_icon)).setText(StringResolver.getString(R.string.multi_screen_player));
        }
        // The label is made visible in both branches, so it shows from the first screen-mode event
        // onward.
        screenHeaderView.findViewById(R.id.txt_icon).setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DlnaDeviceEvent event)
    {
        if (event == null || dlnaHeaderView == null)
        {
            return;
        }

        String eventType = event.getAction();

        // Actions other than these two strings leave the icon unchanged.
        if ("dlna.device.online".equals(eventType) || "dlna.device.offline".equals(eventType))
        {
            List deviceList = DlnaManager.getInstance().getDeviceList();
            // A null or empty list gives the disabled icon; devices present but none selected
            // gives ic_remote; a selected current device gives ic_remote_able.
            if (deviceList != null && deviceList.size() > 0)
            {
                if (DlnaManager.getInstance().getCurrentDevice() == null)
                {
                    ((ImageView)dlnaHeaderView.findViewById(R.id.img_icon)).setImageResource(R.drawable.ic_remote);
                }
                else
                {
                    ((ImageView)dlnaHeaderView.findViewById(R.id.img_icon)).setImageResource(R.drawable.ic_remote_able);
                }
            }
            else
            {
                ((ImageView)dlnaHeaderView.findViewById(R.id.img_icon)).setImageResource(R.drawable.ic_remote_disable);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Unregisters from the default bus before running the superclass finalizer.
        EventBus.getDefault().unregister(this);
        super.finalize();
    }
}
