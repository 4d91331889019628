/*
 * Parses the bound-account query reply and updates both the stored state and the bind button of
 * AccountFragment. The bound list is saved as the bound account and copied to fragment.boundStbId.
 * An empty list marks the fragment as unbound and hides the STB label. Otherwise the label shows
 * the account text and the button switches to unbind. Request failures are ignored and leave the
 * previous state in place.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryAccountReturnListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

  final AccountFragment fragment;

  QueryAccountReturnListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDataReturn(String data) {
    try {
      JSONObject jsonObject = new JSONObject(data);
      // Stripping brackets and quotes turns JSON array text into its comma-joined items. For
      // example, ["a","b"] becomes a,b and [] becomes empty, and a missing key also yields empty.
      String boundAccounts = jsonObject.optString("binduserlist");
      boundAccounts = boundAccounts.replace("[", "");
      boundAccounts = boundAccounts.replace("]", "");
      boundAccounts = boundAccounts.replace("\"", "");
      if (!TextUtils.isEmpty(boundAccounts)) {
        fragment.userInfoStore.setBoundAccount(boundAccounts);
        LogEx.d(AccountFragment.TAG, "getIPTVAccount=" + boundAccounts);
      }
      else {
        fragment.userInfoStore.setBoundAccount("");
        LogEx.d(AccountFragment.TAG, "getIPTVAccount=" + boundAccounts);
      }
      // getJSONArray throws JSONException when parentidlist is missing or not an array. In that
      // case the UI update below is skipped, although the bound account is already stored.
      JSONArray jArray = jsonObject.getJSONArray("parentidlist");
      if (jArray != null && jArray.length() > 0) {
        String parentId = jArray.get(0).toString();
        fragment.userInfoStore.setParentId(parentId);
        LogEx.d(AccountFragment.TAG, "parentId=" + parentId);
      }
      fragment.boundStbId = boundAccounts;

      if (TextUtils.isEmpty(fragment.boundStbId)) {
        fragment.isBound = false;
        fragment.bindAccountText.setText(StringResolver.getString(R.string.common_bind_account));
        fragment.accountIptvText.setVisibility(View.GONE);
      }
      else {
        fragment.isBound = true;
        fragment.bindAccountText.setText(StringResolver.getString(R.string.account_unbind_account));
        fragment.accountIptvText.setText(StringResolver.getString(R.string.account_stb_name)
            + fragment.boundStbId);
        fragment.accountIptvText.setVisibility(View.VISIBLE);
      }

    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailReturn(int resultCode, String errorMsg) {

  }
}
