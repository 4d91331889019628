// Stand-in for VisualOn's VOCommonPlayerListener (com.visualon.OSMPPlayer, a licensed vendor
// player not served by any registry). The stand-in engine sends no events, so the listener has
// no methods to implement.
package com.visualon.OSMPPlayer;

public interface VOCommonPlayerListener {
}
