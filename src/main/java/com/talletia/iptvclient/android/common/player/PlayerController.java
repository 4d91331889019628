package com.talletia.iptvclient.android.common.player;

import android.text.TextUtils;

import com.talletia.iptvclient.android.common.player.adapter.ProgramEditPanel;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.IBasePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Track choice of the playing item: binds the video (quality) and audio (language) panels to the
 * SDK player's tracks; the audio language chosen last is chosen again for the next item.
 */
public class PlayerController {
    static final String TAG = "PlayerController";

    /** Information text for the player's info line. */
    public interface InfoListener {
        void onMessage(String message);
    }

    /** Tip text for the player's tip line. */
    public interface TipListener {
        void onMessage(String message);
    }

    /** Told which audio track the user chose. */
    public interface AudioTrackReporter {
        void reportAudioSelected(String name);
    }

    /** The audio language chosen last, by name. */
    static String preferredAudio;

    IBasePlayer sdkPlayer;
    ProgramEditPanel videoPanel;
    ProgramEditPanel audioPanel;
    int videoIndex;
    int audioIndex;
    List audioTrackNames = new ArrayList<String>();
    AudioTrackReporter audioTrackReporter = new PreferredAudioReporter();
    InfoListener infoListener;
    TipListener tipListener;

    public void setInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    public void setTipListener(TipListener listener) {
        this.tipListener = listener;
    }

    /** Binds the panels to player's tracks, once the player has opened its media. */
    public void bind(IBasePlayer player, ProgramEditPanel videoPanel, ProgramEditPanel audioPanel) {
        this.sdkPlayer = player;
        this.videoPanel = videoPanel;
        this.audioPanel = audioPanel;
        List<String> videos = player.getVideoTrackNames();
        audioTrackNames = new ArrayList<String>(player.getAudioTrackNames());
        if (videoPanel != null) {
            videoPanel.setItems(videos);
            videoPanel.setViewSelectListener(new VideoIndexSelectListener(this));
            videoPanel.setSelectedIndex(videoIndex);
        }
        if (audioPanel != null) {
            audioPanel.setItems(audioTrackNames);
            audioPanel.setViewSelectListener(new AudioTrackSelectListener(this));
            int preferred = TextUtils.isEmpty(preferredAudio) ? -1 : audioTrackNames.indexOf(preferredAudio);
            if (preferred >= 0 && player.selectAudioByIndex(preferred)) {
                audioIndex = preferred;
            }
            audioPanel.setSelectedIndex(audioIndex);
        }
        if (infoListener != null) {
            infoListener.onMessage(videos.size() + " / " + audioTrackNames.size());
        }
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public void pause() {
        if (sdkPlayer != null) {
            sdkPlayer.pause();
        }
    }

    /** Remembers the chosen language for the next item. */
    static class PreferredAudioReporter implements AudioTrackReporter {
        @Override
        public void reportAudioSelected(String name) {
            LogEx.d(TAG, "audio track " + name);
            preferredAudio = name;
        }
    }
}
