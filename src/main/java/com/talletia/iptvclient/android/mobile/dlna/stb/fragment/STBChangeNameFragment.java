/*
 * Shows the name passed in the arguments for editing. On save it stores the trimmed text under the
 * box's UDN in the stbcachefile preferences, the file STBMgrFragment.nameOf reads, then leaves the
 * page.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talletia.fragmentlib.SupportFragment;
import com.ahmobile.android.tvclient.R;

/** Renames a box on this phone (kept by its UDN in "stbcachefile"); back to the list on save. */
public class STBChangeNameFragment extends SupportFragment {
    EditText nameEdit;
    String udn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.stb_change_name_fragment, container, false);
        nameEdit = (EditText) root.findViewById(R.id.stb_name_edit);
        Bundle args = getArguments();
        // Without arguments udn stays null, so save never stores anything.
        if (args != null) {
            nameEdit.setText(args.getCharSequence("STBName"));
            udn = args.getString("STBUdn");
        }
        root.findViewById(R.id.stb_name_save).setOnClickListener(new SaveNameClickListener(this));
        return root;
    }

    void save() {
        String name = nameEdit.getText().toString().trim();
        // A blank name or a missing UDN leaves the stored name untouched and the page open.
        if (TextUtils.isEmpty(name) || udn == null) {
            return;
        }
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so the list sees the new name straight away.
        getActivity().getSharedPreferences("stbcachefile", Context.MODE_PRIVATE).edit().putString(udn, name).apply();
        hideSoftInput();
        getFragmentManager().popBackStack();
    }
}
