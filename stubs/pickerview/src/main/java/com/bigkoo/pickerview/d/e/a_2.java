// Stand-in for Android-PickerView's option data source (com.bigkoo.pickerview, not served by any
// registry), under the name the app uses: the first-level options, and the options under one
// first-level (a) or second-level (b) choice.
package com.bigkoo.pickerview.d.e;

import android.util.SparseArray;

import java.util.ArrayList;

public interface a_2 {
    SparseArray<ArrayList<String>> a();

    SparseArray<ArrayList<String>> a(int option1);

    SparseArray<ArrayList<String>> b(int option2);
}
