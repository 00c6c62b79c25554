/*
 * Holds one customer address as plain fields. It is Serializable, so a whole Address can be passed
 * as an intent extra, as PaymentActivity reads it from "data". Display code reads the public
 * fields directly, and the setters fill them when an address is built.
 */
package pro.network.ovantica.payment;

import java.io.Serializable;
import java.util.ArrayList;

import pro.network.ovantica.app.Region;

/**
 * A customer's address as the store keeps it.
 */
public class Address implements Serializable {
    public String id;
    public String firstname;
    public String lastname;
    public String company;
    /**
     * Holds the street lines in order; AddressListAdapter.format joins them with line breaks.
     */
    public ArrayList<String> street;
    public String city;
    /**
     * Holds the state as a Region object, whose name is shown; region_id keeps the id alongside
     * it.
     */
    public Region region;
    public String region_id;
    public String postcode;
    public String telephone;
    public String country_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setStreet(ArrayList<String> street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }
}
