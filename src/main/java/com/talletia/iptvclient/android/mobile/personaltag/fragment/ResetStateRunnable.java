/*
 * Sets the fragment's lastTagIndex back to 2, the value TagItemCallback requires before it handles
 * a click and the one it and TagSelectListener replace with 1.
 */
package com.talletia.iptvclient.android.mobile.personaltag.fragment;

/**
 * Reset status runnable.
 */
    class ResetStateRunnable implements Runnable {
	    ResetStateRunnable(PersonalizedTagFragment fragment){
	        this.fragment = fragment;
	    }

	    /**
	     * run method
	     */
	    @Override
	    public void run(){
	        fragment.lastTagIndex = 2;
	    }

	    final PersonalizedTagFragment fragment;
	}
