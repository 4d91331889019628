/*
 * Turns a banner click on the magazine home into a detail load. The banner's content id, image and
 * name are copied into a frame or magazine bean according to its type and passed to the fragment's
 * matching loader.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;
import com.talletia.iptvclient.android.common.javabean.models.BannerBean;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeMagazineFrameBannerView;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

class MagazineBannerClickListener implements HomeMagazineFrameBannerView.BannerClickListener {
    final HomeMagazineFragment magazineFragment;

    MagazineBannerClickListener(HomeMagazineFragment magazineFragment) {
        this.magazineFragment = magazineFragment;
    }

    @Override
    public void onBannerClick(BannerBean b) {
        // Clicks are dropped while isRapidOperation() reports true.
        if (!magazineFragment.isRapidOperation()) {
            // The constant-first equals tolerates a null type, and types other than these two do
            // nothing.
            if ("magazineframe".equals(b.getType())) {
                MagazineFrameInfoBean frameInfoBean = new MagazineFrameInfoBean();
                frameInfoBean.setFramecode(b.getContentId());
                frameInfoBean.setFileimage(b.getImageUrl());
                frameInfoBean.setFramename(b.getName());

                magazineFragment.loadFrameDetail(frameInfoBean);
            } else if ("magazine".equals(b.getType())) {
                MagazineBean bean = new MagazineBean();
                bean.setMagzid(b.getContentId());
                bean.setPosterurl(b.getImageUrl());
                bean.setMagzname(b.getName());

                magazineFragment.loadMagazineDetail(bean);
            }
        }
    }
}
