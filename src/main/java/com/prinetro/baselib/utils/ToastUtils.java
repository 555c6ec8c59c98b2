/*
 * Shows centered toasts with custom layouts, using the context from AppContextHolder.
 * showToastWithDuration, which the short, long and resource variants call, reuses the Toast and
 * TextView cached in toast and msgView. That reuse lasts until the view attaches and
 * ToastAttachListener clears both fields. showToast, showSuccessToast and showFailedToast build a
 * new Toast on every call.
 */
package com.prinetro.baselib.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetro.baselib.R;

public class ToastUtils {
    /**
     * Shared with ToastAttachListener: set here when null, and set back to null there on attach.
     */
    static Toast toast;
    static TextView msgView;

    public ToastUtils() {

    }

    /**
     * 弹出Toast框
     * @param msg 内容
     * @param duration 时长
     */
    public static void showToast(String msg, int duration) {
        // The view is inflated without a parent, so the root's layout_ attributes are ignored.
        View inflate = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.layout_toast, null);
        TextView tvMsg = inflate.findViewById(R.id.tv_msg);
        Toast toast = new Toast(AppContextHolder.getContext());
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setView(inflate);
        tvMsg.setText(msg);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * 弹出Toast(短时)
     * @param msg 内容
     */
    public static void showShortToast(String msg) {
        showToastWithDuration(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出Toast(长时)
     * @param msg 内容
     */
    public static void showLongToast(String msg) {
        showToastWithDuration(msg, Toast.LENGTH_LONG);
    }

    /**
     * 弹出指定的Toast
     * @param resId 资源id
     */
    public static void showToastRes(int resId) {
        showToastResWithDuration(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出指定的Toast
     * @param resId 资源id
     * @param duration 时长
     */
    public static void showToastResWithDuration(int resId, int duration) {
        // An unknown resId makes getString throw Resources.NotFoundException.
        showToastWithDuration(AppContextHolder.getContext().getResources().getString(resId), duration);
    }

    /**
     * 弹出指定的Toast
     * @param msg 内容
     * @param duration 时长
     */
    public static void showToastWithDuration(String msg, int duration) {
        // Example: two calls before the first toast appears share the cached toast, and the second
        // only changes its text and duration. After attach the fields are null and the next call
        // inflates a new view.
        if (toast == null) {
            View inflate =
                    LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.layout_toast, null);
            msgView = inflate.findViewById(R.id.tv_msg);
            toast = new Toast(AppContextHolder.getContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(inflate);
            // This listener is what ends reuse of the cached toast.
            toast.getView().addOnAttachStateChangeListener(new ToastAttachListener());
        }
        msgView.setText(msg);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * 弹出操作成功的Toast
     * @param msg 内容
     */
    public static void showSuccessToast(String msg) {
        View inflate = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.layout_state_toast, null);
        TextView tvMsg = inflate.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        // Null or empty text is hidden so only the icon shows. No duration is set, so the Toast
        // default applies.
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        ImageView ivIcon = inflate.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(R.mipmap.ic_lib_toastsuccess);
        Toast toast = new Toast(AppContextHolder.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * 弹出操作失败的Toast
     * @param msg 内容
     */
    public static void showFailedToast(String msg) {
        View inflate = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.layout_state_toast, null);
        Toast toast = new Toast(AppContextHolder.getContext());
        TextView tvMsg = inflate.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        // Same handling as the success toast, with the failure icon.
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        ImageView ivIcon = inflate.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(R.mipmap.ic_lib_tost_failed);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(inflate);
        toast.show();
    }
}
