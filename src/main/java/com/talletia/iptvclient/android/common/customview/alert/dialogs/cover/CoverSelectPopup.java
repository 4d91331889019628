/*
 * Shows a popup anchored at the bottom of the screen that offers three choices for a cover image:
 * take a photo, pick from the album, or go back. The constructor inflates the layout, sets the
 * popup's behavior, fills in localized texts, then attaches one click listener to each entry.
 * Those listeners either read the shared listener field or call dismiss. showAtBottom dims the
 * host activity to half opacity and the dismiss override restores it, so the two must stay paired.
 * The photo and album choices do not close the popup themselves.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.cover;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * 海报选择弹框
 */
public class CoverSelectPopup extends PopupWindow {

    /**
     * Host activity whose window alpha is changed on show and restored on dismiss; when it is
     * null, both showAtBottom and dismiss do nothing.
     */
    private Activity activity;

    private TextView takePhotoView;
    private TextView albumView;
    private TextView cancelView;
    private TextView titleView;

    /**
     * Package-private so the click listener classes can read it; while it is null, the photo and
     * album entries ignore clicks.
     */
    CoverSelectListener listener;

    public CoverSelectPopup(Activity context) {
        this.activity = context;
        View view = LayoutInflater.from(activity).inflate(R.layout.magazine_cover_select_dialog_layout, null);
        this.setContentView(view);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty BitmapDrawable gives the popup a non-null background, which PopupWindow relies
        // on for outside-touch dismissal on older platforms.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_bottom_up);

        // Views are bound first because bindListeners uses the fields that bindViews assigns.
        bindViews(view);
        bindListeners();
    }

    private void bindViews(View view ) {
        takePhotoView = view.findViewById(R.id.txt_take_photo);
        takePhotoView.setText(StringResolver.getString(R.string.pop_photo_camera));

        albumView = view.findViewById(R.id.txt_select_from_photo);
        albumView.setText(StringResolver.getString(R.string.pop_photo_alunum));

        cancelView = view.findViewById(R.id.txt_cancel);
        cancelView.setText(StringResolver.getString(R.string.common_back));

        titleView = view.findViewById(R.id.txt_title);
        titleView.setText(StringResolver.getString(R.string.upload_cover));

        ViewUtils.adaptView(takePhotoView);
        ViewUtils.adaptView(albumView);
        ViewUtils.adaptView(cancelView);
        ViewUtils.adaptView(view.findViewById(R.id.txt_title));
    }

    private void bindListeners() {
        takePhotoView.setOnClickListener(new CoverSelectTakePhotoListener(this));
        albumView.setOnClickListener(new CoverSelectAlbumListener(this));
        cancelView.setOnClickListener(new CoverSelectCancelListener(this));
    }

    public void showAtBottom(View v)
    {
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (activity != null)
        {
            Window window = activity.getWindow();
            if (window != null)
            {
                WindowManager.LayoutParams params = window.getAttributes();
                // The window alpha dims the whole activity behind the popup, and the popup is
                // shown only when that window exists, so the dimming always has a popup to go with
                // it.
                params.alpha = 0.5f;
                window.setAttributes(params);
                this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    public void dismiss() {
        if (activity != null )
        {
            Window window = activity.getWindow();
            if (window != null)
            {
                WindowManager.LayoutParams params = window.getAttributes();
                // Undoes the 0.5 alpha from showAtBottom. super.dismiss sits inside the same null
                // checks, so without an activity window the popup is not closed here.
                params.alpha = 1f;
                window.setAttributes(params);
                super.dismiss();
            }
        }
    }

    public void setListener(CoverSelectListener listener) {
        this.listener = listener;
    }

    public interface CoverSelectListener
    {
        void onTakePhoto();
        void onPickFromAlbum();
    }
}
