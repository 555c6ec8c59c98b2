/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prinetro.xingfugo.ui.account.adapter;

class PlaceholderMarker {
}
