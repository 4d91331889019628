/*
 * Plain holder for one TV channel's data: a program string, stream address, ID and codes, and
 * several logo, poster, thumbnail and small-image strings. Each field is set and read only through
 * its matching getter and setter pair, with no checks or defaults, so any field stays null until a
 * setter assigns it.
 */
package com.talletia.iptvclient.android.common.javabean.models;

/**
 * 频道信息
 */
public class TvInfo {
    /**
     * Fields have package access, so classes in the same package can read or write them without
     * going through the accessors.
     */
    String tvProgram;
    String tvUrlStreaming;//播放地址
    String tvId;//电视节目ID
    String tvCode;//电视节目编码
    String tvcolumnCode;//所属电视栏目编码
    String tvBigLogo1;//电视频道大台标
    String tvPosterLogo;
    String tvName;  //电视频道名称
    String tvPosterImage;//电视频道海报图
    /**
     * The numbered pairs (tvSmallImage1/2 and tvBigLogo1/2) are stored independently; nothing here
     * links or falls back from one to the other.
     */
    String tvSmallImage1;// 电视频道小图
    String tvBigLogo2;//电视频道大台标
    String tvThumbImage;//电视频道缩略图
    String tvSmallImage2;//电视频道小图


    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getTvProgram() {
        return tvProgram;
    }

    public void setTvProgram(String tvProgram) {
        this.tvProgram = tvProgram;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getTvCode() {
        return tvCode;
    }

    public void setTvCode(String tvCode) {
        this.tvCode = tvCode;
    }

    public String getTvSmallImage1() {
        return tvSmallImage1;
    }

    public void setTvSmallImage1(String tvSmallImage1) {
        this.tvSmallImage1 = tvSmallImage1;
    }

    public String getTvSmallImage2() {
        return tvSmallImage2;
    }

    public void setTvSmallImage2(String tvSmallImage2) {
        this.tvSmallImage2 = tvSmallImage2;
    }

    public String getTvBigLogo1() {
        return tvBigLogo1;
    }

    public void setTvBigLogo1(String tvBigLogo1) {
        this.tvBigLogo1 = tvBigLogo1;
    }

    public String getTvBigLogo2() {
        return tvBigLogo2;
    }

    public void setTvBigLogo2(String tvBigLogo2) {
        this.tvBigLogo2 = tvBigLogo2;
    }

    public String getTvPosterLogo() {
        return tvPosterLogo;
    }

    public void setTvPosterLogo(String tvPosterLogo) {
        this.tvPosterLogo = tvPosterLogo;
    }

    public String getTvUrlStreaming() {
        return tvUrlStreaming;
    }

    public void setTvUrlStreaming(String tvUrlStreaming) {
        this.tvUrlStreaming = tvUrlStreaming;
    }

    public String getTvThumbImage() {
        return tvThumbImage;
    }

    public void setTvThumbImage(String tvThumbImage) {
        this.tvThumbImage = tvThumbImage;
    }

    public String getTvPosterImage() {
        
        return tvPosterImage;
    }

    public void setTvPosterImage(String tvPosterImage) {
        this.tvPosterImage = tvPosterImage;
    }

    /**
     * The accessor keeps the field's lowercase "c", so bean-style tools see the property as
     * "tvcolumnCode" rather than "tvColumnCode".
     */
    public String getTvcolumnCode() {
        return tvcolumnCode;
    }

    public void setTvcolumnCode(String tvcolumnCode) {
        this.tvcolumnCode = tvcolumnCode;
    }
}
