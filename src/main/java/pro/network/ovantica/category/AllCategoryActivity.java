/*
 * Fragment that loads the store's categories from a GET endpoint and shows them as a vertical list
 * of images. Each successful response rebuilds categoryList with a fixed first entry, followed by
 * the returned categories whose upper-cased name is a key of AppConfig.typeImageMap. The new list
 * is handed to the adapter through notifyData. The fragment is also the adapter's click listener,
 * and a tap opens AllProductActivity for that category. The request sends a bearer token read from
 * the "mypref" preferences.
 */
package pro.network.ovantica.category;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.network.ovantica.AllProductActivity;
import pro.network.ovantica.R;
import pro.network.ovantica.app.AppConfig;
import pro.network.ovantica.app.AppConfigOvantica;
import pro.network.ovantica.app.AppController;
import pro.network.ovantica.chip.ChipBean;

public class AllCategoryActivity extends Fragment implements OnAllCategoryClick {

    RecyclerView categories;
    AllCategoryAdapter categoryAdapter;
    View view;
    ProgressBar categoryProgress;
    SharedPreferences sharedpreferences;
    /**
     * Starts empty and is shared with the adapter at creation; each response assigns a new list,
     * so the adapter only sees it after notifyData.
     */
    private ArrayList<ChipBean> categoryList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.category_activity, container, false);
        // Must be set before getAllCategories runs, because getHeaders reads the token from it
        // when Volley sends the request.
        sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        categoryProgress = view.findViewById(R.id.categoryProgress);
        categories = view.findViewById(R.id.categories);
        // The adapter starts with the still-empty list, and this fragment receives its item taps.
        categoryAdapter = new AllCategoryAdapter(getActivity(), categoryList, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        categories.setLayoutManager(layoutManager);
        categories.setAdapter(categoryAdapter);
        // Loading starts only after the adapter is attached, so the response callback can always
        // notify it.
        getAllCategories();
        return view;
    }

    /**
     * Shows the spinner and queues an authorised GET; success rebuilds and publishes the filtered
     * list, and failure hides the spinner and hands the error to parseVolleyError.
     */
    private void getAllCategories() {
        categoryProgress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                AppConfigOvantica.GET_ALL_CATEGORIES, new Response.Listener<String>() {
            @Override

            public void onResponse(String response) {
                // Hidden before parsing, so the spinner disappears even when the body is
                // malformed.
                categoryProgress.setVisibility(View.GONE);
                // Any JSONException is swallowed, so the adapter keeps whatever list it last
                // received and no message is shown.
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Without "children_data" the adapter is not notified and the previous list
                    // stays on screen.
                    if (jsonObject.has("children_data")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("children_data");
                        // A new list instead of clear(), so the adapter's current list is
                        // untouched until notifyData swaps it in.
                        categoryList = new ArrayList<>();
                        // The Iphones category is always listed first
                        categoryList.add(new ChipBean("230", "Iphones", "image"));

                        // Example: if the entries are named "Watches" and "Bags" and only
                        // "WATCHES" is a map key, the list becomes the fixed entry followed by
                        // Watches. The match ignores letter case.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject singleObject = jsonArray.getJSONObject(i);
                            String name = singleObject.getString("name");
                            // Only categories with a known image are shown
                            if (AppConfig.typeImageMap.containsKey(name.toUpperCase())) {
                                categoryList.add(new ChipBean(singleObject.getString("id"), name, "image"));
                            }

                        }
                        categoryAdapter.notifyData(categoryList);
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                categoryProgress.setVisibility(View.GONE);
                AppConfigOvantica.parseVolleyError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The stored token is sent as the Authorization header.
                headers.put("Authorization", "Bearer " + sharedpreferences.getString("admin_token", ""));
                return headers;
            }
        };
        // The shared retry policy from AppConfig applies, and the request is queued on the
        // app-wide Volley queue.
        stringRequest.setRetryPolicy(AppConfig.getPolicy());
        AppController.getInstance().addToRequestQueue(stringRequest, "req_register");
    }

    @Override
    public void onCategoryItem(String Id, String Type) {

        Intent intent = new Intent(getActivity(), AllProductActivity.class);
        intent.putExtra("type", Id);
        intent.putExtra("typeName", Type);
        startActivity(intent);
    }
}
