package pro.network.ovantica;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.network.moeidbannerlibrary.banner.BannerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, not a test: the stand-in server on this machine, then the app from
 * SplashActivity to its main screen, printing what that screen shows. With -Duser_id, -DemailKey
 * and -DpasswordKey it starts as a customer who logged in before.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + System.getProperty("ovantica.server"));
        if (System.getProperty("user_id") != null) {
            Shop.loggedIn(System.getProperty("user_id"), System.getProperty("emailKey"), System.getProperty("passwordKey"));
        }
        MainActivity main = Shop.startApp();
        HomeActivity home = (HomeActivity) main.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewGroup page = (ViewGroup) ((ViewGroup) home.getView()).getChildAt(0);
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
