/*
 * Checks the static helpers in AppConfig through their observable results: prices, rounding, input
 * checks, dates, category art and videos, delivery distance, PDF opening and SMS sending, plus the
 * toasts of AppConfigOvantica.parseVolleyError. PreferenceBean keeps a shared instance holding the
 * discount, which the price test changes, so reset clears it after every test to keep the tests
 * independent. The distance test swaps in GeocoderByName through @Config, and each of its calls
 * answers with whatever list the test last put in its static field.
 */
package pro.network.ovantica.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.telephony.SmsManager;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import pro.network.ovantica.R;

/**
 * The shop's rules in AppConfig and PreferenceBean, and AppConfigOvantica's error messages.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // set_instance(null) makes the next getInstance start over with a discount of 0; without
        // it a discount set in one test would leak into the next.
        PreferenceBean.set_instance(null);
    }

    @Test
    public void pricesFollowTheDiscountSetting() {
        // With no discount the price comes back unchanged: "1000" gives 1000.
        assertEquals(1000, AppConfig.getDiscountPrice("1000"));
        PreferenceBean.getInstance().setDiscount(10);
        // A discount of 10 raises the price by 10 percent: 1000 gives 1100.
        assertEquals(1100, AppConfig.getDiscountPrice("1000"));
        assertEquals(1098, AppConfig.getDiscountPrice("999.50"));
        // This variant takes the percent as an argument instead of reading PreferenceBean, and a
        // negative percent lowers the price: 1000 at -5 gives 950.
        assertEquals(950, AppConfig.getDiscountPricephone(1000, -5));
        PreferenceBean.set_instance(null);
        assertEquals(0, PreferenceBean.getInstance().getDiscount());

        // Extra digits are cut, not rounded up: 12.3456 gives 12.34 rather than 12.35. "12.5"
        // keeps its single decimal, while the whole number "12" gains ".00".
        assertEquals("12.34", AppConfig.round("12.3456", 2));
        assertEquals("12.5", AppConfig.round("12.5", 2));
        assertEquals("12.00", AppConfig.round("12", 2));
    }

    @Test
    public void validatorsAcceptOnlyWellFormedInput() {
        // The 15-character GST number must be in capitals. The same number with 0 in place of the
        // 1 before the Z is refused.
        assertTrue(AppConfig.isValidGSTNo("33ABCDE1234F1Z5"));
        assertFalse(AppConfig.isValidGSTNo("33abcde1234f1z5"));
        assertFalse(AppConfig.isValidGSTNo("33ABCDE1234F0Z5"));
        assertFalse(AppConfig.isValidGSTNo(null));
        // An address with no dot in its domain is refused, and null gives false instead of
        // throwing.
        assertTrue(AppConfig.emailValidator("kumar@example.com"));
        assertFalse(AppConfig.emailValidator("kumar@example"));
        assertFalse(AppConfig.emailValidator(null));
        // A sign and a decimal part are accepted, but a dot with no digits after it is not.
        assertTrue(AppConfig.isNumeric("-12.5"));
        assertFalse(AppConfig.isNumeric("12."));
        assertFalse(AppConfig.isNumeric(null));
    }

    @Test
    public void datesConvertExpireAndGiveExpressDelivery() throws Exception {
        // The default zone is changed only for the conversion and restored in finally, so later
        // tests keep the JVM's zone.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // Asia/Kolkata is UTC+5:30, so 10:00 UTC becomes 15:30, and text that isn't a date
            // comes back unchanged.
            assertEquals("2026-01-01 15:30:00", AppConfig.convertTimeToLocal("2026-01-01 10:00:00"));
            assertEquals("yesterday", AppConfig.convertTimeToLocal("yesterday"));
        } finally {
            TimeZone.setDefault(saved);
        }
        // The order times are written in UTC in the same pattern that checkReturnExpired is given.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long day = 24 * 60 * 60 * 1000L;
        // Four days old counts as expired and two days old does not, so the limit lies between
        // them. Text that can't be parsed also counts as expired.
        assertTrue(AppConfig.checkReturnExpired(utc.format(new Date(System.currentTimeMillis() - 4 * day))));
        assertFalse(AppConfig.checkReturnExpired(utc.format(new Date(System.currentTimeMillis() - 2 * day))));
        assertTrue(AppConfig.checkReturnExpired("not a date"));

        // two hours from now, within 8:00 to 21:00; else 10:00 on the next delivery day
        long now = System.currentTimeMillis();
        // The express time is parsed in the default zone, the same zone that the HH:mm:ss check
        // below formats it in.
        Date express = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).parse(AppConfig.getExpressDelivery());
        // The one-minute tolerance absorbs the clock moving between the call and the reading of
        // now.
        boolean inTwoHours = Math.abs(express.getTime() - now - 2 * 60 * 60 * 1000L) < 60 * 1000L;
        boolean atTen = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(express).equals("10:00:00");
        // Either way the time must lie in the future and less than 38 hours ahead. For example,
        // asked at 20:00, two hours on is 22:00, which is past 21:00, so the answer is 10:00 next
        // day, 14 hours ahead.
        assertTrue(express.toString(), (inTwoHours || atTen) && express.getTime() > now && express.getTime() < now + day + 14 * 60 * 60 * 1000L);
    }

    @Test
    public void categoryArtAndVideosFallBack() {
        // The match is exact, case included: "laptops" finds its art, while "Laptops" falls back
        // to the logo.
        assertEquals(R.drawable.laptop, AppConfig.getSrcImage("laptops"));
        assertEquals(R.drawable.ovantica_logo, AppConfig.getSrcImage("Laptops"));
        assertEquals(R.drawable.laptop_cat, AppConfig.getSrcImageCat("laptops"));
        assertEquals(R.drawable.ovantica_logo, AppConfig.getSrcImageCat("phones"));
        // Case matters here too: "IPHONE" and "Iphone" give different drawables, so neither is a
        // fallback for the other.
        assertEquals(R.drawable.iphones, (int) AppConfig.getTypeFromCategory("IPHONE"));
        assertEquals(R.drawable.i_one, (int) AppConfig.getTypeFromCategory("Iphone"));
        assertEquals("", AppConfig.getTitleFromCategory("Laptops"));
        assertEquals("", AppConfig.getTitleFromCategory("Unknown"));
        // The id is chosen from the product name, and each of these three names gives a different
        // fixed id.
        assertEquals("xwbA49bR-VA", AppConfig.getVideoId("Apple iPhone X review"));
        assertEquals("grefehENNWQ", AppConfig.getVideoId("Apple Watch"));
        assertEquals("Z7yo7KgIvYE", AppConfig.getVideoId("Galaxy S21"));
    }

    /**
     * Robolectric's Geocoder on SDK 35 answers no name look-up (its synchronous call times out), so
     * this test's geocoder finds the given places for any name.
     */
    @Implements(Geocoder.class)
    public static class GeocoderByName {
        /**
         * The field is static, so each test that uses this geocoder sets it before calling.
         */
        static List<Address> found = List.of();

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            // The same list comes back whatever name or maxResults is asked, so only the set
            // coordinates decide the result.
            return found;
        }
    }

    /**
     * Builds a one-address result at the given coordinates, the shape that a Geocoder name look-up
     * returns.
     */
    private static List<Address> at(double latitude, double longitude) {
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return List.of(address);
    }

    @Test
    @Config(shadows = GeocoderByName.class)
    public void deliveryDistanceByPincode() {
        // A point near the city gets express delivery. The answer names pincode 600014 and its
        // coordinates rather than the 600004 that was asked.
        GeocoderByName.found = at(13.06, 80.26);
        assertEquals(Map.of("express", "true", "location", "13.0566761,80.2592919", "pincode", "600014"),
                AppConfig.getDistanceFromPincode("600004", app));
        // A point farther out still gets a pincode and location, but express is "false".
        GeocoderByName.found = at(12.88, 80.06);
        assertEquals(Map.of("express", "false", "location", "12.9547991,80.1217176", "pincode", "600044"),
                AppConfig.getDistanceFromPincode("600100", app));
        // A far-off point gives an empty map, and so does an empty geocoder answer.
        GeocoderByName.found = at(9.93, 78.12);
        assertTrue(AppConfig.getDistanceFromPincode("625001", app).isEmpty());
        GeocoderByName.found = List.of();
        assertTrue(AppConfig.getDistanceFromPincode("000000", app).isEmpty());
    }

    @Test
    public void pdfOpensInAViewerOrSaysThereIsNone() {
        // With checkActivities on, Robolectric refuses an intent that no installed activity
        // handles, so openPdfFile takes its no-viewer path and shows the toast.
        shadowOf(app).checkActivities(true);
        AppConfig.openPdfFile(app, "invoice.pdf");
        assertEquals("NO Pdf Viewer", ShadowToast.getTextOfLatestToast());

        // With the check off, the intent is recorded instead: a VIEW intent typed application/pdf
        // whose data ends in the file name.
        shadowOf(app).checkActivities(false);
        AppConfig.openPdfFile(app, "invoice.pdf");
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("invoice.pdf", viewer.getData().getLastPathSegment());
    }

    @Test
    public void smsIsSentOrItsErrorShown() {
        // Robolectric's SmsManager shadow records the last text sent, so both the number and the
        // body can be read back.
        AppConfig.sendSMS("9840012345", "Your OTP is 1234", app);
        assertEquals("9840012345", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Your OTP is 1234", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

        // SmsManager rejects an empty number with IllegalArgumentException, and sendSMS shows that
        // exception's message as a toast.
        AppConfig.sendSMS("", "Your OTP is 1234", app);
        assertEquals("Invalid destinationAddress", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void volleyErrorShowsOnlyTheServersMessage() {
        // An HTML body, a JSON body without a message field, and an error with no response all end
        // with no toast.
        AppConfigOvantica.parseVolleyError(app, new VolleyError(new NetworkResponse(500, "<html>".getBytes(StandardCharsets.UTF_8), false, 0, List.of())));
        AppConfigOvantica.parseVolleyError(app, new VolleyError(new NetworkResponse(404, "{\"error\":\"x\"}".getBytes(StandardCharsets.UTF_8), false, 0, List.of())));
        AppConfigOvantica.parseVolleyError(app, new VolleyError());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Only the message field of a JSON body is shown, word for word, including its %resources
        // placeholder.
        AppConfigOvantica.parseVolleyError(app, new VolleyError(new NetworkResponse(401,
                "{\"message\":\"The consumer isn't authorized to access %resources.\"}".getBytes(StandardCharsets.UTF_8), false, 0, List.of())));
        assertEquals("The consumer isn't authorized to access %resources.", ShadowToast.getTextOfLatestToast());
    }
}
