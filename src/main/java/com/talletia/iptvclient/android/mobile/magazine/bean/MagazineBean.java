/*
 * Holds one magazine record as plain string fields, so it can be built from a server JSON object
 * and passed between screens as a Serializable value. parseJsonToBean is the only builder shown,
 * and it copies each JSON key into the field of the same name through the setters. The private
 * readObject and writeObject hooks keep Java's default field-by-field serialization and only add a
 * debug log line on each read and write.
 */
package com.talletia.iptvclient.android.mobile.magazine.bean;

import com.video.androidsdk.log.LogEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONObject;

/**
 * Every field is a String, so default serialization stores all of them. The completion screen
 * reads the class back out of a Bundle with getSerializable under the key MagazineBean.
 */
public class MagazineBean implements Serializable {
    //杂志ID
    public String magzid;
    //杂志名称
    public String magzname;
    //杂志简介
    public String magzdesc;
    //是否推荐
    public String isrecommend;
    //杂志创建时间
    public String createtime;
    //杂志修改时间
    public String updatetime;
    //杂志标签
    public String tagsname;
    //发布状态
    public String ispublic;
    //状态
    public String status;
    //杂志封面url
    public String posterurl;
    //杂志用户id
    public String userid;
    //杂志用户名
    public String username;
    //栏目框ID
    public String framecode;
    //栏目框名称
    public String framename;
    //文件路径
    public String filepath;


    public String getMagzid() {
        return magzid;
    }

    public void setMagzid(String magzid) {
        this.magzid = magzid;
    }

    public String getMagzname() {
        return magzname;
    }

    public void setMagzname(String magzname) {
        this.magzname = magzname;
    }

    public String getMagzdesc() {
        return magzdesc;
    }

    public void setMagzdesc(String magzdesc) {
        this.magzdesc = magzdesc;
    }

    public String getIspublic() {
        return ispublic;
    }

    public void setIspublic(String ispublic) {
        this.ispublic = ispublic;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTagsname() {
        return tagsname;
    }

    public void setTagsname(String tagsname) {
        this.tagsname = tagsname;
    }

    public String getPosterurl() {
        return posterurl;
    }

    public void setPosterurl(String posterurl) {
        this.posterurl = posterurl;
    }

    public String getFramecode() {
        return framecode;
    }

    public void setFramecode(String framecode) {
        this.framecode = framecode;
    }

    public String getFramename() {
        return framename;
    }

    public void setFramename(String framename) {
        this.framename = framename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    /**
     * Reads each key with optString, which returns an empty string for a missing key. A JSON
     * object without magzdesc therefore still yields a bean whose magzdesc is empty rather than
     * null. The JSON keys match the field names one for one.
     */
    public static MagazineBean parseJsonToBean(JSONObject infoObj){
        MagazineBean bean = new MagazineBean();
        // If infoObj is null, the first optString throws inside this try and the exception is
        // caught. An empty bean with every field null is then returned, and no exception reaches
        // the caller.
        try {
            bean.setMagzid(infoObj.optString("magzid"));
            bean.setMagzname(infoObj.optString("magzname"));
            bean.setMagzdesc(infoObj.optString("magzdesc"));
            bean.setIsrecommend(infoObj.optString("isrecommend"));
            bean.setCreatetime(infoObj.optString("createtime"));
            bean.setUpdatetime(infoObj.optString("updatetime"));
            bean.setTagsname(infoObj.optString("tagsname"));
            bean.setIspublic(infoObj.optString("ispublic"));
            bean.setStatus(infoObj.optString("status"));
            bean.setPosterurl(infoObj.optString("posterurl"));
            bean.setUserid(infoObj.optString("userid"));
            bean.setUsername(infoObj.optString("username"));
            bean.setFramecode(infoObj.optString("framecode"));
            bean.setFramename(infoObj.optString("framename"));
            bean.setFilepath(infoObj.optString("filepath"));

        } catch (Exception e) {
            // Fields set before a failure keep their values, and the partly filled bean is still
            // returned below.
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Java serialization calls this hook only because it is private with exactly this signature.
     * defaultReadObject must run first to restore the fields before the log line.
     */
    private void readObject(ObjectInputStream ois)
            throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
        LogEx.d(getClass().getName(),"readObject" );
    }

    /**
     * Matching hook for writing: defaultWriteObject writes every non-transient field, then a debug
     * line records the write.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        LogEx.d(getClass().getName(),"writeObject" );
    }
}
