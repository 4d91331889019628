package com.talletia.iptvclient.android.mobile.personaltag.model;

import com.talletia.iptvclient.android.common.javabean.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the user's personalised tags between the home page (which hands them in before it opens
 * the tag editor) and the tag editor (which reads them as home tabs).
 */
public class PersonalTagManager {
    private static PersonalTagManager instance;
    private final ArrayList<TabInfo> tagList = new ArrayList<TabInfo>();

    public static synchronized PersonalTagManager getInstance() {
        if (instance == null) {
            instance = new PersonalTagManager();
        }
        return instance;
    }

    public synchronized void setPersonalTags(List<PersonalTagItem> tags) {
        tagList.clear();
        for (PersonalTagItem item : tags) {
            TabInfo tab = new TabInfo();
            tab.setTagId(item.getTagId());
            tab.setTabName(item.getTitle());
            tab.setTabType("PersonnalizedTag");
            tagList.add(tab);
        }
    }

    public synchronized ArrayList<TabInfo> getTagList() {
        return new ArrayList<TabInfo>(tagList);
    }
}
