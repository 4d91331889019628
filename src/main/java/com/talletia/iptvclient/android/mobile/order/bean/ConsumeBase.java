/*
 * Common serializable base for consumption records: twelve String fields, a compareTo that orders
 * records by begin time, and private serialization hooks that log each read and write. Consume and
 * ConsumeBean extend it, and each adds its own hook, so serializing one object logs once for each
 * class in its hierarchy.
 */
package com.talletia.iptvclient.android.mobile.order.bean;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.DateUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The type argument is Consume, so compareTo accepts only Consume instances as the other side,
 * even when called on a ConsumeBean. No serialVersionUID is declared here, so the JVM computes one
 * from the class shape.
 */
public class ConsumeBase implements Serializable, Comparable<Consume> {
    
    private String contentname;
    private String cdrtype;
    private String feecost;
    /**
     * Begin time is kept as a String. compareTo parses it with DateUtil.toCompactDateTime, and an
     * empty or null value makes any comparison involving it return 0.
     */
    private String begintime;
    private String endtime;
    private String status;
    private String columncode;
    private String programcode;
    private String programtype;
    private String contencode;
    private String seriesprogramcode;
    private String seriesnum;
    
    public String getContentname() {
        return contentname;
    }
    public void setContentname(String contentname) {
        this.contentname = contentname;
    }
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
    public String getBegintime() {
        return begintime;
    }
    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }
    public String getEndtime() {
        return endtime;
    }
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getColumncode() {
		return columncode;
	}
	public void setColumncode(String columncode) {
		this.columncode = columncode;
	}
	public String getProgramcode() {
		return programcode;
	}
	public void setProgramcode(String programcode) {
		this.programcode = programcode;
	}
	public String getProgramtype() {
		return programtype;
	}
	public void setProgramtype(String programtype) {
		this.programtype = programtype;
	}
	public String getContencode() {
		return contencode;
	}
	public void setContencode(String contencode) {
		this.contencode = contencode;
	}
	public String getSeriesprogramcode() {
		return seriesprogramcode;
	}
	public void setSeriesprogramcode(String seriesprogramcode) {
		this.seriesprogramcode = seriesprogramcode;
	}
	public String getSeriesnum() {
		return seriesnum;
	}
	public void setSeriesnum(String seriesnum) {
		this.seriesnum = seriesnum;
	}
	// Newer begin times sort first; entries without a begin time compare as equal.
	public int compareTo(Consume another) {
        // TextUtils.isEmpty is true for both null and "", so a missing begin time on either side
        // returns before any parsing happens.
        if (TextUtils.isEmpty(another.getBegintime()) || TextUtils
                .isEmpty(this.getBegintime())) {
            return 0;
        }
        // Calling compareTo on another's parsed value, with this one as the argument, reverses the
        // usual order. The result type of toCompactDateTime decides how the two values compare.
        return DateUtil.toCompactDateTime(
                another.getBegintime()).compareTo(
                DateUtil.toCompactDateTime(this.getBegintime()));
    }

    /**
     * Reads the twelve fields with default serialization, then logs. defaultReadObject must come
     * first because the stream is positioned at this class's data.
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
