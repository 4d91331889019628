/*
 * Handles clicks for the playing-file screen's buttons and its new-list popup by switching on the
 * clicked view's id and acting on the PlayingFileFragment it was built with. One instance serves
 * every wired view and reads and writes the fragment's fields directly (movieListMap, listNames,
 * popupWindow, nameEditText), so those must be set up before any of these views can be clicked.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class PlayingFileClickListener implements View.OnClickListener
{
    final PlayingFileFragment fragment;
    
    PlayingFileClickListener(PlayingFileFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_close_movie_file:
                // getActivity returns null once the fragment is detached, so finish is only called
                // while it is attached.
                if (fragment.getActivity() != null)
                {
                    fragment.getActivity().finish();
                }
                break;
            case R.id.iv_add_movie_file:
                // no lists read yet (first load pending or failed): a new one would be saved alone
                if (fragment.movieListMap == null)
                {
                    ToastHelper.getInstance().show(R.string.toast_network_weak);
                    return;
                }
                // listNames is rebuilt from the map's keys on every tap so the check below sees
                // the current map; for example, a map with 4 keys opens the popup, while one with
                // 5 shows the limit toast and returns.
                fragment.listNames.clear();
                fragment.listNames.addAll(fragment.movieListMap.keySet());
                // at most five movie lists are allowed
                if (fragment.listNames.size() == 5)
                {
                    ToastHelper.getInstance().show(R.string.movies_lists_at_most);
                    return;
                }
                fragment.showNewListPopup();
                break;
            case R.id.iv_setting_movie_file:
                Intent intent = new Intent(fragment.getActivity(), HostActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fragmenttype", "playingfilesetting");
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                break;
            case R.id.iv_close_new_movie_list:
                // The close and clear buttons belong to the popup opened by showNewListPopup, so
                // popupWindow and nameEditText are expected to exist by the time they are clicked.
                fragment.popupWindow.dismiss();
                break;
            case R.id.img_empty:
                fragment.nameEditText.setText("");
                break;
            case R.id.btn_new_movie_file:
                fragment.createNewList();
                break;
            default:
                break;
        }
    }
}
