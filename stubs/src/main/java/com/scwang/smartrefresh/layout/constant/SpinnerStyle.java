package com.scwang.smartrefresh.layout.constant;

/**
 * Stands in for SmartRefreshLayout 1.0.5's SpinnerStyle, how a header reports it is drawn. Scale
 * is the only style a header here reports; this stand-in moves every header down with the content.
 */
public enum SpinnerStyle {
    Scale
}
