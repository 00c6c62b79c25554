/*
 * Runs SplashActivity under Robolectric against the local server that StandInListener starts, and
 * checks what its start leaves in the "mypref" preferences and which screen it opens next. A guest
 * start and a start with stored credentials both reach MainActivity, and only the second stores a
 * customer token. A refused password keeps the splash open and shows the server's message as a
 * toast. Each test waits through Shop.await, which idles the main looper until the network answer
 * has been handled.
 */
package pro.network.ovantica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void guestStartStoresAdminTokenAndReachesMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // nextStarted polls for up to 20 s, so the preference checks below run only after the
        // splash has finished its requests and moved on.
        Intent next = Shop.nextStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Only the length is checked, so any token longer than ten characters passes, whatever the
        // server issued.
        assertTrue(Shop.prefs().getString("admin_token", "").length() > 10);
        assertEquals("guest", Shop.prefs().getString("user_id", null));
        assertTrue(Shop.prefs().getBoolean("isLoginKey", false));
        assertNull(Shop.prefs().getString("customer_token", null));
    }

    @Test
    public void storedCustomerAlsoGetsCustomerToken() {
        // The credentials go into the preferences before the activity is built, because the splash
        // reads them as it starts.
        Shop.loggedIn("1", Shop.CUSTOMER_EMAIL, Shop.CUSTOMER_PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), Shop.nextStarted(splash).getComponent().getClassName());
        assertNotNull(Shop.prefs().getString("customer_token", null));
        assertEquals("1", Shop.prefs().getString("user_id", null));
    }

    @Test
    public void refusedLoginStaysOnSplashWithServerMessage() {
        Shop.loggedIn("1", Shop.CUSTOMER_EMAIL, "wrong");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // await returns the first non-null toast text, so this fails with a timeout if the splash
        // never shows one.
        String toast = Shop.await("the server's message", ShadowToast::getTextOfLatestToast);
        assertTrue(toast, toast.startsWith("The account sign-in was incorrect"));
        // A null next intent shows the splash started no other screen after the refusal.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertNull(Shop.prefs().getString("customer_token", null));
    }
}
