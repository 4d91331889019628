package com.talletia.fragmentlib.helper;

/**
 * Asked to load the page's data again (retry after a failed load).
 */
public interface ReloadListener {
    void reload();
}
