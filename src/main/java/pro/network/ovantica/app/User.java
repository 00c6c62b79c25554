package pro.network.ovantica.app;

import java.util.ArrayList;

import pro.network.ovantica.payment.Address;

/**
 * The store's customer as /customers/me returns it; sent back whole when its addresses change.
 */
public class User {
    String id;
    String email;
    String firstname;
    String lastname;
    String website_id;
    /**
     * Starts empty rather than null, so a customer without addresses can still be listed and added
     * to.
     */
    ArrayList<Address> addresses = new ArrayList<>();

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }
}
