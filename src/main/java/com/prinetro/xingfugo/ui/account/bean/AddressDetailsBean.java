/*
 * Nested, serializable holder for a resolved address: a full address string, its parts from nation
 * down to street number, and two formatted variants.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class AddressDetailsBean implements Serializable {

    public String address;
    public AddressComponent address_component;
    public Formattedaddresses formatted_addresses;

    /**
     * The nested classes are static, so they can be created without an outer AddressDetailsBean.
     */
    public static class Formattedaddresses implements Serializable{

        public String recommend;
        public String rough;
    }

    public static class AddressComponent implements Serializable{

        public String city;
        public String district;
        public String nation;
        public String province;
        public String street;
        public String street_number;
    }
}
