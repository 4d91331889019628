/*
 * Click handler that sets KeyboardUtil's optionOneResult to the opposite of optionOneValue.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.text.TextUtils;
import android.view.View;

class OptionOneToggleListener implements View.OnClickListener {


    final KeyboardUtil dialog;

    OptionOneToggleListener(final KeyboardUtil dialog) {
        this.dialog = dialog;

    }


    @Override
    public void onClick(View view) {
        // A null or empty value leaves the result unchanged. Example: value "0" gives "1"; "1" or
        // any other text gives "0".
        if (!TextUtils.isEmpty(dialog.optionOneValue)) {
            if (dialog.optionOneValue.equals("0")) {
                dialog.optionOneResult = "1";
            } else {
                dialog.optionOneResult = "0";
            }
        }
    }
}
