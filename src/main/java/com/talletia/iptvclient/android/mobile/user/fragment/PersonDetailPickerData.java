/*
 * Feeds the picker from the fragment's state. The no-argument a() hands back the fragment's live
 * genderOptions, while a(int) and b(int) always return null.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.util.SparseArray;

import java.util.ArrayList;

class PersonDetailPickerData implements com.bigkoo.pickerview.d.e.a_2 {

    final AccountPersonDetailInfoFragment fragment;

    PersonDetailPickerData(AccountPersonDetailInfoFragment accountpersondetailinfofragment1) {
        fragment = accountpersondetailinfofragment1;
    }

    public SparseArray<ArrayList<String>> b(int i) {
        return null;
    }

    public SparseArray<ArrayList<String>> a(int i) {
        return null;
    }

    public SparseArray<ArrayList<String>> a() {
        return fragment.genderOptions;
    }
}
