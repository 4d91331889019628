/*
 * Gathers the data of one magazine frame being saved: its codes, template, poster and list of
 * contents. All of it is set through setters, with no checks.
 */
package com.talletia.iptvclient.android.common.javabean;

import com.talletia.iptvclient.android.common.javabean.MagazineFrameContentBean;
import java.util.List;

/**
 * A magazine frame being saved.
 */
public class MagazineFrameBean {

    /**
     * Stays null until setContentlist is called. The setter keeps the very list it is given, so
     * later changes to that list show in this bean.
     */
    private List<MagazineFrameContentBean> contentlist;
    /**
     * Being an int, this reads 0 when it has never been set.
     */
    private int distributioncount;
    private String framecode;
    private String framecodestr;
    private String posterurl;
    private String templatecode;

    public List<MagazineFrameContentBean> getContentlist() {
        return contentlist;
    }

    public void setContentlist(List<MagazineFrameContentBean> contentlist) {
        this.contentlist = contentlist;
    }

    public int getDistributioncount() {
        return distributioncount;
    }

    public void setDistributioncount(int distributioncount) {
        this.distributioncount = distributioncount;
    }

    public String getFramecode() {
        return framecode;
    }

    public void setFramecode(String framecode) {
        this.framecode = framecode;
    }

    public String getFramecodestr() {
        return framecodestr;
    }

    public void setFramecodestr(String framecodestr) {
        this.framecodestr = framecodestr;
    }

    public String getPosterurl() {
        return posterurl;
    }

    public void setPosterurl(String posterurl) {
        this.posterurl = posterurl;
    }

    public String getTemplatecode() {
        return templatecode;
    }

    public void setTemplatecode(String templatecode) {
        this.templatecode = templatecode;
    }
}
