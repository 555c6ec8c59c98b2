package com.prinetro.baselib.utils;

/**
 * 一个空的Object
 */
class EmptyMarker {
}
