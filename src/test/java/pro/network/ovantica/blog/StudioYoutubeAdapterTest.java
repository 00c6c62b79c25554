/*
 * Puts StudioYoutubeAdapter in a RecyclerView inside a bare activity and drives one row through
 * playing and through a replacement of the list. The row's player state is read from the texts
 * inside its player view, such as "Playing <id> from <n>s" or "Paused <id>". Shop.await idles the
 * main looper for steps that finish in a posted callback.
 */
package pro.network.ovantica.blog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pro.network.ovantica.R;
import pro.network.ovantica.Shop;

@RunWith(RobolectricTestRunner.class)
public class StudioYoutubeAdapterTest {
    @Test
    public void rowsShowThumbnailsAndPlayTheirOwnVideoInPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        StudioYoutubeAdapter adapter = new StudioYoutubeAdapter(activity, new ArrayList<>(List.of(
                new BlogVideo("q8apc_Qtz0E", "https://i.ytimg.com/vi/q8apc_Qtz0E/hqdefault.jpg", "iPhone 7 unboxing"),
                new BlogVideo("xwbA49bR-VA", "https://i.ytimg.com/vi/xwbA49bR-VA/hqdefault.jpg", "iPhone X review"))), null);
        list.setAdapter(adapter);
        // Making the list the content view lets it lay out, and Shop.row then waits until the
        // holder at position 1 has a view.
        activity.setContentView(list);

        View row = Shop.row(list, 1);
        View thumbnail = row.findViewById(R.id.itemImage), player = row.findViewById(R.id.youtube_view), play = row.findViewById(R.id.playButton);
        assertEquals("iPhone X review", ((TextView) row.findViewById(R.id.title)).getText());
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        assertEquals(View.GONE, player.getVisibility());

        // The tap hides the thumbnail and the play button and shows the player. The video loads
        // only after the player has started, so its text is awaited.
        play.performClick();
        assertEquals(View.GONE, thumbnail.getVisibility());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
        Shop.await("the row's video", () -> Shop.texts(player).contains("Playing xwbA49bR-VA from 0s"));

        // the list is replaced: the playing row pauses as it shows its new video's thumbnail
        adapter.notifyData(new ArrayList<>(List.of(new BlogVideo("q8apc_Qtz0E", "", "iPhone 7 unboxing"), new BlogVideo("Ks-_Mh1QhMc", "", "Pixel 5 review"))));
        Shop.await("the rows bound again", () -> thumbnail.getVisibility() == View.VISIBLE);
        // A single text shows the pause named the old video and nothing new was loaded before the
        // tap.
        assertEquals(List.of("Paused xwbA49bR-VA"), Shop.texts(player));
        play.performClick();
        Shop.await("the new video", () -> Shop.texts(player).contains("Playing Ks-_Mh1QhMc from 0s"));
    }
}
