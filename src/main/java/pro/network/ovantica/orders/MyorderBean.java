package pro.network.ovantica.orders;

import java.util.List;

import pro.network.ovantica.payment.Address;

/**
 * The store's order as Gson reads it, as far as the invoice prints it.
 */
public class MyorderBean {
    /**
     * Gson matches these fields to the JSON keys by name, so renaming one silently leaves it null.
     */
    public String created_at;
    public String entity_id;
    public String increment_id;
    public String shipping_description;
    public String grand_total;
    public String shipping_amount;
    public String discount_amount;
    public String subtotal;
    public Address billing_address;
    public Payment payment;
    public List<Items> items;

    public static class Payment {
        public String method;
    }

    public static class Items {
        public String name;
        /**
         * Quantity and price are parsed as numbers; the order totals above stay as the text sent.
         */
        public double qty_ordered;
        public double price;
    }
}
