/*
 * Base for a payment option shown by its title and description; subclasses implement subscribe to
 * buy a Product and report through a PayCallback.
 */
package com.talletia.iptvclient.android.mobile.order.helper;

import android.content.Context;

import com.video.androidsdk.service.bean.Product;

public abstract class PayMethod {
    protected Context context;
    public String title;
    public String description;

    public abstract void subscribe(Product product, PayCallback callback);

}
