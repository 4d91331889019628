package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;

class MagazineTagItemClickListener implements AdapterView.OnItemClickListener {


    final HomeMagazineFragment magazineFragment;

    MagazineTagItemClickListener(HomeMagazineFragment magazineFragment){
        this.magazineFragment = magazineFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes workTags directly, so workTags must stay in the adapter's order. The page
        // also receives the tag id on its own under "tagId".
        MagazineTagInfoBean tagInfoBean = magazineFragment.workTags.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MagazineTagInfoBean", tagInfoBean);
        bundle.putBoolean("isMagazine", true);
        bundle.putString("tagId", tagInfoBean.getTagid());
        magazineFragment.startHostFragment("magazineorframe", bundle);
    }
}
