// Stand-in for the YouTube player library (not served by any registry): a view that makes a plain
// player, hands it to the init listener, reports onReady to the player's listeners once ready, and
// frees the player's screen when released.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout {
    private final TextView screen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setText("No video");
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        YouTubePlayer player = new YouTubePlayer(screen);
        listener.onInitSuccess(player);
        post(() -> {
            for (AbstractYouTubePlayerListener l : player.listeners) l.onReady();
        });
    }

    /** Frees the player: its screen leaves the view. */
    public void release() {
        removeAllViews();
    }
}
