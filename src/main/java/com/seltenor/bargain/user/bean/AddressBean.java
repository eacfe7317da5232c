/*
 * Holds one shipping address as the server sends it: contact name and mobile, province, city and
 * district, the street part, and the default flag. No field has a setter.
 */
package com.seltenor.bargain.user.bean;

import java.io.Serializable;

/**
 * A shipping address; Serializable so it can travel as an intent extra.
 */
public class AddressBean implements Serializable {
    /**
     * The address's id; the adapter does not show it.
     */
    private int id;
    private String contact;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private String is_default; // "Y" or "N"

    public int getId() {
        return id;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }
}
