// Stand-in for the YouTube player library (not served by any registry): a player listener whose
// callbacks do nothing until overridden.
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    public void onReady() {
    }
}
