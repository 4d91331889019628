package com.video.androidsdk.player;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test-side stand-in for the device's media engine behind android.media.MediaPlayer, which
 * Robolectric has not: Robolectric's MediaPlayer offers no tracks, a device's offers those of the
 * stream it plays. An HLS source (an .m3u8 address, as the device's engine tells one) is read from
 * its server; each audio rendition of the playlist (#EXT-X-MEDIA TYPE=AUDIO, its LANGUAGE) is an
 * audio track. The track chosen with selectTrack is kept. As a device's engine, it opens an http
 * stream when preparing it (in the background), so the server sees each play. Registered for every
 * test in robolectric.properties.
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayerShadow extends ShadowMediaPlayer {
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z-]+)=(\"([^\"]*)\"|[^,]*)");

    private Uri tracksSource;
    private MediaPlayer.TrackInfo[] tracks;
    private int selectedTrack = -1;

    @Implementation
    protected void prepareAsync() {
        final Uri source = getSourceUri();
        if (source != null && source.getScheme() != null && source.getScheme().startsWith("http")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(source.toString()).openConnection();
                        connection.setConnectTimeout(2000);
                        connection.setReadTimeout(2000);
                        connection.getResponseCode();
                        connection.disconnect();
                    } catch (IOException e) {
                        // a stream that can't be reached: the engine's own error is not played here
                    }
                }
            }).start();
        }
        super.prepareAsync();
    }

    @Implementation
    protected MediaPlayer.TrackInfo[] getTrackInfo() {
        Uri source = getSourceUri();
        if (tracks == null || source != tracksSource) {
            tracksSource = source;
            tracks = readTracks(source);
            selectedTrack = -1;
        }
        return tracks.clone();
    }

    @Implementation
    protected void selectTrack(int index) {
        MediaPlayer.TrackInfo[] info = getTrackInfo();
        if (index < 0 || index >= info.length) {
            throw new IllegalArgumentException("no track " + index);
        }
        selectedTrack = index;
        System.out.println("MediaPlayer (device stand-in): selectTrack " + index + " (" + info[index].getLanguage()
                + ") of " + tracksSource);
    }

    /** The track chosen last with selectTrack, -1 when none. */
    public int getSelectedTrack() {
        return selectedTrack;
    }

    private static MediaPlayer.TrackInfo[] readTracks(Uri source) {
        List<MediaPlayer.TrackInfo> list = new ArrayList<MediaPlayer.TrackInfo>();
        if (source == null || source.getPath() == null || !source.getPath().endsWith(".m3u8")) {
            return new MediaPlayer.TrackInfo[0];
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source.toString()).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    if (!line.startsWith("#EXT-X-MEDIA:")) {
                        continue;
                    }
                    String language = null;
                    boolean audio = false;
                    Matcher m = ATTRIBUTE.matcher(line.substring("#EXT-X-MEDIA:".length()));
                    while (m.find()) {
                        String value = m.group(3) != null ? m.group(3) : m.group(2);
                        if ("TYPE".equals(m.group(1))) {
                            audio = "AUDIO".equals(value);
                        } else if ("LANGUAGE".equals(m.group(1))) {
                            language = value;
                        }
                    }
                    if (audio) {
                        MediaFormat format = new MediaFormat();
                        if (language != null) {
                            format.setString(MediaFormat.KEY_LANGUAGE, language);
                        }
                        list.add(ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class,
                                ClassParameter.from(int.class, MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO),
                                ClassParameter.from(MediaFormat.class, format)));
                    }
                }
            }
        } catch (IOException e) {
            // a stream that can't be read offers no tracks
        }
        return list.toArray(new MediaPlayer.TrackInfo[0]);
    }
}
