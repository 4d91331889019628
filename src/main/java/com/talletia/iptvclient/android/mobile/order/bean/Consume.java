/*
 * Serializable consumption record that adds product name, code, type and an auto-continue value,
 * all Strings, to the fields inherited from ConsumeBase. The constructor sets only these four
 * product fields, and the inherited ones stay null until their setters run.
 */
package com.talletia.iptvclient.android.mobile.order.bean;

import com.video.androidsdk.log.LogEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Consume extends ConsumeBase {

    /**
     * Explicit stream version for this class, used instead of one computed by the JVM from its
     * fields.
     */
    private static final long serialVersionUID = 1L;

    private String productname;

    private String productcode;

    private String producttype;

    private String autocontinue;

    public Consume(String productname, String productcode, String producttype,
            String autocontinue) {
        super();
        this.productname = productname;
        this.productcode = productcode;
        this.producttype = producttype;
        this.autocontinue = autocontinue;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getAutocontinue() {
        return autocontinue;
    }

    public void setAutocontinue(String autocontinue) {
        this.autocontinue = autocontinue;
    }

    /**
     * Java serialization calls this for this class's own fields after ConsumeBase's hook has run.
     * getClass() yields the runtime class, so both hooks log under this class's name.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        LogEx.d(this.getClass().getName(), "readObject");
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        LogEx.d(this.getClass().getName(), "writeObject");
    }

}
