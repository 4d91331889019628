/*
 * Shows a two-step ordering popup at the bottom of the screen. Step one lists products sorted by
 * fee, each with an order button. Step two shows the chosen product's price, description and
 * validity, plus a list of payment methods. selectProduct, or the second constructor directly,
 * calls updateProduct, which stores selectedProduct, adds one ProductSubscriber as the payment
 * method if none exists, swaps the visible step and caps the popup height. The confirm and pay
 * listeners then read selectedIndex, paymentMethods, selectedProduct and payCallback, so those
 * fields are package-visible. show dims the activity window and dismiss restores it.
 */
package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.service.bean.Product;
import com.talletia.iptvclient.android.common.javabean.models.ContentItem;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.order.helper.PayCallback;
import com.talletia.iptvclient.android.mobile.order.helper.PayMethod;
import com.talletia.iptvclient.android.mobile.order.helper.ProductSubscriber;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The first constructor starts at step one with a product list. The second skips the list and
 * opens straight at step two for a single product, leaving products null.
 */
public class PaymentOrderPopup extends PopupWindow{
    private View contentView;
    private LayoutInflater inflater;
    private LinearLayout stepOneLayout;
    private LinearLayout stepTwoLayout;
    private ListView productList;
    private ListView paymentMethodList;
    private TextView priceText;
    private TextView productDescText;
    private TextView validDateText;
    private Button payButton;
    private Button stepTwoConfirmBtn;
    private TextView cancelPaymentText;
    private RelativeLayout cancelPaymentLayout;
    private ProductAdapter productAdapter;
    private PaymentMethodAdapter paymentAdapter;
    private ArrayList<Product> products;
    /**
     * Set by updateProduct and handed to the chosen payment method on confirm. It is null until a
     * product is chosen.
     */
    Product selectedProduct = null;
    /**
     * Position in paymentMethods of the checked method. The payment adapter checks the row at this
     * position, and the confirm listeners do nothing when it is not below the list size.
     */
    int selectedIndex = 0;
    /**
     * Filled by updateProduct with a single ProductSubscriber, so it stays empty while step one is
     * shown.
     */
    ArrayList<PayMethod> paymentMethods = new ArrayList<PayMethod>();
    private boolean supportsWeChat = false;
    /**
     * Item id, title and image come from the ContentItem in the first constructor. The item id,
     * serviceId and extraInfo are later passed to the ProductSubscriber.
     */
    String itemId = "";
    String itemTitle = "";
    String itemImage = "";
    private String serviceId = "";
    /**
     * Parsed from the item status. A value of 1 keeps auto-renewing products in the list when the
     * UseXingTVOrder switch is off.
     */
    private int orderType;
    /**
     * Shown instead of the product name for purchase types 1 and 3; it is taken from the item's
     * URL field.
     */
    private String specialProductName = "";
    PayCallback payCallback;
    private View anchorView;
    String extraInfo = "";

    /**
     * Integer.valueOf on the item status throws NumberFormatException for a null or non-numeric
     * status. The cast requires the caller's list to be an ArrayList, and that same list object is
     * filtered and sorted in place.
     */
    public PaymentOrderPopup(Activity activity,List<Product> products, PayCallback callback,ContentItem currentItem) {
        super(activity);
        itemId = currentItem.getId();
        itemTitle = currentItem.getTitle();
        itemImage = currentItem.getImage();
        serviceId = currentItem.getType();
        orderType = Integer.valueOf(currentItem.getStatus());
        specialProductName = currentItem.getUrl();
        extraInfo = currentItem.getRemark();
        payCallback = callback;
        this.activity = activity;
        this.products = (ArrayList<Product>)products;
        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.video_popup_common_order, null);
        //未启用 UseXingTVOrder 且类型不为 1 时，屏蔽其中自动续订的产品
        if (!"1".equals(ConfigMgr.readPropertie("UseXingTVOrder", "0")))
        {
            // Products whose auto-continue option is "1" are dropped, so [A auto, B, C auto]
            // becomes [B]. If every product auto-renews, the result is empty and the list is left
            // whole, so this filter alone cannot empty a non-empty list.
            if (orderType != 1)
            {
                ArrayList<Product> result = new ArrayList<Product>();
                int count = products.size();
                for (int i=0;i<count;i++)
                {
                	Product product = products.get(i);
                    if (!TextUtils.equals(product.getAutocontinueoption(),"1"))
                    {
                        result.add(product);
                    }
                }
                if (result.size() != 0)
                {
                    // retainAll changes the caller's list, which this.products also references, so
                    // the caller sees the filtered products.
                    products.retainAll(result);
                }
            }
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());

        setOutsideTouchable(false);
        // Only this constructor installs the interceptor. While outside touch is off, it forwards
        // each touch to the content view and consumes it.
        setTouchInterceptor(new PopupTouchListener(this));

        setFocusable(true);
        setAnimationStyle((R.style.mypopwindow_anim_bottom_up));
        if (TextUtils.equals(UiFrameConfig.getValue("Is_Support_WeChat"),"1"))
        {
            supportsWeChat = true;
        }
        else
        {
            supportsWeChat = false;
        }
        // Sorting runs before initViews, so the product adapter first renders rows in ascending
        // fee order.
        sortProducts();
        initViews();
        bindListeners();
    }

    /**
     * Opens directly at step two for one product with an explicit order type. No product list,
     * touch interceptor or item data is set, so the ProductSubscriber receives empty strings for
     * serviceId, itemId and extraInfo.
     */
    public PaymentOrderPopup(Activity activity, Product product, int type,
                             PayCallback callback) {
        itemId = "";
        itemTitle = "";
        itemImage = "";
        serviceId = "";
        orderType = type;
        specialProductName = "";
        extraInfo = "";
        payCallback = callback;
        this.activity = activity;

        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.video_popup_common_order, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());

        setOutsideTouchable(false);

        setFocusable(true);
        setAnimationStyle((R.style.mypopwindow_anim_bottom_up));

        if (TextUtils.equals(UiFrameConfig.getValue("Is_Support_WeChat"), "1"))
        {
            supportsWeChat = true;
        }
        else
        {
            supportsWeChat = false;
        }

        initViews();
        bindListeners();

        float price = 0;
        // The fee is in hundredths: "1999" gives 19.99, formatted as "19.99". Unlike priceOf, an
        // empty or non-numeric fee throws NumberFormatException here.
        price = Integer.valueOf(product.getFee()).intValue() * 0.01f;
        // Must follow initViews and bindListeners, because updateProduct writes to the views and
        // buttons those methods set up.
        updateProduct(product, String.format("%.2f", price));
    }

    /**
     * Used for every system service, string lookup and window change. Both constructors assign it
     * before inflating any view.
     */
    Activity activity;


    /**
     * Returns 90% of the display's real height in pixels, read through Display.getRealMetrics by
     * reflection; a 1920 px display gives 1728. Any exception is printed and the method returns 0.
     */
    private int getMaxHeight() {
        int maxHeight = 0;
        Display display=((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
        DisplayMetrics metrics = new DisplayMetrics(); 
        try {
            @SuppressWarnings({ "rawtypes", "unchecked" })    
            Class c = Class.forName("android.view.Display");    
            @SuppressWarnings("unchecked")    
            Method method = c.getMethod("getRealMetrics",DisplayMetrics.class);      
            method.invoke(display, metrics);      
            maxHeight = metrics.heightPixels;      
            maxHeight = (int)(9*maxHeight)/10;
        }catch(Exception e) {    
            e.printStackTrace();    
        }
        return maxHeight;
    }
    /**
     * Looks up and adapts every view in the inflated layout, attaches both adapters, and leaves
     * step one visible with step two hidden. It must run before bindListeners, which uses
     * stepTwoConfirmBtn, payButton and cancelPaymentText assigned here.
     */
    private void initViews() {
        stepOneLayout = (LinearLayout)contentView.findViewById(R.id.order_one_step);
        stepTwoLayout = (LinearLayout)contentView.findViewById(R.id.order_two_step);
        productList = (ListView)contentView.findViewById(R.id.product_list);

        productAdapter = new ProductAdapter(activity);

        productList.setAdapter(productAdapter);
        stepTwoConfirmBtn = (Button)contentView.findViewById(R.id.step_two_btn_confirm);
        paymentMethodList = (ListView)contentView.findViewById(R.id.payment_method_list);
        paymentAdapter = new PaymentMethodAdapter(activity);
        paymentMethodList.setAdapter(paymentAdapter);
        priceText = (TextView)contentView.findViewById(R.id.payment_price);
        productDescText = (TextView)contentView.findViewById(R.id.payment_product_desc);
        validDateText = (TextView)contentView.findViewById(R.id.payment_product_valid_date);
        payButton = (Button)contentView.findViewById(R.id.payment_btn_confirm);
        cancelPaymentText = (TextView) contentView.findViewById(R.id.txt_cancel_payment);
        cancelPaymentText.setText(StringResolver.getString(R.string.common_cancel_lower));
        priceText.getPaint().setFakeBoldText(true);
        productDescText.getPaint().setFakeBoldText(true);
        validDateText.getPaint().setFakeBoldText(true);
        cancelPaymentText.getPaint().setFakeBoldText(true);
        cancelPaymentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_cancel_payment);

        TextView stepOneTitle = (TextView)contentView.findViewById(R.id.step_one_title);
        stepOneTitle.setText(StringResolver.getString(R.string.set_meal));
        TextView stepTwoTitle = (TextView)contentView.findViewById(R.id.step_two_title);
        stepTwoTitle.setText(StringResolver.getString(R.string.payment_method_select));




        //屏幕适配
        ViewUtils.adaptView(contentView.findViewById(R.id.order_layout));

        //step one layout-begin
        ViewUtils.adaptView(contentView.findViewById(R.id.order_one_step));
        ViewUtils.adaptView(stepOneTitle);
        ViewUtils.adaptView(contentView.findViewById(R.id.step_one_line_1));
        // Both step layouts are assigned by this point, so both are measured. updateProduct runs
        // the check again once step two is filled in.
        adjustHeight();
        ViewUtils.adaptView(contentView.findViewById(R.id.step_one_line_2));
        ViewUtils.adaptView(contentView.findViewById(R.id.step_one_cancel_btn));
        //step one layout-end

        //step two layout-begin
        ViewUtils.adaptView(contentView.findViewById(R.id.order_two_step));
        ViewUtils.adaptView(stepTwoTitle);
        ViewUtils.adaptView(contentView.findViewById(R.id.step_two_line_1));
        ViewUtils.adaptView(paymentMethodList);
        ViewUtils.adaptView(contentView.findViewById(R.id.step_two_line_2));
        ViewUtils.adaptView(contentView.findViewById(R.id.step_two_bottom));
        ViewUtils.adaptView(contentView.findViewById(R.id.step_two_btn_confirm));
        ViewUtils.adaptView(contentView.findViewById(R.id.step_two_line_3));
        ViewUtils.adaptView(contentView.findViewById(R.id.step_two_btn_cancel));

        ViewUtils.adaptView(contentView.findViewById(R.id.rl_cancel_payment));
        ViewUtils.adaptView(contentView.findViewById(R.id.txt_cancel_payment));
        ViewUtils.adaptView(contentView.findViewById(R.id.img_payment_bill));
        ViewUtils.adaptView(contentView.findViewById(R.id.payment_price));
        ViewUtils.adaptView(contentView.findViewById(R.id.payment_product_desc));
        ViewUtils.adaptView(contentView.findViewById(R.id.payment_product_valid_date));
        ViewUtils.adaptView(contentView.findViewById(R.id.payment_btn_confirm));
        //step two layout-end

        stepOneLayout.setVisibility(View.VISIBLE);
        stepTwoLayout.setVisibility(View.GONE);
    }

    /**
     * Measures both step layouts, takes the taller one, and sets the popup height to getMaxHeight
     * only when that height is exceeded. For example, layouts of 1500 and 1900 px on a 1920 px
     * display give 1900 > 1728, so the height becomes 1728. Nothing here sets the height back to
     * WRAP_CONTENT, so once capped it stays capped.
     */
    public void adjustHeight(){
        int stepOneHeight = 0;
        if(stepOneLayout != null){
            // The width is limited to the layout's current width. A height spec of 0 is
            // MeasureSpec.UNSPECIFIED, so the measured height is the full content height.
            stepOneLayout.measure(View.MeasureSpec.makeMeasureSpec(stepOneLayout.getWidth(), View.MeasureSpec.AT_MOST), 0);
            stepOneHeight = stepOneLayout.getMeasuredHeight();
        }

        int stepTwoHeight = 0;
        if(stepTwoLayout != null){
            stepTwoLayout.measure(View.MeasureSpec.makeMeasureSpec(stepTwoLayout.getWidth(), View.MeasureSpec.AT_MOST), 0);
            stepTwoHeight = stepTwoLayout.getMeasuredHeight();
        }

        int maxHeight = getMaxHeight();
        int targetHeight = stepOneHeight > stepTwoHeight?stepOneHeight:stepTwoHeight;
        if(targetHeight > maxHeight){
            PaymentOrderPopup.this.setHeight(maxHeight);
        }

    }

    /**
     * Both step-two buttons confirm with the same selected method. The step-one cancel button
     * notifies cancelListener before closing, while the step-two cancel button and the
     * cancel-payment text only close the popup.
     */
    private void bindListeners() {
        Button cancelBtnOne = (Button) contentView.findViewById(R.id.step_one_cancel_btn);
        cancelBtnOne.setText(StringResolver.getString(R.string.common_cancel_lower));
        cancelBtnOne.setOnClickListener(new CancelClickListener(this));

        stepTwoConfirmBtn.setOnClickListener(new OrderConfirmListener(this));

        payButton.setOnClickListener(new PaymentConfirmListener(this));

        Button cancelBtnTwo = (Button) contentView.findViewById(R.id.step_two_btn_cancel);
        cancelBtnTwo.setText(StringResolver.getString(R.string.common_cancel_lower));
        cancelBtnTwo.setOnClickListener(new DismissClickListener(this));

        cancelPaymentText.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Dims the activity window to half opacity, which dismiss sets back to full. In landscape it
     * asks for immersive full screen on the popup content, then shows the popup at the bottom of
     * the anchor's window.
     */
    public void show(View anchor) {
        anchorView = anchor;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Window wd = activity.getWindow();
        if (wd != null) {
            WindowManager.LayoutParams params = wd.getAttributes();
            params.alpha = 0.5f;
            wd.setAttributes(params);
        }
        Configuration cf = activity.getResources().getConfiguration();
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        Window wd = activity.getWindow();
        if (wd != null) {
            WindowManager.LayoutParams params = wd.getAttributes();
            params.alpha = 1.0f;
            wd.setAttributes(params);
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            super.dismiss();
        }
    }

    /** The product chosen in step one; step two offers the payment methods for it. */
    void selectProduct(Product product) {
        // Uses priceOf, so an empty fee shows as 0.00 instead of failing.
        updateProduct(product, priceOf(product));
    }

    /** The product's fee (in fen) in yuan, as the popup shows it. */
    public static String priceOf(Product product) {
        // Example: fee "1999" gives "19.99". A non-numeric fee throws NumberFormatException.
        return TextUtils.isEmpty(product.getFee()) ? "0.00"
                : new DecimalFormat("0.00").format(Integer.valueOf(product.getFee()) * 0.01f);
    }

    public Product getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Switches to step two for the given product. The ProductSubscriber is added only when the
     * list is empty, so a later product choice reuses the first subscriber. Both confirm buttons
     * show the same price string, and adjustHeight runs again because step two is now the visible
     * content.
     */
    private void updateProduct(Product currentProduct, String productPrice) {
        selectedProduct = currentProduct;
        if (paymentMethods.isEmpty()) {
            // With one entry and selectedIndex starting at 0, the confirm listeners use this
            // subscriber unless the radio selection moves selectedIndex.
            paymentMethods.add(new ProductSubscriber(activity, serviceId, "", itemId, extraInfo));
            paymentAdapter.notifyDataSetChanged();
        }
        stepOneLayout.setVisibility(View.GONE);
        stepTwoLayout.setVisibility(View.VISIBLE);
        stepTwoConfirmBtn.setText(String.format(activity.getString(R.string.order_confirm_old), productPrice));

        productPrice = productPrice + "";
        payButton.setText(String.format(activity.getString(R.string.payment_confirm_pay), productPrice));

        priceText.setText(productPrice);

        String descString = selectedProduct.getProductdesc();
        productDescText.setText(activity.getString(R.string.payment_order_product_desc)+" "+descString);

        // For example, term "30" with unit "1" gives 30 followed by the day string.
        String validateDateString = buildValidDate(selectedProduct.getRentalterm(),selectedProduct.getRentalunit());
        validDateText.setText(activity.getString(R.string.payment_order_valid_date)+" "+validateDateString);
        adjustHeight();
    }

    /**
     * Builds the product row's validity text from the purchase type. Types 1 and 3 put the
     * validity between two fixed strings, and type 7 uses one fixed string with no validity. Any
     * other type, null included, gives the validity followed by two fixed strings.
     */
    private String buildDescription(String type, String term, String unit) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.equals(type, "1") || TextUtils.equals(type, "3"))
        {
            builder.append(activity.getString(R.string.order_descrip1));
            builder.append(buildValidDate(term,unit));
            builder.append(activity.getString(R.string.order_descrip3));
        }
        else if (TextUtils.equals(type, "7"))
        {
            builder.append(activity.getString(R.string.order_descrip2_est));
        }
        else
        {
            builder.append(buildValidDate(term, unit));
            builder.append(activity.getString(R.string.order_descrip3));
            builder.append(activity.getString(R.string.order_descrip2));
        }
        return builder.toString();
    }

    /**
     * Picks the unit word from the unit code: 1 day, 2 week, 3 and 5 month, 4 half year, 6 and 7
     * hour, 8 season. Any other code, null included, gives minutes. Units 3 and 7 parse the term
     * as an integer and throw NumberFormatException if it is not numeric.
     */
    private String buildValidDate(String term, String unit){
        StringBuilder builder = new StringBuilder();
        if ("1".equals(unit))
        {
            builder.append(term);
            builder.append(activity.getString(R.string.common_day));
        }
        else if ("2".equals(unit))
        {
            builder.append(term);
            builder.append(activity.getString(R.string.time_week));
        }
        else if ("3".equals(unit))
        {
            builder.append(String.format("", Integer.valueOf(Integer.valueOf(term))));
            builder.append(activity.getString(R.string.time_month));
        }
        else if ("4".equals(unit))
        {
            builder.append(term);
            builder.append(activity.getString(R.string.time_half_year));
        }
        else if ("5".equals(unit))
        {
            builder.append(term);
            builder.append(activity.getString(R.string.time_month));
        }
        else if ("6".equals(unit))
        {
            builder.append(term);
            builder.append(activity.getString(R.string.time_hour));
        }
        else if ("7".equals(unit))
        {
            // Treats the term as minutes: 150 gives 2, and anything under 60 is raised to 1.
            int hour = Integer.valueOf(term)/60;
            if(hour < 1){
                hour = 1;
            }
            builder.append(String.format("", hour));
            builder.append(activity.getString(R.string.time_hour));
        }
        else if ("8".equals(unit))
        {
            builder.append(term);
            builder.append(activity.getString(R.string.time_season));
        }
        else
        {
            builder.append(term);
            builder.append(activity.getString(R.string.time_min));
        }
        return builder.toString();
    }

    /**
     * Sorts products in place by ascending fee; a null or non-numeric fee makes the sort throw.
     * Only the first constructor calls this, since the second has no list.
     */
    private void sortProducts() {
        PriceComparator comparator = new PriceComparator();
        Collections.sort(products, comparator);
    }


    /**
     * Notified only by the step-one cancel button, before the popup closes. When it is null,
     * nothing is notified.
     */
    CancelListener cancelListener;

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    public interface CancelListener {
        public void onCancel();
    }

    /**
     * Compares fees as numbers, not text. "990" therefore sorts before "1990", although it would
     * come after it in string order.
     */
    class PriceComparator implements Comparator<Object> {

        @Override
        public int compare(Object arg0, Object arg1) {
            return compareFee((Product) arg0, (Product) arg1);
        }

        public int compareFee(Product p1, Product p2) {
            if(Double.parseDouble(p1.getFee()) < Double.parseDouble(p2.getFee())){
                return -1;
            }
            return 1;
        }
    }

    /**
     * Backs the step-one product list. getCount returns 0 for a null list, which the
     * single-product constructor leaves in place.
     */
    class ProductAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public ProductAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        PaymentOrderPopup popup() {
            return PaymentOrderPopup.this;
        }

        @Override
        public int getCount() {
            return null == products ? 0 : products.size();
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new holder is built on every call but is replaced by the tagged holder when a row
            // is recycled. Only new rows inflate, adapt and set their fixed labels.
            ProductViewHolder viewHolder = new ProductViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.common_order_product_item, null);
                viewHolder.orderButton = (Button)convertView.findViewById(R.id.order_btn);
                viewHolder.estIcon = (ImageView)convertView.findViewById(R.id.est_icon);
                viewHolder.freeText = (TextView)convertView.findViewById(R.id.product_free);
                viewHolder.unitText=(TextView)convertView.findViewById(R.id.product_unit);
                viewHolder.describeText = (TextView)convertView.findViewById(R.id.product_describe);
                viewHolder.dateText = (TextView)convertView.findViewById(R.id.product_date);
                ViewUtils.adaptView(viewHolder.orderButton);
                ViewUtils.adaptView(viewHolder.freeText);
                ViewUtils.adaptView(viewHolder.describeText);
                ViewUtils.adaptView(viewHolder.dateText);
                ViewUtils.adaptView(viewHolder.unitText);
                viewHolder.unitText.setText(StringResolver.getString(R.string.money_unit_yuan));
                viewHolder.orderButton.setText(StringResolver.getString(R.string.order));
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ProductViewHolder)convertView.getTag();
            }

            Product product = products.get(position);
            // Purchase types 1 and 3 show the item's specialProductName instead of the product's
            // own name.
            if(TextUtils.equals(product.getPurchasetype(), "1") || TextUtils.equals(product.getPurchasetype(), "3")){
                viewHolder.describeText.setText(specialProductName);
            }else{
                viewHolder.describeText.setText(product.getProductname());
            }

            //计算价格
            String freeStr = "";
            // When the config value is empty, the divisor falls back to 100, so fee 1999 shows as
            // 19.99. An empty fee leaves the price blank after the currency sign, and a
            // non-numeric fee throws.
            String rulerValue = UiFrameConfig.getValue("");
            float ruler = TextUtils.isEmpty(rulerValue) ? 100f : Float.parseFloat(rulerValue);

            if(!TextUtils.isEmpty(product.getFee())){
                int fee = Integer.valueOf(product.getFee());
                DecimalFormat decimalFormat=new DecimalFormat("0.00");
                freeStr = decimalFormat.format(fee * 1.0f / ruler);
            }

            viewHolder.freeText.setText(activity.getString(R.string.money_unit_sign)+freeStr);

            String date = buildDescription(product.getPurchasetype(),product.getRentalterm(), product.getRentalunit());
            viewHolder.dateText.setText(date);

            // The est icon shows only when charge type 3 and purchase type 7 occur together.
            if("3".equals(product.getChargetype()) && "7".equals(product.getPurchasetype())){
                viewHolder.estIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.estIcon.setVisibility(View.GONE);
            }

            // A new listener is attached on each bind, so a recycled button always orders the
            // product now at this position.
            viewHolder.orderButton.setOnClickListener(new ProductOrderClickListener(this,product));
            return convertView;
        }

        class ProductViewHolder {
            Button orderButton;
            ImageView estIcon;
            TextView freeText ;
            TextView describeText;
            TextView unitText;
            TextView dateText;
        }
    }

    /**
     * Backs the step-two payment list. It picks each row's icon by matching the method title
     * against localized payment names and falls back to a default icon.
     */
    class PaymentMethodAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public PaymentMethodAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        PaymentOrderPopup popup() {
            return PaymentOrderPopup.this;
        }

        @Override
        public int getCount() {
            return null == paymentMethods ? 0 : paymentMethods.size();
        }

        @Override
        public Object getItem(int position) {
            return paymentMethods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PaymentViewHolder viewHolder = new PaymentViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.payment_method_item, null);
                viewHolder.layout = (RelativeLayout)convertView.findViewById(R.id.payment_method_item_layout);
                viewHolder.radio = (RadioButton)convertView.findViewById(R.id.radio_btn);
                viewHolder.nameText = (TextView)convertView.findViewById(R.id.payment_method_name);
                viewHolder.descText = (TextView)convertView.findViewById(R.id.payment_method_desc);
                viewHolder.icon = (ImageView)convertView.findViewById(R.id.img_payment_method);
                ViewUtils.adaptView(convertView);
                ViewUtils.adaptView(convertView.findViewById(R.id.payment_method_item_layout));
                ViewUtils.adaptView(convertView.findViewById(R.id.ll_payment_method_item_layout));
                ViewUtils.adaptView(convertView.findViewById(R.id.img_payment_method));
                ViewUtils.adaptView(convertView.findViewById(R.id.payment_method_name));
                ViewUtils.adaptView(convertView.findViewById(R.id.payment_method_desc));
                ViewUtils.adaptView(convertView.findViewById(R.id.radio_btn));
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (PaymentViewHolder)convertView.getTag();
            }
            // Tapping anywhere on the row checks its radio button, which then fires the checked
            // listener bound below.
            viewHolder.layout.setOnClickListener(new PaymentItemClickListener(this,viewHolder));
            viewHolder.nameText.setText(paymentMethods.get(position).title);

            // An empty or null description hides its text view, so the row shows only the name.
            if(TextUtils.isEmpty(paymentMethods.get(position).description)){
                viewHolder.descText.setVisibility(View.GONE);
            }else{
                viewHolder.descText.setVisibility(View.VISIBLE);
                viewHolder.descText.setText(paymentMethods.get(position).description);
            }
            if (paymentMethods.get(position).title.equals(StringResolver.getString(R.string.wechatpay)))
                viewHolder.icon.setImageResource(R.drawable.payment_weixin);
            else if (paymentMethods.get(position).title.equals(StringResolver.getString(R.string.alipay)))
                viewHolder.icon.setImageResource(R.drawable.payment_zhifubao);
            else if (paymentMethods.get(position).title.equals(StringResolver.getString(R.string.hebao_pay)))
                viewHolder.icon.setImageResource(R.drawable.payment_he);
            else {
                viewHolder.icon.setImageResource(R.drawable.payment_huafei);
            }

            // The listener is replaced before setChecked, so a change fired while binding reaches
            // this position's listener rather than one left on a recycled row.
            viewHolder.radio.setOnCheckedChangeListener(new PaymentCheckedListener(this,position));

            // Every row is set explicitly, so a recycled row never keeps a check from the position
            // it showed before.
            if(selectedIndex == position){
                viewHolder.radio.setChecked(true);
            }else{
                viewHolder.radio.setChecked(false);
            }
            return convertView;
        }

        class PaymentViewHolder {
            RelativeLayout layout;
            RadioButton radio;
            ImageView icon;
            TextView nameText;
            TextView descText;
        }
    }

}
