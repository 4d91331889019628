/*
 * Process-wide list of strings reached through a lazily created singleton, used to ask whether a
 * string was added before.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import java.util.ArrayList;

public class StringCache {
    private ArrayList<String> items = new ArrayList();
    static volatile StringCache instance;

    public static StringCache getInstance() {
        // Creation is locked on the class so concurrent first calls end up sharing one instance.
        synchronized (StringCache.class) {
            if (instance == null) {
                instance = new StringCache();
            }
        }
        return instance;
    }

    public boolean containsItem(String item) {
        return this.items.contains(item);
    }

    /**
     * Duplicates are kept, since ArrayList.add always appends and returns true.
     */
    public boolean addItem(String item) {
        return this.items.add(item);
    }
}
