package com.talletia.iptvclient.android.common.player.multiplay;

import android.os.Handler;
import android.os.Looper;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

/**
 * Takes an item back from the TV to the phone: asks the TV what it plays and where, and seeks the
 * phone's player there (-1 when unknown: the phone starts from its own point).
 */
public class MultiScreenInteractionHelper {

    /** The phone's player that takes over. */
    public interface PlayerTarget {
        void seekTo(long positionMillis, String programCode);
    }

    final PlayerTarget playerController;
    final String programCode;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean fallbackUsed;

    public MultiScreenInteractionHelper(PlayerTarget target, String programCode) {
        this.playerController = target;
        this.programCode = programCode == null ? "" : programCode;
    }

    /** Starts: the TV's transport state first. */
    public void start() {
        DlnaManager.getInstance().queryTransportInfo(new TransportInfoCallback(this));
    }

    void handleTransportReady() {
        DlnaManager.getInstance().queryBackplayPosition(new BackplayPositionCallback(this));
    }

    void seekTo(long positionMillis, String code) {
        handler.post(new SeekRunnable(this, positionMillis, code));
        handler.post(new HelperRunnable(this));
    }

    void seekTo(int positionMillis, String code) {
        seekTo((long) positionMillis, code);
    }

    void refreshPanel() {
        fallbackUsed = false;
    }
}
