/*
 * Drives the cart, address and payment screens through their real activities under Robolectric,
 * with Shop supplying app start, login and polling. The helpers chain: payNow taps a home
 * product's Pay now and opens the cart it starts, and addresses logs in customer "1", buys the
 * first iphoneRecyclerView product and checks out into the address list. The address list is held
 * as a controller so saveAndReturn can pause and resume it.
 */
package pro.network.ovantica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.razorpay.Checkout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import pro.network.ovantica.app.DatabaseHelperYalu;
import pro.network.ovantica.cart.CartActivity;
import pro.network.ovantica.payment.AddressActivity;
import pro.network.ovantica.payment.AddressListActivity;
import pro.network.ovantica.payment.PaymentActivity;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns a String so assertEquals can compare it with string literals; a CharSequence from
     * getText would not equal them.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** "Pay now" on the home row's product at that position: the cart it opens. */
    private static CartActivity payNow(MainActivity main, int row, int position) {
        RecyclerView products = main.findViewById(row);
        // An item count above position means that index exists, so the row can be fetched and
        // clicked.
        Shop.await("the product row", () -> products.getAdapter().getItemCount() > position);
        Shop.row(products, position).findViewById(R.id.paynow).performClick();
        Intent cart = Shop.nextStarted(main);
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        return Shop.launch(cart);
    }

    /** A customer with the cart holding one iPhone 13, at the delivery addresses. */
    private static ActivityController<AddressActivity> addresses() {
        // Seeded before startApp so the app comes up as that customer.
        Shop.loggedIn("1", Shop.CUSTOMER_EMAIL, Shop.CUSTOMER_PASSWORD);
        CartActivity cart = payNow(Shop.startApp(), R.id.iphoneRecyclerView, 0);
        cart.findViewById(R.id.checkout).performClick();
        Intent next = Shop.nextStarted(cart);
        // The cart passes its total on as a two-decimal string: one item at 49999.00.
        assertEquals("49999.00", next.getStringExtra("total"));
        ActivityController<AddressActivity> controller = Shop.controller(next);
        // The customer is expected to have at least one saved address already.
        Shop.await("the customer's addresses", () -> list(controller.get(), R.id.address_list).getAdapter().getItemCount() > 0);
        return controller;
    }

    /**
     * Only the first name is set, and the list below shows it followed by "NA"; street2 comes from
     * the caller so a test can leave that field empty.
     */
    private static void fill(AddressListActivity form, String street2) {
        ((TextView) form.findViewById(R.id.firstname)).setText("Priya");
        ((TextView) form.findViewById(R.id.street1)).setText("4 Beach Road");
        ((TextView) form.findViewById(R.id.street2)).setText(street2);
        ((TextView) form.findViewById(R.id.city)).setText("Madurai");
        ((TextView) form.findViewById(R.id.state)).setText("Tamil Nadu");
        ((TextView) form.findViewById(R.id.postcode)).setText("625001");
        ((TextView) form.findViewById(R.id.telephone)).setText("9840099999");
    }

    /** Saves the form, then comes back to the address list as the user would. */
    private static List<String> saveAndReturn(AddressListActivity form, ActivityController<AddressActivity> addresses, int expectedCount) {
        form.findViewById(R.id.addAddress).performClick();
        Shop.await("the saved address", form::isFinishing);
        // Pausing and resuming the list acts as coming back to it; the wait below expects the
        // resume to fetch the addresses again and hide addressProgress when done.
        addresses.pause().resume();
        RecyclerView list = list(addresses.get(), R.id.address_list);
        View progress = addresses.get().findViewById(R.id.addressProgress);
        Shop.await("the addresses fetched again", () -> progress.getVisibility() == View.GONE);
        // The exact count catches both a lost save and a duplicated one.
        assertEquals(expectedCount, list.getAdapter().getItemCount());
        return Shop.rows(list);
    }

    @Test
    public void cartAddsChangesDeletesTotalsAndRefusesEmptyCheckout() {
        MainActivity main = Shop.startApp();
        CartActivity cart = payNow(main, R.id.iphoneRecyclerView, 0);
        assertEquals(List.of("iPhone 13 128GB | ₹49999.00 | - | 1 | + | Delete"), Shop.rows(list(cart, R.id.cart_list)));
        assertEquals("Total: ₹49999.00", text(cart, R.id.total));

        // Plus raises the quantity to 2, so the total is 2 × 49999.00 = 99998.00.
        Shop.row(list(cart, R.id.cart_list), 0).findViewById(R.id.plus).performClick();
        assertEquals("Total: ₹99998.00", text(cart, R.id.total));
        Shop.row(list(cart, R.id.cart_list), 0).findViewById(R.id.minus).performClick();
        // Two minus taps from 2 end at 1, not 0: the total is back to 49999.00, so minus stops at
        // one item.
        Shop.row(list(cart, R.id.cart_list), 0).findViewById(R.id.minus).performClick();
        assertEquals("Total: ₹49999.00", text(cart, R.id.total));

        // the same product again adds to its quantity; another one gets its own row
        payNow(main, R.id.iphoneRecyclerView, 0);
        // The cart kept its line across the two opened CartActivity instances: 2 × 49999.00 +
        // 1299.00 = 101297.00.
        cart = payNow(main, R.id.accessRecyclerView, 0);
        assertEquals(List.of("iPhone 13 128GB | ₹49999.00 | - | 2 | + | Delete", "USB-C Charger 20W | ₹1299.00 | - | 1 | + | Delete"),
                Shop.rows(list(cart, R.id.cart_list)));
        assertEquals("Total: ₹101297.00", text(cart, R.id.total));

        // Delete removes the whole line whatever its quantity: 101297.00 − 99998.00 = 1299.00.
        Shop.row(list(cart, R.id.cart_list), 0).findViewById(R.id.delete).performClick();
        assertEquals("Total: ₹1299.00", text(cart, R.id.total));
        Shop.row(list(cart, R.id.cart_list), 0).findViewById(R.id.delete).performClick();
        assertEquals(0, list(cart, R.id.cart_list).getAdapter().getItemCount());
        cart.findViewById(R.id.checkout).performClick();
        assertEquals("Your cart is empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void customersAddressesAreListedAddedEditedAndDeleted() {
        ActivityController<AddressActivity> addresses = addresses();
        RecyclerView list = list(addresses.get(), R.id.address_list);
        // Taken before adding, so the new address is expected at index count, after the existing
        // ones.
        int count = list.getAdapter().getItemCount();
        assertTrue(Shop.rows(list).get(0).startsWith("Priya Raman | 12 Lake View Road\nMylapore\nChennai, Tamil Nadu 600004"));

        addresses.get().findViewById(R.id.Add).performClick();
        AddressListActivity form = Shop.launch(Shop.nextStarted(addresses.get()));
        fill(form, "Near the lighthouse");
        List<String> rows = saveAndReturn(form, addresses, count + 1);
        assertEquals("Priya NA | 4 Beach Road\nNear the lighthouse\nMadurai, Tamil Nadu 625001\nPhone: 9840099999 | Edit | Delete", rows.get(count));

        Shop.row(list, count).findViewById(R.id.edit).performClick();
        form = Shop.launch(Shop.nextStarted(addresses.get()));
        assertEquals("Madurai", text(form, R.id.city));
        ((TextView) form.findViewById(R.id.city)).setText("Trichy");
        // Saving an edited address keeps the count at count + 1, so the edit updates the address
        // rather than adding one.
        rows = saveAndReturn(form, addresses, count + 1);
        assertTrue(rows.get(count), rows.get(count).contains("Trichy, Tamil Nadu 625001"));

        Shop.row(list, count).findViewById(R.id.delete).performClick();
        // Delete answers asynchronously, so the test waits for the count to fall back.
        Shop.await("the deleted address gone", () -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void addressFormWithAnEmptyRequiredFieldSendsNothing() {
        Shop.startApp();
        // The form is opened directly, without the address list, since nothing is meant to be
        // saved.
        AddressListActivity form = Shop.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddressListActivity.class));
        fill(form, "");
        form.findViewById(R.id.addAddress).performClick();
        // No dialog and an unfinished form show that the blank required field stopped the save
        // before any request.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(form.isFinishing());
    }

    @Test
    public void pickingAnAddressOpensPaymentWhoseErrorIsShown() {
        AddressActivity addresses = addresses().get();
        // Tapping the row itself, not its edit or delete buttons, picks the address for payment.
        Shop.row(list(addresses, R.id.address_list), 0).performClick();
        Intent next = Shop.nextStarted(addresses);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        PaymentActivity payment = Shop.launch(next);
        assertEquals("Amount: ₹49999.00", text(payment, R.id.amount));
        assertTrue(text(payment, R.id.address).startsWith("Priya Raman\n12 Lake View Road"));

        payment.findViewById(R.id.pay).performClick();
        // Each poll consumes one started-for-result entry and returns it only when it targets
        // Razorpay's CheckoutActivity, so other entries are dropped.
        ShadowActivity.IntentForResult checkout = Shop.await("Razorpay's checkout", () -> {
            ShadowActivity.IntentForResult r = shadowOf(payment).getNextStartedActivityForResult();
            return r != null && r.intent.getComponent().getClassName().equals("com.razorpay.CheckoutActivity") ? r : null;
        });
        assertEquals(Checkout.RZP_REQUEST_CODE, checkout.requestCode);
        // A cancelled result with no data is delivered under Razorpay's request code, so the
        // payment screen handles it as a failed checkout.
        shadowOf(payment).receiveResult(checkout.intent, Activity.RESULT_CANCELED, null);
        Shop.await("the payment's error", () -> "Payment Error".equals(ShadowToast.getTextOfLatestToast()));
        // After the error the cart for user "1" still holds its one line and the payment screen
        // stays open.
        assertEquals(1, new DatabaseHelperYalu(payment).getAllMainbeanyalu("1").size());
        assertFalse(payment.isFinishing());
    }
}
