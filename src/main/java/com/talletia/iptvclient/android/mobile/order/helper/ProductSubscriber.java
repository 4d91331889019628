/*
 * Builds a subscription request from a product and the content context given at construction, then
 * submits it through SDKSubscribeMgr while a blocking progress dialog is shown. subscribe stores
 * the caller's callback and fills a SubscribeReq. With no network it reports code 5 at once;
 * otherwise doSubscribe2 shows the dialog and hands the SDK a SubscribeReturnListener bound to
 * this object. That listener later reads this object's progressDialog and callback fields to close
 * the dialog and deliver the mapped result, so those package-visible fields are state shared
 * between the two classes.
 */
package com.talletia.iptvclient.android.mobile.order.helper;

import android.app.ProgressDialog;
import android.content.Context;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.Product;
import com.video.androidsdk.service.bean.SubscribeReq;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

public class ProductSubscriber extends PayMethod {
	ProgressDialog progressDialog;
    public String contentType ;
    public String columnCode ;
    public String contentCode ;
    private String recommendType;
    PayCallback callback;
    
    /**
     * 
     * @param contentType 内容类型
     * @param columnCode 栏目id
     * @param contentCode 内容点播的id
     * @param recommendType 点播的推荐类型
     */
    public ProductSubscriber(Context con,String contentType , String columnCode , String contentCode , String recommendType) {
        
        // These fill the inherited PayMethod display fields from string resources, so every
        // instance shows the same phone-payment text.
        this.title = StringResolver
                .getString(R.string.pay_method_phone);
        this.description = StringResolver
                .getString(R.string.pay_method_phone_des);
        this.context = con;
        this.contentType = contentType;
        this.columnCode = columnCode;
        this.contentCode = contentCode;
        this.recommendType = recommendType;
        
        // The dialog is built once here and reused on every subscribe. Because it cannot be
        // cancelled by back or an outside touch, it stays up until the SDK listener dismisses it.
        progressDialog = new ProgressDialog(con);
        progressDialog
                .setMessage(StringResolver
                        .getString(R.string.play_activity_play_load_data));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    @Override
    public void subscribe(Product product, PayCallback callback) {
        // The callback is kept on the instance rather than passed along because
        // SubscribeReturnListener reads it when the SDK answers. A second subscribe before that
        // answer changes which callback receives the result.
        this.callback = callback;
        String productid = product.getPurchasetype();
        String purchasetype = product.getProductcode();
        // The action type is the decimal string form of the order action's int value.
        String actionType = "" + ActionType.TYPE_ACTION_ORDER.getIntValue();
        SubscribeReq req = new SubscribeReq(productid, purchasetype,
                actionType);
        
        // Auto-renew is true only when the option equals "1" exactly. The option must be non-null,
        // since equals is called on it.
        req.setIsAutoContinue(product.getAutocontinueoption().equals("1"));
        
        req.setColumncode(columnCode);

        // 只接受已知的内容类型，其余一律按 "1" 处理
        String contentype = "1";
        // For example, "10" stays "10", while "7", an empty string or null fall through every
        // branch and leave the default "1".
        if ("1".equals(contentType)) {
            contentype = "1";
        } else if ("2".equals(contentType)) {
            contentype = "2";
        } else if ("3".equals(contentType)) {
            contentype = "3";
        } else if ("4".equals(contentType)) {
            contentype = "4";
        } else if ("5".equals(contentType)) {
            contentype = "5";
        } else if ("6".equals(contentType)) {
            contentype = "6";
        } else if ("10".equals(contentType)) {
            contentype = "10";
        } else if ("11".equals(contentType)) {
            contentype = "11";
        } else if ("12".equals(contentType)) {
            contentype = "12";
        } else if ("14".equals(contentType)) {
            contentype = "14";
        } else if ("18".equals(contentType)) {
            contentype = "18";
        } else if ("26".equals(contentType)) {
            contentype = "26";
        } else if ("100".equals(contentType)) {
            contentype = "100";
        }

        req.setContenttype(contentype);
        req.setContentcode(contentCode);
        req.setRecommendtype(recommendType);
        // The network check runs after the request is built. When offline, the SDK is never called
        // and no dialog appears, and the caller gets code 5 with an empty message.
        if(NetworkUtil.isNetworkConnected(context)){
            this.doSubscribe2(req);
        }else{
            if (this.callback != null) {
                this.callback.onPayResult(5,"");
            }
        }
    }

    private void doSubscribe2(SubscribeReq req) {
        // The dialog is shown before the asynchronous SDK call so the user cannot act until
        // SubscribeReturnListener dismisses it.
        if(progressDialog != null) progressDialog.show();        
        new SDKSubscribeMgr().doSubscribe(req,new SubscribeReturnListener(this));
    }

}
