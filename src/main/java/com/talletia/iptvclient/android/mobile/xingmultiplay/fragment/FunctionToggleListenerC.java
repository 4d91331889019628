/*
 * A third OrderHelper check callback holding the fragment; its onChecked does nothing with the
 * flag, whether it is true or false.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class FunctionToggleListenerC implements OrderHelper.CheckCallback {

    FunctionToggleListenerC(XingSinglePlayerFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onChecked(boolean flag) {
    }
    final XingSinglePlayerFragment  fragment;
}
