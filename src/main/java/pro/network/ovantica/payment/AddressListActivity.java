/*
 * Full-screen form for creating or editing one saved address, reached from AddressActivity. In
 * update mode, set from the "isupdate" and "data" intent extras, it pre-fills the fields and keeps
 * the old id. Saving edits the customer record cached under "userdata" in "mypref", PUTs the whole
 * record to the server and finishes on success, so that AddressActivity's onResume reloads the
 * list.
 */
package pro.network.ovantica.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pro.network.ovantica.R;
import pro.network.ovantica.app.AppConfig;
import pro.network.ovantica.app.AppConfigOvantica;
import pro.network.ovantica.app.AppController;
import pro.network.ovantica.app.Region;
import pro.network.ovantica.app.User;

public class AddressListActivity extends AppCompatActivity {
    ProgressDialog pDialog;

    SharedPreferences sharedpreferences;
    private ArrayList<Address> addressArrayList = new ArrayList<>();
    /**
     * Set only from the "isupdate" extra in onCreate; the save listener reads it and addressOld at
     * tap time.
     */
    boolean isUpdate;
    /**
     * The address being edited, taken from the "data" extra; null when adding.
     */
    Address addressOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the bottom sheet layout as this activity's whole screen, so the same view ids are
        // found here.
        setContentView(R.layout.bottom_address_layout);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        sharedpreferences = getSharedPreferences("mypref",
                Context.MODE_PRIVATE);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Checkout.preload(getApplicationContext());


        TextInputEditText firstname = findViewById(R.id.firstname);
        TextInputEditText lastname = findViewById(R.id.lastname);
        TextInputEditText street1 = findViewById(R.id.street1);
        TextInputEditText street2 = findViewById(R.id.street2);
        TextInputEditText city = findViewById(R.id.city);
        BetterSpinner states = findViewById(R.id.state);
        TextInputEditText postcode = findViewById(R.id.postcode);
        TextInputEditText telephone = findViewById(R.id.telephone);


        final Button addButton = findViewById(R.id.addAddress);
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(AppConfigOvantica.regionIdMap.keySet()));
        states.setAdapter(stateAdapter);
        // The listener is registered before update mode is read below. This works because it reads
        // isUpdate and addressOld only when tapped.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seven fields must be non-empty. This form has no last name or company input, and
                // a tap with any empty field does nothing.
                if (firstname.getText().toString().length() > 0  && street1.getText().toString().length() > 0 && street2.getText().toString().length() > 0 && city.getText().toString().length() > 0 && states.getText().toString().length() > 0 && postcode.getText().toString().length() > 0 && telephone.getText().toString().length() > 0) {
                    Address address = new Address();
                    address.setFirstname(firstname.getText().toString());
                    // Last name and company are filled with "NA" so the record sent still has
                    // values for them.
                    address.setLastname("NA");
                    address.setCompany("NA");
                    ArrayList<String> streetList = new ArrayList<>();
                    streetList.add(street1.getText().toString());
                    streetList.add(street2.getText().toString());
                    address.setStreet(streetList);
                    address.setCity(city.getText().toString());
                    Region region = new Region();
                    region.setRegion(states.getText().toString());
                    region.setRegion_id(AppConfigOvantica.regionIdMap.get(states.getText().toString()));
                    address.setRegion(region);
                    address.setPostcode(postcode.getText().toString());
                    address.setTelephone(telephone.getText().toString());
                    address.setCountry_id("IN");
                    address.setRegion_id(AppConfigOvantica.regionIdMap.get(states.getText().toString()));
                    // Copying the old id lets addOrUpdateAddress replace the matching stored entry
                    // instead of appending a new one.
                    if (isUpdate)
                        address.setId(addressOld.id);
                    addOrUpdateAddress(address, isUpdate, false);


                }

            }


        });

        if (getIntent().getBooleanExtra("isupdate", false)) {
            isUpdate = true;
            // The Address arrives as a Serializable extra, as AddressActivity.onEditClick puts it.
            addressOld = (Address) getIntent().getSerializableExtra("data");
            firstname.setText(addressOld.firstname);


            // Streets are filled only as far as the saved list goes, so one stored line leaves
            // street2 empty, and the form cannot be saved until it is filled.
            ArrayList<String> streets = addressOld.street;
            if (streets.size() > 0)
                street1.setText(streets.get(0));
            if (streets.size() > 1) street2.setText(streets.get(1));
            city.setText(addressOld.city);
            states.setText(addressOld.region.getRegion());
            postcode.setText(addressOld.postcode);
            telephone.setText(addressOld.telephone);
            addButton.setText("Update");

        }


    }


    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }


        return super.onOptionsItemSelected(item);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }




    /**
     * Same list edit as in AddressActivity: for an update or delete it removes the first stored
     * address whose id matches, ignoring case, and an update appends the new one at the end;
     * otherwise the address is appended. Example: with stored [A id 5, B id 7], updating B gives
     * [A, B']. The full customer record is PUT under a "customer" key. This screen calls it only
     * to add or update.
     */
    private void addOrUpdateAddress(Address address, boolean isUpdate, boolean isDelete) {
        pDialog.setMessage("Updating Address ...");
        showDialog();
        // Relies on AddressActivity having stored the customer JSON here on its last fetch.
        String userJson = sharedpreferences.getString("userdata", "");
        Gson gson = new Gson();
        User user = gson.fromJson(userJson, User.class);
        ArrayList<Address> addressList = user.getAddresses();
        if (isUpdate || isDelete) {

            for (int i = 0; i < addressList.size(); i++) {
                Address savedAddress = addressList.get(i);
                if (address.getId().equalsIgnoreCase(savedAddress.id)) {
                    addressList.remove(i);
                    if (isUpdate)
                        addressList.add(address);
                    break;
                }
            }

        } else
            addressList.add(address);


        user.setAddresses(addressList);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("customer", new JSONObject(gson.toJson(user)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConfigOvantica.ADD_ADDRESS;



        Log.e("xxxxxxxxx", jsonBody.toString());

        JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.PUT, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialog();
                        try {

                            // A reply with an "id" counts as saved. Finishing returns to
                            // AddressActivity, whose onResume fetches the new list and refreshes
                            // the cached record; this screen does not update the cache itself.
                            if (response.has("id")) {

                                finish();

                            }

                        } catch (Exception ex) {
                            Log.e("xxxxxxxxxx", ex.toString());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On error the screen stays open with the entered values, so the user can try
                // again.
                AppConfigOvantica.parseVolleyError(AddressListActivity.this, error);
                hideDialog();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                // Bearer token from "customer_token"; it is empty if none is stored.
                headers.put("Authorization", "Bearer " + sharedpreferences.getString("customer_token", ""));
                return headers;
            }


        };
        strRequest.setRetryPolicy(AppConfig.getPolicy());

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "req_register");


    }

}
