/*
 * Plain holder of one VOD reminder. VodReminderManager sorts reminders by onLineTime and parses it
 * to set the alarm, and ReminderDialog shows programName and onLineTime.
 */
package com.talletia.iptvclient.android.common.reminder;

/**
 * A VOD reminder: the programme (or column, programType 14) that goes online at onLineTime
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class AlarmVideoBean {
    private String programCode;
    private String programName;
    private String programType;
    private String columnCode;
    /**
     * Must match "yyyy-MM-dd HH:mm:ss" for VodReminderManager to parse it; a value it cannot parse
     * sets no alarm.
     */
    private String onLineTime;

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getOnLineTime() {
        return onLineTime;
    }

    public void setOnLineTime(String onLineTime) {
        this.onLineTime = onLineTime;
    }
}
