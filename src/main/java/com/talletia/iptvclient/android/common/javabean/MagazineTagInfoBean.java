/*
 * Holds one magazine tag, built from server JSON by parseJsonToBean. It is moved between
 * components either as a Parcelable, through writeToParcel and CREATOR, or as a Serializable. A
 * Parcel has no keys, so writeToParcel and createFromParcel must keep the same field order: tagid,
 * tagname, tagtype, tagimg, sortNum, then position.
 */
package com.talletia.iptvclient.android.common.javabean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import org.json.JSONObject;

/**
 * One magazine tag. It travels in Bundles both as Serializable and as Parcelable.
 */
public class MagazineTagInfoBean implements Parcelable, Serializable {

    /**
     * An int, so a missing "position" key reads as 0 through optInt.
     */
    private int position;
    private String sortNum;
    private String tagid;
    private String tagimg;
    private String tagname;
    private String tagtype;

    public int getPosition() {
        return position;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getTagimg() {
        return tagimg;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public void setTagtype(String tagtype) {
        this.tagtype = tagtype;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static MagazineTagInfoBean parseJsonToBean(JSONObject json) {
        MagazineTagInfoBean bean = new MagazineTagInfoBean();
        if (json == null) {
            return bean;
        }
        bean.position = json.optInt("position");
        // The key here is "Sortnum" with a capital S. JSONObject keys are case-sensitive, so a
        // lower-case "sortnum" key is not picked up, and sortNum becomes an empty string.
        bean.sortNum = json.optString("Sortnum");
        bean.tagid = json.optString("tagid");
        bean.tagimg = json.optString("tagimg");
        bean.tagname = json.optString("tagname");
        bean.tagtype = json.optString("tagtype");
        return bean;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only strings and an int, and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the strings first and the int last. A new field must be added at the same place
        // here and in createFromParcel, or every later read shifts to the wrong value.
        dest.writeString(tagid);
        dest.writeString(tagname);
        dest.writeString(tagtype);
        dest.writeString(tagimg);
        dest.writeString(sortNum);
        dest.writeInt(position);
    }

    public static final Creator<MagazineTagInfoBean> CREATOR = new Creator<MagazineTagInfoBean>() {
        @Override
        public MagazineTagInfoBean createFromParcel(Parcel source) {
            MagazineTagInfoBean bean = new MagazineTagInfoBean();
            // Reads in exactly the order writeToParcel wrote. A null string survives the round
            // trip, because writeString and readString carry null.
            bean.tagid = source.readString();
            bean.tagname = source.readString();
            bean.tagtype = source.readString();
            bean.tagimg = source.readString();
            bean.sortNum = source.readString();
            bean.position = source.readInt();
            return bean;
        }

        @Override
        public MagazineTagInfoBean[] newArray(int size) {
            return new MagazineTagInfoBean[size];
        }
    };
}
