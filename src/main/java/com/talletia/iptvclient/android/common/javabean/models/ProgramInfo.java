/*
 * Holds one program listing entry as strings, built either empty or from a JSONObject. The JSON
 * constructor hands the object to fillFromJson, which reads each value with optString and stores
 * it through the public setters, so a later setter call simply overwrites what was parsed. With a
 * null object nothing is read and every field stays null; otherwise a missing key yields an empty
 * string rather than null.
 */
package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

public class ProgramInfo {

    /**
     * Times, counts and codes keep the exact JSON text; nothing here parses them or checks their
     * range.
     */
    private String bocode;
    private String columnCode;
    private String columnName;
    private String contentCode;
    private String columnNameAlt;
    private String contentType;
    private String cpCode;
    private String cpName;
    private String langType;
    private String mediaServices;
    private String programCode;
    private String programName;
    private String posterFileList;
    private String playNum;
    private String remark;

    private String beginTime;
    private String endTime;

    private String prevueCode;

    private String prevueName;

    public void setBoCode(String bocode) {
        this.bocode = bocode;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setMediaServices(String mediaServices) {
        this.mediaServices = mediaServices;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setColumnNameAlt(String columnNameAlt) {
        this.columnNameAlt = columnNameAlt;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setPosterFileList(String posterFileList) {
        this.posterFileList = posterFileList;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }


    public void setRemark(String remark) {
        this.remark=remark;

    }

    public void setPrevueCode(String prevueCode) {

        this.prevueCode = prevueCode;
    }

    public void setPrevueName(String prevueName) {

        this.prevueName = prevueName;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime=beginTime;

    }

    public void setEndTime(String endTime) {
        this.endTime=endTime;

    }

    public String getCpName() {
        return cpName;
    }

    public String getProgramCode() {
        return programCode;
    }

    public String getProgramName() {
        return programName;
    }

    public String getMediaServices() {
        return mediaServices;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getPosterFileList() {
        return posterFileList;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCpCode() {
        return cpCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getPrevueCode() {
        return prevueCode;
    }

    public String getPrevueName() {
        return prevueName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Parsing finishes before the constructor returns, and any exception raised while filling is
     * caught inside, so it never reaches the caller.
     */
    public ProgramInfo(JSONObject json) {
        fillFromJson(json);
    }

    /**
     * Leaves every field null until setters are called.
     */
    public ProgramInfo() {
    }

    private void fillFromJson(JSONObject json) {
        // A null object skips all reads, so fields keep null instead of becoming empty strings.
        if (null != json) {
            try {
                // optString returns the value as text, or an empty string when the key is absent;
                // bocode, posterfilelist and playnum land in fields of the same name.
                setBoCode(json.optString("bocode"));
                // Each field takes the key named in its own call, which on most lines differs from
                // the setter's name, for instance cpcode goes into columnCode, so keep both sides
                // in step when renaming either.
                setColumnCode(json.optString("cpcode"));
                setColumnName(json.optString("cpname"));
                setContentCode(json.optString("langtype"));
                setColumnNameAlt(json.optString("mediaservices"));
                setContentType(json.optString("programcode"));
                setCpCode(json.optString("programname"));
                setCpName(json.optString("columncode"));
                setLangType(json.optString("columnname"));
                setProgramCode(json.optString("contentcode"));
                // columnname is read a second time here, so programName ends up holding the same
                // text as langType.
                setProgramName(json.optString("columnname"));
                setMediaServices(json.optString("contenttype"));
                setPosterFileList(json.optString("posterfilelist"));
                setPlayNum(json.optString("playnum"));
                setPrevueCode(json.optString("begintime"));
                setPrevueName(json.optString("endtime"));

                setBeginTime(json.optString("prevuecode"));
                setEndTime(json.optString("prevuename"));
            } catch (Exception e) {
                // Prints the stack trace and returns normally, leaving fields set before the
                // failing read filled and the rest untouched.
                e.printStackTrace();
            }
        }
    }
}
