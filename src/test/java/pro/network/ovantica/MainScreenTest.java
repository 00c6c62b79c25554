/*
 * Checks the home screen and the screens reached from it under Robolectric, against fixed server
 * data. Each test gets a freshly started MainActivity and its home fragment's view from start. The
 * list helper waits until a RecyclerView has rows, and follow taps a view, checks which activity
 * MainActivity started next and launches it, so most tests read as tap-and-verify chains. Rows are
 * compared as the strings Shop.rows builds from them.
 */
package pro.network.ovantica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import pro.network.ovantica.app.AppController;
import pro.network.ovantica.blog.BlogActivity;
import pro.network.ovantica.blog.YoutubeActivity;
import pro.network.ovantica.product.ProductActivity;
import pro.network.ovantica.sellers.SellWithUsActivity;
import pro.network.ovantica.web.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;
    private View home;

    @Before
    public void start() {
        main = Shop.startApp();
        // The home page is whatever fragment sits in R.id.container right after start.
        home = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /**
     * Waits for at least one row, so it cannot serve for a list that should stay empty.
     */
    private RecyclerView list(View parent, int id) {
        RecyclerView list = parent.findViewById(id);
        Shop.await("list " + main.getResources().getResourceEntryName(id), () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Only intents started by main are read, so the tapped view must live in main's screens, its
     * fragments included.
     */
    private <A extends android.app.Activity> A follow(View tap, Class<A> expected) {
        tap.performClick();
        Intent next = Shop.nextStarted(main);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Shop.launch(next);
    }

    @Test
    public void homeListsAreFilledFromTheServer() {
        List<String> chips = Shop.rows(list(home, R.id.categoryRecyclerView));
        assertEquals(List.of("Iphones", "Smartphones", "Laptops", "Accessories", "Gaming Zone", "Television", "Tablets", "Camera and Drones"), chips);
        // newest first, in stock, with an image, simple products only
        assertEquals(List.of("iPhone 13 128GB | ₹49999.00 | ₹52999 | Pay now", "iPhone 12 64GB | ₹39999 |  | Pay now"),
                Shop.rows(list(home, R.id.iphoneRecyclerView)));
        // Each product row reads name | final price | old price | Pay now; the old price is blank
        // when the two price texts match, as in "₹32999 |  |".
        assertEquals(List.of("MacBook Air M1 | ₹64999.00 | ₹69999 | Pay now", "Dell Latitude 7490 | ₹32999 |  | Pay now"),
                Shop.rows(list(home, R.id.laptopRecyclerView)));
        assertEquals(List.of("PlayStation 4 Slim | ₹24999 |  | Pay now"), Shop.rows(list(home, R.id.gamingRecyclerView)));
        assertEquals(List.of("About Warranty", "Shipping Policy", "Partner With Us", "Return Policy"), Shop.rows(list(home, R.id.serviceRecyclerView)));
        assertEquals(2, list(home, R.id.youtubeRecyclerView).getAdapter().getItemCount());
        assertEquals("Phone arrived like new, battery at 95%. | Arun K | Chennai, 2026-10-02", Shop.rows(list(home, R.id.reviewRecyclerView)).get(0));
        assertEquals(List.of("Why buy refurbished?", "Caring for your battery"), Shop.rows(list(home, R.id.blogRecyclerView)));
        View banner = home.findViewById(R.id.Banner);
        // await returns the polled value once it is non-null, here the content description of the
        // banner's first child.
        assertEquals("Festive offers", Shop.await("the banner", () -> ((android.view.ViewGroup) banner).getChildAt(0).getContentDescription()));
        // the stand-in's images are drawn: a product card's and the banner's
        ImageView card = Shop.row(list(home, R.id.iphoneRecyclerView), 0).findViewById(R.id.image);
        // Glide loads images asynchronously, so the drawable is awaited rather than read at once.
        Shop.await("the product card's image", () -> card.getDrawable() != null);
        Shop.await("the banner's image", () -> ((ImageView) ((android.view.ViewGroup) banner).getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void chipAndCategoryListOpenTheCategorysProducts() {
        // Row 1 is the second chip; its category id reaches AllProductActivity as the string extra
        // "type".
        AllProductActivity smartphones = follow(Shop.row(list(home, R.id.categoryRecyclerView), 1), AllProductActivity.class);
        assertEquals("228", smartphones.getIntent().getStringExtra("type"));
        assertEquals("Smartphones", smartphones.getSupportActionBar().getTitle());
        assertEquals(List.of("Samsung Galaxy S21 | ₹31999.00 | ₹34999 | Pay now", "OnePlus 9 | ₹27999 |  | Pay now"),
                Shop.rows(list(smartphones.getWindow().getDecorView(), R.id.products)));

        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_categories);
        // Polled until the container returns a view after the bottom navigation switch.
        View categories = Shop.await("the categories", () -> main.getSupportFragmentManager().findFragmentById(R.id.container).getView());
        RecyclerView categoryList = list(categories, R.id.categories);
        AllProductActivity laptops = follow(Shop.row(categoryList, 2).findViewById(R.id.image), AllProductActivity.class);
        // The home laptop row showed 2 products; the category page lists 3.
        assertEquals("110", laptops.getIntent().getStringExtra("type"));
        // the category's simple products, with or without an image
        assertEquals(3, list(laptops.getWindow().getDecorView(), R.id.products).getAdapter().getItemCount());
    }

    @Test
    public void searchListsMatchingProductsAndEmptySearchSendsNothing() {
        // Tapping search opens AllProductActivity with its search field shown.
        AllProductActivity search = follow(home.findViewById(R.id.search), AllProductActivity.class);
        EditText text = search.findViewById(R.id.searchText);
        assertEquals(View.VISIBLE, text.getVisibility());

        text.setText("  ");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A blank query leaves the progress bar hidden, meaning no search was started.
        assertEquals(View.GONE, search.findViewById(R.id.progress).getVisibility());

        text.setText("galaxy");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> found = Shop.rows(list(search.getWindow().getDecorView(), R.id.products));
        // The lowercase query matched capitalised names, in two different categories.
        assertEquals(List.of("Samsung Galaxy S21 | ₹31999.00 | ₹34999 | Pay now", "Samsung Galaxy Tab S7 | ₹44999 |  | Pay now"), found);
    }

    @Test
    public void productPageShowsTheProduct() {
        ProductActivity page = follow(Shop.row(list(home, R.id.iphoneRecyclerView), 0), ProductActivity.class);
        // Texts come in layout order: name, price, short description, description.
        List<String> texts = Shop.texts(page.findViewById(android.R.id.content));
        assertEquals("iPhone 13 128GB", texts.get(0));
        assertEquals("₹49999.00", texts.get(1));
        // Trimmed before comparing, as the shown text may carry surrounding whitespace.
        assertEquals("Refurbished iPhone 13 128GB", texts.get(2).trim());
        assertTrue(texts.get(3).startsWith("iPhone 13 128GB, tested and graded"));

        // The home button in the action bar finishes the product page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void serviceOpensItsPageOrThePartnerForm() {
        RecyclerView services = list(home, R.id.serviceRecyclerView);
        WebActivity web = follow(Shop.row(services, 0), WebActivity.class);
        assertEquals("About Warranty", web.getSupportActionBar().getTitle());
        // The row's page address is passed as the "url" extra and its title as the bar title.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/warranty-partner"));

        // Row 2 opens the partner form rather than a web page.
        follow(Shop.row(services, 2), SellWithUsActivity.class);
    }

    @Test
    public void partnerFormIsSentOrRefusedForBadEmail() {
        SellWithUsActivity form = follow(Shop.row(list(home, R.id.serviceRecyclerView), 2), SellWithUsActivity.class);
        ((TextView) form.findViewById(R.id.name)).setText("Kumar Mobiles");
        ((TextView) form.findViewById(R.id.email)).setText("kumar@example");
        ((TextView) form.findViewById(R.id.phone)).setText("9840000000");
        ((TextView) form.findViewById(R.id.gst)).setText("33ABCDE1234F1Z5");
        form.findViewById(R.id.submit).performClick();
        // An email with no top-level domain is refused before sending, even with a valid GST
        // number, and the form stays open.
        assertEquals("Enter a valid email", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((TextView) form.findViewById(R.id.email)).setText("kumar@example.com");
        form.findViewById(R.id.submit).performClick();
        // The form finishes only when the backend answers success, so waiting for it waits for
        // that reply.
        Shop.await("the backend's answer", form::isFinishing);
        // The toast is the backend's message, which names the entered business and email.
        assertEquals("Thank you Kumar Mobiles, our team will contact you at kumar@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTapPlaysItAndBackPausesAndReturnsToMain() {
        Shop.row(list(home, R.id.youtubeRecyclerView), 1).findViewById(R.id.playButton).performClick();
        // A controller is kept so the player's lifecycle can be driven to destroy later.
        ActivityController<YoutubeActivity> controller = Shop.controller(Shop.nextStarted(main));
        YoutubeActivity player = controller.get();
        View screen = player.findViewById(R.id.youtube_view);
        // The player view is expected to report the second row's video playing from 0 seconds.
        Shop.await("the video", () -> Shop.texts(screen).contains("Playing xwbA49bR-VA from 0s"));

        player.onBackPressed();
        // Back pauses the video first, then opens MainActivity and finishes the player.
        assertEquals(List.of("Paused xwbA49bR-VA"), Shop.texts(screen));
        assertEquals(MainActivity.class.getName(), Shop.nextStarted(player).getComponent().getClassName());
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        // After pause, stop and destroy the view shows no text, which is read as the player being
        // released.
        assertEquals("the player is released", List.of(), Shop.texts(screen));
    }

    @Test
    public void leavingHomeBeforeItsRequestsFailDoesNotCrash() throws Exception {
        Field queue = AppController.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        // Every request on this queue fails with NoConnectionError, and NoCache keeps any cached
        // answer from being served.
        RequestQueue offline = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        offline.start();
        // Reflection swaps AppController's private queue, so requests made from now on go to the
        // failing queue.
        queue.set(AppController.getInstance(), offline);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.nav_categories);
        navigation.setSelectedItemId(R.id.nav_home);
        // Home is shown and left again with its transactions run at once, so its requests are
        // still pending when it is gone.
        main.getSupportFragmentManager().executePendingTransactions();
        navigation.setSelectedItemId(R.id.nav_categories);
        main.getSupportFragmentManager().executePendingTransactions();

        View categories = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The categories' progress bar going away shows the failures are being delivered.
        Shop.await("the categories' failed request", () -> categories.findViewById(R.id.categoryProgress).getVisibility() == View.GONE);
        // Idling the main looper runs any error callbacks still queued, including home's.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Null means no toast was shown during the test at all.
        assertNull("no message from the home screen that was left", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blogTapOpensThePost() {
        View row = Shop.row(list(home, R.id.blogRecyclerView), 0);
        // The tap is on the row's image view, not the row.
        BlogActivity post = follow(row.findViewById(R.id.image), BlogActivity.class);
        assertEquals("Why buy refurbished?", ((TextView) post.findViewById(R.id.title)).getText());
        assertEquals("Created by Ovantica team, 2026-09-01", ((TextView) post.findViewById(R.id.createdBy)).getText());
    }

    @Test
    public void logoutMakesTheUserAGuestAgain() {
        // Seeded before a second startApp so the new MainActivity starts logged in.
        Shop.loggedIn("1", Shop.CUSTOMER_EMAIL, Shop.CUSTOMER_PASSWORD);
        main = Shop.startApp();
        // A logged-in start stores customer_token in the app's preferences.
        assertTrue(Shop.prefs().contains("customer_token"));

        // Logout turns user_id back to "guest", drops the token and restarts MainActivity,
        // finishing this one.
        shadowOf(main).clickMenuItem(R.id.logout);
        assertEquals("guest", Shop.prefs().getString("user_id", null));
        assertFalse(Shop.prefs().contains("customer_token"));
        assertEquals(MainActivity.class.getName(), Shop.nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
