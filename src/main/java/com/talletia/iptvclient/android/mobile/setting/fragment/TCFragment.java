/*
 * Shows the terms and conditions screen: a title, a back button, and link text read from the
 * TermConditionsLink config property, drawn underlined and handled by TcOpenClickListener. The
 * fragment acts as its own click listener for the back button. Both that button and the system
 * back press pop the fragment back stack.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class TCFragment extends SupportFragment implements View.OnClickListener
{

    private Button backBtn;
    private TextView titleText;
    private TextView linkText;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_t_c, null);

        // The top spacer is sized to the status bar height in pixels, falling back to 60 pixels
        // when the reported height is zero or negative.
        TextView statusBarTop = (TextView) root.findViewById(android.support.design.R.id.top);
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        statusBarTop.setHeight(statusHeight > 0?statusHeight : 60);

        backBtn = (Button) root.findViewById(R.id.btn_back);
        backBtn.setOnClickListener(this);
        titleText = (TextView) root.findViewById(R.id.title_txt);
        titleText.setText(R.string.statement_and_conditions);

        linkText = (TextView) root.findViewById(R.id.tv_tc_link);
        linkText.setText(ConfigMgr.readPropertie("TermConditionsLink"));
        // setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG rather than adding
        // the flag to the existing ones.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.setOnClickListener(new TcOpenClickListener(this));

        ViewUtils.adaptView(root.findViewById(R.id.ll_top));
        ViewUtils.adaptView(backBtn);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(root.findViewById(R.id.title_rlayout));

        return root;
    }

    @Override
    public void onClick(View view)
    {
        // Only the back button id is handled; a click from any other view that uses this listener
        // does nothing.
        switch (view.getId())
        {
            case R.id.btn_back:
                this.getFragmentManager().popBackStack();
                break;
        }
    }
    
    @Override
    public boolean onBackPressed()
    {
        // Does the same pop as the on-screen back button, so both ways of leaving the screen
        // behave alike.
        this.getFragmentManager().popBackStack();
        return true;
    }
}
