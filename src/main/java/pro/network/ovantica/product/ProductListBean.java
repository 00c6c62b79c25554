/*
 * Carries one product's fields between the product lists, the product page, the cart screen and
 * the local cart table. Prices are strings as received and are parsed only when compared or
 * summed. qty is also a string, which the cart parses as a whole number. Being Serializable lets
 * the bean travel as the "data" intent extra.
 */
package pro.network.ovantica.product;

import java.io.Serializable;

/**
 * A store product as the lists, the product page and the cart show it; prices are kept as the
 * store sends them.
 */
public class ProductListBean implements Serializable {
    String id;
    String name;
    String sku;
    String price;
    String specialPrice;
    String stock_update;
    String image;
    String description;
    String shortDescription;
    /**
     * Holds the cart quantity, set to "1" when a product is added and read back from the cart
     * table.
     */
    String qty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    /**
     * What the buyer pays: the special price where it is below the price, else the price.
     */
    public String getFinalPrice() {
        // Compares parsed floats but returns the original string. For example, price "999" and
        // special price "799" give "799", while equal prices give the price.
        return Float.parseFloat(specialPrice) < Float.parseFloat(price) ? specialPrice : price;
    }

    public void setStock_update(String stock_update) {
        this.stock_update = stock_update;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
