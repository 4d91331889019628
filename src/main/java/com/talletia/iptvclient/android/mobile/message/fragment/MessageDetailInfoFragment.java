/*
 * Fills the title, time and content views from the fragment arguments and closes the activity on
 * back.
 */
package com.talletia.iptvclient.android.mobile.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;

/** Text message detail (HostActivity "messagecenter_detail_info"; arguments title, time, content). */
public class MessageDetailInfoFragment extends SupportFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_detail, container, false);
        // Without arguments an empty bundle is used, so every field shows an empty string instead
        // of failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) root.findViewById(R.id.message_detail_title)).setText(args.getString("title", ""));
        ((TextView) root.findViewById(R.id.message_detail_time)).setText(args.getString("time", ""));
        ((TextView) root.findViewById(R.id.message_detail_content)).setText(args.getString("content", ""));
        root.findViewById(R.id.message_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity, not only this fragment, and assumes the
                // fragment is still attached.
                getActivity().finish();
            }
        });
        return root;
    }
}
