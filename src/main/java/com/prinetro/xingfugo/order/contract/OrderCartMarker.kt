/*
 * Empty marker interface: it declares no members, so implementing it adds no behavior.
 */
package com.prinetro.xingfugo.order.contract

interface OrderCartMarker {

}
