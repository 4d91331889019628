package com.talletia.fragmentlib.helper;

/**
 * Told when the user comes back to the fragment that registered it.
 */
public interface FragmentCallback {
    void onCallback();
}
