/*
 * Decides at launch which session the app starts with, then opens MainActivity. It first posts
 * fixed admin credentials to the admin-token endpoint and saves the token that comes back. If the
 * stored user_id is missing or "guest" it goes straight on; otherwise it logs the saved customer
 * in with the stored email and password and saves that token too. Both requests go through the
 * shared Volley queue and share one progress bar. Each writes its token in parseNetworkResponse
 * before its listener fires, and a failed request hides the bar and leaves the user on this
 * screen.
 */
package pro.network.ovantica;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pro.network.ovantica.app.AppConfig;
import pro.network.ovantica.app.AppConfigOvantica;
import pro.network.ovantica.app.AppController;

public class SplashActivity extends AppCompatActivity {

    /**
     * Spinner shown while either token request is in flight; it is hidden only on an error,
     * because success leaves this screen.
     */
    ProgressBar pDialog;
    /**
     * The "mypref" store, which holds the login flag, the identity keys and both tokens.
     */
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        pDialog = findViewById(R.id.dialog);
        sharedpreferences = getSharedPreferences(AppConfig.mypreference, Context.MODE_PRIVATE);

        // The request chain starts here and always ends in getToMainActivity, which finishes this
        // activity.
        getAdminToken();
    }

    /**
     * Seeds a guest identity when no login flag is stored or the flag is false, so later screens
     * find isLogin true and the user values set. A flag that is already true is left untouched,
     * whether it belongs to a guest or a customer.
     */
    private void getToMainActivity() {
        if (!(sharedpreferences.contains(AppConfig.isLogin)) || !(sharedpreferences.getBoolean(AppConfig.isLogin, false))) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean(AppConfig.isLogin, true);
            editor.putString(AppConfig.configKey, "guest");
            editor.putString(AppConfig.usernameKey, "guest");
            editor.putString(AppConfig.auth_key, "guest");
            editor.putString(AppConfig.user_id, "guest");
            editor.commit();
        }

        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    /**
     * First request of the chain; the admin token is fetched and saved whatever kind of user
     * follows.
     */
    private void getAdminToken() {
        showDialog();

        JSONObject json_object = new JSONObject();
        try {
            json_object.put("username", "<ADMIN_USERNAME>");
            json_object.put("password", "<ADMIN_PASSWORD>");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest strReq = new JsonRequest(Request.Method.POST, AppConfigOvantica.ADMIN_TOKEN, json_object.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A stored user_id other than "guest" (compared ignoring case) marks a logged-in
                // customer, whose token must be fetched before moving on.
                if (!(sharedpreferences.contains(AppConfig.user_id)) || (sharedpreferences.getString(AppConfig.user_id, "")).equalsIgnoreCase("guest")) {
                    getToMainActivity();
                } else {
                    getCustomerToken();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
                AppConfigOvantica.parseVolleyError(getApplicationContext(), error);
            }
        }) {
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // Runs on Volley's worker thread before onResponse, so the token is already
                // committed when the listener runs. Removing every double quote turns a body sent
                // as a JSON string literal into bare text. Any exception becomes a VolleyError and
                // goes to the error listener.
                try {
                    String utf8String = new String(response.data, StandardCharsets.UTF_8);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("admin_token", utf8String.replace("\"", ""));
                    editor.commit();
                    return Response.success(utf8String, getCacheEntry());
                } catch (Exception e) {
                    return Response.error(new VolleyError(e));
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are sent; the JSON content type of the body comes from
                // JsonRequest itself.
                HashMap<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public int compareTo(Object o) {
                return 0;
            }
        };
        // Same timeout and single retry as every request built with AppConfig.getPolicy.
        strReq.setRetryPolicy(AppConfig.getPolicy());
        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    /**
     * Logs the saved customer in with the email and password held in preferences. A missing key
     * falls back to an empty string and is still sent.
     */
    private void getCustomerToken() {
        showDialog();

        JSONObject json_object = new JSONObject();
        try {
            json_object.put("username", sharedpreferences.getString(AppConfig.emailKey, ""));
            json_object.put("password", sharedpreferences.getString(AppConfig.passwordKey, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest strReq = new JsonRequest(Request.Method.POST, AppConfigOvantica.LOGIN_USER, json_object.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Nothing else is read from the response; moving on only needs the token already
                // saved in parseNetworkResponse.
                getToMainActivity();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
                AppConfigOvantica.parseVolleyError(getApplicationContext(), error);
            }
        }) {
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                try {
                    String utf8String = new String(response.data, StandardCharsets.UTF_8);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Stored under customer_token, the key that AppConfig.logout removes.
                    editor.putString("customer_token", utf8String.replace("\"", ""));
                    editor.commit();
                    return Response.success(utf8String, getCacheEntry());
                } catch (Exception e) {
                    return Response.error(new VolleyError(e));
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public int compareTo(Object o) {
                return 0;
            }
        };
        strReq.setRetryPolicy(AppConfig.getPolicy());
        // Both requests share the tag "req_register", so cancelling by that tag cancels either
        // one.
        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    private void showDialog() {
        pDialog.setVisibility(View.VISIBLE);
    }

    private void hideDialog() {
        pDialog.setVisibility(View.GONE);
    }
}
