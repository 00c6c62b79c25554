package pro.network.ovantica;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Test helper: follows the app from its start against the stand-in server (see StandInListener),
 * and waits for Volley's answers on the main looper.
 */
public final class Shop {
    public static final String CUSTOMER_EMAIL = "priya@example.com";
    public static final String CUSTOMER_PASSWORD = "Secret#123";

    private Shop() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    /** As a customer who logged in before: the preferences that SplashActivity reads. */
    public static void loggedIn(String userId, String email, String password) {
        prefs().edit().putBoolean("isLoginKey", true).putString("user_id", userId).putString("emailKey", email).putString("passwordKey", password).commit();
    }

    /** Idles the main looper, and lets its clock run, until the value is there (at most 20 s). */
    public static <T> T await(String what, Supplier<T> value) {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static Intent nextStarted(Activity from) {
        return await("an activity started from " + from.getClass().getSimpleName(), () -> shadowOf(from).getNextStartedActivity());
    }

    /** Launches the activity that the intent names, as the app's own startActivity would. */
    public static <A extends Activity> A launch(Intent intent) {
        return Shop.<A>controller(intent).get();
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> ActivityController<A> controller(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From SplashActivity to the main screen. */
    public static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        assertTrue(splash.isFinishing());
        return launch(main);
    }

    /** Every text in a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The texts of each row of the list, as its adapter binds them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(String.join(" | ", texts(holder.itemView)));
        }
        return out;
    }

    /** The laid-out row at the position, to tap on. */
    public static View row(RecyclerView list, int position) {
        return await("row " + position, () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }
}
