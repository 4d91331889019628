package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.c.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * a() shows the activity's loading indicator, and both b() and c() hide it. Only b() records
 * black.skin and posts SkinChangedEvent.
 */
class BlackSkinLoadListener implements b {
  final BlackSkinSelector owner;

  BlackSkinLoadListener(BlackSkinSelector selector) {
    this.owner = selector;
  }

  @Override
  public void a() {
    this.owner.fragment.activity.showLoading();
  }

  @Override
  public void b() {
    // Set before the event is posted, so anything that reads currentSkin when the event arrives
    // sees black.skin.
    SkinConstants.currentSkin = "black.skin";
    EventBus.getDefault().post(new SkinChangedEvent());
    this.owner.fragment.activity.hideLoading();
  }

  @Override
  public void c() {
    this.owner.fragment.activity.hideLoading();
  }
}
