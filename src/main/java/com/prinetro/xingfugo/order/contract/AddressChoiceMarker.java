/*
 * Declares an empty public interface with no methods or constants.
 */
package com.prinetro.xingfugo.order.contract;

public interface AddressChoiceMarker {
}
