/*
 * Shows the details of one package passed in through the fragment arguments. onCreate reads the
 * serialized PackageBean and its begin and end times from the arguments. onCreateView then
 * inflates the layout, looks up and adapts its views in initViews, attaches the back-button
 * listener and fills the views in bindData. That order is needed because the last two steps use
 * the view fields that initViews sets. bindData shows the bean one of two ways: as a dated order
 * with its validity period and a flat price, or as a product with a price per billing cycle.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter.PackageListFragment;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.PackageBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.Locale;

public class PackageDetailFragemnt extends SupportFragment {

    private TextView titleText;
    private RelativeLayout titleLayout;
    private Button backButton;
    private TextView packageName;
    private TextView priceText;
    private TextView detailText;
    private TextView orderTimeText;
    /**
     * These hold the bean's begin and end times, taken in onCreate; bindData formats these fields
     * rather than reading the bean again.
     */
    private String beginTime;
    private String endTime;
    private PackageBean packageBean;
    /**
     * List position from the "position" argument; it is only read when a bean is present,
     * otherwise it stays 0.
     */
    private int position;
    private ImageView estIcon;


    /**
     * Fills the views from packageBean. A null bean leaves name, price and order time as they are
     * and only clears the detail text.
     */
    private void bindData() {

        if (packageBean != null) {

            // A bean with both a begin and an end time is shown as an order: content name,
            // validity period and a flat price. Otherwise it is shown as a product with a
            // per-cycle price and no period.
            if (!TextUtils.isEmpty(packageBean.getBegintime()) && !TextUtils.isEmpty(packageBean.getEndtime())) {
                packageName.setText(packageBean.getContentname());
                orderTimeText.setVisibility(View.VISIBLE);
                String timetxt;
                // Drops the last five characters of each time, so both strings must be at least
                // five characters long; a 19-character time, for example, keeps its first 14
                // characters.
                timetxt = "From " + beginTime.substring(0, beginTime.length() - 5) + " TO " + endTime.substring(0, endTime.length() - 5);
                orderTimeText.setText(timetxt);
                // Joins the price label, the currency sign and the raw price string with no
                // scaling, whereas the product branch divides by 100.
                String ss = StringResolver.getString(R.string.detail_movie_price) + ":" +
                        StringResolver.getString(R.string.money_unit_sign) + packageBean.getPrice();
                priceText.setText(ss);

            } else {
                packageName.setText(packageBean.getProductname());
                // cycle unit code to its display label
                String cycunitString = "";
                if (packageBean.getCycunit().equals("0")) {

                } else {

                }
                // Maps cycle unit codes "1" to "8" to their labels; any other code leaves the
                // label empty, so the price ends in a bare slash. getCycunit must not return null
                // here.
                if (packageBean.getCycunit().equals("1")) {
                    cycunitString = StringResolver.getString(R.string.common_day);
                }
                if (packageBean.getCycunit().equals("2")) {
                    cycunitString = StringResolver.getString(R.string.time_week);
                }
                if (packageBean.getCycunit().equals("3")) {
                    cycunitString = StringResolver.getString(R.string.time_month);
                }
                if (packageBean.getCycunit().equals("4")) {
                    cycunitString = StringResolver.getString(R.string.time_half_year);
                }
                if (packageBean.getCycunit().equals("5")) {
                    cycunitString = StringResolver.getString(R.string.common_year);
                }
                if (packageBean.getCycunit().equals("6")) {
                    cycunitString = StringResolver.getString(R.string.time_hour);
                }
                if (packageBean.getCycunit().equals("7")) {
                    cycunitString = StringResolver.getString(R.string.time_min);
                }
                if (packageBean.getCycunit().equals("8")) {
                    cycunitString = StringResolver.getString(R.string.time_season);
                }
                // The price string must parse as an int, or Integer.valueOf throws
                // NumberFormatException.
                Double price = PackageListFragment.toDouble(Integer.valueOf(packageBean.getPrice()));
                // For example, 1250 becomes 12.5, formatted with two decimals as "Price:12.50/"
                // followed by the unit label.
                priceText.setText("Price:" + String.format(Locale.US, "%.2f", price / 100) + "/" + cycunitString);
                // Product type code "7" shows the extra icon and every other type hides it;
                // visibility is set in both cases.
                if (packageBean.getProducttype().equals("7")) {
                    estIcon.setVisibility(View.VISIBLE);
                }else{
                    estIcon.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the space of the period row in the layout.
                orderTimeText.setVisibility(View.INVISIBLE);
            }


        }


        // Runs after both branches; with no bean or no description the detail text is set to
        // empty.
        if (packageBean != null && packageBean.getDetaildesc() != null) {
            detailText.setText("Detail:  " + packageBean.getDetaildesc());
        } else {
            detailText.setText("");
        }

    }

    private void bindListeners() {
        backButton.setOnClickListener(new PackageDetailBackClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate. With no arguments or no "dataBean" entry, the
        // bean and times stay null and bindData only clears the detail text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            packageBean = (PackageBean) bundle.getSerializable("dataBean");
            if (packageBean != null) {
                beginTime = packageBean.getBegintime();
                endTime = packageBean.getEndtime();
                position = bundle.getInt("position");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout parameters from the container are applied.
        View layoutView = inflater.inflate(R.layout.packagedetail_mobile_layout, null);
        initViews(layoutView);
        bindListeners();
        bindData();
        return layoutView;
    }


    private void initViews(View layoutView) {
        TextView topView = (TextView) layoutView.findViewById(android.support.design.R.id.top);
        // Sizes the top spacer to the status bar height, falling back to 60 when the reported
        // height is zero or negative.
        int h = StatusBarUtil.getStatusBarHeight();
        if (h <= 0) {
            h = 60;
        }
        topView.setHeight(h);
        titleText = (TextView) layoutView.findViewById(R.id.title_txt);
        titleLayout = (RelativeLayout) layoutView.findViewById(R.id.title_rlayout);
        backButton = (Button) layoutView.findViewById(R.id.btn_back);
        packageName = (TextView) layoutView.findViewById(R.id.package_name);
        orderTimeText = (TextView) layoutView.findViewById(R.id.ordertime);
        priceText = (TextView) layoutView.findViewById(R.id.price);
        detailText = (TextView) layoutView.findViewById(R.id.detail);
        estIcon = (ImageView) layoutView.findViewById(R.id.est_icon);


        // Each of these views is passed to ViewUtils.adaptView before any text is set.
        ViewUtils.adaptView(layoutView.findViewById(R.id.package_rlayout));
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(layoutView.findViewById(R.id.view));
        ViewUtils.adaptView(layoutView.findViewById(R.id.llpackage));
        ViewUtils.adaptView(layoutView.findViewById(R.id.ll_package_detail));
        ViewUtils.adaptView(layoutView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(layoutView.findViewById(R.id.btn_back));
        ViewUtils.adaptView(estIcon);
        titleText.setText(StringResolver.getString(R.string.package_detail));
        ImageView topline = (ImageView)  layoutView.findViewById(R.id.view);

        ViewUtils.adaptView(topline);
        // On tablets the title divider is also adjusted by DensityUtils.adjustLineView.
        if (BaseApp.isTablet(activity)){
            DensityUtils.adjustLineView(topline, activity);
        }
    }


}
