/*
 * Shows one title's full details. onCreate reads the VideoDetailBean from the arguments.
 * onCreateView inflates the layout and wires the back button, the expand icon and the expand row
 * to their click listeners. It then fills the name, genre, director/cast line and description, but
 * only when a detail was passed; otherwise the text views keep what the layout gives them.
 * toggleExpand goes through the icon's own click listener, so the row and the icon share one
 * folding path.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

/**
 * 节目详情: the full information of a title (genre, director, cast, and its description, folded
 * until the user expands it). Opened from the movie and series information pages with the
 * detail under "VideoDetailBean".
 */
public class DetailProgramsInfoFragment extends SupportFragment {

    VideoDetailBean videoDetail;
    boolean expanded;
    ImageView expandIcon;
    View programsContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        videoDetail = args == null ? null : (VideoDetailBean) args.getSerializable("VideoDetailBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.detail_programs_info_fragment, container, false);
        layout.findViewById(R.id.programs_info_back).setOnClickListener(new ProgramsInfoBackClickListener(this));
        expandIcon = (ImageView) layout.findViewById(R.id.programs_info_expand_icon);
        programsContainer = layout.findViewById(R.id.programs_info_description);
        expandIcon.setOnClickListener(new ExpandToggleClickListener(this));
        layout.findViewById(R.id.programs_info_expand_row).setOnClickListener(new ProgramsExpandClickListener(this));
        // The cast line is built as: director label, a space, the director, two spaces, the actor
        // label, a space, the actors.
        if (videoDetail != null) {
            ((TextView) layout.findViewById(R.id.programs_info_name)).setText(videoDetail.getProgramname());
            ((TextView) layout.findViewById(R.id.programs_info_genre)).setText(videoDetail.getGenre());
            ((TextView) layout.findViewById(R.id.programs_info_cast)).setText(
                    StringResolver.getString(R.string.vod_detail_director) + " " + videoDetail.getDirector() + "  "
                            + StringResolver.getString(R.string.vod_detail_actor) + " " + videoDetail.getActor());
            ((TextView) programsContainer).setText(videoDetail.getDescription());
        }
        return layout;
    }

    /** Folds or unfolds the description, as the icon beside it does. */
    final void toggleExpand() {
        // performClick runs whatever listener is set on the icon. This works only after
        // onCreateView has assigned expandIcon; before that the call throws a
        // NullPointerException.
        expandIcon.performClick();
    }
}
