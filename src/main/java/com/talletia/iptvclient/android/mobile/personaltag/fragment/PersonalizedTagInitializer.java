package com.talletia.iptvclient.android.mobile.personaltag.fragment;

/**
 * Registered from PersonalizedTagFragment.onCreate; when a() is invoked, it starts the hot-tag
 * request.
 */
class PersonalizedTagInitializer implements com.talletia.fragmentlib.helper.e {
	final PersonalizedTagFragment fragment;

	PersonalizedTagInitializer(PersonalizedTagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		this.fragment.requestHotTags();
	}
}
