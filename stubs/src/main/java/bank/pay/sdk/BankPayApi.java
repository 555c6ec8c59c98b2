package bank.pay.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stands in for the Agricultural Bank of China pay SDK's BankPayApi (a vendor jar no registry
 * serves). Paying goes through the bank's app, which is never installed here: isInstalled answers
 * false and startPay pays nothing. Only a test's own call to setInstalled may say otherwise, and
 * even then nothing is paid: no bank app answers.
 */
public final class BankPayApi {

    private static boolean installed;

    private BankPayApi() {
    }

    public static boolean isInstalled(Context context) {
        return installed;
    }

    public static void startPay(Activity activity, String processName, String tn, String extra, String mode) {
        Log.i("BankPayApi", "no bank app to pay with: nothing paid");
    }

    /** For tests only. */
    public static void setInstalled(boolean bankAppInstalled) {
        installed = bankAppInstalled;
    }
}
