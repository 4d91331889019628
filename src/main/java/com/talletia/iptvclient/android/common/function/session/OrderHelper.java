package com.talletia.iptvclient.android.common.function.session;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthReq;
import com.video.androidsdk.service.bean.AuthSuccRspInfo;
import com.video.androidsdk.service.bean.Product;
import com.talletia.iptvclient.android.common.javabean.SeriesInfoBean;
import com.talletia.iptvclient.android.common.javabean.models.ContentItem;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;
import com.talletia.iptvclient.android.mobile.order.helper.ProductSubscriber;
import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentOrderPopup;

import java.util.HashMap;
import java.util.List;

/**
 * Ordering a content from the player: the play authorisation tells whether it is ordered; if not,
 * the products that allow it are offered in the payment popup, and the payment result goes to the
 * pay listener and the order state listener. The server answers purchases unpaid.
 */
public class OrderHelper {

    /** Whether the content may be played after the order; the player parts name it differently. */
    public interface OrderResultCallback {
        default void onOrderResult(boolean success) {
        }

        default void onCpStateChanged(boolean isCp) {
        }

        default void onFlagChanged(boolean flag) {
        }

        default void onToggle(boolean hasOrder) {
        }
    }

    public interface PayStateListener {
        void onStateChanged(boolean ordered);
    }

    public interface OrderStateCallback {
        void onOrderState(boolean isSuccess);
    }

    public interface CheckCallback {
        void onChecked(boolean flag);
    }

    public interface AuthResultListener {
        void onAuthResult(boolean flag);
    }

    /** The payment popup on screen and whether it shows; once it closes, its chosen product is the one paid. */
    public class OrderPopup {
        final PaymentOrderPopup window;
        boolean visible;

        OrderPopup(PaymentOrderPopup window) {
            this.window = window;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
            if (!visible) {
                choose(this.window.getSelectedProduct());
            }
        }

        public boolean isVisible() {
            return this.visible;
        }
    }

    static final String TAG = "OrderHelper";

    final Activity activity;
    final SeriesInfoBean seriesInfo;
    final PayManager.PayListener resultListener;
    private final Object stateListener;
    private final boolean variantB;
    private String recommendType = "";
    private OrderResultCallback callback;
    private Handler handler = new Handler(Looper.getMainLooper());
    private View anchorView;
    OrderPopup popup;
    final HashMap<String, String> orderParams = new HashMap<String, String>();
    /** The product of the last payment, paid again after a PaymentRequestTask. */
    Product retryParam;

    public OrderHelper(Context context, SeriesInfoBean seriesInfo, PayManager.PayListener payListener, PayStateListener stateListener) {
        this(context, seriesInfo, payListener, (Object) stateListener, false);
    }

    public OrderHelper(Context context, SeriesInfoBean seriesInfo, PayManager.PayListener payListener, OrderStateCallback stateListener) {
        this(context, seriesInfo, payListener, (Object) stateListener, false);
    }

    public OrderHelper(Context context, SeriesInfoBean seriesInfo, PayManager.PayListener payListener, OrderResultCallback stateListener) {
        this(context, seriesInfo, payListener, (Object) stateListener, false);
    }

    public OrderHelper(String recommendType, Context context, SeriesInfoBean seriesInfo, PayManager.PayListener payListener,
                       AuthResultListener stateListener) {
        this(context, seriesInfo, payListener, (Object) stateListener, true);
        this.recommendType = recommendType == null ? "" : recommendType.trim();
    }

    private OrderHelper(Context context, SeriesInfoBean seriesInfo, PayManager.PayListener payListener, Object stateListener,
                        boolean variantB) {
        this.activity = (Activity) context;
        this.seriesInfo = seriesInfo;
        this.resultListener = payListener;
        this.stateListener = stateListener;
        this.variantB = variantB;
        this.orderParams.put("contenttype", value(seriesInfo.getContentType()));
        this.orderParams.put("columncode", value(seriesInfo.getColumnCode()));
        this.orderParams.put("contentcode", contentCode());
    }

    public void setCallback(OrderResultCallback callback) {
        this.callback = callback;
    }

    public void setHandler(Handler handler) {
        if (handler != null) {
            this.handler = handler;
        }
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void order() {
        startOrder();
    }

    /** Asks for the play authorisation; an unordered content brings up the products. */
    public void startOrder() {
        AuthReq req = new AuthReq(value(this.seriesInfo.getColumnCode()), contentCode(), value(this.seriesInfo.getContentType()));
        new SDKAuthMgr().doAuth(req, new OrderAuthListener(this));
    }

    void onAuthorised(AuthSuccRspInfo info) {
        notifyState(true);
    }

    void onProducts(List<Product> products) {
        if (products == null || products.isEmpty() || this.activity.isFinishing()) {
            handlePayResult(1, "no product");
            this.resultListener.onPayResult(1, "no product");
            return;
        }
        ContentItem item = new ContentItem();
        item.setId(contentCode());
        item.setTitle(value(this.seriesInfo.getContentName()));
        item.setImage("");
        item.setType(value(this.seriesInfo.getContentType()));
        item.setStatus("0");
        item.setUrl("");
        item.setRemark(this.recommendType);
        PaymentOrderPopup window = new PaymentOrderPopup(this.activity, products,
                this.variantB ? new OrderResultHandlerB(this) : new OrderResultHandler(this), item);
        window.setOnDismissListener(new PopupDismissListener(this));
        this.popup = new OrderPopup(window);
        this.popup.setVisible(true);
        View anchor = this.anchorView != null ? this.anchorView : this.activity.getWindow().getDecorView();
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    void onAuthFailed(String code, String message) {
        LogEx.w(TAG, "auth failed " + code + " " + message);
        handlePayResult(1, message);
        this.resultListener.onPayResult(1, message);
    }

    /** 0 is a payment that went through; any other code leaves the content unordered. */
    void handlePayResult(int resultCode, String resultMessage) {
        LogEx.d(TAG, "pay result " + resultCode + " " + resultMessage);
        if (this.popup != null && this.popup.window.isShowing() && resultCode == 0) {
            this.popup.window.dismiss();
        }
        notifyState(resultCode == 0);
    }

    /** The chosen product: paid again after a PaymentRequestTask, whose phone-bill dialog names it with its price. */
    void choose(Product product) {
        if (product == null) {
            return;
        }
        this.retryParam = product;
        this.orderParams.put("productcode", value(product.getProductcode()));
        this.orderParams.put("productname", value(product.getProductname()));
        this.orderParams.put("price", PaymentOrderPopup.priceOf(product));
    }

    /** Pays the product again after the payment request task has finished. */
    void retryPayment(Product product) {
        if (product == null) {
            startOrder();
            return;
        }
        ProductSubscriber subscriber = new ProductSubscriber(this.activity, value(this.seriesInfo.getContentType()),
                value(this.seriesInfo.getColumnCode()), contentCode(), this.recommendType);
        subscriber.subscribe(product, this.variantB ? new OrderResultHandlerB(this) : new OrderResultHandler(this));
    }

    private void notifyState(final boolean ordered) {
        this.handler.post(new StateRunnable(this, ordered));
    }

    void deliverState(boolean ordered) {
        if (this.stateListener instanceof PayStateListener) {
            ((PayStateListener) this.stateListener).onStateChanged(ordered);
        } else if (this.stateListener instanceof OrderStateCallback) {
            ((OrderStateCallback) this.stateListener).onOrderState(ordered);
        } else if (this.stateListener instanceof AuthResultListener) {
            ((AuthResultListener) this.stateListener).onAuthResult(ordered);
        } else if (this.stateListener instanceof OrderResultCallback) {
            fanOut((OrderResultCallback) this.stateListener, ordered);
        }
        if (this.callback != null && this.callback != this.stateListener) {
            fanOut(this.callback, ordered);
        }
    }

    private static void fanOut(OrderResultCallback target, boolean ordered) {
        target.onOrderResult(ordered);
        target.onCpStateChanged(ordered);
        target.onFlagChanged(ordered);
        target.onToggle(ordered);
    }

    private String contentCode() {
        String code = this.seriesInfo.getContentCode();
        return TextUtils.isEmpty(code) ? value(this.seriesInfo.getProgramCode()) : code;
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    static class StateRunnable implements Runnable {
        final OrderHelper helper;
        final boolean ordered;

        StateRunnable(OrderHelper helper, boolean ordered) {
            this.helper = helper;
            this.ordered = ordered;
        }

        @Override
        public void run() {
            this.helper.deliverState(this.ordered);
        }
    }
}
