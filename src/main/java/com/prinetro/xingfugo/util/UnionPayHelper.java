/*
 * Launches a payment in a separate bank app through BankPayApi, passing the trade number and mode
 * along with the current process name. When that app is not available, it shows a toast instead.
 * The helper is a lazily created singleton with no state of its own.
 */
package com.prinetro.xingfugo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import bank.pay.sdk.BankPayApi;

import com.prinetro.baselib.utils.ToastUtils;

public class UnionPayHelper {

    private static UnionPayHelper instance;

    public static UnionPayHelper getInstance() {
        if (instance == null) {
            instance = new UnionPayHelper();
        }
        return instance;
    }

    public void startPayment(Activity activity, String mode, String tn) {
        if (BankPayApi.isInstalled(activity)) {
            BankPayApi.startPay(activity, getCurrentProcessName(activity), tn, "", mode);
        } else {
            ToastUtils.showShortToast("没安装农行掌银，或已安装农行掌银版本不支持");
        }
    }

    /**
     * 获取当前进程号对应的进程名
     *
     * @param context 上下文
     * @return 进程名，未找到时为空字符串
     */
    public static String getCurrentProcessName(Context context) {

        // Finds this process by matching its pid against the running processes reported by
        // ActivityManager, so a multi-process app gets the name of the process actually making the
        // call.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }
}
