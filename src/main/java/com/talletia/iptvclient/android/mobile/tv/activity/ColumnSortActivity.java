/*
 * Opens the column sort screen by loading a ColumnSortFragment into the layout's container as the
 * root fragment.
 */
package com.talletia.iptvclient.android.mobile.tv.activity;

import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.mobile.tv.fragment.ColumnSortFragment;

/**
 * Hosts the column sort screen for the caller named in the "From" extra.
 */
public class ColumnSortActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.column_sort_activity);
        ColumnSortFragment fragment = new ColumnSortFragment();
        Bundle bundle = new Bundle();
        // The caller's "From" extra is passed to the fragment under the argument key "mFrom"; a
        // missing extra is stored as null.
        bundle.putString("mFrom", getIntent().getStringExtra("From"));
        fragment.setArguments(bundle);
        loadRootFragment(R.id.column_sort_container, fragment);
    }
}
