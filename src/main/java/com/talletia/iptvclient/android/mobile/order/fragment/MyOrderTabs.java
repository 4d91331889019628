/*
 * Switches MyOrderFragment between its child fragments in one transaction and updates the two
 * underline views and title selections to match.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

/** Shows one tab of MyOrderFragment (0 live reminders, 1 online subscriptions) and hides the other. */
class MyOrderTabs {
    /**
     * Every child fragment other than index is hidden; an index outside the list, such as 2, hides
     * every fragment, makes both underlines invisible and leaves both titles unselected.
     */
    static void select(MyOrderFragment fragment, int index) {
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragment.fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragment.fragments.get(i));
            } else {
                transaction.hide(fragment.fragments.get(i));
            }
        }
        // commitAllowingStateLoss lets the switch go through after the host has saved its state,
        // at the price of the change not being kept if that state is restored.
        transaction.commitAllowingStateLoss();
        fragment.bottomLine01.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        fragment.bottomLine02.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        fragment.tagTitle01.setSelected(index == 0);
        fragment.tagTitle02.setSelected(index == 1);
    }
}
