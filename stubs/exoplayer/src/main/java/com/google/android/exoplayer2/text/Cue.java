// Stand-in for ExoPlayer's Cue (com.google.android.exoplayer2.text, not served by Maven Central):
// one piece of subtitle text.
package com.google.android.exoplayer2.text;

public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
