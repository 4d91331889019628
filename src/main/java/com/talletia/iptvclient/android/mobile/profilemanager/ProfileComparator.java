package com.talletia.iptvclient.android.mobile.profilemanager;

import com.talletia.iptvclient.android.common.javabean.ProfileInfo;

import java.util.Comparator;

class ProfileComparator implements Comparator {
	final ProfileListReturnListener2 listener;

	ProfileComparator(ProfileListReturnListener2 profileReturn) {
		listener = profileReturn;
	}
	
	@Override
	public int compare(Object obj1, Object obj2) {
		return compareByIndex((ProfileInfo)obj1, (ProfileInfo)obj2);
	}
	
	/**
	 * Orders by role id string, lexicographically. A null role id throws NullPointerException.
	 */
	public int compareByIndex(ProfileInfo o1, ProfileInfo o2) {
		return o1.getProfileRoleId().compareTo(o2.getProfileRoleId());
	}
}
