/*
 * Mirrors a ViewPager for right-to-left locales so callers keep using logical indexes where 0 is
 * the first page. In RTL, setAdapter installs an RtlPagerAdapter that maps each position i to
 * count - 1 - i, setCurrentItem and getCurrentItem mirror indexes the same way, and page change
 * listeners are wrapped to report logical positions and offsets. While attached, an
 * AdapterDataObserver watches the wrapper and repositions silently when the count changes. isRtl
 * reads the resource locale on every call, while wrapping is decided only when setAdapter runs.
 */
package com.talletia.iptvclient.android.mobile.ppv.recycle;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.Map;

/**
 * A {@link ViewPager} wrapper that handles layout direction RTL support.
 */
public class RtlViewPager extends ViewPager 
{
    /**
     * Maps each listener a caller added in RTL to its wrapper, so removal can find the object
     * actually registered with the superclass; LTR listeners are never stored.
     */
    private final Map<OnPageChangeListener, RtlPageChangeListener> listenerMap = new ArrayMap<OnPageChangeListener, RtlPageChangeListener>(1);
    /**
     * True only inside setItemSilently; every RtlPageChangeListener drops its callbacks while it
     * is set.
     */
    private boolean suppressCallbacks;
    private DataSetObserver adapterObserver;

    public RtlViewPager(final Context context)
    {
        super(context);
    }

    public RtlViewPager(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Resumes observing after a detach, and through checkCountChange catches count changes
        // made while detached.
        wrapAdapter(super.getAdapter());
    }

    @Override
    protected void onDetachedFromWindow()
    {
        unwrapAdapter();
        super.onDetachedFromWindow();
    }

    private void wrapAdapter(final PagerAdapter adapter)
    {
        if (adapter instanceof RtlPagerAdapter && adapterObserver == null)
        {
            adapterObserver = new AdapterDataObserver((RtlPagerAdapter) adapter);
            adapter.registerDataSetObserver(adapterObserver);
            ((RtlPagerAdapter) adapter).checkCountChange();
        }
    }

    private void unwrapAdapter()
    {
        // Only the observer is removed; the wrapper stays installed in the superclass and
        // getAdapter keeps hiding it.
        final PagerAdapter adapter = super.getAdapter();
        if (adapter instanceof RtlPagerAdapter && adapterObserver != null)
        {
            adapter.unregisterDataSetObserver(adapterObserver);
            adapterObserver = null; // adapter will be unwrapped in getAdapter()
        }
    }

    @Override
    public void setCurrentItem(final int item, final boolean smoothScroll)
    {
        // Callers pass logical indexes; the superclass receives the mirrored physical one.
        super.setCurrentItem(mirrorIndex(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(final int item)
    {
        super.setCurrentItem(mirrorIndex(item));
    }

    @Override
    public int getCurrentItem()
    {
        return mirrorIndex(super.getCurrentItem());
    }

    /**
     * Maps between logical and physical indexes in both directions: with 2 pages, 0 becomes 1 and
     * 1 becomes 0; negatives and LTR pass through, and RTL with no adapter yields 0.
     */
    private int mirrorIndex(final int position)
    {
        if (position < 0 || !isRtl())
        {
            return position;
        }
        else if (getAdapter() == null)
        {
            return 0;
        }

        return getAdapter().getCount() - position - 1;
    }

    @Override
    public PagerAdapter getAdapter()
    {
        final PagerAdapter adapter = super.getAdapter();
        // Callers get the adapter they set, not the RtlPagerAdapter around it.
        return adapter instanceof RtlPagerAdapter ? ((RtlPagerAdapter) adapter).getWrapped() : adapter;
    }

    @Override
    public void fakeDragBy(final float xOffset)
    {
        super.fakeDragBy(isRtl() ? xOffset : -xOffset);
    }

    @Override
    public void setAdapter(PagerAdapter adapter)
    {
        unwrapAdapter();
        // Direction is checked only here; a later direction change does not wrap or unwrap the
        // current adapter.
        final boolean wrap = adapter != null && isRtl();
        if (wrap)
        {
            final RtlPagerAdapter wrapper = new RtlPagerAdapter(adapter);
            // The observer is registered before the superclass sees the adapter; the count cached
            // in the constructor still matches, so the initial check repositions nothing.
            wrapAdapter(wrapper);
            adapter = wrapper;
        }
        super.setAdapter(adapter);
        if (wrap)
        {
            // Logical page 0 is mirrored to the last physical index, so the first page shows
            // without wrapped listeners hearing it.
            setItemSilently(0);
        }
    }

    private void setItemSilently(int item)
    {
        suppressCallbacks = true;
        setCurrentItem(item, false);
        suppressCallbacks = false;
    }

    protected boolean isRtl()
    {
        return TextUtilsCompat.getLayoutDirectionFromLocale(getContext().getResources().getConfiguration().locale) == LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void addOnPageChangeListener(final OnPageChangeListener listener)
    {
        final OnPageChangeListener finalListener;
        if (isRtl())
        {
            finalListener = new RtlPageChangeListener(listener);
            listenerMap.put(listener, (RtlPageChangeListener) finalListener);
        }
        else
        {
            finalListener = listener;
        }
        super.addOnPageChangeListener(finalListener);
    }

    @Override
    public void removeOnPageChangeListener(final OnPageChangeListener listener)
    {
        super.removeOnPageChangeListener(isRtl() ? listenerMap.remove(listener) : listener);
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        return new SavedState(super.onSaveInstanceState(), getCurrentItem(), isRtl());
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state)
    {
        // The state must be a SavedState, since it is cast without a check.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.superState);
        // With an unchanged direction the superclass's restored item is already correct; after a
        // flip, the saved logical item is reapplied so the same page stays shown.
        if (savedState.rtl != isRtl())
        {
            setCurrentItem(savedState.position, false);
        }
    }

    private class RtlPageChangeListener implements OnPageChangeListener
    {
        private final OnPageChangeListener delegate;
        private int lastPosition;

        private RtlPageChangeListener(final OnPageChangeListener delegate)
        {
            this.delegate = delegate;
            lastPosition = -1;
        }

        @Override
        public void onPageScrolled(final int position, final float offset, final int offsePix)
        {
            if (!suppressCallbacks)
            {
                // At rest the physical position maps directly; mid-scroll ViewPager reports the
                // page on the left, whose logical neighbor lies to its right, so position + 1 is
                // mirrored and the offset flipped. With 2 pages, physical 0 at offset 0.3 becomes
                // logical 0 at offset 0.7.
                if (Double.doubleToLongBits(offset) == Double.doubleToLongBits(0.0) && offsePix == 0)
                {
                    lastPosition = mirrorPosition(position);
                }
                else
                {
                    lastPosition = mirrorPosition(position + 1);
                }
                delegate.onPageScrolled(lastPosition, offset > 0 ? 1 - offset : offset, offsePix);
            }
        }

        @Override
        public void onPageSelected(final int position)
        {
            if (!suppressCallbacks)
            {
                delegate.onPageSelected(mirrorPosition(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state)
        {
            if (!suppressCallbacks)
            {
                delegate.onPageScrollStateChanged(state);
            }
        }

        private int mirrorPosition(final int position)
        {
            final PagerAdapter adapter = getAdapter();
            return adapter != null ? adapter.getCount() - position - 1 : position;
        }
    }

    /**
     * Presents the wrapped adapter's pages in reverse order, so physical page i shows wrapped page
     * count - 1 - i.
     */
    private class RtlPagerAdapter extends PagerAdapterWrapper
    {
        /**
         * Count seen at construction or at the last checkCountChange, used to detect size changes.
         */
        private int count;

        public RtlPagerAdapter(final PagerAdapter wrapped)
        {
            super(wrapped);
            count = wrapped.getCount();
        }

        @Override
        public CharSequence getPageTitle(final int position)
        {
            return super.getPageTitle(mirrorPosition(position));
        }

        @Override
        public float getPageWidth(final int position)
        {
            return super.getPageWidth(mirrorPosition(position));
        }

        @Override
        public int getItemPosition(final Object object)
        {
            // Real positions are mirrored; negative POSITION_* constants are passed through.
            final int position = super.getItemPosition(object);
            return position >= 0 ? mirrorPosition(position) : position;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position)
        {
            return super.instantiateItem(container, mirrorPosition(position));
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object)
        {
            super.destroyItem(container, mirrorPosition(position), object);
        }

        @Override
        public void setPrimaryItem(final ViewGroup container, final int position, final Object object)
        {
            // Mirrors with the cached count rather than getCount, so it follows the size known at
            // the last check.
            super.setPrimaryItem(container, count - position - 1, object);
        }

        private int mirrorPosition(final int position)
        {
            return getCount() - position - 1;
        }

        private void checkCountChange()
        {
            final int newCount = getCount();
            if (newCount != count)
            {
                // Jumps silently to the old last logical index, mirrored against the new count
                // before count is updated: going from 3 to 5 pages moves to logical 2, physical 5
                // - 2 - 1 = 2.
                setItemSilently(Math.max(0, count - 1)); // reposition silently
                count = newCount; // save new count (changes max index
                                  // boundaries)
            }
        }
    }

    /**
     * Static, so it holds only the RtlPagerAdapter it was built for; each data change re-runs
     * checkCountChange.
     */
    private static class AdapterDataObserver extends DataSetObserver
    {
        private final RtlPagerAdapter adapter;

        private AdapterDataObserver(final RtlPagerAdapter adapter)
        {
            this.adapter = adapter;
        }

        @Override
        public void onChanged()
        {
            super.onChanged();
            adapter.checkCountChange();
        }
    }

    /**
     * Saved state that also remembers whether it was saved in RTL layout direction.
     */
    public static class SavedState implements Parcelable
    {
        Parcelable superState;
        int position;
        boolean rtl;

        public SavedState(final Parcelable superState, final int position, final boolean rtl)
        {
            this.superState = superState;
            this.position = position;
            this.rtl = rtl;
        }

        SavedState(final Parcel in, final ClassLoader loader)
        {
            // Fields are read in the order writeToParcel writes them; a null loader falls back to
            // this class's own loader.
            superState = in.readParcelable(loader == null ? getClass().getClassLoader() : loader);
            position = in.readInt();
            rtl = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags)
        {
            dest.writeParcelable(superState, flags);
            dest.writeInt(position);
            // Direction is written as one byte and read back as true for any nonzero value.
            dest.writeByte((byte) (rtl ? 0x01 : 0x00));
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Parcelable creator for SavedState.
         */
        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR = new SavedStateCreator();
    }
}
