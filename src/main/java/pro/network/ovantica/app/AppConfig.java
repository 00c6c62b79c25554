/*
 * Holds app-wide constants and static helpers: server endpoint URLs, SharedPreferences key names,
 * category-to-drawable lookups, and small utilities for dates, prices, validation, location and
 * files. Endpoint URLs are built once, at class load, from the ovantica.server system property.
 * Most helpers are stateless. logout writes to the preference store and getDiscountPrice reads the
 * discount held by PreferenceBean. openPdfFile relies on CopyAssetsbrochure to place an asset on
 * external storage before it opens the file.
 */
package pro.network.ovantica.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.telephony.SmsManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pro.network.ovantica.MainActivity;
import pro.network.ovantica.R;

@SuppressWarnings("deprecation")
public class AppConfig {

    /**
     * Base for the endpoints below. The ovantica.server system property overrides the default
     * host, and the fixed path suffix is appended either way. Because the field is static final it
     * is read once when the class loads, so the property must be set before the class is first
     * used.
     */
    public final static String ip = System.getProperty("ovantica.server", "http://backend.example") + "/admin/e-commerce/shop";
    public final static String IMAGE_URL = ip + "/images/";
    public final static String COUPON_GET_ALL = ip + "/get_all_coupon.php";
    public final static String BANNERS_GET_ALL = ip + "/dataFetchAll_banner.php";
    public final static String UPDATE_EMAIL = ip + "/update_email.php";
    public final static String RESET_PASSWORD = ip + "/reset_password.php";
    public final static String CHANGE_PASSWORD = ip + "/change_password.php";
    public final static String GET_USER = ip + "/get_user.php";
    public final static String GET_USER_EMAIL = ip + "/get_user_email.php";
    public final static String GET_COUPON = ip + "/getcoupon.php";
    public final static String GET_ALL_SETTINGS = ip + "/get_all_settings.php";
    public final static String CREATE_REVIEW = ip + "/create_review.php";
    public final static String CREATE_QUESTION = ip + "/create_question.php";
    public final static String CREATE_SELLER = ip + "/create_seller.php";
    public final static String ORDER_CHANGE_STATUS = ip + "/order_change_status.php";
    public final static String GET_ALL_VIDEOS = ip + "/get_all_videos.php";
    public final static String GET_ALL_BLOGS = ip + "/get_all_blog.php";
    public final static String GET_ALL_REVIEW = ip + "/get_all_review.php";
    public final static String GET_ALL_QUESTION = ip + "/get_all_question.php";
    public final static String GET_PINCODE = ip + "/getpincode.php";
    /**
     * Unlike the other endpoints, this URL does not follow the ovantica.server property.
     */
    public final static String ABOUTUS = "http://backend.example/admin/e-commerce/shop/pdf/aboutus.html";
    /**
     * Used as 120 of these, a two-hour window, in getExpressDelivery.
     */
    static final long ONE_MINUTE_IN_MILLIS = 60000;//millisecs
    /**
     * The constants from here down are SharedPreferences key names, not values; changing one
     * leaves data saved under the old key unread.
     */
    public static final String auth_key = "auth_key";
    public static final String otp_key = "otpkey";
    public static final String userId = "userId";
    public static final String address = "address";
    public static final String phone = "phone";
    public static final String isLogin = "isLoginKey";
    public static final String loginis = "true";
    public static final String mypreference = "mypref";
    public static final String name = "nameKey";
    public static final String userdata = "userdata";
    public static final String emailKey = "emailKey";
    public static final String passwordKey = "passwordKey";
    public static final String usernameKey = "usernameKey";
    public static final String configKey = "configKey";
    public static final String user_id = "user_id";
    /**
     * Matches an optional minus sign, digits, and an optional fraction with at least one digit;
     * used by isNumeric.
     */
    private final static Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
    /**
     * Pattern "0" prints no decimals and uses DecimalFormat's default half-even rounding, so 12.5
     * prints as 12 and 13.5 as 14.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("0");

    /**
     * Maps each "lat,long" string used in getDistanceFromPincode to the code reported back as
     * pincode; the keys must match that method's locationList text exactly.
     */
    public static Map<String, String> locationMap = new HashMap<String, String>() {
        {
            put("13.0566761,80.2592919", "600014");
            put("12.9547991,80.1217176", "600044");
            put("13.0811442,80.1641565", "600037");
        }
    };

    /**
     * Keys are upper-case and HashMap lookups are exact, so getTypeFromCategory matches only
     * upper-case names.
     */
    public static Map<String, Integer> typeImageMap = new HashMap<String, Integer>() {
        {
            put("LAPTOPS", R.drawable.i_one);
            put("SMARTPHONES", R.drawable.i_two);
            put("TELEVISION", R.drawable.i_three);
            put("ACCESSORIES", R.drawable.i_one);
            put("GAMING ZONE", R.drawable.i_three);
            put("CAMERA AND DRONES", R.drawable.i_two);
            put("TABLETS", R.drawable.i_three);
            put("IPHONE", R.drawable.iphones);
        }
    };

    /**
     * Keys are lower-case and matched exactly, so callers must lower-case the category first.
     */
    public static Map<String, Integer> typeSrcMap = new HashMap<String, Integer>() {
        {
            put("iphones", R.drawable.iphones);
            put("smartphones", R.drawable.phone);
            put("accessories", R.drawable.accories);
            put("laptops", R.drawable.laptop);
            put("tablets", R.drawable.tablet);
            put("television", R.drawable.tvs);
            put("gaming zone", R.drawable.gaming);
            put("cameras & accessories", R.drawable.camera);
        }
    };

    /**
     * Same keys as typeSrcMap, pointing at category-screen drawables; an unknown key falls back to
     * the logo in getSrcImageCat.
     */
    public static Map<String, Integer> catetypeSrcMap = new HashMap<String, Integer>() {
        {
            put("iphones", R.drawable.iphone_cat);
            put("smartphones", R.drawable.smart_phone_cat);
            put("accessories", R.drawable.acce_cat);
            put("laptops", R.drawable.laptop_cat);
            put("tablets", R.drawable.tablet_cat);
            put("television", R.drawable.tvs);
            put("gaming zone", R.drawable.gaming_cat);
            put("cameras & accessories", R.drawable.camera);
        }
    };

    /**
     * Six background colours as hex strings.
     */
    public static List<String> list = Arrays.asList("#DCEDC8", "#F8BBD0", "#E4CFE8", "#F7FAD7", "#C7E1F6", "#F1CABE");

    /**
     * Returns the mapped drawable, or the app logo for any category not in typeSrcMap, including a
     * known one in a different case.
     */
    public static int getSrcImage(String category) {
        if (typeSrcMap.containsKey(category)) {
            return typeSrcMap.get(category);
        } else {
            return R.drawable.ovantica_logo;
        }
    }

    public static int getSrcImageCat(String category) {
        if (catetypeSrcMap.containsKey(category)) {
            return catetypeSrcMap.get(category);
        } else {
            return R.drawable.ovantica_logo;
        }
    }

    /**
     * Checks run in order and the first match wins, so a title containing both "iphone 7" and
     * "apple" gets the "iphone 7" id; any other title gets the final default id. title must not be
     * null.
     */
    public static String getVideoId(String title) {
        if (title.toLowerCase().contains("iphone 7")) {
            return "q8apc_Qtz0E";
        } else if (title.toLowerCase().contains("iphone 6s")) {
            return "Sn6TazLQpRE";
        } else if (title.toLowerCase().contains("iphone se")) {
            return "_EelXmSC9Y8";
        } else if (title.toLowerCase().contains("iphone x")) {
            return "xwbA49bR-VA";
        } else if (title.toLowerCase().contains("apple")) {
            return "grefehENNWQ";
        } else {
            return "Z7yo7KgIvYE";
        }
    }

    /**
     * Keys use a different capitalisation from the other category maps and are matched exactly.
     */
    public static Map<String, String> typeTitleMap = new HashMap<String, String>() {
        {
            put("IPhones", "");
            put("Smartphones", "");
            put("Accessories", "");
            put("Laptops", "");
            put("Tablets", "");
            put("Television", "");
            put("Gaming Zone", "");
            put("Camera and Drones", "");
        }
    };

    public static String getTitleFromCategory(String category) {
        if (typeTitleMap.containsKey(category)) {
            return typeTitleMap.get(category);
        } else {
            return "";
        }
    }

    /**
     * Unknown categories fall back to the i_one drawable rather than null.
     */
    public static Integer getTypeFromCategory(String category) {
        if (typeImageMap.containsKey(category)) {
            return typeImageMap.get(category);
        } else {
            return R.drawable.i_one;
        }
    }

    /**
     * Reuses a copy already on external storage and otherwise tries to copy the asset there first.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer. If no PDF viewer is
     * installed, a short toast is shown instead of a crash.
     */
    public static void openPdfFile(Context context, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        if (!file.exists()) {
            CopyAssetsbrochure(context, fileName);
        }
        file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "NO Pdf Viewer", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The otp string is sent as the whole message body. Any failure, such as a missing SMS
     * permission, shows its message in a long toast and is not rethrown.
     */
    public static void sendSMS(String phone, String otp, Context context) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(phone, null, otp, null, null);
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Scans the top level of the assets folder for a name equal to fileName ignoring case. The
     * first match is copied to external storage under the asset's own spelling. The loop stops
     * after a successful copy; a failed copy is logged and scanning continues.
     */
    private static void CopyAssetsbrochure(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", e.getMessage());
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].equalsIgnoreCase(fileName)) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(files[i]);
                    out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + files[i]);
                    copyFileNew(in, out);
                    in.close();
                    out.flush();
                    out.close();
                    break;
                } catch (Exception e) {
                    Log.e("tag", e.getMessage());
                }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; it neither flushes nor closes, so the
     * caller must do both.
     */
    private static void copyFileNew(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static boolean isValidGSTNo(String str) {
        // Regex to check valid GST (Goods and Services Tax) number
        String regex = "^[0-9]{2}[A-Z]{5}[0-9]{4}"
                + "[A-Z]{1}[1-9A-Z]{1}"
                + "Z[0-9A-Z]{1}$";

        // Compile the ReGex
        Pattern p = Pattern.compile(regex);

        // If the GST number is null
        // return false
        if (str == null) {
            return false;
        }

        // Pattern class contains matcher() method
        // to find matching between given string
        // and regular expression.
        Matcher m = p.matcher(str);

        // Return if the GST number
        // matched the ReGex
        return m.matches();
    }

    /**
     * With small set, keeps only the text after the last slash and rebuilds the URL under
     * IMAGE_URL plus "small/", so "a/b/c.jpg" becomes IMAGE_URL + "small/c.jpg". A name with no
     * slash is used whole, because lastIndexOf gives -1 and the substring starts at 0. With small
     * false the input comes back unchanged.
     */
    public static String getResizedImage(String image, boolean small) {
        if (small) {
            image = IMAGE_URL + "small/" + image.substring(image.lastIndexOf("/") + 1);
        }
        return image;
    }

    /**
     * Reads the text as UTC and formats it again in the device's default zone with the same
     * pattern, so 10:00:00 becomes 15:30:00 on a UTC+05:30 device. Text that fails to parse is
     * returned unchanged.
     */
    public static String convertTimeToLocal(String utcCreatedAt) {
        try {
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date convertedDate = sourceFormat.parse(utcCreatedAt);
            sourceFormat.setTimeZone(TimeZone.getDefault());
            utcCreatedAt = sourceFormat.format(convertedDate);
        } catch (Exception ex) {

        }
        return utcCreatedAt;
    }

    /**
     * Returns true when the point three calendar days after the UTC timestamp lies before the
     * current time, meaning the return window has passed. Text that cannot be parsed also counts
     * as expired. Date.compareTo returns -1 only when strictly earlier, so at the exact boundary
     * the window is still open.
     */
    public static boolean checkReturnExpired(String utcCreatedAt) {
        boolean status = true;
        try {
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar cal = Calendar.getInstance();
            cal.setTime(sourceFormat.parse(utcCreatedAt));
            cal.add(Calendar.DATE, 3);
            Calendar c = Calendar.getInstance();
            if (cal.getTime().compareTo(c.getTime()) == -1) {
                status = true;
            } else {
                status = false;
            }
        } catch (Exception ex) {
            status = true;
        }
        return status;
    }

    /**
     * 50-second timeout, one retry and Volley's default backoff multiplier; each call returns a
     * new policy object.
     */
    public static DefaultRetryPolicy getPolicy() {
        return new DefaultRetryPolicy(50000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * Geocodes the pincode, then checks the three fixed points in list order and returns on the
     * first one within 15 km. A point within 5000 m gives express "true", and one within 15000 m
     * gives "false"; both add that point's location and mapped pincode. Because the walk stops at
     * the first hit, a closer point later in the list is never chosen. An empty map means no
     * geocoder result, no point in range, or an error.
     */
    public static Map<String, String> getDistanceFromPincode(String pincode, Context context) {
        Map<String, String> locationDistanceMap = new HashMap<String, String>();
        Geocoder geoCoder = new Geocoder(context);
        String[] locationList = {"13.0566761,80.2592919",
                "12.9547991,80.1217176", "13.0811442,80.1641565"};
        try {
            List<Address> addresses = geoCoder.getFromLocationName(pincode, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                // The bound of 3 matches the length of locationList.
                for (int i = 0; i < 3; i++) {
                    double source_lat = Double.parseDouble(locationList[i].split(",")[0]);
                    double source_longt = Double.parseDouble(locationList[i].split(",")[1]);
                    float distance = 0;
                    try {
                        Location locationA = new Location("");
                        locationA.setLatitude(address.getLatitude());
                        locationA.setLongitude(address.getLongitude());
                        Location locationB = new Location("");
                        locationB.setLatitude(source_lat);
                        locationB.setLongitude(source_longt);
                        // distanceTo returns metres, the unit the 5000 and 15000 thresholds below
                        // assume.
                        distance = locationA.distanceTo(locationB);
                    } catch (Exception e) {
                        // Fallback using the spherical law of cosines. The central angle in
                        // degrees times 60 gives nautical miles, times 1.1515 gives statute miles,
                        // and times 1609 gives metres, matching distanceTo's unit.
                        double theta = address.getLongitude() - source_longt;
                        double dist = Math.sin(deg2rad(address.getLatitude()))
                                * Math.sin(deg2rad(source_lat))
                                + Math.cos(deg2rad(address.getLatitude()))
                                * Math.cos(deg2rad(source_lat))
                                * Math.cos(deg2rad(theta));
                        dist = Math.acos(dist);
                        dist = rad2deg(dist);
                        dist = dist * 60 * 1.1515;
                        distance = (float) (dist * 1609);
                    }
                    if (distance <= 5000) {
                        locationDistanceMap.put("express", "true");
                        locationDistanceMap.put("location", locationList[i]);
                        locationDistanceMap.put("pincode", locationMap.get(locationList[i]));
                        return locationDistanceMap;
                    } else if (distance <= 15000) {
                        locationDistanceMap.put("express", "false");
                        locationDistanceMap.put("location", locationList[i]);
                        locationDistanceMap.put("pincode", locationMap.get(locationList[i]));
                        return locationDistanceMap;
                    }
                }
            }
        } catch (Exception e) {
        }
        return locationDistanceMap;
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Null gives false. Otherwise the whole string must match pattern, so "-12.5" passes while
     * "1e3", ".5" and "12." do not.
     */
    public static boolean isNumeric(final String str) {

        if (str == null) {
            return false;
        }

        return pattern.matcher(str).matches();
    }

    /**
     * Drops the customer token and id and restores the guest values that SplashActivity seeds,
     * keeping isLogin true so the guest state counts as logged in. commit writes synchronously, so
     * the MainActivity opened next sees the guest values.
     */
    public static void logout(SharedPreferences sharedpreferences, Context context) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(AppConfig.isLogin, true);
        editor.remove("customer_token");
        editor.remove("customer_id");
        editor.putString(AppConfig.configKey, "guest");
        editor.putString(AppConfig.usernameKey, "guest");
        editor.putString(AppConfig.auth_key, "guest");
        editor.putString(AppConfig.user_id, "guest");
        editor.commit();

        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Returns the express delivery time as "dd-MM-yyyy HH:mm:ss". Before 08:00 it is 10:00 today.
     * If now plus two hours falls after 21:00 it is 10:00 the next day. Otherwise it is now plus
     * two hours, so 18:30 gives 20:30 today while 19:30 gives 10:00 the next day.
     */
    public static String getExpressDelivery() {
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);

        Calendar dayStart = Calendar.getInstance();
        dayStart.set(Calendar.HOUR_OF_DAY, 8);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        Date dayStartTime = new Date(dayStart.getTimeInMillis());

        Calendar dayEnd = Calendar.getInstance();
        dayEnd.set(Calendar.HOUR_OF_DAY, 21);
        dayEnd.set(Calendar.MINUTE, 0);
        dayEnd.set(Calendar.SECOND, 0);
        Date dayEndTime = new Date(dayEnd.getTimeInMillis());

        Calendar now = Calendar.getInstance();
        long timeNow = now.getTimeInMillis();
        Date nowTime = new Date(now.getTimeInMillis());
        Date inTwoHours = new Date(timeNow + (ONE_MINUTE_IN_MILLIS * 120));

        if (nowTime.compareTo(dayStartTime) < 0) {
            Date deliveryTime = new Date(dayStart.getTimeInMillis() + (ONE_MINUTE_IN_MILLIS * 120));
            return outputFormat.format(deliveryTime);
        } else if (inTwoHours.compareTo(dayEndTime) > 0) {
            // Adding a day to dayStart carries over month and year ends.
            dayStart.add(Calendar.DAY_OF_MONTH, 1);
            Date deliveryTime = new Date(dayStart.getTimeInMillis() + (ONE_MINUTE_IN_MILLIS * 120));
            return outputFormat.format(deliveryTime);
        } else {
            return outputFormat.format(inTwoHours);
        }
    }

    /**
     * word must have at least one character; only the first character is upper-cased and the rest
     * stay as given.
     */
    public static String getCapitalizeWord(String word) {
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }

    /**
     * The view's window token identifies which window's keyboard to hide.
     */
    public static void hideSoftKeyboard(View view, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Parses the price as a double, truncates it to int, then applies the discount held by
     * PreferenceBean's shared instance. Any failure, including null or unparsable text, gives 0.
     * For example, "999.9" with a discount of 10 gives 999 + 99 = 1098.
     */
    public static int getDiscountPrice(String price) {
        int finalPrice = 0;
        try {
            finalPrice = (int) Double.parseDouble(price);
            finalPrice = getDiscountPricephone(finalPrice, PreferenceBean.getInstance().discount);
        } catch (Exception ex) {
        }
        return finalPrice;
    }

    /**
     * nextInt(10000000) % 10000 keeps the last four digits (0 to 9999), and %04d pads with zeros,
     * so 42 becomes "0042".
     */
    public static String getOTPPin() {
        SecureRandom rnd = new SecureRandom();
        int pin = rnd.nextInt(10000000) % 10000;
        return String.format("%04d", pin);
    }

    public static boolean emailValidator(String email) {
        // Checks if the email parameter is null.
        // If it's null, return false.
        if (email == null) {
            return false;
        }

        // Checks if the email matches the android's email pattern
        else {
            return Patterns.EMAIL_ADDRESS.matcher(email)
                    .matches();
        }
    }

    /**
     * Cuts the fraction to two digits without rounding, so "12.3456" becomes "12.34" and "12"
     * becomes "12.00". A one-digit fraction such as "12.5" is returned unchanged.
     */
    public static String round(String value, int places) {
        String[] data = value.split("\\.");
        if (data.length > 1) {
            if (data[1].length() > 2) {
                value = data[0] + "." + data[1].substring(0, 2);
            }
        } else {
            value = value + ".00";
        }
        return value;
    }

    /**
     * Adds discount percent of actualPrice to it and drops the fraction of the added amount, so
     * 1000 with 12.5 gives 1000 + 125 = 1125.
     */
    public static int getDiscountPricephone(int actualPrice, float discount) {
        double actualDiscount = (discount / 100) * actualPrice;
        return actualPrice + (int) actualDiscount;
    }

}
