/*
 * Carries the reordered personal tags. The list reference is stored and returned without copying,
 * so the sender and every reader share one ArrayList.
 */
package com.talletia.iptvclient.android.common.eventbus.home;

import com.talletia.iptvclient.android.mobile.personaltag.model.PersonalTagItem;
import java.util.ArrayList;

/**
 * Carries the personal tags in their new order.
 */
public class PersonalTagCustomRankEvent {

    private ArrayList<PersonalTagItem> items;

    public PersonalTagCustomRankEvent(ArrayList<PersonalTagItem> items) {
        this.items = items;
    }

    public ArrayList<PersonalTagItem> getItems() {
        return items;
    }
}
