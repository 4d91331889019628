/*
 * Holds the detail record of one recorded item as a flat set of String properties, each read and
 * written through a plain getter and setter pair. Nothing in the class parses, validates or
 * converts a value, so times, counts and flags arrive and leave as the exact text that was stored.
 * Getters hand back the stored reference unchanged, so any property never set, or set to null,
 * reads back as null rather than an empty string. Properties share no state and need no call
 * order; each setter replaces only its own field.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean;

/**
 * The class declares no constructor, so only the implicit no-argument one exists and every field
 * starts as null; it overrides neither equals nor hashCode, so two instances with identical values
 * compare unequal and hash by identity.
 */
public class RecordFileDetailBean {
    /**
     * returncode and errormsg sit beside the content fields in the same object, so a failed lookup
     * and a successful detail share one type; nothing here ties errormsg being set to returncode
     * holding any particular value.
     */
    private String returncode;
    private String errormsg;
    private String scheduleid;
    private String prevueid;
    private String channelcode;
    /**
     * channelno is text, so a caller that needs a number must parse it; Integer.parseInt throws
     * NumberFormatException on null or an empty string, and this bean can return either.
     */
    private String channelno;
    private String channelname;
    private String limitlevel;
    private String seriesrec;
    private String recmode;
    private String keepatmost;
    private String channelmode;
    private String showtype;
    private String episodetype;
    private String hdflag;
    private String schedulename;
    private String seriesid;
    private String seriestitle;
    private String episodeno;
    /**
     * Local and UTC forms of the start and end times are four independent fields; setting one
     * never updates its counterpart, so code that changes a time must set both to keep them
     * consistent.
     */
    private String starttime;
    private String starttimeutc;
    private String endtime;
    private String endtimeutc;
    /**
     * rectimebefore, rectimeafter and duration are stored as text with no unit or range check, so
     * any arithmetic combining them needs the caller to parse each one and decide how to treat
     * null.
     */
    private String rectimebefore;
    private String rectimeafter;
    private String duration;
    private String recorddesc;
    private String directors;
    private String actors;
    private String recordstate;
    private String historyreason;
    private String genre;
    private String subgenre;
    private String episodetitle;
    private String alladvisorydesc;
    private String closedcaption;
    private String publishyear;
    private String playtype;
    private String premiereorfinale;
    private String dolby;
    private String language;
    private String starrating;
    /**
     * recorddate, recorddateutc and recordtime follow the same pattern as the start and end
     * fields: separate strings with no link between the local and UTC copies.
     */
    private String recorddate;
    private String recorddateutc;
    private String recordtime;
    /**
     * dvrboolmark is a String, not a boolean, so a caller must compare its text itself; when it is
     * unset the getter returns null, and calling equals on that result throws
     * NullPointerException.
     */
    private String dvrboolmark;

    /**
     * The four fields below are declared apart from the rest but behave the same way: plain String
     * storage with a matching getter and setter.
     */
    private String physicalcontentid;
    private String cmsid;
    private String prevuecode;
    private String mediaservice;

    /**
     * Returns the field as is, with no null-to-empty mapping, unlike the getters of ScheduleBean;
     * callers that display or compare the value should guard against null.
     */
    public String getReturncode() {
        return returncode;
    }

    /**
     * Accepts any value, including null or an empty string, and overwrites the previous one
     * without notice.
     */
    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getScheduleid() {
        return scheduleid;
    }

    public void setScheduleid(String scheduleid) {
        this.scheduleid = scheduleid;
    }

    public String getPrevueid() {
        return prevueid;
    }

    public void setPrevueid(String prevueid) {
        this.prevueid = prevueid;
    }

    public String getChannelcode() {
        return channelcode;
    }

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public String getChannelno() {
        return channelno;
    }

    public void setChannelno(String channelno) {
        this.channelno = channelno;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getLimitlevel() {
        return limitlevel;
    }

    public void setLimitlevel(String limitlevel) {
        this.limitlevel = limitlevel;
    }

    public String getSeriesrec() {
        return seriesrec;
    }

    public void setSeriesrec(String seriesrec) {
        this.seriesrec = seriesrec;
    }

    public String getRecmode() {
        return recmode;
    }

    public void setRecmode(String recmode) {
        this.recmode = recmode;
    }

    public String getKeepatmost() {
        return keepatmost;
    }

    public void setKeepatmost(String keepatmost) {
        this.keepatmost = keepatmost;
    }

    public String getChannelmode() {
        return channelmode;
    }

    public void setChannelmode(String channelmode) {
        this.channelmode = channelmode;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getEpisodetype() {
        return episodetype;
    }

    public void setEpisodetype(String episodetype) {
        this.episodetype = episodetype;
    }

    public String getHdflag() {
        return hdflag;
    }

    public void setHdflag(String hdflag) {
        this.hdflag = hdflag;
    }

    public String getSchedulename() {
        return schedulename;
    }

    public void setSchedulename(String schedulename) {
        this.schedulename = schedulename;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getSeriestitle() {
        return seriestitle;
    }

    public void setSeriestitle(String seriestitle) {
        this.seriestitle = seriestitle;
    }

    public String getEpisodeno() {
        return episodeno;
    }

    public void setEpisodeno(String episodeno) {
        this.episodeno = episodeno;
    }

    /**
     * Returns the stored start-time text; its format is whatever the setter received, since this
     * class applies no pattern such as ScheduleBean.START_TIME_FORMAT.
     */
    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStarttimeutc() {
        return starttimeutc;
    }

    public void setStarttimeutc(String starttimeutc) {
        this.starttimeutc = starttimeutc;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEndtimeutc() {
        return endtimeutc;
    }

    public void setEndtimeutc(String endtimeutc) {
        this.endtimeutc = endtimeutc;
    }

    public String getRectimebefore() {
        return rectimebefore;
    }

    public void setRectimebefore(String rectimebefore) {
        this.rectimebefore = rectimebefore;
    }

    public String getRectimeafter() {
        return rectimeafter;
    }

    public void setRectimeafter(String rectimeafter) {
        this.rectimeafter = rectimeafter;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRecorddesc() {
        return recorddesc;
    }

    public void setRecorddesc(String recorddesc) {
        this.recorddesc = recorddesc;
    }

    public String getDirectors() {
        return directors;
    }

    public void setDirectors(String directors) {
        this.directors = directors;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    /**
     * recordstate comes back as raw text, so a switch on it must handle null separately, because a
     * switch on a null String throws NullPointerException.
     */
    public String getRecordstate() {
        return recordstate;
    }

    public void setRecordstate(String recordstate) {
        this.recordstate = recordstate;
    }

    public String getHistoryreason() {
        return historyreason;
    }

    public void setHistoryreason(String historyreason) {
        this.historyreason = historyreason;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getSubgenre() {
        return subgenre;
    }

    public void setSubgenre(String subgenre) {
        this.subgenre = subgenre;
    }

    public String getEpisodetitle() {
        return episodetitle;
    }

    public void setEpisodetitle(String episodetitle) {
        this.episodetitle = episodetitle;
    }

    public String getAlladvisorydesc() {
        return alladvisorydesc;
    }

    public void setAlladvisorydesc(String alladvisorydesc) {
        this.alladvisorydesc = alladvisorydesc;
    }

    public String getClosedcaption() {
        return closedcaption;
    }

    public void setClosedcaption(String closedcaption) {
        this.closedcaption = closedcaption;
    }

    public String getPublishyear() {
        return publishyear;
    }

    public void setPublishyear(String publishyear) {
        this.publishyear = publishyear;
    }

    public String getPlaytype() {
        return playtype;
    }

    public void setPlaytype(String playtype) {
        this.playtype = playtype;
    }

    public String getPremiereorfinale() {
        return premiereorfinale;
    }

    public void setPremiereorfinale(String premiereorfinale) {
        this.premiereorfinale = premiereorfinale;
    }

    public String getDolby() {
        return dolby;
    }

    public void setDolby(String dolby) {
        this.dolby = dolby;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getStarrating() {
        return starrating;
    }

    public void setStarrating(String starrating) {
        this.starrating = starrating;
    }

    public String getRecorddate() {
        return recorddate;
    }

    public void setRecorddate(String recorddate) {
        this.recorddate = recorddate;
    }

    public String getRecorddateutc() {
        return recorddateutc;
    }

    public void setRecorddateutc(String recorddateutc) {
        this.recorddateutc = recorddateutc;
    }

    public String getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public String getDvrboolmark() {
        return dvrboolmark;
    }

    public void setDvrboolmark(String dvrboolmark) {
        this.dvrboolmark = dvrboolmark;
    }

    /**
     * Like every other getter in this class, returns null until setPhysicalcontentid is called.
     */
    public String getPhysicalcontentid() {
        return physicalcontentid;
    }

    public void setPhysicalcontentid(String physicalcontentid) {
        this.physicalcontentid = physicalcontentid;
    }

    public String getCmsid() {
        return cmsid;
    }

    public void setCmsid(String cmsid) {
        this.cmsid = cmsid;
    }

    public String getPrevuecode() {
        return prevuecode;
    }

    public void setPrevuecode(String prevuecode) {
        this.prevuecode = prevuecode;
    }

    public String getMediaservice() {
        return mediaservice;
    }

    public void setMediaservice(String mediaservice) {
        this.mediaservice = mediaservice;
    }
}
