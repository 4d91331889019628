/*
 * Validates the typed nickname and either ends the screen, posts a local event or sends a profile
 * change request, depending on profileNum. The trimmed text is kept in fragment.nicknameValue,
 * where the result handler later reads it. Each branch that completes calls goBack. For a server
 * request, goBack is called right after modifyProfile, so the result arrives through a callback
 * and the handler after the screen has been left.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class NickNameSaveClickListener implements View.OnClickListener
{
    final ProfileManagerNickNameFragment fragment;

    NickNameSaveClickListener(ProfileManagerNickNameFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        InputMethodManager inputManager = (InputMethodManager)this.fragment.activity.getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Trims the text first, so " Tom " is compared and sent as "Tom", and input made only of
        // spaces counts as empty below.
        this.fragment.nicknameValue = this.fragment.nicknameEdit.getText().toString().trim();

        // Empty input shows the set-name toast and goes back, with no request or event.
        if (TextUtils.isEmpty(this.fragment.nicknameValue))
        {
            Toast.makeText(this.fragment.activity, R.string.profile_nn_setname, 0).show();
            this.fragment.goBack();
        }
        else if (this.fragment.profileNum == 1)
        {
            // An unchanged name, such as "Tom" against a currentNickname of "Tom", skips the event
            // but still goes back.
            if (!this.fragment.nicknameValue.equals(this.fragment.currentNickname))
            {
                EventBus.getDefault().post(new AdInfo("nickname1", this.fragment.nicknameValue));
            }

            this.fragment.goBack();
        }
        else if (this.fragment.profileNum == 2)
        {
            if (!this.fragment.nicknameValue.equals(this.fragment.currentNickname))
            {
                SDKProfileMgr profileMgr = new SDKProfileMgr();
                ModifyProfileReq request = new ModifyProfileReq();
                request.profilecode = this.fragment.nicknameCode;
                request.nickname = this.fragment.nicknameValue;
                profileMgr.modifyProfile(request, new NickNameModifyCallback(this));
                this.fragment.goBack();
            }
            else
            {
                this.fragment.goBack();
            }
        }
        else if (this.fragment.profileNum == 3)
        {
            if (!this.fragment.nicknameValue.equals(this.fragment.currentNickname))
            {
                SDKProfileMgr profileMgr = new SDKProfileMgr();
                ModifyProfileReq request = new ModifyProfileReq();
                request.profilecode = this.fragment.nicknameCode;
                request.nickname = this.fragment.nicknameValue;
                profileMgr.modifyProfile(request, new NickNameModifyRetryCallback(this));
                this.fragment.goBack();
            }
            else
            {
                this.fragment.goBack();
            }
        }
    }
}
