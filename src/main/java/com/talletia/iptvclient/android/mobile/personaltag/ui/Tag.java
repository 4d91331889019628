/*
 * Serializable holder for one tag shown in a TagListView: a display title, an int id, a string
 * tagid and image path, a checked flag, and drawable resource ids for the background and the left
 * and right icons. readObject and writeObject keep default field serialization and only log each
 * call.
 */
package com.talletia.iptvclient.android.mobile.personaltag.ui;

import com.video.androidsdk.log.LogEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Tag.
 */
public class Tag implements Serializable
{

    public Tag(int id, String title)
    {
        mId = id;
        mTitle = title;
    }

    /**
     * Java serialization finds and calls this private hook by reflection when a Tag is read back,
     * and writeObject below when one is written.
     */
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        LogEx.d(getClass().getName(), "readObject");
    }

    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        out.defaultWriteObject();
        LogEx.d(getClass().getName(), "writeObject");
    }

    /**
     * A value of 0 or less means no own background, and TagListView then uses its themed one.
     */
    public int getBackgroundResId()
    {
        return mBackgroundResId;
    }

    public int getId()
    {
        return mId;
    }

    public int getLeftDrawableResId()
    {
        return mLeftDrawableResId;
    }

    public int getRightDrawableResId()
    {
        return mRightDrawableResId;
    }

    /**
     * tagid and title together are what TagSelectListener compares to find an already selected
     * tag; the int id is not used there.
     */
    public String getTagid() {
        return mTagid;
    }

    public void setTagid(String tagid) {
        mTagid = tagid;
    }

    public String getImgpath() {
        return mImgpath;
    }

    public void setImgpath(String imgpath) {
        mImgpath = imgpath;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public boolean isChecked()
    {
        return mIsChecked;
    }

    public void setBackgroundResId(int resId)
    {
        mBackgroundResId = resId;
    }

    public void setChecked(boolean checked)
    {
        mIsChecked = checked;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public void setLeftDrawableResId(int resId)
    {
        mLeftDrawableResId = resId;
    }

    public void setRightDrawableResId(int resId)
    {
        mRightDrawableResId = resId;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    private int mBackgroundResId;
    private String mImgpath;
    private boolean mIsChecked;
    private int mId;
    private int mLeftDrawableResId;
    private int mRightDrawableResId;
    private String mTagid;
    private String mTitle;

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public Tag()
    {
    }
}
