/*
 * Orders user profiles by profile role id, compared as plain strings, so "10" sorts before "2".
 * The raw Comparator casts both arguments to UserProfile.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.talletia.iptvclient.android.common.javabean.UserProfile;

import java.util.Comparator;

class ProfileNameComparator implements Comparator {
    final ProfileListReturnHandler parentHandler;

    ProfileNameComparator(ProfileListReturnHandler parentHandler) {
        this.parentHandler = parentHandler;
    }

    @Override
    public int compare(Object comparegoods, Object objectcompare) {
        return compareProfileNames((UserProfile) comparegoods, (UserProfile) objectcompare);
    }

    public int compareProfileNames(UserProfile from, UserProfile to) {
        String fromlLetter = from.getProfileRoleId();
        String tolLetter = to.getProfileRoleId();
        // Equal ids return 0, and because Collections.sort is stable, such profiles keep their
        // parsed order.
        return fromlLetter.compareTo(tolLetter);
    }
}
