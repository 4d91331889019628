/*
 * Plain holder for two string values, each with a getter and a setter and no further logic.
 */
package com.talletia.iptvclient.android.common.reminder;

public class ReminderInfo
{
    private String firstValue;

    private String secondValue;

    public String getFirstValue()
    {
        return firstValue;
    }

    public void setFirstValue(String firstValue)
    {
        this.firstValue = firstValue;
    }

    public String getSecondValue()
    {
        return secondValue;
    }

    public void setSecondValue(String secondValue)
    {
        this.secondValue = secondValue;
    }

}
