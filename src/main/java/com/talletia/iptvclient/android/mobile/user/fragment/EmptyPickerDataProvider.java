/*
 * Implements the picker library's a_2 interface on top of AccountPersonDetailInfoFragment. It
 * keeps only the fragment, so every value is looked up on the fragment when asked for.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Supplies only fragment.ageOptions; the other two calls always return null.
 */
class EmptyPickerDataProvider implements com.bigkoo.pickerview.d.e.a_2 {

  final AccountPersonDetailInfoFragment fragment;

  EmptyPickerDataProvider(AccountPersonDetailInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public SparseArray<ArrayList<String>> b(int province) {
    return null;
  }

  @Override
  public SparseArray<ArrayList<String>> a(int city) {
    return null;
  }

  @Override
  public SparseArray<ArrayList<String>> a() {
    // The field is read on every call, so a later reassignment of ageOptions in the fragment is
    // picked up without rebuilding this provider.
    return fragment.ageOptions;
  }
}
