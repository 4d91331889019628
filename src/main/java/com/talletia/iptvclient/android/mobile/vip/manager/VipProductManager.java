/*
 * Lazily created singleton that builds the VIP product list once from UI frame config strings.
 * Each product attribute comes from its own config key as a delimited list: ',' separates most
 * lists and ';' separates descriptions and product lists. The i-th element of every list forms the
 * i-th VipProduct. If any value is missing, lacks its separator, or the lists differ in length, no
 * list is built and getProducts returns null.
 */
package com.talletia.iptvclient.android.mobile.vip.manager;

import android.text.TextUtils;

import com.talletia.iptvclient.android.mobile.vip.product.VipProduct;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import java.util.ArrayList;

public class VipProductManager {
    private static final String TAG = VipProductManager.class.getSimpleName();
    private ArrayList<VipProduct> products;

    /**
     * Holder is initialized on the first getInstance call, so config is read at that moment and
     * never again. JVM class initialization makes the construction happen exactly once across
     * threads.
     */
    private static class Holder {

        private static final VipProductManager INSTANCE = new VipProductManager();
    }

    public static final VipProductManager getInstance() {
        return Holder.INSTANCE;
    }

    private VipProductManager() {
        String code = UiFrameConfig.getValue("VIP_Product_Code");
        String price = UiFrameConfig.getValue("VIP_Product_Price");
        String time = UiFrameConfig.getValue("VIP_Product_Time");
        String type = UiFrameConfig.getValue("VIP_Product_Type");
        String description = UiFrameConfig.getValue("VIP_Product_Description");
        String name = UiFrameConfig.getValue("VIP_Product_Name");
        String oldPrice = UiFrameConfig.getValue("VIP_Product_Old_Price");
        String productList = UiFrameConfig.getValue("VIP_Product_List");
        // Requiring the separator rejects a config with a single product; for example, a code of
        // "A" alone fails the contains check.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(price) || TextUtils.isEmpty(time) || TextUtils.isEmpty(type) || TextUtils.isEmpty(description) || TextUtils.isEmpty(name) || TextUtils.isEmpty(oldPrice) || TextUtils.isEmpty(productList) || !code.contains(",") || !price.contains(",") || !time.contains(",") || !type.contains(",") || !description.contains(";") || !name.contains(",") || !oldPrice.contains(",") || !productList.contains(";")) {
            return;
        }
        String[] codeArray = code.split(",");
        String[] priceArray = price.split(",");
        String[] timeArray = time.split(",");
        String[] typeArray = type.split(",");
        String[] descriptionArray = description.split(";");
        String[] nameArray = name.split(",");
        String[] oldPriceArray = oldPrice.split(",");
        String[] productListArray = productList.split(";");
        // Example: code "A,B" with price "1,2,3" gives lengths 2 and 3, so construction aborts.
        // String.split drops trailing empty strings, so "A,B," counts as two entries.
        if (codeArray.length != priceArray.length || codeArray.length != timeArray.length || codeArray.length != typeArray.length || codeArray.length != priceArray.length || codeArray.length != descriptionArray.length || codeArray.length != nameArray.length || codeArray.length != oldPriceArray.length || codeArray.length != productListArray.length) {
            return;
        }
        products = new ArrayList<>();
        for(int i = 0; i < codeArray.length; i++){
            VipProduct vipProduct = new VipProduct();
            vipProduct.setProductCode(codeArray[i]);
            vipProduct.setTime(timeArray[i]);
            vipProduct.setPrice(priceArray[i]);
            vipProduct.setType(typeArray[i]);
            vipProduct.setDescription(descriptionArray[i]);
            vipProduct.setName(nameArray[i]);
            vipProduct.setOldPrice(oldPriceArray[i]);
            vipProduct.setProductList(productListArray[i]);
            products.add(vipProduct);
        }
    }

    /**
     * Returns null when the constructor bailed out; otherwise it returns the manager's own list,
     * not a copy.
     */
    public ArrayList<VipProduct> getProducts() {
        return products;
    }
}
