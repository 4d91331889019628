/*
 * Runnable that captures a position and program code at construction and forwards them to the
 * helper's playerController.seekTo when run.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

class SeekRunnable implements Runnable {
    final MultiScreenInteractionHelper helper;
    /**
     * Fixed at construction, so later changes on the helper do not alter a pending seek.
     */
    final long position;
    final String programCode;

    SeekRunnable(MultiScreenInteractionHelper helper, long position, String programCode) {
        this.helper = helper;
        this.position = position;
        this.programCode = programCode;
    }

    @Override
    public void run() {
        helper.playerController.seekTo(position, programCode);
    }
}
