package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.app.Activity;
import android.os.Bundle;

import com.prinetro.xingfugo.event.BankABCPaySuccessResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen that the ABC mobile bank app returns to after a payment (its class name is handed to
 * UnionPayHelper). It passes the bank's result on to the screen that started the payment and
 * closes.
 */
public class BankABCPayActivity extends Activity {

    /**
     * Who started the payment, set just before the bank app opens: 1 recharge, 2 order.
     */
    public static int fromPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getStringExtra("from_bankabc_param");
        EventBus.getDefault().post(new BankABCPaySuccessResultEvent(fromPay, result));
        finish();
    }
}
