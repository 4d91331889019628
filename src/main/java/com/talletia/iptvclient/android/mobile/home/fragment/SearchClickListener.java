/*
 * Search button handler on the top nav bar. It builds a query from the fragment's input box and
 * starts HostActivity in search mode with that query.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;

class SearchClickListener implements View.OnClickListener {

    final CommonAnhuiTopNavBarFragment fragment;

    SearchClickListener(CommonAnhuiTopNavBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks that NetworkUtil.isOperateTooFrequent() flags are ignored entirely, and no intent
        // is built.
        if (!NetworkUtil.isOperateTooFrequent()) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(fragment.searchInput.getText().toString())) {
                bundle.putString("InitCondition", fragment.searchInput.getText().toString());
            } else {
                // With an empty input, the query falls back to the ConfigMgr property whose key is
                // the search_default string resource.
                bundle.putString("InitCondition", ConfigMgr.readPropertie(StringResolver.getString(R.string.search_default)));
            }
            Intent intent = new Intent(fragment.getActivity(), HostActivity.class);
            // HostActivity gets both "fragmenttype" = "search" and "InitCondition" through the
            // intent extras.
            bundle.putString("fragmenttype", "search");
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
