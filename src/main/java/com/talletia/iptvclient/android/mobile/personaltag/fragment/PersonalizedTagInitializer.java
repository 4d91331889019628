package com.talletia.iptvclient.android.mobile.personaltag.fragment;

/**
 * Registered from PersonalizedTagFragment.onCreate; when onAnimationEnd() is invoked, it starts the hot-tag
 * request.
 */
class PersonalizedTagInitializer implements com.talletia.fragmentlib.helper.FragmentHelperCallback {
	final PersonalizedTagFragment fragment;

	PersonalizedTagInitializer(PersonalizedTagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd() {
		this.fragment.requestHotTags();
	}
}
