/*
 * Runs the real activities under Robolectric and only prints what it finds, so nothing here fails
 * on content. The saved login, if any, is written before SplashActivity is built. The run then
 * waits on the splash screen, launches the MainActivity it starts, waits for the home page's
 * progress bars to go, and walks that page's children from top to bottom.
 */
package pro.network.ovantica;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.network.moeidbannerlibrary.banner.BannerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, not a test: the stand-in server on this machine, then the app from
 * SplashActivity to its main screen, printing what that screen shows. With -Duser_id, -DemailKey
 * and -DpasswordKey it starts as a customer who logged in before; when the app stays on the splash
 * screen, it prints the message shown there.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + System.getProperty("ovantica.server"));
        if (System.getProperty("user_id") != null) {
            Shop.loggedIn(System.getProperty("user_id"), System.getProperty("emailKey"), System.getProperty("passwordKey"));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View dialog = splash.findViewById(R.id.dialog);
        // Done when the splash screen has either started an activity or hidden its dialog; peek
        // leaves the started intent in place for the check below.
        Shop.await("the splash screen's answer", () -> shadowOf(splash).peekNextStartedActivity() != null || dialog.getVisibility() == View.GONE);
        if (shadowOf(splash).peekNextStartedActivity() == null) {
            System.out.println("Splash screen: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // getNextStartedActivity consumes the intent that peek only looked at.
        MainActivity main = Shop.launch(shadowOf(splash).getNextStartedActivity());
        HomeActivity home = (HomeActivity) main.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewGroup page = (ViewGroup) ((ViewGroup) home.getView()).getChildAt(0);
        // Only direct children of the page are checked, so the page counts as loaded once none of
        // its own ProgressBars is visible.
        Shop.await("the main screen's lists", () -> {
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i) instanceof ProgressBar && page.getChildAt(i).getVisibility() == View.VISIBLE) return false;
            }
            return true;
        });
        System.out.println("Main screen (" + main.getSharedPreferences("mypref", 0).getString("user_id", "") + "):");
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof BannerLayout) {
                System.out.println("== Banner: " + ((ViewGroup) child).getChildAt(0).getContentDescription());
            } else if (child instanceof TextView) {
                System.out.println("== " + ((TextView) child).getText());
            } else if (child.getId() == R.id.youtubeRecyclerView) {
                home.blogVideos.forEach(video -> System.out.println("   - video " + video.getId()));
            } else if (child instanceof RecyclerView) {
                Shop.rows((RecyclerView) child).forEach(row -> System.out.println("   - " + row));
            }
        }
    }
}
