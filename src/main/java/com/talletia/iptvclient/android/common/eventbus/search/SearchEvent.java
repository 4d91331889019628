/*
 * Immutable event: the keyword is fixed in the constructor and can only be read afterwards.
 */
package com.talletia.iptvclient.android.common.eventbus.search;

/**
 * Carries a search keyword.
 */
public class SearchEvent {

    private String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
