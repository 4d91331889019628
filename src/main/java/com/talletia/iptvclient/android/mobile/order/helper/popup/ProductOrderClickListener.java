package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.view.View;

import com.video.androidsdk.service.bean.Product;

/** A product's order button: the product is chosen and the payment step shows. */
class ProductOrderClickListener implements View.OnClickListener {
    final PaymentOrderPopup.ProductAdapter adapter;
    final Product product;

    ProductOrderClickListener(PaymentOrderPopup.ProductAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        adapter.popup().selectProduct(product);
    }
}
