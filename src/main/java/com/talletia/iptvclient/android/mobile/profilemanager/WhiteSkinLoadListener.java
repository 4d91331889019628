package com.talletia.iptvclient.android.mobile.profilemanager;

import skin.loader.base.core.listener.SkinLoadListener;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * onStart() shows the activity's loading indicator, and both onSuccess() and onFailure() hide it. Only onSuccess() records
 * white.skin and posts SkinChangedEvent.
 */
class WhiteSkinLoadListener implements SkinLoadListener {
  final WhiteSkinSelector owner;

  WhiteSkinLoadListener(WhiteSkinSelector selector) {
    this.owner = selector;
  }

  @Override
  public void onStart() {
    this.owner.fragment.activity.showLoading();
  }

  @Override
  public void onSuccess() {
    // Set before the event is posted, so anything that reads currentSkin when the event arrives
    // sees white.skin.
    SkinConstants.currentSkin = "white.skin";
    EventBus.getDefault().post(new SkinChangedEvent());
    this.owner.fragment.activity.hideLoading();
  }

  @Override
  public void onFailure() {
    this.owner.fragment.activity.hideLoading();
  }
}
