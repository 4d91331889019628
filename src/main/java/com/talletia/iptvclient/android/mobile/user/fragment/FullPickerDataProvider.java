/*
 * Implements the picker library's a_2 interface by passing each call on to
 * fragment.personDetailPickerData. Because it stores only the fragment, the provider can be
 * created before that field is assigned.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Forwards every call to fragment.personDetailPickerData and reads that field at call time, not at
 * construction.
 */
class FullPickerDataProvider implements com.bigkoo.pickerview.d.e.a_2 {

  final AccountPersonDetailInfoFragment fragment;

  FullPickerDataProvider(AccountPersonDetailInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public SparseArray<ArrayList<String>> b(int province) {
    // Requires personDetailPickerData to be assigned before the first call. A null field makes
    // each of these three methods throw NullPointerException.
    return fragment.personDetailPickerData.b(province);
  }

  @Override
  public SparseArray<ArrayList<String>> a(int city) {
    return fragment.personDetailPickerData.a(city);
  }

  @Override
  public SparseArray<ArrayList<String>> a() {
    return fragment.personDetailPickerData.a();
  }
}
