/*
 * Runs message handling for the mine fragment. Message 0 reloads bookmarks. Message 1 carries an
 * avatar path that is turned into a URL and loaded as a circle-cropped image into the account
 * avatar view, but only while a user is logged in; the placeholder image shows while loading and
 * on error.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Handler;
import android.os.Message;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;

class MineHandler extends Handler {

    final MineFragment fragment;

    MineHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            fragment.loadBookmarks();
        }

        if (msg.what == 1 && LoginManager.isLoggedIn()) {
            String temp = (String) msg.obj;

            // msg.obj must be a String; ProfileInfoCallback posts the photo value here with what
            // set to 1.
            String newUrl = fragment.buildAvatarUrl(temp);

            Glide.with(fragment.activity)
                    .load(newUrl)
                    .transform(new CircleCropTransformation(fragment.activity))
                    .placeholder(R.drawable.profile_userpic)
                    .error(R.drawable.profile_userpic)
                    .into(fragment.accountAvatar);
        }
    }

}
