/*
 * Dispatches clicks on the movie-list screen by view id: create a list, clear the name field, open
 * the new-list popup, close the screen or the popup, or open the settings page in a new
 * HostActivity. It reads and writes the fragment's shared fields (listNames, movieLists,
 * nameInput, popupWindow, activity) directly. Each branch therefore depends on the fragment having
 * set those fields before a click arrives.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class PlayFileClickListener implements View.OnClickListener {
    final PlayFileFragment fragment;

    PlayFileClickListener(PlayFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new_movie_file:
                this.fragment.addNewList();
                return;
            case R.id.img_empty:
                this.fragment.nameInput.setText("");
                return;
            case R.id.iv_add_movie_file:
                // no lists read yet (first load pending or failed): a new one would be saved alone
                if (this.fragment.movieLists == null) {
                    ToastHelper.getInstance().show(R.string.toast_network_weak);
                    return;
                }
                this.fragment.listNames.clear();
                this.fragment.listNames.addAll(this.fragment.movieLists.keySet());
                // listNames is rebuilt from the movieLists keys on each click, so the count is
                // current. At exactly five lists the popup is refused: keys A to E give a size of
                // 5 and show a toast.
                if (this.fragment.listNames.size() == 5) {
                    ToastHelper.getInstance().show(R.string.movies_lists_at_most);
                    return;
                } else {
                    this.fragment.showNewListPopup();
                    return;
                }
            case R.id.iv_close_movie_file:
                this.fragment.activity.pop();
                return;
            case R.id.iv_close_new_movie_list:
                this.fragment.popupWindow.dismiss();
                return;
            case R.id.iv_setting_movie_file:
                // The target screen is chosen only by the fragmenttype extra "playfilesetting" in
                // the bundle.
                Intent intent = new Intent(this.fragment.getActivity(), HostActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fragmenttype", "playfilesetting");
                intent.putExtras(bundle);
                this.fragment.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
