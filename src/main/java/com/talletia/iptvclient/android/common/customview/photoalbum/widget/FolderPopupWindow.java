/*
 * Shows the folders from a FolderAdapter in a vertical RecyclerView inside a full-width popup. The
 * popup registers itself as the adapter's item listener and as its own dismiss listener. A pick
 * therefore reaches onItemClick, which reports the folder and dismisses the popup, and every
 * dismissal reaches onPopupDismiss. The listener is used without null checks, so it must not be
 * null.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.photoalbum.adapter.FolderAdapter;
import com.talletia.iptvclient.android.common.customview.photoalbum.adapter.BasePhotoAdapter;
import com.talletia.iptvclient.android.common.customview.photoalbum.bean.ImageFolder;

/**
 * Drop-down list of the image folders; picking one tells the listener and closes the popup.
 */
public class FolderPopupWindow extends PopupWindow implements BasePhotoAdapter.OnItemClickListener,
        PopupWindow.OnDismissListener {

    public interface FolderPopupListener {
        void onFolderSelected(ImageFolder imageFolder);

        void onPopupShow();

        void onPopupDismiss();
    }

    private final FolderPopupListener listener;
    private final RecyclerView folderList;
    private FolderAdapter adapter;

    public FolderPopupWindow(Context context, FolderPopupListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_folder_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        folderList = (RecyclerView) getContentView().findViewById(R.id.rv_folder);
        folderList.setLayoutManager(new LinearLayoutManager(context));
        // With a background set and outside touch enabled, a tap outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setOnDismissListener(this);
    }

    public void setAdapter(FolderAdapter adapter) {
        this.adapter = adapter;
        // Rows respond to taps only after this call hooks the popup in as the adapter's click
        // listener.
        adapter.setOnItemClickListener(this);
        folderList.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Only this overload tells the listener; the other show methods of PopupWindow do not.
        listener.onPopupShow();
    }

    @Override
    public void onItemClick(int position) {
        ImageFolder folder = adapter.getItem(position);
        // A null item is not reported, but the popup still closes.
        if (folder != null) {
            listener.onFolderSelected(folder);
        }
        // dismiss leads to onDismiss, so every pick is followed by onPopupDismiss.
        dismiss();
    }

    @Override
    public void onDismiss() {
        listener.onPopupDismiss();
    }
}
