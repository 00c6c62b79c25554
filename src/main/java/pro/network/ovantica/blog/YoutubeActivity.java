/*
 * Plays one YouTube video on its own screen, using the "id" and "image" intent extras for the
 * video id and the thumbnail URL. The player view is initialized, and the video loads from the
 * start once the player reports ready. The ready player is kept in a field so that onStop,
 * onDestroy and back navigation can pause it. onDestroy also releases the player view.
 */
package pro.network.ovantica.blog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import pro.network.ovantica.MainActivity;
import pro.network.ovantica.R;

public class YoutubeActivity extends AppCompatActivity {
    YouTubePlayerView youTubePlayerView;
    ImageView itemImage;
    /**
     * Null until onReady runs. Each pause below checks for null because the activity can stop or
     * close before the player is ready.
     */
    YouTubePlayer youTubePlayer;
    ImageView playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);


        youTubePlayerView = findViewById(R.id.youtube_view);
        itemImage = findViewById(R.id.itemImage);
        playButton = findViewById(R.id.playButton);


        itemImage.setVisibility(View.VISIBLE);
        youTubePlayerView.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        Glide.with(this).load(getIntent().getStringExtra("image")).into(itemImage);

        itemImage.setVisibility(View.GONE);
        youTubePlayerView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        youTubePlayerView.initialize(player -> player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {
                player.loadVideo(getIntent().getStringExtra("id"), 0);
                youTubePlayer = player;
            }
        }), true);


        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_round_arrow_back_24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it follows the same route as the system
            // back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public void onBackPressed() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        // Without an id extra this is a normal back step. With one, MainActivity is started and
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back leads to a fresh main screen.
        if (getIntent().getStringExtra("id") == null) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finishAffinity();
        }
    }


    @Override
    protected void onDestroy() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        // The player view is released whether or not the player ever became ready.
        youTubePlayerView.release();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        super.onStop();
    }
}
