/*
 * Records the chosen interactive type on the shared KeyboardUtil whenever the radio selection
 * changes.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.widget.RadioGroup;

import com.ahmobile.android.tvclient.R;

class InteractiveTypeListener implements RadioGroup.OnCheckedChangeListener {

  // 互动选项切换时，将互动类型赋值给dialog

  final KeyboardUtil dialog;


  InteractiveTypeListener(final KeyboardUtil dialog) {
    this.dialog = dialog;
  }


  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {

    // Only two ids map to values, "2" and "5"; any other checked id leaves interactiveType
    // unchanged.
    if (checkedId == R.id.rb_configure_interactive_type_two) {
      dialog.interactiveType = "2";
    } else if(checkedId == R.id.rb_configure_interactive_type_five){
      dialog.interactiveType = "5";
    }

  }
}
