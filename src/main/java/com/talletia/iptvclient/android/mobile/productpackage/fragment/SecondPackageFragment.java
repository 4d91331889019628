/*
 * Shows one package from the package list with its name, price and description, and decides
 * whether the row for cancelling auto-renewal is visible. onCreateView reads "dataBean" and
 * "position", reduces the subscription and renewal flags to "1" or "0", and wires the back, detail
 * and cancel taps to listeners that hold this fragment. showPackage is static, so
 * SecondMyPackageFragment fills its header with the same code. navigateBack finishes a
 * HostActivity host and pops this fragment otherwise.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.PackageBean;

/**
 * A package of the package list ("dataBean", "position"): name, price, description, its detail
 * page, and cancelling its auto-renewal when it is ordered.
 */
public class SecondPackageFragment extends SupportFragment {
    Context context;
    PackageBean productBean;
    int position;
    String productCode = "";
    String subscribeStatus = "0";
    String autoContinue = "0";
    View autoContinueLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.package_second_layout, container, false);
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        productBean = (PackageBean) bundle.getSerializable("dataBean");
        position = bundle.getInt("position");
        // A missing "dataBean" falls back to an empty PackageBean, so the reads below do not act
        // on null.
        if (productBean == null) {
            productBean = new PackageBean();
        }
        productCode = productBean.getProductcode();
        // Any value other than "1", null included, counts as not subscribed.
        subscribeStatus = "1".equals(productBean.getIssubscribe()) ? "1" : "0";
        // Auto-renewal counts only when the package is also subscribed: iscontinue "1" with
        // issubscribe "0" still gives "0".
        autoContinue = "1".equals(productBean.getIscontinue()) && "1".equals(subscribeStatus) ? "1" : "0";
        showPackage(view, productBean.getProductname(), productBean.getPrice(), productBean.getDetaildesc());
        view.findViewById(R.id.btn_back).setOnClickListener(new SecondPackageBackClickListener(this));
        view.findViewById(R.id.ll_package_detail).setOnClickListener(new SecondPackageDetailClickListener(this));
        autoContinueLayout = view.findViewById(R.id.rl_package_cancel);
        // The cancel row is shown only when autoContinue is "1"; otherwise GONE removes it from
        // the layout.
        autoContinueLayout.setVisibility("1".equals(autoContinue) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_package_cancel).setOnClickListener(new SecondPackageCancelClickListener(this));
        return view;
    }

    static void showPackage(View view, String name, String price, String desc) {
        ((TextView) view.findViewById(R.id.package_name)).setText(name);
        TextView priceText = (TextView) view.findViewById(R.id.price);
        try {
            // The price is read as integer hundredths: "1990" shows 19.90 and "5" shows 0.05. A
            // value that is not an integer, such as "19.9" or null, throws NumberFormatException
            // and is shown unchanged. The default locale picks the decimal separator.
            priceText.setText(String.format("%.2f", Integer.valueOf(price) / 100.0));
        } catch (NumberFormatException e) {
            priceText.setText(price);
        }
        ((TextView) view.findViewById(R.id.package_desc)).setText(desc);
    }

    void navigateBack() {
        if (getActivity() instanceof HostActivity) {
            getActivity().finish();
        } else {
            pop();
        }
    }
}
