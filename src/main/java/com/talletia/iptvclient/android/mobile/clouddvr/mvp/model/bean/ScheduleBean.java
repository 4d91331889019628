/*
 * Describes one schedule entry as String properties behind getter and setter pairs, plus a shared
 * time-pattern constant. Every getter maps a null field to an empty string on read, while every
 * setter stores its argument as given, so the field itself can still hold null. Because of that
 * mapping, callers cannot tell an unset property from one set to an empty string, and a value that
 * is read and then written back turns null into empty.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean;

public class ScheduleBean {

    /**
     * A date-time pattern for SimpleDateFormat or DateTimeFormatter: four-digit year, then
     * two-digit month and day separated by dots, then 24-hour hours, minutes and seconds, giving
     * 19 characters. The getters and setters here do not apply it, so starttime is not checked
     * against it.
     */
    public static final String START_TIME_FORMAT = "yyyy.MM.dd HH:mm:ss";

    /**
     * returncode is text here, whereas ScheduleListBean keeps its own returncode as an int, so
     * comparing the two needs a conversion.
     */
    private String returncode;
    private String scheduleid;
    private String name;
    private String channelid;
    private String prevueid;
    /**
     * Local and UTC start and end times are four separate fields with no link between them;
     * updating one leaves the others untouched.
     */
    private String starttime;
    private String endtime;
    private String starttimeutc;
    private String endtimeutc;
    private String seriesrec;
    private String recordstate;
    private String recordtype;
    private String level;
    private String seriesheadid;
    private String episodeno;
    private String episodetype;
    private String keepatmost;
    private String channelmode;
    private String rectimebefore;
    private String rectimeafter;
    private String recmode;
    private String priority;
    private String mixid;
    private String iconurl;
    private String profilecode;

    /**
     * Yields an empty string rather than null when no icon URL was set, so callers can pass the
     * result straight to string methods, but should still check isEmpty before treating it as a
     * URL.
     */
    public String getIconurl() {
        return iconurl == null ? "" : iconurl;
    }

    /**
     * Stores null as given; the null-to-empty mapping happens only on read, in the getter.
     */
    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getReturncode() {
        return returncode == null ? "" : returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getScheduleid() {
        return scheduleid == null ? "" : scheduleid;
    }

    public void setScheduleid(String scheduleid) {
        this.scheduleid = scheduleid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored text unparsed; an unset value comes back as an empty string, which a date
     * parser using START_TIME_FORMAT rejects with an exception.
     */
    public String getStarttime() {
        return starttime == null ? "" : starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime == null ? "" : endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSeriesrec() {
        return seriesrec == null ? "" : seriesrec;
    }

    public void setSeriesrec(String seriesrec) {
        this.seriesrec = seriesrec;
    }

    public String getRecordstate() {
        return recordstate == null ? "" : recordstate;
    }

    public void setRecordstate(String recordstate) {
        this.recordstate = recordstate;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEpisodetype() {
        return episodetype == null ? "" : episodetype;
    }

    public void setEpisodetype(String episodetype) {
        this.episodetype = episodetype;
    }

    public String getChannelid() {
        return channelid == null ? "" : channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getPrevueid() {
        return prevueid == null ? "" : prevueid;
    }

    public void setPrevueid(String prevueid) {
        this.prevueid = prevueid;
    }

    public String getRecmode() {
        return recmode == null ? "" : recmode;
    }

    public void setRecmode(String recmode) {
        this.recmode = recmode;
    }

    public String getKeepatmost() {
        return keepatmost == null ? "" : keepatmost;
    }

    public void setKeepatmost(String keepatmost) {
        this.keepatmost = keepatmost;
    }

    public String getRectimebefore() {
        return rectimebefore == null ? "" : rectimebefore;
    }

    public void setRectimebefore(String rectimebefore) {
        this.rectimebefore = rectimebefore;
    }

    public String getRectimeafter() {
        return rectimeafter == null ? "" : rectimeafter;
    }

    public void setRectimeafter(String rectimeafter) {
        this.rectimeafter = rectimeafter;
    }

    public String getRecordtype() {
        return recordtype == null ? "" : recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public String getChannelmode() {
        return channelmode == null ? "" : channelmode;
    }

    public void setChannelmode(String channelmode) {
        this.channelmode = channelmode;
    }

    public String getPriority() {
        return priority == null ? "" : priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * episodeno is text even though it is numbered; parsing the empty string returned for an unset
     * value with Integer.parseInt throws NumberFormatException.
     */
    public String getEpisodeno() {
        return episodeno == null ? "" : episodeno;
    }

    public void setEpisodeno(String episodeno) {
        this.episodeno = episodeno;
    }

    public String getSeriesheadid() {
        return seriesheadid == null ? "" : seriesheadid;
    }

    public void setSeriesheadid(String seriesheadid) {
        this.seriesheadid = seriesheadid;
    }

    public String getMixid() {
        return mixid == null ? "" : mixid;
    }

    public void setMixid(String mixid) {
        this.mixid = mixid;
    }

    public String getStarttimeutc() {
        return starttimeutc == null ? "" : starttimeutc;
    }

    public void setStarttimeutc(String starttimeutc) {
        this.starttimeutc = starttimeutc;
    }

    public String getEndtimeutc() {
        return endtimeutc == null ? "" : endtimeutc;
    }

    public void setEndtimeutc(String endtimeutc) {
        this.endtimeutc = endtimeutc;
    }

    public String getProfilecode() {
        return profilecode == null ? "" : profilecode;
    }

    public void setProfilecode(String profilecode) {
        this.profilecode = profilecode;
    }
}
