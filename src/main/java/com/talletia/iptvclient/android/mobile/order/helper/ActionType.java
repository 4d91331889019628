package com.talletia.iptvclient.android.mobile.order.helper;

/**
 * The actiontype of an SDK subscribe request: 1 orders a product, 2 cancels it.
 */
enum ActionType {
    TYPE_ACTION_ORDER(1), TYPE_ACTION_CANCEL(2);

    private final int value;

    ActionType(int value) {
        this.value = value;
    }

    int getIntValue() {
        return value;
    }
}
