/*
 * Shows the signed-in customer's saved addresses in a horizontal list, lets the user pick one to
 * continue to payment, and sends edits and deletions to the server. Every onResume calls
 * fetchAddressList, which GETs the customer record, stores it as JSON under "userdata" in the
 * "mypref" preferences and rebinds the adapter. addOrUpdateAddress reads that stored record,
 * changes its address list and PUTs the whole customer back, so a fetch must have stored the
 * record before any change is sent. The adapter reports taps through AddressItemClick. Add and
 * edit open AddressListActivity, and coming back here refetches through onResume.
 */
package pro.network.ovantica.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pro.network.ovantica.R;
import pro.network.ovantica.app.AppConfig;
import pro.network.ovantica.app.AppConfigOvantica;
import pro.network.ovantica.app.AppController;
import pro.network.ovantica.app.Region;
import pro.network.ovantica.app.User;
import pro.network.ovantica.product.ProductListBean;

public class AddressActivity extends AppCompatActivity implements AddressItemClick {
    /**
     * Blocking progress dialog shown while an address change is being sent; onCreate makes it
     * non-cancelable, so it stays until the response or error callback hides it.
     */
    ProgressDialog pDialog;

    /**
     * Opened on "mypref" in onCreate; holds "customer_token" for request headers and "userdata",
     * the cached customer JSON that addOrUpdateAddress edits.
     */
    SharedPreferences sharedpreferences;




    final int UPI_PAYMENT = 90;

    private final List<ProductListBean> productList = new ArrayList<>();

    private AddressListAdapter addressListAdapter;
    private TextView addAddressBtn;

    private ProgressBar addressProgress;

    /**
     * Mirrors the list shown by the adapter. fetchAddressList replaces the reference on every
     * response, and the click callbacks index into it by adapter position, so both must be
     * refreshed together.
     */
    private ArrayList<Address> addressArrayList = new ArrayList<>();
    /**
     * Last position chosen in onSelectItem, starting at the first item.
     */
    private int selectedAddressItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Preloads Razorpay checkout here so the payment screen that follows address selection has
        // it ready.
        Checkout.preload(getApplicationContext());
        addressProgress = findViewById(R.id.addressProgress);

        addAddressBtn = findViewById(R.id.Add);
        addAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding an address happens on a separate screen; when that screen finishes,
                // onResume here reloads the list.
                startActivity(new Intent(AddressActivity.this, AddressListActivity.class));

            }
        });
        ImageView backImageView = findViewById(R.id.back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        sharedpreferences = getSharedPreferences("mypref",
                Context.MODE_PRIVATE);

        RecyclerView addressRecyclerView = findViewById(R.id.address_list);
        // The activity is both the host and the click listener, receiving select, delete and edit
        // callbacks by position.
        addressListAdapter = new AddressListAdapter(this, addressArrayList, this);

        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        addressRecyclerView.setAdapter(addressListAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume, not only in onCreate, is what shows addresses added or
        // edited in AddressListActivity after it finishes.
        fetchAddressList();
    }


    /**
     * Both helpers check isShowing, so repeated calls do not dismiss or show the dialog twice.
     */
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

        // Home/up in the action bar closes the screen in the same way as the back image.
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
     * Builds an address form in a rounded bottom sheet. With isUpdate true it pre-fills the fields
     * from addressOld and relabels the button "Update". State choices are the keys of
     * AppConfigOvantica.regionIdMap, and the chosen name is looked up in that map to get the
     * region id.
     */
    private void showBottomDialog(boolean isUpdate, Address addressOld) {
        RoundedBottomSheetDialog mBottomSheetDialog = new RoundedBottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_address_layout, null);

        TextInputEditText firstname = sheetView.findViewById(R.id.firstname);
        TextInputEditText lastname = sheetView.findViewById(R.id.lastname);
        TextInputEditText company = sheetView.findViewById(R.id.company);
        TextInputEditText street1 = sheetView.findViewById(R.id.street1);
        TextInputEditText street2 = sheetView.findViewById(R.id.street2);
        TextInputEditText city = sheetView.findViewById(R.id.city);
        BetterSpinner states = sheetView.findViewById(R.id.state);
        TextInputEditText postcode = sheetView.findViewById(R.id.postcode);
        TextInputEditText telephone = sheetView.findViewById(R.id.telephone);
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(AppConfigOvantica.regionIdMap.keySet()));
        states.setAdapter(stateAdapter);
        final Button addButton = sheetView.findViewById(R.id.addAddress);
        if (isUpdate) {
            firstname.setText(addressOld.firstname);
            lastname.setText(addressOld.lastname);
            company.setText(addressOld.company);
            ArrayList<String> streets = addressOld.street;
            // Street lines are filled only as far as the saved list goes, so an address with one
            // street line leaves street2 empty.
            if (streets.size() > 0)
                street1.setText(streets.get(0));
            if (streets.size() > 1) street2.setText(streets.get(1));
            city.setText(addressOld.city);
            states.setText(addressOld.region.getRegion());
            postcode.setText(addressOld.postcode);
            telephone.setText(addressOld.telephone);
            addButton.setText("Update");

        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All nine fields, company and the second street line included, must be non-empty;
                // otherwise the tap does nothing and shows no message.
                if (firstname.getText().toString().length() > 0 && lastname.getText().toString().length() > 0 && company.getText().toString().length() > 0 && street1.getText().toString().length() > 0 && street2.getText().toString().length() > 0 && city.getText().toString().length() > 0 && states.getText().toString().length() > 0 && postcode.getText().toString().length() > 0 && telephone.getText().toString().length() > 0) {
                    Address address = new Address();
                    address.setFirstname(firstname.getText().toString());
                    address.setLastname(lastname.getText().toString());
                    address.setCompany(company.getText().toString());
                    ArrayList<String> streetList = new ArrayList<>();
                    streetList.add(street1.getText().toString());
                    streetList.add(street2.getText().toString());
                    address.setStreet(streetList);
                    address.setCity(city.getText().toString());
                    Region region = new Region();
                    region.setRegion(states.getText().toString());
                    // The region id is set both inside Region and on the address itself, each from
                    // the same map lookup by state name.
                    region.setRegion_id(AppConfigOvantica.regionIdMap.get(states.getText().toString()));
                    address.setRegion(region);
                    address.setPostcode(postcode.getText().toString());
                    address.setTelephone(telephone.getText().toString());
                    // Country is fixed to India for every address from this form.
                    address.setCountry_id("IN");
                    address.setRegion_id(AppConfigOvantica.regionIdMap.get(states.getText().toString()));
                    // Carrying over the old id is what lets addOrUpdateAddress find and replace
                    // the stored entry; a new address has no id and is appended.
                    if (isUpdate)

                        address.setId(addressOld.id);
                    // isDelete is false here. The sheet is passed so it can be hidden once the
                    // server accepts the change.
                    addOrUpdateAddress(address, isUpdate, false, mBottomSheetDialog);


                }

            }
        });

        postcode.requestFocus();
        mBottomSheetDialog.setContentView(sheetView);
        // Resize mode shrinks the window for the keyboard so the lower fields stay reachable.
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mBottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Posting the expand with zero delay runs it after the current show pass, when the
                // design_bottom_sheet view exists, so the sheet opens fully instead of partly
                // collapsed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BottomSheetBehavior
                                .from(((RoundedBottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet))
                                .setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }, 0);


            }
        });
        mBottomSheetDialog.show();
    }



    /**
     * Applies one change to the cached customer record and PUTs the whole record to ADD_ADDRESS.
     * For an update or delete it finds the first stored address whose id matches, ignoring case,
     * and removes it. An update then appends the new version at the end, so the list order
     * changes. Example: with stored [A id 5, B id 7], updating A gives [B, A'] and deleting A
     * gives [B]. Adding appends. If no id matches, the list is sent unchanged.
     */
    private void addOrUpdateAddress(Address address, boolean isUpdate, boolean isDelete, RoundedBottomSheetDialog mBottomSheetDialog) {
        pDialog.setMessage("Updating Address ...");
        showDialog();
        // Reads the record that fetchAddressList saved, so the edit starts from that last fetched
        // copy.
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
            // The server expects the customer object wrapped under a "customer" key, built from
            // the Gson serialisation of User.
            jsonBody.put("customer", new JSONObject(gson.toJson(user)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConfigOvantica.ADD_ADDRESS;



            Log.e("xxxxxxxxx",jsonBody.toString());

            JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.PUT, url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            hideDialog();
                            try {

                                // Success is judged by an "id" in the reply. A reply without one
                                // hides the progress dialog but leaves the sheet open and the list
                                // not reloaded.
                                if (response.has("id")) {
                                    // Null on the delete path, which has no sheet.
                                    if(mBottomSheetDialog!=null)
                                    mBottomSheetDialog.hide();
                                    // Reloading fetches the server's version and overwrites the
                                    // cached "userdata", keeping the cache in step with what was
                                    // just saved.
                                    fetchAddressList();

                                }

                            } catch (Exception ex) {
                                Log.e("xxxxxxxxxx",ex.toString());
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // On failure nothing local has changed: the edited list lived only in the
                    // parsed copy, so the cache and the displayed list stay as before.
                    AppConfigOvantica.parseVolleyError(AddressActivity.this, error);
                    hideDialog();

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();

                    // The customer token is sent as a bearer token; an empty string is sent if
                    // none is stored.
                    headers.put("Authorization", "Bearer " + sharedpreferences.getString("customer_token", ""));
                    return headers;
                }


            };
            // Shared timeout and retry settings from AppConfig; a retried PUT resends the same
            // full record.
            strRequest.setRetryPolicy(AppConfig.getPolicy());

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strRequest, "req_register");


    }


    @Override
    public void onSelectItem(int position) {
        // The position is stored and passed to the adapter before navigating so the tapped card is
        // marked as selected.
        selectedAddressItem = position;
        addressListAdapter.notifyData(position);
        Intent intent = new Intent(AddressActivity.this, PaymentActivity.class);
        // Forwards the order total this screen was started with to PaymentActivity, together with
        // the chosen Address as "data".
        intent.putExtra("total", getIntent().getStringExtra("total"));
        intent.putExtra("data", addressArrayList.get(position));
        startActivity(intent);
    }

    @Override
    public void ondeleteClick(int position) {
        // Deleting reuses addOrUpdateAddress with isDelete true. Matching is by this address's id,
        // and no sheet is passed.
        Address addressDelete = addressArrayList.get(position);
        addOrUpdateAddress(addressDelete, false, true, null);

    }

    @Override
    public void onEditClick(int position) {
        // Editing opens AddressListActivity in update mode, which reads "isupdate" and the Address
        // in "data" to pre-fill its form.
        Intent intent = new Intent(AddressActivity.this, AddressListActivity.class);
        intent.putExtra("total", getIntent().getStringExtra("total"));
        Address address = addressArrayList.get(position);
        intent.putExtra("data", address);
        intent.putExtra("isupdate", true);
        startActivity(intent);
    }

    /**
     * GETs the current customer from LOG_IN_USER with the bearer token and shows addressProgress
     * while waiting. A reply with an "id" is saved into preferences, including the full JSON under
     * "userdata", then parsed with Gson to take its addresses. Any other reply leaves an empty
     * list. The adapter is then given the new list.
     */
    private void fetchAddressList() {
        String url = AppConfigOvantica.LOG_IN_USER;
        addressProgress.setVisibility(View.VISIBLE);
        JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            addressProgress.setVisibility(View.GONE);
                            try {
                                // Reset before the check so that a reply without an id shows no
                                // addresses rather than stale ones.
                                addressArrayList=new ArrayList<>();
                                if (response.has("id")) {
                                    String customerId = response.getString("id");
                                    String username = response.getString("firstname");
                                    SharedPreferences.Editor editor = sharedpreferences.edit();

                                    editor.putBoolean("isLoginKey", true);
                                    editor.putString("configKey", username);
                                    editor.putString("usernameKey", username);

                                    editor.putString("customer_id", customerId);
                                    // The phone entry is cleared on each fetch, and customer_id
                                    // and user_id both get the same id.
                                    editor.putString("phone", "");
                                    editor.putString("emailKey", response.getString("email"));
                                    editor.putString("user_id", customerId);
                                    editor.putString("userdata", response.toString());
                                    // commit writes synchronously, so "userdata" is saved before
                                    // any address change can read it.
                                    editor.commit();
                                    Gson gson = new Gson();
                                    User user = gson.fromJson(response.toString(),User.class);
                                    addressArrayList=user.getAddresses();



                                }

                                addressListAdapter.notifyData(addressArrayList);


                            } catch (Exception ex) {
                                // A failure while reading the reply is only logged, and the
                                // adapter is not notified in that case.
                                Log.e("xxxxxxxxxx",ex.toString());
                            }


                            Log.d("Register Response: ", response.toString());
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The spinner is hidden on errors too, and the previously shown list stays in
                    // place.
                    addressProgress.setVisibility(View.GONE);
                    AppConfigOvantica.parseVolleyError(getApplicationContext(), error);

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();

                    headers.put("authorization", "Bearer " + sharedpreferences.getString("customer_token", ""));
                    return headers;
                }

            };
            strRequest.setRetryPolicy(AppConfig.getPolicy());

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strRequest, "req_register");


    }


}
