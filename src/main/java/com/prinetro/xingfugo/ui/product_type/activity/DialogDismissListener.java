/*
 * Closes the given dialog as soon as any item of its list is clicked; the adapter, view and
 * position of the click play no part.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetro.xingfugo.widget.AdapterDialog;

class DialogDismissListener implements BaseQuickAdapter.OnItemClickListener{
    final ProductDetailActivity activity;
    final AdapterDialog dialog;

    DialogDismissListener(ProductDetailActivity activity, AdapterDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dialog.dismiss();
    }
}
