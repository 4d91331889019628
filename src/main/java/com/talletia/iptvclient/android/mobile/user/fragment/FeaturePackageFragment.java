/*
 * Lists the user's subscribed products by name and price, requested once from SDKSubscribeMgr when
 * the activity is created. The packages list is shared with the ArrayAdapter, so
 * onUserProductListReturn refills it in place and then notifies the adapter. The empty text is
 * shown whenever the list ends up empty. Tapping any row opens the terminal binding page.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter.PackageListFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The feature packages of the account: name and price of each product the user's list holds. A
 * package opens the terminals it is played on (the Mine row's text is "feature_package_tv_terminal_binding").
 */
public class FeaturePackageFragment extends SupportFragment implements SDKSubscribeMgr.OnUserProductListReturnListener,
        AdapterView.OnItemClickListener {
    private static final String TAG = "FeaturePackageFragment";
    private ListView listView;
    private TextView emptyText;
    /**
     * Backing list of the adapter; it must be changed in place, not replaced, or the adapter will
     * not see the changes.
     */
    private final ArrayList<String> packages = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_package_fragment, container, false);
        ((TextView) view.findViewById(R.id.title_txt)).setText(StringResolver.getString(R.string.feature_package_title));
        view.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        listView = (ListView) view.findViewById(R.id.lv_feature_package);
        emptyText = (TextView) view.findViewById(R.id.txt_feature_package_empty);
        emptyText.setText(StringResolver.getString(R.string.feature_package_empty));
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.feature_package_item, R.id.txt_feature_package_name, packages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", "1");
        // Only the first page of up to 50 products is requested, so products beyond the fiftieth
        // are not listed.
        params.put("numperpage", "50");
        new SDKSubscribeMgr().getUseProductList(params, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is not used, so every package opens the same page with no arguments.
        startInHostActivity("terminalbindingnew", null);
    }

    @Override
    public void onUserProductListReturn(String returncode, String errormsg, String data) {
        LogEx.d(TAG, "product list returncode=" + returncode);
        // Cleared before the return code is checked, so a failed answer empties the list and shows
        // the empty text.
        packages.clear();
        if ("0".equals(returncode)) {
            try {
                JSONArray array = new JSONObject(data).optJSONArray("data");
                // A missing "data" array gives an empty list instead of an error.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject product = array.getJSONObject(i);
                    // the price comes in fen, shown in yuan as on the package list
                    packages.add(product.optString("productname") + "  " + PackageListFragment.priceText(product.optString("price")));
                }
            } catch (Exception e) {
                // A parse error keeps the rows already added before it.
                LogEx.e(TAG, e.getMessage());
            }
        }
        adapter.notifyDataSetChanged();
        // Checked after the refill, so a successful answer with no products also shows the empty
        // text.
        emptyText.setVisibility(packages.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
