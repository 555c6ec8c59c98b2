package com.prinetro.baselib.image;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 图片加载工具类
 */

public final class GlideHelper {
    /**
     * With glide requests.
     *
     * @param context the context
     * @return the glide requests
     */
    public static GlideRequests with(Context context) {
        // The cast holds only while the request manager is a GlideRequests; any other type throws
        // ClassCastException.
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    /**
     * With glide requests.
     *
     * @param activity the activity
     * @return the glide requests
     */
    public static GlideRequests with(Activity activity) {
        // Same cast precondition as the Context overload.
        return (GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    /**
     * With glide requests.
     *
     * @param fragment the fragment
     * @return the glide requests
     */
    public static GlideRequests with(Fragment fragment) {
        // Same cast precondition as the Context overload.
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }
}
