/*
 * Shows an introduction panel for a program, with a title and labelled genre, director, stars and
 * description rows. It takes its data from a PlayDetailFragment through a callback.
 * setDetailFragment must be called before the view is created so that onCreateView can register
 * detailListener on that fragment. onDestroyView removes the listener again. The back key pops
 * this fragment off the stack.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * 播放详情界面的介绍
 *
 */
public class PlayInfoFragment extends SupportFragment {

    private static String TAG = "DetailProgramsInfoFragment";

    private RelativeLayout closeLayout;
    private ImageView closeImage;

    TextView titleView;
    TextView genreView;
    TextView directorView;
    TextView starView;
    TextView descView;

    private PlayDetailFragment detailFragment;

    /**
     * Built once per instance around this fragment. The same listener is registered each time the
     * view is created.
     */
    PlayDetailFragment.PlayDetailDataCallback detailListener = new PlayInfoDetailBinder(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_programe_ifo_layout, container, false);
        initViews(view);
        // If no detail fragment has been set by now, no callback is registered. Setting one later
        // has no effect until the view is created again.
        if (detailFragment != null) {
            detailFragment.setDataCallback(detailListener);
        }
        return view;
    }

    private void initViews(View view) {
        closeLayout = (RelativeLayout) view.findViewById(R.id.rl_colse_img);
        closeImage = (ImageView) view.findViewById(R.id.img_close);

        ViewUtils.adaptView(view.findViewById(R.id.common_detail_rlayout));
        ViewUtils.adaptView(view.findViewById(R.id.detail_title));

        ViewUtils.adaptView(closeLayout);
        ViewUtils.adaptView(closeImage);
        //动态初始化空间

        titleView = (TextView) view.findViewById(R.id.mtxt_title);


        genreView = (TextView) view.findViewById(R.id.txt_gene_title);
        // Each label view gets fixed heading text from string resources here, right after lookup.
        genreView.setText(StringResolver.getString(R.string.common_genre));

        directorView = (TextView) view.findViewById(R.id.txt_director_title);
        directorView.setText(StringResolver.getString(R.string.common_director));

        starView = (TextView) view.findViewById(R.id.text_star_title);
        starView.setText(StringResolver.getString(R.string.video_detail_title_stars));

        descView = (TextView) view.findViewById(R.id.txt_desc_title);
        descView.setText(StringResolver.getString(R.string.commom_version_descrption));

        ViewUtils.adaptView(genreView);
        ViewUtils.adaptView(directorView);
        ViewUtils.adaptView(starView);
        ViewUtils.adaptView(descView);
        ViewUtils.adaptView(titleView);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public void setDetailFragment(PlayDetailFragment fragment) {
        this.detailFragment = fragment;
    }




    @Override
    public void onDestroyView() {
        if (detailFragment != null) {
            // Removes the callback so the detail fragment stops calling into this fragment once
            // its views are torn down.
            detailFragment.setDataCallback(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onBackPressed() {

        // Pops this fragment and returns true, so the back press is consumed here and goes no
        // further.
        pop(); //  返回键退出

        return true;
    }
}
