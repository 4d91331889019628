/*
 * Hides the soft keyboard in the change-contact fragment when a touch starts on any view whose id
 * differs from the contact input's.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.video.androidsdk.log.LogEx;

class ContactTouchListener implements View.OnTouchListener {

    final ChangeContactFragment fragment;

    ContactTouchListener(ChangeContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        LogEx.d("AccountPersonDetailInfoFragment", "onTouch");
        // A touch outside the input field hides the keyboard
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (fragment.contactEdit.getId() != view.getId()) {
                fragment.hideKeyboard();
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles its own
        // clicks and focus.
        return false;
    }

}
