/*
 * Shows store products in a two-column grid, either one category's or, in search mode, those
 * matched by the typed text. startDemo builds the grid with an empty adapter and picks the mode
 * from the intent. Both modes end in fetchProducts, which loads the store's JSON, parses its items
 * and replaces the adapter's list. A tap on a card opens the product page, and Pay now opens the
 * cart with that product.
 */
package pro.network.ovantica;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.network.ovantica.app.AppConfig;
import pro.network.ovantica.app.AppConfigOvantica;
import pro.network.ovantica.app.AppController;
import pro.network.ovantica.app.BaseActivity;
import pro.network.ovantica.cart.CartActivity;
import pro.network.ovantica.product.ProductActivity;
import pro.network.ovantica.product.ProductItemClick;
import pro.network.ovantica.product.ProductListBean;
import pro.network.ovantica.product.ProductListFrontAdapter;

/**
 * Lists a category's products (extra "type", a category id), or with "isSearch" the products
 * whose name holds the text typed in the search field.
 */
public class AllProductActivity extends BaseActivity implements ProductItemClick {
    private ProductListFrontAdapter productListAdapter;
    private ProgressBar progress;

    @Override
    protected void startDemo() {
        setContentView(R.layout.activity_all_product);
        getSupportActionBar().setTitle(getIntent().getStringExtra("typeName"));
        progress = findViewById(R.id.progress);
        RecyclerView products = findViewById(R.id.products);
        products.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts with an empty list, and each finished fetch swaps in a new one
        // through notifyData.
        productListAdapter = new ProductListFrontAdapter(this, new ArrayList<>(), this, sharedpreferences);
        products.setAdapter(productListAdapter);

        if (getIntent().getBooleanExtra("isSearch", false)) {
            EditText searchText = findViewById(R.id.searchText);
            searchText.setVisibility(View.VISIBLE);
            // Runs on the keyboard's action key. Blank or all-space text sends nothing, and
            // returning true keeps the event from going any further.
            searchText.setOnEditorActionListener((v, actionId, event) -> {
                String text = searchText.getText().toString().trim();
                // The text is wrapped in percent signs and URL-encoded, so "ring" becomes
                // "%25ring%25", which then replaces the "%*%" mark in the search URL. Each
                // submission starts a new request, and its result replaces the list.
                if (text.length() > 0)
                    fetchProducts(AppConfigOvantica.PRODUCT_SEARCH_GET_ALL.replace("%*%", Uri.encode("%" + text + "%")));
                return true;
            });
        } else {
            // Every "*" in the URL template is replaced by the category id from the "type" extra.
            fetchProducts(AppConfigOvantica.PRODUCT_GET_ALL.replace("*", getIntent().getStringExtra("type")));
        }
    }

    /**
     * Shows the spinner, sends a GET through the shared queue and hides the spinner again on both
     * success and error. The body must be an object with an "items" array, and each entry is built
     * by HomeActivity.parseProduct. A body that does not parse shows a toast and leaves the list
     * as it was.
     */
    private void fetchProducts(String url) {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.GET, url, response -> {
            progress.setVisibility(View.GONE);
            try {
                ArrayList<ProductListBean> productList = new ArrayList<>();
                JSONArray items = new JSONObject(response).getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    productList.add(HomeActivity.parseProduct(items, i));
                }
                productListAdapter.notifyData(productList);
            } catch (JSONException e) {
                showToast("Some Network Error.Try after some time");
            }
        }, error -> {
            progress.setVisibility(View.GONE);
            AppConfigOvantica.parseVolleyError(this, error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // Sends the saved "admin_token" as a bearer token; with none saved, the header is
                // just "Bearer ".
                params.put("Authorization", "Bearer " + sharedpreferences.getString("admin_token", ""));
                return params;
            }
        };
        // Timeouts and retries follow the app-wide policy from AppConfig.
        strReq.setRetryPolicy(AppConfig.getPolicy());
        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    @Override
    public void onProductClick(ProductListBean bean) {
        Intent i = new Intent(this, ProductActivity.class);
        i.putExtra("data", bean);
        startActivity(i);
    }

    @Override
    public void onPaynowClick(ProductListBean bean) {
        // CartActivity stores the passed product in the cart with quantity 1 before it lists the
        // cart.
        Intent i = new Intent(this, CartActivity.class);
        i.putExtra("data", bean);
        startActivity(i);
    }
}
