/*
 * Central constants for a store REST client: every endpoint URL is built once, when the class
 * loads, by prefixing Patshop_Domain to a REST path. Several URLs are query templates with a '*'
 * slot that the caller fills with an id or search text. The class also holds credential strings,
 * three key names, a table from state names to region ids, and one helper that turns a failed
 * Volley request's JSON body into a toast. Nothing here can change at run time except regionIdMap.
 */
package pro.network.ovantica.app;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppConfigOvantica {

    //Store API credentials
    public static final String Patshop_Domain=System.getProperty("ovantica.server", "https://shop.example");
    public static final String Consumer_Key = "YOUR_CONSUMER_KEY";
    public static final String Consumer_Secret = "YOUR_CONSUMER_SECRET";
    public static final String Access_Token = "YOUR_ACCESS_TOKEN";
    public static final String Access_Token_Secret = "YOUR_ACCESS_TOKEN_SECRET";
    public static final String Razorpay_Key_Id = "YOUR_RAZORPAY_KEY_ID";
    /**
     * Like every URL here, this is built at class load from Patshop_Domain, which reads the
     * ovantica.server system property or falls back to the default host. Setting that property
     * after this class has loaded changes none of these strings.
     */
    public static final String IMAGE_PATH =Patshop_Domain+"/pub/media/catalog/product/cache/3fc35d798ea034524abc6812c3526e1f";

    public static final String GET_LOGIN_USER = Patshop_Domain+"/rest/V1/customers/*";

    public static final String ADMIN_TOKEN = Patshop_Domain+"/rest/V1/integration/admin/token"; //get admin token
    public static final String CREATE_CART= Patshop_Domain+"/rest/V1/carts/mine"; //create cart

    public static final String GET_ALL_CATEGORIES= Patshop_Domain+"/rest/V1/categories";

    public static final String LOGIN_USER = Patshop_Domain+"/rest/V1/integration/customer/token";

    public static final String REGISTER_USER = Patshop_Domain+"/rest/V1/customers/";
    /**
     * The signed-in customer's own record, written with the customer's token.
     */
    public static final String ADD_ADDRESS = Patshop_Domain+"/rest/V1/customers/me";
    /**
     * Holds the same string as ADD_ADDRESS, so editing one of the two paths leaves the other
     * unchanged.
     */
    public static final String LOG_IN_USER = Patshop_Domain+"/rest/V1/customers/me";
    public static final String GET_ALL_CARTS = Patshop_Domain+"/rest/V1/carts/mine/items";

    /**
     * The "*" after category_id is replaced with a category id; filter group 1 keeps only products
     * whose type_id equals "simple".
     */
    public static final String PRODUCT_GET_ALL = Patshop_Domain+"/rest/V1/products/?searchCriteria[filterGroups][0][filters][0][field]=category_id&searchCriteria[filterGroups][0][filters][0][value]=*&searchCriteria[filterGroups][1][filters][0][field]=type_id&searchCriteria[filterGroups][1][filters][0][value]=simple&searchCriteria[filterGroups][1][filters][0][condition_type]=eq";
    /**
     * Each filter sits in a filter group of its own, numbered 0 to 3 out of order, so the store ANDs
     * them: category, image not null, stock status 1, type simple. The result is sorted by
     * newest created_at and capped at 5 items.
     */
    public static final String PRODUCT_GET_ALL_CAT = Patshop_Domain+"/rest/V1/products/?searchCriteria[filterGroups][0][filters][0][field]=category_id&searchCriteria[filterGroups][0][filters][0][value]=*&searchCriteria[filterGroups][3][filters][0][field]=type_id&searchCriteria[filterGroups][3][filters][0][value]=simple&searchCriteria[filterGroups][3][filters][0][condition_type]=eq&searchCriteria[filterGroups][2][filters][0][field]=quantity_and_stock_status&searchCriteria[filterGroups][2][filters][0][value]=1&searchCriteria[filterGroups][2][filters][0][condition_type]=eq&searchCriteria[filterGroups][1][filters][0][field]=image&searchCriteria[filterGroups][1][filters][0][condition_type]=notnull&searchCriteria[sortOrders][0][field]=created_at&searchCriteria[sortOrders][0][direction]=DESC&searchCriteria[pageSize]=5";

    /**
     * The caller replaces "%*%" with the URL-encoded "%search text%", giving a "like" match on
     * name. Results are capped at 200 simple products.
     */
    public static final String PRODUCT_SEARCH_GET_ALL = Patshop_Domain+"/rest/V1/products/?searchCriteria[filterGroups][0][filters][0][field]=name&searchCriteria[filterGroups][0][filters][0][value]=%*%&searchCriteria[filterGroups][0][filters][0][condition_type]=like&searchCriteria[pageSize]=200&searchCriteria[filterGroups][1][filters][0][field]=type_id&searchCriteria[filterGroups][1][filters][0][value]=simple&searchCriteria[filterGroups][1][filters][0][condition_type]=eq";
    /**
     * Ends with a slash so a product identifier can be appended as the last path segment.
     */
    public static final String PRODUCT_DETAIL = Patshop_Domain+"/rest/V1/products/";
    /**
     * A single customer_id equality filter whose value is the '*' slot, filled the same way as in
     * PRODUCT_GET_ALL; no page size or sort order is set here.
     */
    public static final String ORDER_GET_ALL = Patshop_Domain+"/rest/V1/orders?searchCriteria[filterGroups][0][filters][0][field]=customer_id&searchCriteria[filterGroups][0][filters][0][value]=*";

    public static final String PAYMENT_INFORMATION = Patshop_Domain+"/rest/V1/carts/mine/payment-information";
    public static final String SHIPPING_INFORMATION = Patshop_Domain+"/rest/V1/carts/mine/shipping-information";

    /**
     * These three are plain key strings, not endpoints; their values have no link to the URL
     * constants above.
     */
    public static final String Customer_Id = "customer_id";
    public static final String Customer_Token = "customer_token";
    public static final String Admin_Token = "admin_token";

    //Map key State Name and value state id
    public static Map<String, String> regionIdMap = new HashMap<>();
    static {
        // Lookups must match the state name exactly, including case and spacing, because HashMap
        // lookup is exact and returns null for any unlisted name. The 36 names map in alphabetical
        // order to the contiguous ids 533 to 568. The map is public and mutable, so any caller can
        // add or overwrite entries.
        regionIdMap.put("Andaman and Nicobar Islands", "533");
        regionIdMap.put("Andhra Pradesh", "534");
        regionIdMap.put("Arunachal Pradesh", "535");
        regionIdMap.put("Assam", "536");
        regionIdMap.put("Bihar", "537");
        regionIdMap.put("Chandigarh", "538");
        regionIdMap.put("Chhattisgarh", "539");
        regionIdMap.put("Dadra and Nagar Haveli", "540");
        regionIdMap.put("Daman and Diu", "541");
        regionIdMap.put("Delhi", "542");
        regionIdMap.put("Goa", "543");
        regionIdMap.put("Gujarat", "544");
        regionIdMap.put("Haryana", "545");
        regionIdMap.put("Himachal Pradesh", "546");
        regionIdMap.put("Jammu and Kashmir", "547");
        regionIdMap.put("Jharkhand", "548");
        regionIdMap.put("Karnataka", "549");
        regionIdMap.put("Kerala", "550");
        regionIdMap.put("Lakshadweep", "551");
        regionIdMap.put("Madhya Pradesh", "552");
        regionIdMap.put("Maharashtra", "553");
        regionIdMap.put("Manipur", "554");
        regionIdMap.put("Meghalaya", "555");
        regionIdMap.put("Mizoram", "556");
        regionIdMap.put("Nagaland", "557");
        regionIdMap.put("Odisha", "558");
        regionIdMap.put("Puducherry", "559");
        regionIdMap.put("Punjab", "560");
        regionIdMap.put("Rajasthan", "561");
        regionIdMap.put("Sikkim", "562");
        regionIdMap.put("Tamil Nadu", "563");
        regionIdMap.put("Telangana", "564");
        regionIdMap.put("Tripura", "565");
        regionIdMap.put("Uttar Pradesh", "566");
        regionIdMap.put("Uttarakhand", "567");
        regionIdMap.put("West Bengal", "568");
    }

    /**
     * Shows the server's 'message' text as a long toast. If the error has no network response, the
     * body is not JSON, or it lacks a 'message' field, the exception is swallowed and nothing is
     * shown.
     */
    public static void parseVolleyError(Context ctx, VolleyError error) {
        try {
            // The raw response bytes are decoded as UTF-8 before JSON parsing; a null
            // networkResponse throws here and lands in the catch.
            String responseBody = new String(error.networkResponse.data,
                    StandardCharsets.UTF_8);
            JSONObject data = new JSONObject(responseBody);
            // Only the top-level message field is read; any other fields in the error body are
            // ignored.
            String msg = data.getString("message");
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();

        } catch (Exception ignored) {
        }
    }
}
