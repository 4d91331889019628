/*
 * Keeps one playback-quality record per play id in a static map and turns all of them into a JSON
 * array for a report. addProgramInfo creates the record. Every other event method looks the id up
 * and does nothing if the id was never added or was removed by clean. Paired calls turn dates into
 * sums: resume/pause gives play duration, buffer start/end gives freeze time and count, and
 * start/latency gives latency. propareReport closes intervals that are still open at the current
 * time, toJsonString renders the map, and clean empties it; every method is static synchronized,
 * so all callers share one lock on the class.
 */
package com.video.androidsdk.collect;

import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CollectDCPlayRecord {

    /**
     * Keyed by play id; each value is created and then changed in place by the event methods.
     * HashMap iteration order is not insertion order, so records appear in the JSON array in no
     * fixed order.
     */
    private static HashMap<Integer, PlayRecord> recordMap = (HashMap<Integer, PlayRecord>)new HashMap();

    /**
     * Builds a fresh record from the program fields. put replaces any record already stored under
     * the same id, so calling this again for an id resets that id's counters and timings to a new
     * record's initial values.
     */
    public static synchronized  void addProgramInfo(int playid, ProgramInfo programInfo){
        PlayRecord playRecord = new PlayRecord();

        playRecord.playid = playid;
        playRecord.playtype = programInfo.playtype;
        playRecord.programname = programInfo.programname;
        playRecord.programcode = programInfo.programcode;
        playRecord.url = programInfo.playurl;

        recordMap.put(playid, playRecord);
    }

    /**
     * Overwrites the error code, so only the last error reported for a play id reaches the report.
     */
    public static synchronized  void onPlayError(int playid, String errorcode){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid) {
                playRecord.errorcode = errorcode;
            }
        }
    }

    /**
     * Stores the given text as-is with no format check; a later call replaces the earlier value.
     */
    public static synchronized  void onPlayStart(int playid, String startTime){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid) {
                playRecord.startplaytime = startTime;
            }
        }
    }

    /**
     * Same rule as onPlayStart: the text is kept unchecked and the last call wins.
     */
    public static synchronized  void onPlayEnd(int playid, String endTime){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid) {
                playRecord.endplaytime = endTime;
            }
        }
    }

    /**
     * Builds a comma-separated history in arrival order. Example: from an empty field, calls with
     * A and then B give A, then A,B. The comma is added only when text is already there, so the
     * history never starts with a comma.
     */
    public static synchronized void addPlaystateAndTime(int playid, String statusAndTime){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid) {
                if (playRecord.playstateandtime.length() > 0) {
                    playRecord.playstateandtime += ",";
                }
                playRecord.playstateandtime += statusAndTime;
            }
        }
    }

    public static synchronized  void addRequeststatus(int playid, String requestStatus){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid) {
                // Keeps only the first status. TextUtils.isEmpty is true for null or empty, so
                // once a non-empty value is stored, later calls are ignored.
                if (TextUtils.isEmpty(playRecord.requeststatus)) {
                    playRecord.requeststatus = requestStatus;
                }
            }
        }
    }

    /**
     * Marks the start of a running interval. A second call before setPauseDate moves the start
     * forward, so the time between the two calls is not counted.
     */
    public static synchronized  void setResumeDate(int playid, Date date){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid) {
                playRecord.resumeDate = date;
            }
        }
    }

    public static synchronized  void setPauseDate(int playid, Date date){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            // Adds nothing unless a resume is open. Example: a resume at 10,000 ms and a pause at
            // 25,000 ms add 15,000 ms. Clearing resumeDate makes a second pause without a new
            // resume add nothing.
            if (playRecord != null && playRecord.playid == playid && playRecord.resumeDate != null) {
                playRecord.currentplayduration += (date.getTime() - playRecord.resumeDate.getTime());
                playRecord.resumeDate = null;
            }
        }
    }

    public static synchronized  void setPlayBufferStart(int playid, Date startDate){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid) {
                // Each call counts one stall, even if the previous stall never ended, and restarts
                // the stall timer at startDate.
                playRecord.freezeccount++;
                playRecord.freezeDate = startDate;
            }
        }
    }

    public static synchronized  void setPlayBufferEnd(int playid, Date date){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid && playRecord.freezeDate != null) {
                // Adds the stall length in milliseconds, narrowed to int, so a span over
                // Integer.MAX_VALUE ms wraps. Clearing freezeDate makes an unmatched end do
                // nothing.
                playRecord.freezetime += (int)(date.getTime() - playRecord.freezeDate.getTime());

                playRecord.freezeDate = null;
            }
        }
    }

    /**
     * Sets the reference point for setLatency; it stays set until it is replaced.
     */
    public static synchronized  void setStartDate(int playid, Date date){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid) {
                playRecord.startDate = date;
            }
        }
    }

    public static synchronized  void setLatency(int playid, Date date){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid && playRecord.startDate != null) {
                // startDate is not cleared, so each call adds the full span from the same start.
                // Example: a start at 1,000 ms and calls at 1,300 and 1,500 give 300 + 500 = 800.
                playRecord.latency += (date.getTime() - playRecord.startDate.getTime());
            }
        }
    }

    public static synchronized  void onPlayBitSwitch(int playid, long bitrate){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid) {
                // An equal bitrate counts as an up switch. Example: a last rate of 2,000 followed
                // by 1,000 adds one down switch, and another 1,000 then adds one up switch. The
                // first call compares against the record's initial lastBitRate.
                if (bitrate >= playRecord.lastBitRate) {
                    playRecord.rateupswitchcnt++;
                } else {
                    playRecord.ratedownswitchcnt++;
                }
                playRecord.lastBitRate = bitrate;
            }
        }
    }

    /**
     * Overwrites the record's metrics with the indicator snapshot; nothing is summed. The
     * indicator's own up and down switch counts are not copied, so the record keeps the counts
     * made by onPlayBitSwitch.
     */
    public static synchronized  void setPlayIndicator(int playid, CollectPlayIndicator collectPlayIndicator){
        if (recordMap.size() > 0) {
            PlayRecord playRecord = recordMap.get(playid);
            if (playRecord != null && playRecord.playid == playid) {

                playRecord.filesize = collectPlayIndicator.getFilesize();
                playRecord.downbytes = collectPlayIndicator.getDownbytes();
                playRecord.downseconds = collectPlayIndicator.getDownseconds();
                playRecord.svrchgcount = collectPlayIndicator.getSvrchgcount();
                playRecord.bandwchgcount = collectPlayIndicator.getBandwchgcount();
                playRecord.tsreqcnt = collectPlayIndicator.getTsreqcnt();
                playRecord.tsreqreachcnt = collectPlayIndicator.getTsreqreachcnt();
                playRecord.tsreqtimeoutcnt = collectPlayIndicator.getTsreqtimeoutcnt();
                playRecord.tsreqerrcnt = collectPlayIndicator.getTsreqerrcnt();
                playRecord.tsreqnoresponsecnt = collectPlayIndicator.getTsreqnoresponsecnt();
                playRecord.avgtssessioncost = collectPlayIndicator.getAvgtssessioncost();
                playRecord.maxtssessioncost = collectPlayIndicator.getMaxtssessioncost();
                playRecord.m3u8reqcnt = collectPlayIndicator.getM3u8reqcnt();
                playRecord.m3u8reqreachcnt = collectPlayIndicator.getM3u8reqreachcnt();
                playRecord.m3u8reqtimeoutcnt = collectPlayIndicator.getM3u8reqtimeoutcnt();
                playRecord.m3u8reqerrcnt = collectPlayIndicator.getM3u8reqerrcnt();
                playRecord.m3u8reqnonresponsecnt = collectPlayIndicator.getM3u8reqnonresponsecnt();
                playRecord.m3u8reqcontenterrcnt = collectPlayIndicator.getM3u8reqcontenterrcnt();
                playRecord.avgm3u8sessioncost = collectPlayIndicator.getAvgm3u8sessioncost();
                playRecord.maxm3u8sessioncost = collectPlayIndicator.getMaxm3u8sessioncost();
                playRecord.minm3u8tcpconnectcost = collectPlayIndicator.getMinm3u8tcpconnectcost();
                playRecord.maxm3u8tcpconnectcost = collectPlayIndicator.getMaxm3u8tcpconnectcost();
                playRecord.avgm3u8tcpconnectcost = collectPlayIndicator.getAvgm3u8tcpconnectcost();
                playRecord.m3u8tcpconnectcnt = collectPlayIndicator.getM3u8tcpconnectcnt();
                playRecord.m3u8addr = collectPlayIndicator.getM3u8addr();
                playRecord.maxcdntcpconnectcost = collectPlayIndicator.getMaxcdntcpconnectcost();
                playRecord.mincdntcpconnectcost = collectPlayIndicator.getMincdntcpconnectcost();
                playRecord.cdntcpconnectcnt = collectPlayIndicator.getCdntcpconnectcnt();
                playRecord.cdntcpconnectfailcnt = collectPlayIndicator.getCdntcpconnectfailcnt();
                playRecord.framerate = collectPlayIndicator.getFramerate();
                playRecord.width = collectPlayIndicator.getWidth();
                playRecord.height = collectPlayIndicator.getHeight();
                playRecord.minmos = collectPlayIndicator.getMinmos();
                playRecord.maxmos = collectPlayIndicator.getMaxmos();
                playRecord.avgmos = collectPlayIndicator.getAvgmos();
                playRecord.reduceratio = collectPlayIndicator.getReduceratio();
                playRecord.downloadedtsnum = collectPlayIndicator.getDownloadedtsnum();
                playRecord.expectedtsnum = collectPlayIndicator.getExpectedtsnum();
                playRecord.downloadinterruptedtsnum = collectPlayIndicator.getDownloadinterruptedtsnum();
                playRecord.cannotdownloadtsnum = collectPlayIndicator.getCannotdownloadtsnum();
                playRecord.lasttsip = collectPlayIndicator.getLasttsip();
                playRecord.buffseconds = collectPlayIndicator.getBuffseconds();
            }
        }

    }

    /**
     * Closes open intervals at the current time before a report. resumeDate and freezeDate stay
     * set, so calling this again, or a later setPauseDate or setPlayBufferEnd, counts the same
     * span again from the same start. Each call therefore belongs once, just before toJsonString
     * and clean.
     */
    public static synchronized  void propareReport(){

        if (recordMap.size() > 0) {
            for (Map.Entry<Integer, PlayRecord> entry: recordMap.entrySet()){
                PlayRecord playRecord = entry.getValue();
                if (playRecord != null) {
                    if (playRecord.resumeDate != null) {
                        // Example: a resume 4,000 ms ago adds 4,000 ms to the play duration but
                        // leaves the interval open.
                        playRecord.currentplayduration += (new Date().getTime() - playRecord.resumeDate.getTime());
                    }

                    if (playRecord.freezeDate != null) {
                        // Uses the same narrowing to int as setPlayBufferEnd. freezeccount is
                        // unchanged because the stall was already counted when it began.
                        playRecord.freezetime += (int)(new Date().getTime() - playRecord.freezeDate.getTime());
                    }
                }
            }
        }
    }

    /**
     * Every value, numbers included, is written as a quoted string, and a null field appears as
     * the text null inside quotes. The keys are copied first and each record is then read by id.
     */
    public static synchronized String toJsonString(){
        StringBuilder builder = new StringBuilder();

        builder.append("[");

        Integer[] playids = recordMap.keySet().toArray(new Integer[0]);
        for (int i = 0; i < playids.length; i++) {

            PlayRecord record = recordMap.get(playids[i]);

            if (record != null) {

                // A separator goes before every object after the first. addProgramInfo only ever
                // stores non-null records, so no object is skipped.
                if (i > 0) {
                    builder.append(",");
                }

                // The order of these appends fixes the key order in each object. Working fields
                // such as startDate, resumeDate, freezeDate and lastBitRate are not emitted.
                builder.append("{\"playtype\":");
                builder.append("\"" + record.playtype + "\"");
                builder.append(",\"programname\":");
                builder.append("\"" + record.programname + "\"");
                builder.append(",\"programcode\":");
                builder.append("\"" + record.programcode + "\"");
                builder.append(",\"url\":");
                builder.append("\"" + record.url + "\"");
                builder.append(",\"errorcode\":");
                builder.append("\"" + record.errorcode + "\"");
                builder.append(",\"requeststatus\":");
                builder.append("\"" + record.requeststatus + "\"");
                builder.append(",\"playstateandtime\":");
                builder.append("\"" + record.playstateandtime + "\"");
                builder.append(",\"startplaytime\":");
                builder.append("\"" + record.startplaytime + "\"");
                builder.append(",\"endplaytime\":");
                builder.append("\"" + record.endplaytime + "\"");
                builder.append(",\"currentplayduration\":");
                builder.append("\"" + record.currentplayduration + "\"");
                builder.append(",\"freezetime\":");
                builder.append("\"" + record.freezetime + "\"");
                builder.append(",\"freezeccount\":");
                builder.append("\"" + record.freezeccount + "\"");
                builder.append(",\"latency\":");
                builder.append("\"" + record.latency + "\"");
                builder.append(",\"buffseconds\":");
                builder.append("\"" + record.buffseconds + "\"");
                builder.append(",\"ratedownswitchcnt\":");
                builder.append("\"" + record.ratedownswitchcnt + "\"");
                builder.append(",\"rateupswitchcnt\":");
                builder.append("\"" + record.rateupswitchcnt + "\"");
                builder.append(",\"filesize\":");
                builder.append("\"" + record.filesize + "\"");
                builder.append(",\"downbytes\":");
                builder.append("\"" + record.downbytes + "\"");
                builder.append(",\"downseconds\":");
                builder.append("\"" + record.downseconds + "\"");
                builder.append(",\"svrchgcount\":");
                builder.append("\"" + record.svrchgcount + "\"");
                builder.append(",\"bandwchgcount\":");
                builder.append("\"" + record.bandwchgcount + "\"");
                builder.append(",\"tsreqcnt\":");
                builder.append("\"" + record.tsreqcnt + "\"");
                builder.append(",\"tsreqreachcnt\":");
                builder.append("\"" + record.tsreqreachcnt + "\"");
                builder.append(",\"tsreqtimeoutcnt\":");
                builder.append("\"" + record.tsreqtimeoutcnt + "\"");
                builder.append(",\"tsreqerrcnt\":");
                builder.append("\"" + record.tsreqerrcnt + "\"");
                builder.append(",\"tsreqnoresponsecnt\":");
                builder.append("\"" + record.tsreqnoresponsecnt + "\"");
                builder.append(",\"avgtssessioncost\":");
                builder.append("\"" + record.avgtssessioncost + "\"");
                builder.append(",\"maxtssessioncost\":");
                builder.append("\"" + record.maxtssessioncost + "\"");
                builder.append(",\"m3u8reqcnt\":");
                builder.append("\"" + record.m3u8reqcnt + "\"");
                builder.append(",\"m3u8reqreachcnt\":");
                builder.append("\"" + record.m3u8reqreachcnt + "\"");
                builder.append(",\"m3u8reqtimeoutcnt\":");
                builder.append("\"" + record.m3u8reqtimeoutcnt + "\"");
                builder.append(",\"m3u8reqerrcnt\":");
                builder.append("\"" + record.m3u8reqerrcnt + "\"");
                builder.append(",\"m3u8reqnonresponsecnt\":");
                builder.append("\"" + record.m3u8reqnonresponsecnt + "\"");
                builder.append(",\"m3u8reqcontenterrcnt\":");
                builder.append("\"" + record.m3u8reqcontenterrcnt + "\"");
                builder.append(",\"avgm3u8sessioncost\":");
                builder.append("\"" + record.avgm3u8sessioncost + "\"");
                builder.append(",\"maxm3u8sessioncost\":");
                builder.append("\"" + record.maxm3u8sessioncost + "\"");
                builder.append(",\"minm3u8tcpconnectcost\":");
                builder.append("\"" + record.minm3u8tcpconnectcost + "\"");
                builder.append(",\"maxm3u8tcpconnectcost\":");
                builder.append("\"" + record.maxm3u8tcpconnectcost + "\"");
                builder.append(",\"avgm3u8tcpconnectcost\":");
                builder.append("\"" + record.avgm3u8tcpconnectcost + "\"");
                builder.append(",\"m3u8tcpconnectcnt\":");
                builder.append("\"" + record.m3u8tcpconnectcnt + "\"");
                builder.append(",\"m3u8addr\":");
                builder.append("\"" + record.m3u8addr + "\"");
                builder.append(",\"maxcdntcpconnectcost\":");
                builder.append("\"" + record.maxcdntcpconnectcost + "\"");
                builder.append(",\"mincdntcpconnectcost\":");
                builder.append("\"" + record.mincdntcpconnectcost + "\"");
                builder.append(",\"cdntcpconnectcnt\":");
                builder.append("\"" + record.cdntcpconnectcnt + "\"");
                builder.append(",\"cdntcpconnectfailcnt\":");
                builder.append("\"" + record.cdntcpconnectfailcnt + "\"");
                builder.append(",\"framerate\":");
                builder.append("\"" + record.framerate + "\"");
                builder.append(",\"width\":");
                builder.append("\"" + record.width + "\"");
                builder.append(",\"height\":");
                builder.append("\"" + record.height + "\"");
                builder.append(",\"minmos\":");
                builder.append("\"" + record.minmos + "\"");
                builder.append(",\"maxmos\":");
                builder.append("\"" + record.maxmos + "\"");
                builder.append(",\"avgmos\":");
                builder.append("\"" + record.avgmos + "\"");
                builder.append(",\"reduceratio\":");
                builder.append("\"" + record.reduceratio + "\"");
                builder.append(",\"downloadedtsnum\":");
                builder.append("\"" + record.downloadedtsnum + "\"");
                builder.append(",\"expectedtsnum\":");
                builder.append("\"" + record.expectedtsnum + "\"");
                builder.append(",\"downloadinterruptedtsnum\":");
                builder.append("\"" + record.downloadinterruptedtsnum + "\"");
                builder.append(",\"cannotdownloadtsnum\":");
                builder.append("\"" + record.cannotdownloadtsnum + "\"");
                builder.append(",\"lasttsip\":");
                builder.append("\"" + record.lasttsip + "\"");
                builder.append("}");
            }
        }


        // An empty map yields [].
        builder.append("]");

        return builder.toString();
    }

    /**
     * Drops every record, so events for those ids are ignored until addProgramInfo registers them
     * again.
     */
    public static synchronized  void clean() {
        recordMap.clear();
    }

}
