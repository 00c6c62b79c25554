/*
 * Base activity that sets up shared state in onCreate, namely the private "mypref" preferences and
 * a non-cancelable progress dialog, before handing control to the subclass's startDemo; it also
 * offers toast, dialog and logout helpers.
 */
package pro.network.ovantica.app;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    protected SharedPreferences sharedpreferences;
    protected ProgressDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Permits every operation on this thread, so blocking work such as network calls made by
        // subclasses raises no StrictMode penalty.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);

        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);

        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        // Called last so that startDemo can rely on sharedpreferences and pDialog already being
        // set.
        startDemo();
    }

    protected void showToast(String msg) { Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show(); }

    protected abstract void startDemo();

    protected void logout() {
        AppConfig.logout(sharedpreferences, this);
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideDialog();
    }
    protected void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    protected void hideDialog() {
        if (pDialog!=null && pDialog.isShowing())
            pDialog.dismiss();
    }

}
