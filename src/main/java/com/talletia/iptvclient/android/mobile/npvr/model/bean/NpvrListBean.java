/*
 * Holds the fields Gson reads from an nPVR list answer and keeps data as an untyped element until
 * dataParseToBeanList converts it. As a result, a data value that is not an array leaves an empty
 * list instead of failing the whole parse.
 */
package com.talletia.iptvclient.android.mobile.npvr.model.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's network recordings: data as the server sends it, read into beans by
 * dataParseToBeanList.
 */
public class NpvrListBean {
    private String returncode;
    private int totalcount;
    private JsonElement data;
    /**
     * Transient, so Gson neither reads nor writes it; it holds only what dataParseToBeanList puts
     * there.
     */
    private transient List<NpvrBean> beanList = new ArrayList<NpvrBean>();

    public String getReturncode() {
        return returncode;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public List<NpvrBean> getBeanList() {
        return beanList;
    }

    public void dataParseToBeanList() {
        // A fresh list is made on each call, so calling twice does not duplicate entries.
        beanList = new ArrayList<NpvrBean>();
        // Null data, or data that is an object or a primitive, gives an empty list.
        if (data != null && data.isJsonArray()) {
            List<NpvrBean> list = new Gson().fromJson(data, new TypeToken<List<NpvrBean>>() { }.getType());
            if (list != null) {
                beanList.addAll(list);
            }
        }
    }

    /** One recording. Times "yyyy.MM.dd HH:mm:ss". */
    public static class NpvrBean {
        private String prevuecode;
        private String prevuename;
        private String channelcode;
        private String channelname;
        private String begintime;
        private String endtime;

        public String getPrevuecode() {
            return prevuecode;
        }

        public String getPrevuename() {
            return prevuename;
        }

        public String getChannelcode() {
            return channelcode;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
