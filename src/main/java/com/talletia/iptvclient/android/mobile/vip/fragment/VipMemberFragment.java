/*
 * Shows the VIP member page: the account name and expiry line, one row per purchasable product
 * from VipProductManager, and a grid of VIP movies. onCreate reads the arguments and derives
 * memberType from the stored operator and province. onActivityCreated registers with EventBus,
 * builds the product rows, and then calls refreshOrderState, which matches each row against
 * OrderManager's records to set its button text, background and click handler; a ReadyEvent
 * repeats that matching. Ordering runs through orderProduct into a payment popup, and
 * handlePayResult turns a result code into a refresh, a return or a toast. Listener classes in the
 * same package read the package-private fields accountInfo, currentProduct, moviesRecycler and
 * TAG.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bean.Product;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.eventbus.multi.ReloadEvent;
import com.talletia.iptvclient.android.common.eventbus.ready.ReadyEvent;
import com.talletia.iptvclient.android.common.manager.OrderManager;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;
import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentOrderPopup;
import com.talletia.iptvclient.android.mobile.order.phone.OrderDialogActivity;
import com.talletia.iptvclient.android.mobile.vip.manager.VipProductManager;
import com.talletia.iptvclient.android.mobile.vip.product.VipProduct;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipMemberFragment extends SupportFragment {
    /**
     * Package-private so VodListCallback logs under the same tag.
     */
    static final String TAG = VipMemberFragment.class.getSimpleName();
    private ImageView backImage;
    private TextView accountNameText;
    private TextView validateText;
    private RelativeLayout productsLayout;
    private LinearLayout productListLayout;
    private RelativeLayout moviesLayout;
    RecyclerView moviesRecycler;
    //default none 1 anhui 2 other
    private int memberType = 0;
    /**
     * Read by handlePayResult: true refreshes the login in place after a successful payment, false
     * posts ReloadEvent and pops this page.
     */
    boolean fromMine = true;
    /**
     * Rows in productListLayout are added in this list's order, so child i shows products.get(i);
     * refreshOrderState depends on that alignment.
     */
    private ArrayList<VipProduct> products;
    private ArrayList<OrderRecordBean> orderRecords;
    /**
     * Also read by PasswordConfirmListener for the profile password check.
     */
    UserProfile accountInfo;
    /**
     * When true, movie loading is deferred until the enter animation ends.
     */
    private boolean doAnim = true;
    /**
     * Assigned on each pass of refreshOrderState's loop, so after the loop it holds the last
     * product in the list; PasswordConfirmListener orders whatever it holds.
     */
    VipProduct currentProduct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags default to true when there are no arguments or a key is missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromMine = bundle.getBoolean("isFromMine", true);
            doAnim = bundle.getBoolean("mDoAnim", true);
        }
        accountInfo = new UserProfile(activity);
        // memberType becomes 1 only for that operator in that province, 2 for that operator
        // anywhere else, and stays 0 for every other operator.
        if (accountInfo.getOperator().equals("中国移动")) {
            if (accountInfo.getProvince().equals("安徽")) {
                memberType = 1;
            } else {
                memberType = 2;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_member_layout, container, false);
        initViews(view);
        setClickListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ReadyEvent reaches the page only while
        // it exists.
        EventBus.getDefault().register(this);
        // Products must be loaded first: refreshOrderState returns early without products and
        // looks up their inflated rows by index.
        loadProducts();
        refreshOrderState();
        // With animation, VipLoginCallback performs the same refresh and movie load once the
        // transition ends; without it they run immediately.
        if (doAnim) {
            setEnterAnimationCallback(new VipLoginCallback(this));
        } else {
            LoginManager.getInstance().refresh();
            loadVipMovies();
        }
    }


    private void initViews(View view) {
        TextView status = view.findViewById(R.id.top);
        int num = StatusBarUtil.getStatusBarHeight();
        // A reported height of 0 or less falls back to 60, so the status spacer never collapses.
        status.setHeight(num > 0 ? num : 60);
        backImage = view.findViewById(R.id.img_back);
        accountNameText = view.findViewById(R.id.txt_account_name);
        validateText = view.findViewById(R.id.txt_product_validate);
        productsLayout = view.findViewById(R.id.rl_vip_products);
        moviesLayout = view.findViewById(R.id.rl_vip_movies);
        productListLayout = view.findViewById(R.id.ll_product);
        moviesRecycler = view.findViewById(R.id.recycler_vip_movies);
        TextView header = view.findViewById(R.id.txt_vip_member);
        header.setText(StringResolver.getString(R.string.vip_my_vip));
        header = view.findViewById(R.id.txt_vip_menu);
        header.setText(StringResolver.getString(R.string.vip_product_menu));
        header = view.findViewById(R.id.txt_member_instruction);
        header.setText(StringResolver.getString(R.string.vip_member_instruction));
        header = view.findViewById(R.id.txt_vip_rights_title);
        header.setText(StringResolver.getString(R.string.vip_rights));
        header = view.findViewById(R.id.txt_vip_member_hd);
        header.setText(StringResolver.getString(R.string.vip_rights_hd));
        header = view.findViewById(R.id.txt_vip_member_live);
        header.setText(StringResolver.getString(R.string.vip_rights_live));
        header = view.findViewById(R.id.txt_vip_member_movies);
        header.setText(StringResolver.getString(R.string.vip_rights_movies));
        header = view.findViewById(R.id.txt_vip_member_vip);
        header.setText(StringResolver.getString(R.string.vip_rights_vip));
        header = view.findViewById(R.id.txt_vip_member_ticket);
        header.setText(StringResolver.getString(R.string.vip_rights_ticket));
        header = view.findViewById(R.id.txt_vip_movies);
        header.setText(StringResolver.getString(R.string.vip_product_movies));
        header = view.findViewById(R.id.txt_member_movies);
        header.setText(StringResolver.getString(R.string.more));

        // Every view listed below is passed to ViewUtils.adaptView, including rows whose text was
        // just set above.
        ViewUtils.adaptView(view.findViewById(R.id.ll_account_header));
        ViewUtils.adaptView(view.findViewById(R.id.ll_nav_head));
        ViewUtils.adaptView(view.findViewById(R.id.img_back));
        ViewUtils.adaptView(view.findViewById(R.id.txt_vip_member));
        ViewUtils.adaptView(view.findViewById(R.id.rl_account_info));
        ViewUtils.adaptView(view.findViewById(R.id.img_account));
        ViewUtils.adaptView(view.findViewById(R.id.ll_account_vip));
        ViewUtils.adaptView(view.findViewById(R.id.txt_account_name));
        ViewUtils.adaptView(view.findViewById(R.id.txt_product_validate));
        ViewUtils.adaptView(view.findViewById(R.id.scroll_vip_member_main));
        ViewUtils.adaptView(view.findViewById(R.id.ll_vip_member_main));
        ViewUtils.adaptView(view.findViewById(R.id.rl_vip_products));
        ViewUtils.adaptView(view.findViewById(R.id.txt_vip_menu));
        ViewUtils.adaptView(view.findViewById(R.id.txt_member_instruction));
        ViewUtils.adaptView(view.findViewById(R.id.img_vip_member_arrow));
        ViewUtils.adaptView(view.findViewById(R.id.ll_product));
        ViewUtils.adaptView(view.findViewById(R.id.txt_vip_rights_title));
        ViewUtils.adaptView(view.findViewById(R.id.ll_vip_rights));
        ViewUtils.adaptView(view.findViewById(R.id.ll_vip_right_hd));
        ViewUtils.adaptView(view.findViewById(R.id.ll_account_vip));

        ViewUtils.adaptView(view.findViewById(R.id.img_vip_member_hd));
        ViewUtils.adaptView(view.findViewById(R.id.txt_vip_member_hd));
        ViewUtils.adaptView(view.findViewById(R.id.ll_vip_right_live));
        ViewUtils.adaptView(view.findViewById(R.id.img_vip_member_live));
        ViewUtils.adaptView(view.findViewById(R.id.txt_vip_member_live));
        ViewUtils.adaptView(view.findViewById(R.id.ll_vip_right_movies));
        ViewUtils.adaptView(view.findViewById(R.id.img_vip_member_movies));
        ViewUtils.adaptView(view.findViewById(R.id.txt_vip_member_movies));
        ViewUtils.adaptView(view.findViewById(R.id.ll_vip_right_vip));
        ViewUtils.adaptView(view.findViewById(R.id.img_vip_member_vip));
        ViewUtils.adaptView(view.findViewById(R.id.txt_vip_member_vip));
        ViewUtils.adaptView(view.findViewById(R.id.ll_vip_right_ticket));
        ViewUtils.adaptView(view.findViewById(R.id.img_vip_member_ticket));
        ViewUtils.adaptView(view.findViewById(R.id.txt_vip_member_ticket));

        ViewUtils.adaptView(view.findViewById(R.id.rl_vip_movies));
        ViewUtils.adaptView(view.findViewById(R.id.txt_vip_movies));
        ViewUtils.adaptView(view.findViewById(R.id.txt_member_movies));
        ViewUtils.adaptView(view.findViewById(R.id.img_vip_member_movies_arrow));
        ViewUtils.adaptView(view.findViewById(R.id.recycler_vip_movies));


        // When logged out, the name view keeps whatever the layout gives it.
        if (LoginManager.isLoggedIn()) {
            accountNameText.setText(accountInfo.getAccountName());
        }
    }


    private void setClickListeners() {
        backImage.setOnClickListener(new PlayClickListener(this));
        productsLayout.setOnClickListener(new VipServiceClickListener(this));

        moviesLayout.setOnClickListener(new MoviesClickListener(this));
    }

    /**
     * Rebuilds one row per VipProduct. If the manager returns null, it returns early and any
     * existing rows stay as they are.
     */
    private void loadProducts() {
        products = VipProductManager.getInstance().getProducts();
        if (products == null) {
            return;
        }
        if (productListLayout != null) {
            // Old rows are cleared first, so calling this again does not duplicate rows.
            productListLayout.removeAllViews();
        }
        for (VipProduct product : products) {
            View view = LayoutInflater.from(activity).inflate(R.layout.vip_product_item, null);
            TextView nameText = view.findViewById(R.id.txt_product_name);
            TextView descText = view.findViewById(R.id.txt_product_desc);
            TextView product_order = view.findViewById(R.id.txt_order);
            product_order.setText(StringResolver.getString(R.string.common_open));
            ViewUtils.adaptView(view.findViewById(R.id.rl_product_info));
            ViewUtils.adaptView(view.findViewById(R.id.ll_product));
            ViewUtils.adaptView(view.findViewById(R.id.ll_product_info));
            ViewUtils.adaptView(view.findViewById(R.id.txt_product_name));
            ViewUtils.adaptView(view.findViewById(R.id.txt_product_desc));
            ViewUtils.adaptView(view.findViewById(R.id.txt_order));
            ViewUtils.adaptView(view.findViewById(R.id.vip_product_bottom_divider));
            // An empty description hides the line instead of leaving a blank gap.
            if (TextUtils.isEmpty(product.getDescription())) {
                descText.setVisibility(View.GONE);
            }
            else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(product.getDescription());
            }
            // The product list text is a template; each placeholder is replaced only when its
            // value is non-null, e.g. "{PRICE} was {OLDPRICE}" with price "15" and old price "20"
            // becomes "15 was 20".
            String productDesc = product.getProductList();
            if (productDesc.contains("{PRICE}") && product.getPrice() != null) {
                productDesc = productDesc.replace("{PRICE}", product.getPrice());
            }
            if (productDesc.contains("{OLDPRICE}") && product.getOldPrice() != null) {
                productDesc = productDesc.replace("{OLDPRICE}", product.getOldPrice());
            }

            SpannableStringBuilder s = new SpannableStringBuilder(productDesc);
            if (!TextUtils.isEmpty(product.getPrice())) {
                // The colour span covers the first occurrence of the price text: in "15 was 20"
                // that is indexes 0 to 2.
                s.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.vip_product_price_color)), productDesc.indexOf(product.getPrice()), productDesc.indexOf(product.getPrice()) + product.getPrice().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                nameText.setText(s);
            }

            // The old price gets both a strikethrough and a secondary colour over the same range,
            // found by its first occurrence (indexes 7 to 9 in "15 was 20").
            if (!TextUtils.isEmpty(product.getOldPrice())) {
                s.setSpan(new StrikethroughSpan(), productDesc.indexOf(product.getOldPrice()), productDesc.indexOf(product.getOldPrice()) + product.getOldPrice().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.vip_rights_product_second_text)), productDesc.indexOf(product.getOldPrice()), productDesc.indexOf(product.getOldPrice()) + product.getOldPrice().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            nameText.setText(s);
            if (productListLayout != null) {
                productListLayout.addView(view);
            }
        }
    }

    /**
     * Delivered on the main thread because refreshOrderState changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadyEvent event) {
        refreshOrderState();
    }


    /**
     * For each product row it scans the order records for the first one with the same product
     * code, and that record alone sets the row's button. With no records or no products it only
     * clears the expiry text.
     */
    private void refreshOrderState() {
        orderRecords = OrderManager.getInstance().getOrderRecords();
        if (orderRecords == null || products == null || products.size() == 0) {
            validateText.setText("");
            return;
        }
        boolean validate;
        OrderRecordBean currentOrder = OrderManager.getInstance().getCurrentOrder();
        for (int num = 0; num < products.size(); num++) {
            currentProduct = products.get(num);
            // Relies on row num of productListLayout belonging to products.get(num), as
            // loadProducts builds them.
            TextView orderTV = (TextView) productListLayout.getChildAt(num).findViewById(R.id.txt_order);
            validate = false;
            for (int num1 = 0; num1 < orderRecords.size(); num1++) {
                OrderRecordBean record = orderRecords.get(num1);
                if (!TextUtils.equals(currentProduct.getProductCode(), record.getProductcode())) {
                    continue;
                }
                validate = true;
                // An auto-renewing order ("1") shows the cancel text. Only memberType 1 gets an
                // enabled button whose click starts cancelling that record; other member types get
                // the disabled opened style.
                if (TextUtils.equals(record.getAutocontinue(), "1")) {
                    orderTV.setText(StringResolver.getString(R.string.vip_cancel_order));
                    if (memberType == 1) {
                        orderTV.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bnt_vip_open));
                        activity.registerThemeAttr(orderTV, "background", R.drawable.bnt_vip_open);
                        orderTV.setEnabled(true);
                        orderTV.setOnClickListener(new OrderClickListener(this, record));
                    } else {
                        orderTV.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bnt_vip_opened));
                        activity.registerThemeAttr(orderTV, "background", R.drawable.bnt_vip_opened);
                        orderTV.setEnabled(false);
                    }
                }
                else {
                    orderTV.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bnt_vip_opened));
                    activity.registerThemeAttr(orderTV, "background", R.drawable.bnt_vip_opened);
                    orderTV.setText(StringResolver.getString(R.string.vip_product_order_opened));
                    orderTV.setEnabled(false);
                }
                // The expiry line is written only for the record matching OrderManager's current
                // order. The end time is parsed as day/month/year hour:minute and shown as
                // year/month/day.
                if (currentOrder != null && TextUtils.equals(record.getProductcode(), currentOrder.getProductcode())) {
                    String endTime = currentProduct.getName() + "会员 ";
                    String dateStr = record.getEndtime();
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    Date date;
                    try {
                        date = format.parse(dateStr);
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd");
                        endTime += format1.format(date);
                        endTime += " ";
                        endTime += StringResolver.getString(R.string.vip_product_order_endtime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    validateText.setText(endTime);
                }
                // Only the first matching record is used; later records with the same code are
                // ignored.
                break;
            }
            // Products with no order: type "1" products are disabled for users who are not
            // memberType 1. Otherwise the row gets an enabled open button handled by
            // OrderLockClickListener.
            if (!validate) {
                if (TextUtils.equals(currentProduct.getType(), "1") && memberType != 1) {
                    orderTV.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bnt_vip_opened));
                    activity.registerThemeAttr(orderTV, "background", R.drawable.bnt_vip_opened);
                    orderTV.setEnabled(false);
                } else {
                    orderTV.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bnt_vip_open));
                    activity.registerThemeAttr(orderTV, "background", R.drawable.bnt_vip_open);
                    orderTV.setEnabled(true);
                    orderTV.setText(StringResolver.getString(R.string.common_open));
                    orderTV.setOnClickListener(new OrderLockClickListener(this));
                }
            }
        }
    }

    /**
     * Copies the VipProduct into an SDK Product with purchase type "0", rental unit "3", the
     * product type as the auto-continue option and the account name as the purchase phone. It then
     * shows the payment popup anchored on view.
     */
    void orderProduct(VipProduct dProduct, View view) {
        Product product = new Product();
        product.setProductname(dProduct.getName());
        product.setProductcode(dProduct.getProductCode());
        product.setProductdesc(dProduct.getName());
        product.setPurchasetype("0");
        product.setRentalterm(dProduct.getTime());
        product.setAutocontinueoption(dProduct.getType());
        product.setPurchasephone(accountInfo.getAccountName());
        product.setRentalunit("3");
        // An empty price is written back into the VipProduct itself as "0.00", so a later call
        // sees that value.
        if (TextUtils.isEmpty(dProduct.getPrice())) {
            dProduct.setPrice("0.00");
        }
        // The fee is sent in hundredths: "12.5" gives 12.5 * 100 = 1250 and "1250"; "0.00" gives
        // "0". A non-numeric price throws NumberFormatException here.
        product.setFee(
                String.valueOf(Integer.valueOf(Math.round(Float.valueOf(dProduct.getPrice()) * 100))));

        PaymentOrderPopup paymentOrderPopup = new PaymentOrderPopup(activity, product, memberType,
                new OrderHelperCallback(this));
        // The static callback lets the phone order activity report back to this fragment;
        // onDestroy clears it.
        OrderDialogActivity.callback = new PhoneOrderCallback(this);
        paymentOrderPopup.show(view);
    }


    /**
     * Asks for confirmation before cancelling a subscription; SubscribeConfirmListener gets the
     * record so the chosen button can act on that order.
     */
    void confirmCancelOrder(OrderRecordBean bean) {

        new CustomDialog(activity, R.drawable.custom_dialog_login_img, R.string.cancel_sub_order_content,
                R.drawable.custom_dialog_button_blue, R.string.common_ok,
                0, R.drawable.custom_dialog_button_blue,
                R.string.common_cancel_lower, 0,
                new SubscribeConfirmListener(this, bean)).refresh();
    }

    /**
     * A result code of 0 counts as success; any other code only shows the payment-failed toast.
     */
    void handlePayResult(int resultCode) {
        if (resultCode == 0) {
            if (fromMine) {
                LoginManager.getInstance().refresh();
            }
            else {
                // When the page was not opened from the mine tab, other pages are told to reload
                // and this page is closed.
                EventBus.getDefault().post(new ReloadEvent());
                pop();
            }
        }
        else {
            ToastHelper.getInstance().show(R.string.pay_failed);
        }
    }

    /**
     * Requests page 1 with 16 items of the VIP column, whose code comes from UiFrameConfig;
     * VodListCallback keeps at most 6 of them for the grid.
     */
    final void loadVipMovies() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageno", "1");
        map.put("numperpage", "16");
        map.put("ordertype", "0");
        map.put("columncode", UiFrameConfig.getValue("VIP_Column"));
        SDKVodMgr vodMgr = new SDKVodMgr();
        vodMgr.getVodSearchList(map, new VodListCallback(this));
    }

    /**
     * view is passed on as the anchor for the payment popup that opens after a correct password;
     * the cancel button goes to InputConfirmListener with the same input and dialog.
     */
    public void showPasswordDialog(View view) {
        final InputDialog dialog = new InputDialog(activity);
        dialog.setTitle(R.string.enter_orderpwd_check);
        final EditText input = dialog.getPasswordInput();
        input.setHint(R.string.enter_orderpwd_check);
        dialog.setPositiveButton(R.string.common_ok, new PasswordConfirmListener(this,
                input, view, dialog));

        dialog.setNegativeButton(R.string.common_cancel_lower, new InputConfirmListener(this, input, dialog));
        dialog.setCancelable(true);
        dialog.show();
    }

    void hideKeyboard(EditText view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method service exists and is active; the result
        // is logged.
        if (manager != null) {
            if (manager.isActive()) {
                boolean result = manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                LogEx.d(TAG, "hide soft input res=" + result);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static callback stops OrderDialogActivity from calling into a destroyed
        // fragment.
        OrderDialogActivity.callback = null;
        EventBus.getDefault().unregister(this);
    }


    /**
     * Lets listener classes in this package push another fragment onto the stack.
     */
    void openFragment(SupportFragment next) {
        start(next);
    }

    /** Leaves the page so the paused player goes on. */
    void finishAndPlay() {
        // Inside HostActivity the whole activity is finished; in any other host only this fragment
        // is popped.
        if (getActivity() instanceof com.talletia.iptvclient.android.mobile.HostActivity) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Posts the play command before the default back handling, so the player resumes when this
        // page is left.
        EventBus.getDefault().post(new PlayerControlEvent("play"));
        return super.onBackPressed();
    }
}
