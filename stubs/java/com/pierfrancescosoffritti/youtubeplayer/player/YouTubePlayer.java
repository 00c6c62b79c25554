// Stand-in for the YouTube player library (not served by any registry). YouTube can't be reached
// here: this plain player shows, in its view, which video it holds and whether it plays.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    private final TextView screen;
    private String videoId;

    YouTubePlayer(TextView screen) {
        this.screen = screen;
    }

    public void addListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        screen.setText("Playing " + videoId + " from " + (int) startSeconds + "s");
    }

    public void pause() {
        screen.setText("Paused " + videoId);
    }
}
