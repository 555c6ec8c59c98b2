/*
 * Empty marker interface: it declares no methods and only tags implementing types.
 */
package com.prinetro.xingfugo.product.view;

public interface ProductSkuMarker {

}
