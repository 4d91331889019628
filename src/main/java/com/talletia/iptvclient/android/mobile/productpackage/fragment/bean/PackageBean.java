/*
 * Holds one product package record as plain strings and builds it from a JSON object.
 * getOrderRecordBeanFromJSon copies each key into the field spelled the same way through the
 * setters, so no value is converted or checked and numbers and flags stay as text. The subscribe
 * flow reads productcode for its request, then reads and rewrites issubscribe after a result. The
 * custom serialization hooks replace the default handling and only write a debug log, so no field
 * value goes through Java serialization.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment.bean;

import com.video.androidsdk.log.LogEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONObject;

/**
 * 已开通产品包列表类
 * 
 * 
 */
public class PackageBean implements Serializable {

    /**
     * log tag
     */
    private static String TAG = PackageBean.class.getSimpleName();

    /**
     * Identifier passed by SubscribeDialogListener as the product of its SubscribeReq when the
     * user confirms the dialog.
     */
    private String productcode;

    /**
     * Stored as raw text; nothing in this class parses it as a date or applies a time zone.
     */
    private String createtime;

    /**
     * Kept as the text optString gives, so a JSON number such as 30 is stored as "30". Nothing
     * here parses or formats it.
     */
    private String price;

    private String detaildesc;

    private String iscontinue;

    private String epgorder;

    /**
     * Read by SubscribeResultListener to pick the direction of a successful call, then set to the
     * opposite value: "1" becomes "0" and "0" becomes "1". Any other text is left as it is.
     */
    private String issubscribe;

    private String cycunit;

    private String limittimes;

    private String cycparam;

    private String producttype;

    private String productname;

    private String posterfilelist;

    /**
     * Text like every other field, so a reader must parse it before doing any arithmetic.
     */
    private String totalcount;

    /**
     * The fields from here to paytype are filled by the second block of
     * getOrderRecordBeanFromJSon, each from the key spelled like the field.
     */
    private String autocontinue;
    private String begintime;
    private String endtime;
    private String status;
    private String contentname;
    private String columncode;
    private String programcode;
    private String programtype;
    private String contentcode;
    private String seriesprogramcode;
    private String seriesnum;
    private String contentprodtype;
    private String posterpath;
    private String cdrtype;
    private String feecost;
    private String paytype;

    public String getCdrtype() {
        return cdrtype;
    }

    public void setCdrtype(String cdrtype) {
        this.cdrtype = cdrtype;
    }

    public String getFeecost() {
        return feecost;
    }

    public void setFeecost(String feecost) {
        this.feecost = feecost;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * @return the autocontinue
     */
    public String getAutocontinue() {
        return autocontinue;
    }

    /**
     * @param autocontinue
     *            the autocontinue to set
     */
    public void setAutocontinue(String autocontinue) {
        this.autocontinue = autocontinue;
    }

    /**
     * @return the begintime
     */
    public String getBegintime() {
        return begintime;
    }

    /**
     * @param begintime
     *            the begintime to set
     */
    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    /**
     * @return the endtime
     */
    public String getEndtime() {
        return endtime;
    }

    /**
     * @param endtime
     *            the endtime to set
     */
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the contentname
     */
    public String getContentname() {
        return contentname;
    }

    /**
     * @param contentname
     *            the contentname to set
     */
    public void setContentname(String contentname) {
        this.contentname = contentname;
    }

    /**
     * @return the columncode
     */
    public String getColumncode() {
        return columncode;
    }

    /**
     * @param columncode
     *            the columncode to set
     */
    public void setColumncode(String columncode) {
        this.columncode = columncode;
    }

    /**
     * @return the programcode
     */
    public String getProgramcode() {
        return programcode;
    }

    /**
     * @param programcode
     *            the programcode to set
     */
    public void setProgramcode(String programcode) {
        this.programcode = programcode;
    }

    /**
     * @return the programtype
     */
    public String getProgramtype() {
        return programtype;
    }

    /**
     * @param programtype
     *            the programtype to set
     */
    public void setProgramtype(String programtype) {
        this.programtype = programtype;
    }

    /**
     * @return the contentcode
     */
    public String getContentcode() {
        return contentcode;
    }

    /**
     * @param contentcode
     *            the contentcode to set
     */
    public void setContentcode(String contentcode) {
        this.contentcode = contentcode;
    }

    /**
     * @return the seriesprogramcode
     */
    public String getSeriesprogramcode() {
        return seriesprogramcode;
    }

    /**
     * @param seriesprogramcode
     *            the seriesprogramcode to set
     */
    public void setSeriesprogramcode(String seriesprogramcode) {
        this.seriesprogramcode = seriesprogramcode;
    }

    /**
     * @return the seriesnum
     */
    public String getSeriesnum() {
        return seriesnum;
    }

    /**
     * @param seriesnum
     *            the seriesnum to set
     */
    public void setSeriesnum(String seriesnum) {
        this.seriesnum = seriesnum;
    }

    /**
     * @return the contentprodtype
     */
    public String getContentprodtype() {
        return contentprodtype;
    }

    /**
     * @param contentprodtype
     *            the contentprodtype to set
     */
    public void setContentprodtype(String contentprodtype) {
        this.contentprodtype = contentprodtype;
    }

    /**
     * @return the posterpath
     */
    public String getPosterpath() {
        return posterpath;
    }

    /**
     * @param posterpath
     *            the posterpath to set
     */
    public void setPosterpath(String posterpath) {
        this.posterpath = posterpath;
    }

    /**
     * @return the tAG
     */
    public static String getTAG() {
        return TAG;
    }

    /**
     * @param tAG
     *            the tAG to set
     */
    public static void setTAG(String tAG) {
        // TAG is static, so this changes the tag of parse error logs for every PackageBean, not
        // for one instance. readObject and writeObject log under the class name and do not use it.
        TAG = tAG;
    }

    /**
     * @return the productcode
     */
    public String getProductcode() {
        return productcode;
    }

    /**
     * @param productcode
     *            the productcode to set
     */
    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    /**
     * @return the createtime
     */
    public String getCreatetime() {
        return createtime;
    }

    /**
     * @param createtime
     *            the createtime to set
     */
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price
     *            the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return the detaildesc
     */
    public String getDetaildesc() {
        return detaildesc;
    }

    public void setDetaildesc(String detaildesc) {
        this.detaildesc = detaildesc;
    }

    /**
     * @return the iscontinue
     */
    public String getIscontinue() {
        return iscontinue;
    }

    public void setIscontinue(String iscontinue) {
        this.iscontinue = iscontinue;
    }

    /**
     * @return the epgorder
     */
    public String getEpgorder() {
        return epgorder;
    }

    public void setEpgorder(String epgorder) {
        this.epgorder = epgorder;
    }

    /**
     * @return the issubscribe
     */
    public String getIssubscribe() {
        return issubscribe;
    }

    public void setIssubscribe(String issubscribe) {
        // No check on the value; SubscribeResultListener only ever writes "0" or "1" here.
        this.issubscribe = issubscribe;
    }

    /**
     * @return the cycunit
     */
    public String getCycunit() {
        return cycunit;
    }

    public void setCycunit(String cycunit) {
        this.cycunit = cycunit;
    }

    /**
     * @return the limittimes
     */
    public String getLimittimes() {
        return limittimes;
    }

    public void setLimittimes(String limittimes) {
        this.limittimes = limittimes;
    }

    /**
     * @return the cycparam
     */
    public String getCycparam() {
        return cycparam;
    }

    public void setCycparam(String cycparam) {
        this.cycparam = cycparam;
    }

    /**
     * @return the producttype
     */
    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    /**
     * @return the productname
     */
    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    /**
     * @return the posterfilelist
     */
    public String getPosterfilelist() {
        return posterfilelist;
    }

    public void setPosterfilelist(String posterfilelist) {
        this.posterfilelist = posterfilelist;
    }

    /**
     * @return the totalcount
     */
    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    /**
     * 从JSON解析产品包数据
     * 
     * @param json
     * @return PackageBean
     */
    public static PackageBean getOrderRecordBeanFromJSon(JSONObject json) {
        // A null argument gives null, not an empty bean, so callers have to handle a null result.
        if (null == json) {
            return null;
        }
        // The bean is created before the try so that the catch path can still return it.
        PackageBean packageBean = new PackageBean();
        try {
            // optString returns an empty string for a missing key instead of throwing, so a sparse
            // object still yields a bean with absent keys stored as "" rather than null. For
            // example {"productcode":"P1"} gives productcode "P1" and price "".
            packageBean.setProductcode(json.optString("productcode"));
            packageBean.setCreatetime(json.optString("createtime"));
            packageBean.setPrice(json.optString("price"));
            packageBean.setDetaildesc(json.optString("detaildesc"));
            packageBean.setIscontinue(json.optString("iscontinue"));
            packageBean.setEpgorder(json.optString("epgorder"));
            packageBean.setIssubscribe(json.optString("issubscribe"));
            packageBean.setCycunit(json.optString("cycunit"));
            packageBean.setLimittimes(json.optString("limittimes"));
            packageBean.setCycparam(json.optString("cycparam"));
            packageBean.setProducttype(json.optString("producttype"));
            packageBean.setProductname(json.optString("productname"));
            packageBean.setPosterfilelist(json.optString("posterfilelist"));
            packageBean.setTotalcount(json.optString("totalcount"));

            // Second group of keys, read the same way. Each setter writes a separate field, so the
            // order of these calls does not affect the result.
            packageBean.setAutocontinue(json.optString("autocontinue"));
            packageBean.setBegintime(json.optString("begintime"));
            packageBean.setEndtime(json.optString("endtime"));
            packageBean.setStatus(json.optString("status"));
            packageBean.setContentname(json.optString("contentname"));
            packageBean.setColumncode(json.optString("columncode"));
            packageBean.setProgramcode(json.optString("programcode"));
            packageBean.setProgramtype(json.optString("programtype"));
            packageBean.setContentcode(json.optString("contentcode"));
            packageBean.setSeriesprogramcode(json.optString("seriesprogramcode"));
            packageBean.setSeriesnum(json.optString("seriesnum"));
            packageBean.setContentprodtype(json.optString("contentprodtype"));
            packageBean.setPosterpath(json.optString("posterpath"));
            packageBean.setCdrtype(json.optString("cdrtype"));
            packageBean.setFeecost(json.optString("feecost"));
            packageBean.setPaytype(json.optString("paytype"));

        } catch (Exception e) {
            // Any exception is only logged under TAG and the bean is still returned. Fields whose
            // setter had not run yet stay null instead of "".
            LogEx.e(TAG, e.getMessage());
        }
        return packageBean;
    }

    private void readObject(ObjectInputStream inputStream) throws IOException,
            ClassNotFoundException {
        // Replaces default deserialization and reads nothing from the stream, so every field of a
        // deserialized bean is null. It only logs a debug line under the class name.
        LogEx.d(getClass().getName(), "readObject");
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        // Replaces default serialization and writes no field to the stream; it only logs a debug
        // line under the class name.
        LogEx.d(getClass().getName(), "writeObject");
    }

}
