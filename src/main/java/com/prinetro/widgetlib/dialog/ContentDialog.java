package com.prinetro.widgetlib.dialog;

import android.app.Dialog;
import android.content.Context;

import com.prinetro.widgetlib.R;

/**
 * A dialog that shows the caller's layout; the caller finds and binds its views.
 */
public class ContentDialog extends Dialog {

    /**
     * The layout is set here, so findViewById works before show().
     */
    private ContentDialog(Context context, int layoutRes) {
        super(context, R.style.CommonDialog);
        setContentView(layoutRes);
    }

    public static ContentDialog create(Context context, int layoutRes) {
        return new ContentDialog(context, layoutRes);
    }
}
