// Stand-in for the option picker dialog of Android-PickerView (com.bigkoo.pickerview, not served by
// any registry), under the name the app uses: a dialog that f() dismisses.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;

public class a_2 {
    private final Dialog dialog;

    public a_2(Context context) {
        dialog = new Dialog(context);
    }

    /** Dismisses the picker. */
    public void f() {
        dialog.dismiss();
    }
}
