/*
 * Orders UserProfile objects by role id for the Collections.sort call in
 * ProfileSelectListReturnListener.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.talletia.iptvclient.android.common.javabean.UserProfile;

import java.util.Comparator;

class ProfileComparator implements Comparator {
	final ProfileSelectListReturnListener listener;

	ProfileComparator(ProfileSelectListReturnListener profileReturn) {
		listener = profileReturn;
	}
	
	@Override
	public int compare(Object obj1, Object obj2) {
		return compareByIndex((UserProfile)obj1, (UserProfile)obj2);
	}
	
	public int compareByIndex(UserProfile o1, UserProfile o2) {
		// This is a string comparison, so ids sort by character: "0" comes before "1", and "10"
		// comes before "2".
		return o1.getProfileRoleId().compareTo(o2.getProfileRoleId());
	}
}
