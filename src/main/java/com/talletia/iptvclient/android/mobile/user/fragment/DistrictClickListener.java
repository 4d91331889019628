package com.talletia.iptvclient.android.mobile.user.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

import java.util.ArrayList;

/**
 * Opens the option picker of the district row with the first-level options of the picker data;
 * the chosen one is shown in the row and enables submit.
 */
class DistrictClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final AccountPersonDetailInfoFragment fragment;
    private ArrayList<String> options;

    DistrictClickListener(AccountPersonDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideKeyboard();
        options = fragment.personDetailPickerData.a().get(0);
        new AlertDialog.Builder(fragment.activity)
                .setTitle(StringResolver.getString(R.string.district))
                .setSingleChoiceItems(options.toArray(new String[0]), fragment.districtIndex, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.districtIndex = which;
        fragment.districtValue.setText(options.get(which));
        fragment.submitButton.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
