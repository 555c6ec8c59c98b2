/*
 * Request payload that pairs a shop id with a list of product item numbers, sent when choosing a
 * receive address.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;
import java.util.List;

public class ChoiceReceiveAddressRequestBean implements Serializable {

    /**
     * shopId : 1
     * productItemNoList : ["08145678"]
     */

    public Long shopId;
    public List<String> productItemNoList;
}
