/*
 * Plays a video in a VideoView with standard media controls, starting as soon as the view is
 * built. It pauses when the fragment pauses and stops playback when the view is torn down.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.player;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;

/**
 * Plays a recording (or a downloaded file) from the address in argument "playurl".
 */
public class CloudDvrPlayerFragment extends SupportFragment {
    VideoView videoView;
    String playUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recording_player_fragment, container, false);
        // With no arguments or no such key, playUrl stays null, and the page then shows its
        // controls but loads nothing.
        playUrl = getArguments() == null ? null : getArguments().getString("playurl");
        videoView = (VideoView) view.findViewById(R.id.recording_player_video);
        // The controller is built on the activity, so it needs the fragment to be attached when
        // the view is created.
        videoView.setMediaController(new MediaController(getActivity()));
        if (playUrl != null) {
            videoView.setVideoURI(Uri.parse(playUrl));
            videoView.start();
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (videoView != null) {
            // Playback stops before super.onDestroyView, while the VideoView is still part of the
            // view.
            videoView.stopPlayback();
        }
        super.onDestroyView();
    }
}
