package com.talletia.iptvclient.android.common.eventbus.subscribe;

/**
 * Posted when the user's online subscriptions (favourites) changed.
 */
public class OnlineSubscribeChangedEvent {
}
