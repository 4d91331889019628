/*
 * Forwards every PagerAdapter call it overrides, from counts and titles through item creation,
 * observers and saved state, unchanged to a single wrapped adapter. Subclasses override only the
 * calls whose positions they need to change, and inherit plain delegation for the rest.
 */
package com.talletia.iptvclient.android.mobile.ppv.recycle;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link android.support.v4.view.PagerAdapter PagerAdapter} delegating to wrapped
 * instance of the adapter.
 */
class PagerAdapterWrapper extends PagerAdapter
{
    /**
     * Wrapped pager adapter.
     */
    private final PagerAdapter wrapped;

    /**
     * Creates a new instance attaching it to the {@code wrapped} {@link PagerAdapter}.
     *
     * @param wrapped pager adapter to be wrapped
     */
    protected PagerAdapterWrapper(final PagerAdapter wrapped)
    {
        this.wrapped = wrapped;
    }

    /**
     * Lets owners reach the inner adapter; RtlViewPager returns it from getAdapter so the wrapper
     * stays hidden from callers.
     */
    public PagerAdapter getWrapped()
    {
        return wrapped;
    }

    /**
     * Count comes from the wrapped adapter, so a subclass mirroring positions works within the
     * same range.
     */
    @Override
    public int getCount()
    {
        return wrapped.getCount();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object)
    {
        return wrapped.isViewFromObject(view, object);
    }

    @Override
    public CharSequence getPageTitle(final int position)
    {
        return wrapped.getPageTitle(position);
    }

    @Override
    public float getPageWidth(final int position)
    {
        return wrapped.getPageWidth(position);
    }

    @Override
    public int getItemPosition(final Object object)
    {
        return wrapped.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        return wrapped.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object)
    {
        wrapped.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object)
    {
        wrapped.setPrimaryItem(container, position, object);
    }

    /**
     * Forwarded to the wrapped adapter; observers registered through this wrapper live on the
     * wrapped one, so its notification reaches them.
     */
    @Override
    public void notifyDataSetChanged()
    {
        wrapped.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer)
    {
        // Registration goes straight to the wrapped adapter, so unregistering must also go through
        // this wrapper or the wrapped adapter to find the observer.
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer)
    {
        wrapped.unregisterDataSetObserver(observer);
    }

    @Override
    public Parcelable saveState()
    {
        // Saved state is entirely the wrapped adapter's.
        return wrapped.saveState();
    }

    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader)
    {
        wrapped.restoreState(state, loader);
    }

    @Override
    public void startUpdate(final ViewGroup container)
    {
        wrapped.startUpdate(container);
    }

    @Override
    public void finishUpdate(final ViewGroup container)
    {
        wrapped.finishUpdate(container);
    }
}
