/*
 * Binds the outer level of a two-level cart list. Each group row shows a header, an optional
 * select-all icon, a promotion bar for type 1 groups and a nested RecyclerView of products. Every
 * bind builds a fresh ShoppingCartShopLevelAdapter for the row's products and gives it a
 * ShoppingCartOneLevelProductListener, which forwards product clicks to this adapter's
 * OnCartGroupListener. Group-level clicks are tagged with the row position and resolved in
 * onClick, so one OnCartGroupListener receives both group and product events. The forwarding
 * listener calls it without a check, so it needs to be set before product rows can be clicked.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProductAdapterBean;

import java.util.List;

public class ShoppingCartOneLevelAdapter extends BaseQuickAdapter<OrderCartProductAdapterBean, BaseViewHolder> implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag was written in convert with the row's adapter position, and mData.get
            // resolves it to the group bean.
            int position = (int) v.getTag();
            OrderCartProductAdapterBean adapterBean = mData.get(position);
            switch (v.getId()) {
                case R.id.iv_select_group://商品是否全选单击事件
                    listener.onSelectAllClick(adapterBean);
                    break;
                case R.id.btn_group_edit://编辑
                    listener.onGroupEditClick(adapterBean);
                    break;
                case R.id.cl_promotion_top://活动单击事件
                    listener.onActivityClick(adapterBean);
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCartProductAdapterBean item) {

        //顶部文字
        helper.setText(R.id.tv_shop_name, item.headerTop);

        // Type 3 groups get no select-all icon. Every other type shows it, with the image chosen
        // by isItemAllClick.
        if(item.type == 3){
            helper.setVisible(R.id.iv_select_group, false);
        }else {
            helper.setVisible(R.id.iv_select_group, true)
                    .setImageResource(R.id.iv_select_group, item.isItemAllClick ? R.mipmap.shopping_cart_selected_product : R.mipmap.shopping_cart_unselected_product);
        }

        //活动信息
        if(item.type==1){
            // checkedPromotionType 3 picks the first type label and any other value picks the
            // second. joinActivity -1 means no activity has been chosen, so the button offers a
            // choice and a fixed hint replaces promotionDesc.
            helper.setGone(R.id.ll_promotion,true)
                    .setText(R.id.tv_promotion_type,item.checkedPromotionType==3?"满减满折":"限时折扣")
                    .setText(R.id.btn_select_promotion,item.joinActivity!=-1?"更换活动":"选择活动")
                    .setText(R.id.tv_promotion_name,item.joinActivity!=-1?item.promotionDesc:"部分商品已满足参与优惠活动")
                    .setGone(R.id.tv_promotion_type,!TextUtils.isEmpty(item.checkedPromotionTypeName));
        }else{
            // Groups of any type other than 1 hide the whole promotion bar.
            helper.setGone(R.id.ll_promotion,false);
        }

        RecyclerView cartRecyclerView = helper.getView(R.id.shopping_cart_recycler_view);

        //二级适配器
        ShoppingCartShopLevelAdapter shoppingCartShopAdapter = new ShoppingCartShopLevelAdapter(item.type, null);
        // A new layout manager and inner adapter are created on every bind. This way the nested
        // list always carries the current group's type, which drives the greyed and promotion
        // styling of its rows.
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        cartRecyclerView.setAdapter(shoppingCartShopAdapter);
        shoppingCartShopAdapter.setNewData(item.orderCartProductList);

        // The inner adapter reads its listener only inside click handlers, so attaching it after
        // setNewData still covers the first click.
        shoppingCartShopAdapter.setListener(new ShoppingCartOneLevelProductListener(this));

        // These three views are tagged with this row's position so that onClick can find the group
        // bean.
        setClickListeners(helper, R.id.iv_select_group, R.id.btn_group_edit, R.id.cl_promotion_top);
    }

    /**
     * This field is package-visible because ShoppingCartOneLevelProductListener reads it directly
     * on every product click.
     */
    OnCartGroupListener listener;

    public interface OnCartGroupListener {

        void onActivityClick(OrderCartProductAdapterBean orderCartProduct);//活动单击事件

        void onSelectAllClick(OrderCartProductAdapterBean orderCartProduct);

        void onGroupEditClick(OrderCartProductAdapterBean orderCartProduct);//编辑商品事件

        /***二级返回****/
        void onProductDetailClick(int position, OrderCartProduct orderCartProduct);

        void onCheckClick(int position, OrderCartProduct shoppingCartProduct);

        void onMinusClick(int position, OrderCartProduct shoppingCartProduct);

        void onRemoveClick(int position, OrderCartProduct shoppingCartProduct);

        void onPlusClick(int position, OrderCartProduct shoppingCartProduct);

    }

    /**
     * Each group row inflates item_shopping_cart_shop, and the given list becomes the initial
     * data.
     */
    public ShoppingCartOneLevelAdapter(List<OrderCartProductAdapterBean> adapterBeanList) {
        super(R.layout.item_shopping_cart_shop, adapterBeanList);
    }

    /**
     * 设置监听者
     *
     * @param listener
     */
    public void setListener(OnCartGroupListener listener) {
        this.listener = listener;
    }

    private void setClickListeners(BaseViewHolder holder, int... ids) {
        if (ids != null) {
            for (int id : ids) {
                holder.getView(id).setOnClickListener(this);
                holder.getView(id).setTag(holder.getAdapterPosition());
            }
        }
    }

}
