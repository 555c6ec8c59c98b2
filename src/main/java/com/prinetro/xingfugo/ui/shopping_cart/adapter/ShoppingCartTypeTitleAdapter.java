/*
 * Binds a row of cart category titles, each showing an image and a name. The entry whose isClick
 * flag is set gets the red title background. Tapping a title passes its bean to the
 * OnTitleClickListener when one is set. The adapter never changes any isClick flag itself, so the
 * highlight only moves when the beans change and the rows are bound again.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ShoppingCartTypeTitleBean;

import java.util.List;

public class ShoppingCartTypeTitleAdapter extends BaseQuickAdapter<ShoppingCartTypeTitleBean,BaseViewHolder> {

    public interface OnTitleClickListener{
        void onTitleClick(ShoppingCartTypeTitleBean shoppingCartTypeTitleBean);
    }

    private final int colorTransparent = Color.parseColor("#00000000");
    private final int colorDark = Color.parseColor("#333333");
    private final int colorGray = Color.parseColor("#A7A1A4");
    private final int colorRed = Color.parseColor("#CE0E2D");
    private OnTitleClickListener listener;
    public ShoppingCartTypeTitleAdapter(List<ShoppingCartTypeTitleBean> data) {
        super(R.layout.item_shopping_cart_type_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartTypeTitleBean item) {
            ImageView titleImage = helper.getView(R.id.iv_product_header_title);
            TextView title = helper.getView(R.id.tv_product_header_title);
            // The image resource is applied as the view's background, not as its image source.
            titleImage.setBackgroundResource(item.getTitleImgResId());
            title.setText(item.getTitleName());

            LinearLayout titleParent = helper.getView(R.id.ll_header_title);
            titleParent.setBackgroundResource(item.isClick()?R.drawable.bg_shopping_cart_title_red:colorTransparent);

            helper.getView(R.id.ll_header_title).setOnClickListener(v -> {
                // Without a listener, taps on a title are ignored.
                if(listener!=null){
                    listener.onTitleClick(item);
                }
            });
    }

    public void setListener(OnTitleClickListener listener) {
        this.listener = listener;
    }
}
