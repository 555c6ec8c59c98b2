/*
 * Empty interface implemented by BaseModel; it declares no methods.
 */
package com.prinetro.xingfugo.base;

public interface BaseModelMarker {
}
