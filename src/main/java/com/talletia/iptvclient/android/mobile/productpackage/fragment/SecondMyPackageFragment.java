/*
 * Shows one ordered package and lists its contents. onCreateView reads "myDataBean" from the
 * arguments and turns an OrderRecordBean into a PackageBean marked as subscribed. It fills the
 * header through SecondPackageFragment.showPackage and wires the back, detail and cancel taps to
 * listeners that hold this fragment. onActivityCreated then requests up to 100 contents for
 * productCode, passing this fragment to the content listener; contentList and contentAdapter are
 * the state that listener can fill. navigateBack finishes a HostActivity host and pops this
 * fragment otherwise.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.PackageBean;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.ProductContentBean;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An ordered package ("myDataBean": a PackageBean or an order record): its contents
 * (SDKSubscribeMgr.getProdContentList) and cancelling the order.
 */
public class SecondMyPackageFragment extends SupportFragment {
    Context context;
    PackageBean productBean;
    int position;
    String productCode = "";
    View cancelLayout;
    ListView contentView;
    final List<ProductContentBean> contentList = new ArrayList<ProductContentBean>();
    ContentAdapter contentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.package_second_layout, container, false);
        // Missing arguments give an empty Bundle, so the reads below return null and 0 instead of
        // failing.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        Serializable data = bundle.getSerializable("myDataBean");
        position = bundle.getInt("position");
        // The fresh bean is kept when the data is neither type, null included, so productCode and
        // the header come from its defaults.
        productBean = new PackageBean();
        if (data instanceof PackageBean) {
            productBean = (PackageBean) data;
        } else if (data instanceof OrderRecordBean) {
            OrderRecordBean record = (OrderRecordBean) data;
            productBean.setProductcode(record.getProductcode());
            // An order record has no separate description here, so its content name fills both the
            // name and the description.
            productBean.setProductname(record.getContentname());
            productBean.setPrice(record.getPrice());
            productBean.setDetaildesc(record.getContentname());
            // The record came from the user's orders, so the package is marked as subscribed.
            productBean.setIssubscribe("1");
        }
        // productCode must be set here, because onActivityCreated sends it after the view is
        // created.
        productCode = productBean.getProductcode();
        SecondPackageFragment.showPackage(view, productBean.getProductname(), productBean.getPrice(), productBean.getDetaildesc());
        view.findViewById(R.id.btn_back).setOnClickListener(new SecondMyPackageBackClickListener(this));
        view.findViewById(R.id.ll_package_detail).setOnClickListener(new SecondMyPackageDetailClickListener(this));
        cancelLayout = view.findViewById(R.id.rl_package_cancel);
        view.findViewById(R.id.btn_package_cancel).setOnClickListener(new SecondMyPackageCancelClickListener(this));
        contentView = (ListView) view.findViewById(R.id.package_content_list);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("productcode", productCode);
        params.put("pageno", "1");
        // Only the first page is requested, so a package with more than 100 contents shows at most
        // 100 rows.
        params.put("numperpage", "100");
        new SDKSubscribeMgr().getProdContentList(params, new SecondMyPackageContentListener(this));
    }

    void navigateBack() {
        // When this fragment is hosted by a HostActivity, the whole activity is closed; in any
        // other host it leaves the fragment stack.
        if (getActivity() instanceof HostActivity) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    /** The contents of the package, one name a row. */
    class ContentAdapter extends BaseAdapter {
        final Context context;
        final List<ProductContentBean> list;

        /**
         * The list is stored by reference, so later changes to the list given here appear in the
         * rows once the adapter is notified.
         */
        ContentAdapter(Context context, List<ProductContentBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused: a layout is inflated only when no view is given, and the name is
            // set on every call so that a recycled row shows the current content.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.package_content_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.package_content_name)).setText(list.get(position).getProgramname());
            return convertView;
        }
    }
}
