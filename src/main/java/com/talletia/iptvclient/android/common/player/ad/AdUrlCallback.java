package com.talletia.iptvclient.android.common.player.ad;

/**
 * Receives the media URL of an advert once its query answers.
 */
public interface AdUrlCallback {
    void onAdUrl(String url);
}
