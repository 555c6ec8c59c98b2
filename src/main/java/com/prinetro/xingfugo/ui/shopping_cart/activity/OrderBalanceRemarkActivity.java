/*
 * Edits an order remark and returns it to the caller. launch passes the current remark under
 * extra_remak. initData puts that text in the field with the cursor at the end. The title bar's
 * right button trims the text and rejects it when MoneyFormatter.isValidText fails; otherwise it
 * returns the text under the same key with RESULT_OK.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.TitleBar;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;

public class OrderBalanceRemarkActivity extends BaseActivity {

    private EditText remarkEditText;
    private TitleBar titleBar;
    private String remark;

    public static void launch(Activity activity, String remark, int requestCode) {
        Intent intent = new Intent(activity, OrderBalanceRemarkActivity.class);
        intent.putExtra("extra_remak", remark);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initData() {
        // remarkEditText must already have been found by initViews when this runs.
        remark = getIntent().getStringExtra("extra_remak");
        remarkEditText.setText(remark);
        // The cursor is moved to the end only for a non-empty remark; a null remark leaves the
        // field empty.
        if (!TextUtils.isEmpty(remark) && remark.length() > 0) {
            remarkEditText.setSelection(remarkEditText.length());
        }
    }

    @Override
    protected void initViews() {
        titleBar = findViewById(R.id.titleBar);
        remarkEditText = findViewById(R.id.editText);
    }

    @Override
    protected void initListener() {
        titleBar.setOnRightTitleListener(v -> {
            String remark = remarkEditText.getText().toString().trim();
            // Invalid text keeps the screen open for correction, and no result is set.
            if (!MoneyFormatter.isValidText(remark)) {
                ToastUtils.showShortToast("备注含不规范字符");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("extra_remak", remark);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    protected void onAfterInit() {
    }

    @Override
    public void onClick(View view) {
    }
}
