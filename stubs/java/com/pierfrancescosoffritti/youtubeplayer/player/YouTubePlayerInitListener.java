// Stand-in for the YouTube player library (not served by any registry): receives the player once
// YouTubePlayerView.initialize has made it.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
