package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.util.StringUtil;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;

import java.util.ArrayList;

/**
 * Grid of program posters with their names. A tap opens the series detail for programme type
 * "14" and the movie detail for any other type.
 */
public class RecommendProgramAdapter extends RecyclerView.Adapter<RecommendProgramAdapter.PosterHolder> {
    private Activity activity;
    private ArrayList<ProgramBean> programList;
    private String baseUrl;

    public RecommendProgramAdapter(Activity activity, ArrayList<ProgramBean> programList) {
        this.activity = activity;
        this.programList = programList;
        baseUrl = CookieHelper.getImageServerUrl();
    }

    /** Only swaps the list reference; the caller notifies the view. */
    public void setProgramList(ArrayList<ProgramBean> programList) {
        this.programList = programList;
    }

    @Override
    public PosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_poster_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PosterHolder holder, int position) {
        holder.bind(programList.get(position));
    }

    @Override
    public int getItemCount() {
        return programList == null ? 0 : programList.size();
    }

    class PosterHolder extends RecyclerView.ViewHolder {
        ImageView posterImage;
        TextView titleText;

        PosterHolder(View view) {
            super(view);
            posterImage = (ImageView) view.findViewById(R.id.poster_img);
            titleText = (TextView) view.findViewById(R.id.title_txt);
        }

        void bind(final ProgramBean program) {
            if (program == null) {
                return;
            }
            titleText.setText(program.getName());
            String imageUrl = "../images/poster/" + StringUtil.getSplitedString(program.getPosterFileList(), ";", 3);
            int pos = imageUrl.indexOf("/image", 1);
            if (pos > 0 && baseUrl != null) {
                imageUrl = baseUrl + imageUrl.substring(pos);
            }
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(imageUrl).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).into(posterImage);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(program.getProgramType(), "14")) {
                        ActivityNavigator.openSeriesDetail(activity, program.getProgramCode(), program.getColumnCode());
                    } else {
                        ActivityNavigator.openMovieDetail(activity, program.getProgramCode(), program.getColumnCode());
                    }
                }
            });
        }
    }
}
