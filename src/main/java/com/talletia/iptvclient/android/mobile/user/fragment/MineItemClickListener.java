/*
 * Opens a detail page for an item tapped in the recently watched list. Program type "1" opens the
 * moviedetail page keyed by program code, and any other type opens the seriesdetail page with
 * program and column codes. Taps are ignored when operations come too often or the item has no
 * type.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

import it.sephiroth.android.library.widget.AdapterView;

class MineItemClickListener implements AdapterView.OnItemClickListener {

    final MineFragment fragment;

    MineItemClickListener(MineFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        // The clicked position indexes straight into the adapter's list, so that list must match
        // the rows on screen.
        VoDBean vod = fragment.latelyWatchAdapter.getVoDBeans().get(i);
        String type = vod.getProgramtype();
        if (type != null) {
            if (type.equals("1")) {
                Bundle b = new Bundle();
                b.putString("linkSource", vod.getProgramcode());
                fragment.openPage("moviedetail", b);
            } else {
                String progcode = vod.getProgramcode();
                String colcode = vod.getColumncode();

                LogEx.d("MineFragment", "columncode = " + colcode + ",programcode = " + progcode);

                // The series page opens when at least one code is present; if both are null,
                // nothing happens.
                if (!(progcode == null) || !(colcode == null)) {
                    Bundle b = new Bundle();
                    b.putString("programcode", vod.getProgramcode());
                    b.putString("columncode", colcode);
                    fragment.openPage("seriesdetail", b);
                }
            }
        }
    }

}
