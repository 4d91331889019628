/*
 * Rebuilds RtlViewPager.SavedState objects from a Parcel for the Parcelable framework. Both
 * createFromParcel variants go through readState, the one without a loader passing null so
 * SavedState falls back to its own class loader, and newArray allocates a typed array of the
 * requested size.
 */
package com.talletia.iptvclient.android.mobile.ppv.recycle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link RtlViewPager.SavedState}.
 */
final class SavedStateCreator implements Parcelable.ClassLoaderCreator<RtlViewPager.SavedState>
{
    @Override
    public RtlViewPager.SavedState createFromParcel(final Parcel in)
    {
        return readState(in);
    }

    @Override
    public RtlViewPager.SavedState createFromParcel(final Parcel in, final ClassLoader loader)
    {
        return readState(in, loader);
    }

    @Override
    public RtlViewPager.SavedState[] newArray(final int size)
    {
        return newStateArray(size);
    }

    public RtlViewPager.SavedState readState(final Parcel in, final ClassLoader loader)
    {
        return new RtlViewPager.SavedState(in, loader);
    }

    public RtlViewPager.SavedState readState(final Parcel in)
    {
        return new RtlViewPager.SavedState(in, null);
    }

    public RtlViewPager.SavedState[] newStateArray(final int size)
    {
        return new RtlViewPager.SavedState[size];
    }
}
