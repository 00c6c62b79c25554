/*
 * Shows the amount and the delivery address passed in, then opens Razorpay checkout for that
 * amount when Pay is pressed. Razorpay reports back through onPaymentSuccess, which empties the
 * user's local cart and restarts at MainActivity. On failure it calls onPaymentError, which shows
 * the reason.
 */
package pro.network.ovantica.payment;

import android.content.Intent;
import android.widget.TextView;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import pro.network.ovantica.MainActivity;
import pro.network.ovantica.R;
import pro.network.ovantica.app.AppConfig;
import pro.network.ovantica.app.AppConfigOvantica;
import pro.network.ovantica.app.BaseActivity;
import pro.network.ovantica.app.DatabaseHelperYalu;

/**
 * Pays the cart's "total" with Razorpay for delivery to the Address passed as "data".
 */
public class PaymentActivity extends BaseActivity implements PaymentResultListener {

    @Override
    protected void startDemo() {
        setContentView(R.layout.activity_payment);
        getSupportActionBar().setTitle("Payment");
        // "total" is the two-decimal string built by the cart, such as "210.00".
        String total = getIntent().getStringExtra("total");
        Address address = (Address) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.amount)).setText("Amount: ₹" + total);
        ((TextView) findViewById(R.id.address)).setText(address.firstname + " " + address.lastname + "\n" + AddressListAdapter.format(address));
        findViewById(R.id.pay).setOnClickListener(v -> startPayment(total));
    }

    private void startPayment(String total) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(AppConfigOvantica.Razorpay_Key_Id);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("currency", "INR");
            // Razorpay takes the amount in paise, the smallest currency unit, so "210.00" becomes
            // 21000. Rounding matters because a value such as 19.99 times 100 can land a hair off
            // 1999 in double arithmetic.
            options.put("amount", Math.round(Double.parseDouble(total) * 100));
            checkout.open(this, options);
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        new DatabaseHelperYalu(this).deleteAll(sharedpreferences.getString(AppConfig.user_id, ""));
        showToast("Payment successful");
        startActivity(new Intent(this, MainActivity.class));
        // finishAffinity closes this activity and the ones below it in the task, so Back cannot
        // return to the paid cart.
        finishAffinity();
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            // Razorpay's error text is JSON with error.description; when it is not, the raw text
            // is shown instead.
            showToast(new JSONObject(response).getJSONObject("error").getString("description"));
        } catch (JSONException e) {
            showToast(response);
        }
    }
}
