package com.talletia.iptvclient.android.common.javabean;

import com.talletia.iptvclient.android.common.javabean.MagazineFrameContentBean;
import java.util.List;

/**
 * A magazine frame being saved.
 */
public class MagazineFrameBean {

    private List<MagazineFrameContentBean> contentlist;
    private int distributioncount;
    private String framecode;
    private String framecodestr;
    private String posterurl;
    private String templatecode;

    public void setContentlist(List<MagazineFrameContentBean> contentlist) {
        this.contentlist = contentlist;
    }

    public void setDistributioncount(int distributioncount) {
        this.distributioncount = distributioncount;
    }

    public void setFramecode(String framecode) {
        this.framecode = framecode;
    }

    public void setFramecodestr(String framecodestr) {
        this.framecodestr = framecodestr;
    }

    public void setPosterurl(String posterurl) {
        this.posterurl = posterurl;
    }

    public void setTemplatecode(String templatecode) {
        this.templatecode = templatecode;
    }
}
