/*
 * Bottom popup for picking a star rating. The constructor inflates the layout, configures the
 * popup, fills the views with the starting rating and attaches RatingConfirmListener, which reads
 * ratingBar and listener directly. show() anchors the popup at the bottom and dims the host
 * activity window; dismiss() restores the window and unregisters from EventBus, where the
 * constructor registered. A DismissEvent with a true flag closes an open popup.
 */
package com.talletia.iptvclient.android.mobile.vod;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ResUtils;
import com.talletia.iptvclient.common.uiframe.RatingBarStyler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RatingPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    /**
     * Starting rating, applied to ratingBar once in initViews; star changes made later are not
     * written back here.
     */
    private float rating;
    /**
     * Package-private so RatingConfirmListener can read the chosen value.
     */
    RatingBar ratingBar;
    private TextView confirmButton;
    /**
     * May be null, in which case confirming only dismisses the popup.
     */
    OnRatingListener listener;

    public interface OnRatingListener {
        void onRatingChanged(float rating);
    }

    public RatingPopupWindow(Context context, float currentRating, OnRatingListener listener) {
        super(context);
        this.context = context;
        this.rating = currentRating;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.video_detail_popup_rating, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets touches outside the popup
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_bottom_up);
        initViews();
        bindListeners();

        // Paired with the unregister in dismiss(), so each shown popup receives DismissEvent until
        // it closes.
        EventBus.getDefault().register(this);

    }

    /**
     * Delivered on the main thread, which dismiss() needs because it changes views and window
     * attributes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissEvent dismissEvent) {
        if (dismissEvent.isDismissed()) {
            dismiss();
        }
    }


    private void initViews() {
        TextView commentHintView = (TextView) contentView.findViewById(R.id.tv_rating_hint);
        commentHintView.setText(StringResolver.getString(R.string.rating_hint));
        confirmButton = (TextView) contentView.findViewById(R.id.btn_ok);
        confirmButton.setText("确定");
        ratingBar = (RatingBar) contentView.findViewById(R.id.ratingbar);
        RatingBarStyler.setStarDrawables(ratingBar,
                ResUtils.getDrawable(R.drawable.detail_popup_star_color),
                ResUtils.getDrawable(R.drawable.detail_popup_star_grey));
        ratingBar.setRating(rating);
        // Only the exact property value "1" switches the confirm button to the alternate
        // background; otherwise the layout's own background stays.
        if ("1".equals(ConfigMgr.readPropertie("isBt"))) {
            confirmButton.setBackgroundResource(R.drawable.video_rating_bt_bg);
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new RatingConfirmListener(this));
    }

    public void show(View parent) {
        // Gravity.BOTTOM with zero offsets puts the full-width popup flush against the bottom of
        // the parent's window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dimming needs a FragmentActivity context; any other context shows the popup without
        // touching the window.
        if (context instanceof FragmentActivity) {
            Window window = ((FragmentActivity) context).getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Halves the alpha of the activity window behind the popup; dismiss() sets it back
                // to 1.
                params.alpha = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void dismiss() {
        if (context instanceof FragmentActivity) {
            Window window = ((FragmentActivity) context).getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        }

        // Runs before super.dismiss() on every dismiss path, including confirm, outside touch and
        // DismissEvent.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }
}
