/*
 * Fades a TextView's text color from white to black as the AppBarLayout it depends on moves up
 * inside a CoordinatorLayout. The first callback records the app bar's bottom edge as the fully
 * expanded position. Each later change turns the distance moved into a fraction, which is clamped
 * to the two end colors outside 0..1. interpolateColor blends the two #AARRGGBB strings channel by
 * channel.
 */
package com.prinetro.widgetlib.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ProductTypeFragmentTitleBehavior extends CoordinatorLayout.Behavior<TextView> {

    /**
     * Bottom of the app bar at the first dependency callback, taken as the fully expanded
     * position; 0 means not yet recorded.
     */
    private float appBarBottom;
    private String expandedColor = "#FFFFFFFF"; // 展开状态的颜色
    private String collapsedColor = "#FF000000"; // 收缩状态的颜色

    public ProductTypeFragmentTitleBehavior(Context context, AttributeSet attrs) {
        super();
    }

    // The title depends on the app bar.
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    // Blends the title color as the app bar moves up.
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        if (appBarBottom == 0) {
            appBarBottom = dependency.getBottom();
        }
        float diff = appBarBottom - dependency.getBottom();
        // Example: with appBarBottom 400 and the bar now at bottom 100, diff is 300 and fraction
        // is 0.75, so the color is three quarters of the way to collapsedColor.
        float fraction = diff / appBarBottom;

        // A negative fraction (bar below its first position) or one above 1 (bar moved past it)
        // gets an end color rather than an extrapolated one.
        if (fraction <= 1f && fraction >= 0f) {
            String color = interpolateColor(expandedColor, collapsedColor, fraction);
            child.setTextColor(Color.parseColor(color));
        } else if (fraction > 1f) {
            child.setTextColor(Color.parseColor(collapsedColor));
        } else {
            child.setTextColor(Color.parseColor(expandedColor));
        }
        return true;
    }

    /**
     * Both strings must be #AARRGGBB with eight hex digits after the '#'. Each channel is parsed
     * from its two-digit slice and blended linearly by fraction.
     */
    private String interpolateColor(String startColor, String endColor, float fraction) {
        int startA = Integer.parseInt(startColor.substring(1, 3), 16);
        int startR = Integer.parseInt(startColor.substring(3, 5), 16);
        int startG = Integer.parseInt(startColor.substring(5, 7), 16);
        int startB = Integer.parseInt(startColor.substring(7), 16);

        int endA = Integer.parseInt(endColor.substring(1, 3), 16);
        int endR = Integer.parseInt(endColor.substring(3, 5), 16);
        int endG = Integer.parseInt(endColor.substring(5, 7), 16);
        int endB = Integer.parseInt(endColor.substring(7), 16);

        // The cast truncates: blending 255 toward 0 at fraction 0.5 gives 127.5, which becomes 127
        // (7f).
        int resultA = (int) (startA + (endA - startA) * fraction);
        int resultR = (int) (startR + (endR - startR) * fraction);
        int resultG = (int) (startG + (endG - startG) * fraction);
        int resultB = (int) (startB + (endB - startB) * fraction);

        return "#" + toHex(resultA) + toHex(resultR) + toHex(resultG) + toHex(resultB);
    }

    private String toHex(int value) {
        String hex = Integer.toHexString(value);
        // Pads single-digit results so every channel stays two hex digits; 10 gives "a", which
        // becomes "0a".
        return hex.length() == 1 ? "0" + hex : hex;
    }
}
