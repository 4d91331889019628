/*
 * Opens the detail screen for a recommended VOD program when tapped. Program type "1" starts
 * HostActivity with fragment type "moviedetail", and type "14" starts it with "seriesdetail". Both
 * pass the program and column codes in the extras. Any other type, or a tap that comes too fast,
 * does nothing.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;

/**
 * 点击打开点播详情
 */
class VodItemClickListener implements android.view.View.OnClickListener
{
    private final HomeRecommendVODColumnView owner;
    private final ProgramBean program;

    VodItemClickListener(HomeRecommendVODColumnView owner, ProgramBean program) {
        this.owner = owner;
        this.program = program;
    }

    @Override
    public void onClick(View v)
    {
        if (!NetworkUtil.isOperateTooFrequent())
        {
            // TextUtils.equals accepts a null program type, which then matches neither branch.
            if (TextUtils.equals(program.getProgramType(), "1"))
            {
                Bundle localBundle = new Bundle();
                localBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, program.getProgramCode());
                localBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, program.getColumnCode());
                // HostActivity is started from owner.hostContext. Both types use the same bundle
                // keys, so only fragmenttype differs between them.
                Intent intent = new Intent(owner.hostContext, HostActivity.class);
                localBundle.putString("fragmenttype", "moviedetail");
                intent.putExtras(localBundle);
                owner.hostContext.startActivity(intent);
            }
            else if (TextUtils.equals(program.getProgramType(), "14"))
            {
                Bundle localBundle = new Bundle();
                localBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, program.getProgramCode());
                localBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, program.getColumnCode());
                Intent intent = new Intent(owner.hostContext, HostActivity.class);
                localBundle.putString("fragmenttype", "seriesdetail");
                intent.putExtras(localBundle);
                owner.hostContext.startActivity(intent);
            }
        }
    }
}
