package pro.network.ovantica.app;

import java.io.Serializable;

/**
 * An address's state as the store names it: its name and its region id.
 */
public class Region implements Serializable {
    String region;
    /**
     * Address also holds a region_id of its own, beside this object.
     */
    String region_id;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }
}
