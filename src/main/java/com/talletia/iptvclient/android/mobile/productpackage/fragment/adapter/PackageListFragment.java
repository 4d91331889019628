/*
 * A list adapter. Each row shows a PackageBean's name, its price as formatted by priceText, and a
 * button whose label follows whether the package is subscribed. Button and detail taps go to
 * listener objects that get this adapter and the row position. Opening a page goes through
 * openFragment, which forwards to the OnOpenFragmentListener given to setOpenListener and does
 * nothing while none is set.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.PackageBean;
import com.video.androidsdk.login.SDKLoginMgr;

import java.util.List;

/**
 * Rows of the product package page (PackageFragment): each package with its price, a
 * subscribe / cancel button and a tap to its detail page.
 */
public class PackageListFragment extends BaseAdapter {

    /** Opens a package's page: "packagedetail" (not ordered) or "mypackagedetail" (ordered). */
    public interface OnOpenFragmentListener {
        void openFragment(String name, Bundle bundle);
    }

    final Context context;
    final List packageList;
    final List<PackageBean> dataList;
    String orderType = "1";
    final String userAccount;
    private OnOpenFragmentListener openListener;

    public PackageListFragment(Context context, List<PackageBean> list) {
        this.context = context;
        this.packageList = list;
        // packageList and dataList hold the same list object, so a change made through either
        // field is seen through the other.
        this.dataList = list;
        this.userAccount = "1";
    }

    public void setOpenListener(OnOpenFragmentListener listener) {
        this.openListener = listener;
    }

    void openFragment(String name, Bundle bundle) {
        // Taps made before setOpenListener is called are dropped without an error.
        if (openListener != null) {
            openListener.openFragment(name, bundle);
        }
    }

    /** A price in fen as the lists show it, in yuan ("¥5.00"); as given when it is no number. */
    public static String priceText(String fen) {
        try {
            // "500" becomes the currency sign followed by "5.00". A value that is not an integer,
            // or null, is returned as given. The sign is resolved on every call, and the decimal
            // separator follows the default locale.
            return StringResolver.getString(R.string.money_unit_sign) + String.format("%.2f", toDouble(Integer.valueOf(fen)) / 100);
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    public static Double toDouble(int value) {
        return Double.valueOf(value);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.package_list_item, parent, false);
        }
        PackageBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.package_name)).setText(bean.getProductname());
        TextView priceText = (TextView) convertView.findViewById(R.id.price);
        priceText.setText(priceText(bean.getPrice()));
        Button subscribe = (Button) convertView.findViewById(R.id.btn_package_subscribe);
        // Only "1" counts as ordered; the same flag picks both the button label and which detail
        // listener the row gets.
        boolean ordered = "1".equals(bean.getIssubscribe());
        subscribe.setText(ordered ? R.string.package_cancel : R.string.package_subscribe);
        // Fresh listeners are attached on every call, so a recycled row acts on its current
        // position instead of the one it showed before.
        subscribe.setOnClickListener(new SubscribeClickListener(this, position));
        convertView.findViewById(R.id.ll_package_detail).setOnClickListener(ordered
                ? new MyPackageDetailClickListener(this, position) : new PackageDetailClickListener(this, position));
        return convertView;
    }
}
