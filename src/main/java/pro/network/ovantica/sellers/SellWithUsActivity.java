/*
 * Builds the partner form and, on submit, checks the email and then the GST number through
 * AppConfig before posting all four fields to AppConfig.CREATE_SELLER with Volley. Name and phone
 * are sent as typed, without checks. The backend's JSON reply decides the outcome: its message is
 * toasted, and the screen closes only when success is true.
 */
package pro.network.ovantica.sellers;

import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pro.network.ovantica.R;
import pro.network.ovantica.app.AppConfig;
import pro.network.ovantica.app.AppController;
import pro.network.ovantica.app.BaseActivity;

/**
 * The partner form: sends a would-be seller's name, email, phone and GST number to the backend.
 */
public class SellWithUsActivity extends BaseActivity {

    @Override
    protected void startDemo() {
        setContentView(R.layout.activity_sell_with_us);
        getSupportActionBar().setTitle("Partner With Us");
        EditText name = findViewById(R.id.name);
        EditText email = findViewById(R.id.email);
        EditText phone = findViewById(R.id.phone);
        EditText gst = findViewById(R.id.gst);
        // Checks run in order and stop at the first failure, so an entry with both a bad email and
        // a bad GST number shows only the email message.
        findViewById(R.id.submit).setOnClickListener(v -> {
            if (!AppConfig.emailValidator(email.getText().toString())) {
                showToast("Enter a valid email");
            } else if (!AppConfig.isValidGSTNo(gst.getText().toString())) {
                showToast("Enter a valid GST number");
            } else {
                createSeller(name.getText().toString(), email.getText().toString(), phone.getText().toString(), gst.getText().toString());
            }
        });
    }

    private void createSeller(String name, String email, String phone, String gst) {
        // The progress dialog opened here is hidden on both the response and the error path,
        // before any toast.
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.CREATE_SELLER, response -> {
            hideDialog();
            try {
                JSONObject jObj = new JSONObject(response);
                showToast(jObj.getString("message"));
                // A reply without "message" or "success" throws JSONException and falls back to
                // the network error toast; a reply with success false leaves the form open for
                // another try.
                if (jObj.getBoolean("success")) finish();
            } catch (JSONException e) {
                showToast("Some Network Error.Try after some time");
            }
        }, error -> {
            hideDialog();
            showToast("Some Network Error.Try after some time");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("name", name);
                params.put("email", email);
                params.put("phone", phone);
                params.put("gst", gst);
                return params;
            }
        };
        strReq.setRetryPolicy(AppConfig.getPolicy());
        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }
}
