/*
 * Order submission request: every field of the settle request plus a buyer remark and a postage
 * amount, all set through one constructor that forwards its first nine arguments to the parent.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderRequestBean extends SubmitSettleRequestBean implements Serializable {

    /**
     * buyerRemark : 这个是提交留言
     * postAmount : 1
     */

    //用户留言
    public String buyerRemark;
    //邮费
    public Long postAmount;

    /**
     * submitToken, productItemNo and seckillId are not among the arguments, so they stay null
     * unless the inherited setters are called.
     */
    public SubmitOrderRequestBean(Long shopId, Long buyerId, Long buyerAddressId, String buyerPhone, Integer deliveryType, String deliveryTime, List<OrderItem> orderItemList, List<PromotionItem> promotionList, List<OrderReachedGiveParamItem> orderReachedGiveParamList, String buyerRemark, Long postAmount) {
        super(shopId, buyerId, buyerAddressId, buyerPhone, deliveryType, deliveryTime, orderItemList, promotionList, orderReachedGiveParamList);
        this.buyerRemark = buyerRemark;
        this.postAmount = postAmount;
    }
}
