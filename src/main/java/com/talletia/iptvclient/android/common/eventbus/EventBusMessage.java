package com.talletia.iptvclient.android.common.eventbus;

import android.os.Bundle;

import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.ArrayList;

/**
 * The play-list pages' events (my play lists and the playing list), one nested class each.
 */
public class EventBusMessage {

    /** Asks the play-list pages to reload their lists. */
    public static class RefreshEvent {
    }

    /** Asks the playing-file page to reload its list. */
    public static class ListEvent {
    }

    /** Posted after the play lists were deleted. */
    public static class ListChangedEvent {
    }

    /** Posted after the play lists' data changed. */
    public static class DataChangeEvent {
    }

    /** Posted after a play list was edited. */
    public static class PlayListUpdatedEvent {
    }

    /** Posted after a play list was sorted. */
    public static class PlayListSortedEvent {
    }

    /** Asks the player to reload the playing list. */
    public static class ReloadEvent {
    }

    /** Posted after items were deleted; position is the row to select afterwards. */
    public static class DeleteCompleteEvent {

        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /** Asks the play-list pager to show page 1 (list) or 2 (playing); getPage reads the same index. */
    public static class PageSwitchEvent {

        private final int index;

        public PageSwitchEvent(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public int getPage() {
            return index;
        }
    }

    /** Carries the list chosen in the play-list page, with its name and position. */
    public static class ListSwitchEvent {

        private final Bundle bundle;

        public ListSwitchEvent(Bundle bundle) {
            this.bundle = bundle;
        }

        public Bundle getBundle() {
            return bundle;
        }
    }

    /** Asks the player to play one programme of a play list. */
    public static class PlayProgramEvent {

        private final Bundle bundle;

        public PlayProgramEvent(Bundle bundle) {
            this.bundle = bundle;
        }

        public Bundle getBundle() {
            return bundle;
        }
    }

    /** Carries the programmes added to a play list; getVideos reads the same list. */
    public static class PlaylistEvent {

        private final ArrayList<VideoDetailBean> playlist;

        public PlaylistEvent(ArrayList<VideoDetailBean> playlist) {
            this.playlist = playlist;
        }

        public ArrayList<VideoDetailBean> getPlaylist() {
            return playlist;
        }

        public ArrayList<VideoDetailBean> getVideos() {
            return playlist;
        }
    }
}
