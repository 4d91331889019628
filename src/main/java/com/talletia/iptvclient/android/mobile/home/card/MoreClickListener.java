package com.talletia.iptvclient.android.mobile.home.card;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.mobile.home.fragment.HomeDefaultMoreFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the card header's "all" link. It passes the holder's current card, as a Serializable
 * argument under the key "CardBean", to a new HomeDefaultMoreFragment, then asks for that fragment
 * to be opened by posting a FragmentOpenEvent on the default EventBus.
 */
class MoreClickListener implements View.OnClickListener {
    private final CardViewHolder holder;

    MoreClickListener(CardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored before any bind, and also after a card without elements, because
        // bindCard leaves the elements list empty then.
        if (holder.elements.size() > 0 && null != holder.card) {
            HomeDefaultMoreFragment homeMoreCommendFragment = new HomeDefaultMoreFragment();
            Bundle item = new Bundle();
            item.putSerializable("CardBean", holder.card);

            homeMoreCommendFragment.setArguments(item);
            FragmentOpenEvent fragmentOpenEvent = new FragmentOpenEvent();
            fragmentOpenEvent
                    .setFragment(homeMoreCommendFragment);
            EventBus.getDefault().post(
                    fragmentOpenEvent);
        }
    }
}
