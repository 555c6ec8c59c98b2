/*
 * Keeps the category list of ProductTypeFragment in step with its product list while the product
 * list scrolls. It reads the first visible product row and finds the category whose categoryId
 * matches that row. It then shows that category's name in the floating title and marks the
 * category selected in the type adapter. The floating title is hidden while the header is the
 * first visible item.
 */
package com.prinetro.xingfugo.producttype.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.xingfugo.ui.product_type.bean.ProductItem;
import com.prinetro.xingfugo.ui.product_type.bean.ProductTypeBean;

import java.util.List;

// 一级菜单位移监听器
class CategoryScrollListener extends RecyclerView.OnScrollListener {

    final ProductTypeFragment owner;

    CategoryScrollListener(ProductTypeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Index into the data: the advert header is adapter position 0.
        int pos = owner.productLayoutManager.findFirstVisibleItemPosition() - 1;
        //悬浮标题
        TextView categoryNameText = owner.categoryNameText;
        // The floating title is hidden on the header and shown from the first row onward.
        categoryNameText.setVisibility(pos >= 0 ? View.VISIBLE : View.GONE);

        // For example, first visible adapter position 3 gives pos 2, the third product row.
        // Position 0, the header, gives -1 and returns here, as does a pos past the end of the
        // product data.
        if (pos < 0 || owner.productAdapter.getData().size() <= pos) {
            return;
        }
        long categoryId = owner.productAdapter.getData().get(pos).categoryId;
        List<ProductTypeBean> dataList = owner.typeAdapter.getData();
        int index = -1;
        // Linear scan in which the first category with a matching id wins. When none matches,
        // neither the title text nor the selection changes.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).categoryId == categoryId) {
                index = i;
                owner.categoryNameText.setText(dataList.get(i).name);
                break;
            }
        }
        if (index != -1) {
            owner.typeAdapter.setSelectedPosition(index);
        }
    }
}
