/*
 * Builds the second intro page from its layout. ViewUtils.adaptView scales the background and the
 * button, StringResolver supplies the button label, and the click goes to a PageTwoClickListener
 * that holds this fragment.
 */
package com.talletia.iptvclient.android.mobile.launcher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * Second intro page. Its button moves the pager to page index 2.
 */
public class LauncherPageTwoFragment extends SupportFragment {

    private ImageView backgroundImage;
    private Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root tag are not applied. The
        // fragment manager attaches the returned view later.
        View view = inflater.inflate(R.layout.fragment_launcher_page_two, null);
        this.backgroundImage = (ImageView) view.findViewById(R.id.imgvew_bg);
        this.nextButton = (Button) view.findViewById(R.id.btn_i_know);
        this.nextButton.setText(StringResolver.getString(R.string.i_know));
        ViewUtils.adaptView(this.backgroundImage);
        ViewUtils.adaptView(this.nextButton);
        this.nextButton.setOnClickListener(new PageTwoClickListener(this));
        return view;
    }
}
