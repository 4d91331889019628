/*
 * Turns a prevue-detail reply from the prevue SDK into ChannelProgramBean entries and passes them
 * to the controller's showPrevues. Each element of the reply's "data" array becomes one bean,
 * which is marked VIP when any of its products has a name containing "VIP". Each bean is then
 * appended to the caller's results list. Unlike the channel callback, a non-zero return code adds
 * nothing and shows nothing. The activity's loading indicator is hidden after every reply.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PrevueDetailCallback implements SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener {
    final XingMultiPlayController owner;
    final ArrayList results;
    final XingSinglePlayerFragment fragment;
    final DetailBean program;

    PrevueDetailCallback(final XingMultiPlayController owner, final ArrayList results, final XingSinglePlayerFragment fragment, final DetailBean program) {
        this.owner = owner;
        this.results = results;
        this.fragment = fragment;
        this.program = program;
    }

    @Override
    public void onPrevueDetailWithUrlReturn(String returnCode, String errorMsg, String msg) {
        LogEx.d(XingMultiPlayController.TAG, "sdkQueryTvodById:  onDataReturn,arg0= " + msg);
        // Declared outside the loop but used only as its index.
        int ii = 0;
        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONObject jobj = new JSONObject(msg);
                JSONArray jarray = jobj.getJSONArray("data");

                for (; ii < jarray.length(); ++ii) {
                    JSONObject json = jarray.getJSONObject(ii);
                    if (json != null) {
                        ChannelProgramBean tempBean = ChannelProgramBean.fromJson(json);
                        String projectString = "";
                        // 处理vipFlag
                        tempBean.setVipFlag("0");

                        if (json.has("productList")) {
                            JSONArray productList = json.getJSONArray("productList");
                            for (int j = 0; j < productList.length(); ++j) {
                                JSONObject product = productList.getJSONObject(j);
                                projectString = product.optString("productname");
                                if (projectString != null && projectString.contains("VIP")) {
                                    tempBean.setVipFlag("1");
                                    break;
                                }
                            }
                        }

                        this.results.add(tempBean);
                    }
                }

                // An exception thrown partway jumps past this, leaving the already parsed beans in
                // results without calling showPrevues.
                if (!this.results.isEmpty()) {
                    this.owner.showPrevues(this.results, this.fragment, this.program);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                LogEx.e(XingMultiPlayController.TAG, e1.getMessage());
            }
        }

        ((SupportActivity)this.owner.activity).hideLoading();
    }
}
