/*
 * Reads an order-balance (settlement) result for the checkout screen and shapes the settle request
 * that is sent next. Getters pull item lists, the checked coupon, exchange certificate, discount
 * activities, gifts and money or quantity totals out of OrderBalanceBean, and give empty or null
 * results when the bean or a list is null. The ...Info methods pack these values into fixed-slot
 * String arrays for display. Request builders rebuild a SubmitSettleRequestBean's item list from a
 * balance or submit result, patch unit prices, drop sold-out items by matching productItemNo and
 * replace its gift parameters, each editing the request it is given. Two methods instead start an
 * asynchronous product query for the current shop and pass the result to a callback tied to a
 * view.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.text.TextUtils;

import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.database.repository.ProductRepository;
import com.prinetro.xingfugo.ui.product_type.bean.PropertyValueBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceCouponBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceDiscountBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceExchangeCertificateBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceGiftListBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceGiftProductBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderResultBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBalanceUtils {

    /**
     * 根据参加活动标记获取活动商品列表
     * @param bean 订单清算数据
     * @param isJoinActivity true:参加了活动的商品列表,false:未参加活动的商品列表
     */
    public static List<OrderBalanceBean.OrderItem> getOrderItems(OrderBalanceBean bean, boolean isJoinActivity) {
        List<OrderBalanceBean.OrderItem> normalItemList = new ArrayList<>();
        List<OrderBalanceBean.OrderItem> activityItemList = new ArrayList<>();
        if (bean != null && bean.showOrderItemList != null) {
            for (OrderBalanceBean.OrderItem orderItem : bean.showOrderItemList) {
                if (orderItem == null) {
                    continue;
                }
                // Both lists are filled on every call and only one is returned. An item counts as
                // joined only when joinActivity is exactly 1, so null, 0 or any other value puts
                // it in the normal list.
                if (orderItem.joinActivity != null && orderItem.joinActivity == 1) {
                    activityItemList.add(orderItem);
                } else {
                    normalItemList.add(orderItem);
                }
            }
        }
        return isJoinActivity ? activityItemList : normalItemList;
    }

    /**
     * Returns the first usable coupon whose checked flag is 1. It returns null when no coupon is
     * checked or when the bean or list is null, and it never searches disabled coupons.
     */
    public static OrderBalanceCouponBean getCheckedCoupon(OrderBalanceBean balanceBean) {
        OrderBalanceCouponBean checkedCoupon = null;
        if (balanceBean != null && balanceBean.usableCouponList != null) {
            for (OrderBalanceCouponBean orderBalanceCouponBean : balanceBean.usableCouponList) {
                if (orderBalanceCouponBean == null) {
                    continue;
                }
                if (orderBalanceCouponBean.checked != null && orderBalanceCouponBean.checked == 1) {
                    checkedCoupon = orderBalanceCouponBean;
                    break;
                }
            }
        }
        return checkedCoupon;
    }

    /**
     * Same search as getCheckedCoupon, but over usableExchangeList: the first entry with checked
     * == 1 wins, otherwise the result is null.
     */
    public static OrderBalanceExchangeCertificateBean getCheckedExchangeCertificate(OrderBalanceBean balanceBean) {
        OrderBalanceExchangeCertificateBean checkedCertificate = null;
        if (balanceBean != null && balanceBean.usableExchangeList != null) {
            for (OrderBalanceExchangeCertificateBean orderBalanceCouponBean : balanceBean.usableExchangeList) {
                if (orderBalanceCouponBean == null) {
                    continue;
                }
                if (orderBalanceCouponBean.checked != null && orderBalanceCouponBean.checked == 1) {
                    checkedCertificate = orderBalanceCouponBean;
                    break;
                }
            }
        }
        return checkedCertificate;
    }

    /**
     * Returns the bean's own activityList, not a copy, so changing the result changes the bean.
     * Only a null bean or a null list yields a fresh empty list.
     */
    public static List<OrderBalanceDiscountBean> getDiscounts(OrderBalanceBean balanceBean) {
        if (balanceBean == null || balanceBean.activityList == null) {
            return new ArrayList<>();
        }
        return balanceBean.activityList;
    }

    /**
     * Puts usable coupons first, null entries included, then disabled ones into a new list. Each
     * disabled coupon is marked canUse = 2 on the original object, so the mark is also visible
     * through balanceBean.disableCouponList.
     */
    public static List<OrderBalanceCouponBean> getCoupons(OrderBalanceBean balanceBean) {
        List<OrderBalanceCouponBean> allCoupons = new ArrayList<>();
        if (balanceBean != null) {
            if (balanceBean.usableCouponList != null) {
                allCoupons.addAll(balanceBean.usableCouponList);
            }
            if (balanceBean.disableCouponList != null) {
                for (OrderBalanceCouponBean couponBean : balanceBean.disableCouponList) {
                    couponBean.canUse = 2;
                    allCoupons.add(couponBean);
                }
            }
        }
        return allCoupons;
    }

    /**
     * Same merge as getCoupons, for exchange certificates: usable ones first, then disabled ones
     * stamped canUse = 2 in place.
     */
    public static List<OrderBalanceExchangeCertificateBean> getExchangeCertificates(OrderBalanceBean balanceBean) {
        List<OrderBalanceExchangeCertificateBean> allExchanges = new ArrayList<>();
        if (balanceBean != null) {
            if (balanceBean.usableExchangeList != null) {
                allExchanges.addAll(balanceBean.usableExchangeList);
            }
            if (balanceBean.disableExchangeList != null) {
                for (OrderBalanceExchangeCertificateBean exchangeBean : balanceBean.disableExchangeList) {
                    exchangeBean.canUse = 2;
                    allExchanges.add(exchangeBean);
                }
            }
        }
        return allExchanges;
    }

    /**
     * Type 1 returns the server's totalPromotionAmount. Any other type adds up promotionAmount
     * over checked usable coupons and checked activities; for example, a checked coupon of 500 and
     * a checked activity of 300 give 800. Unchecked entries and null amounts add nothing, and a
     * null bean gives 0.
     */
    public static long getDiscountTotal(OrderBalanceBean bean, int type) {
        long discount = 0;
        if (bean == null) {
            return discount;
        }
        if (type == 1) {
            if (bean.totalPromotionAmount != null) {
                discount = bean.totalPromotionAmount;
            }
        } else {
            if (bean.usableCouponList != null) {
                for (OrderBalanceCouponBean couponBean : bean.usableCouponList) {
                    if (couponBean != null && couponBean.checked != null && couponBean.checked == 1) {
                        if (couponBean.promotionAmount != null) {
                            discount += couponBean.promotionAmount;
                        }
                    }
                }
            }

            if (bean.activityList != null) {
                for (OrderBalanceDiscountBean discountBean : bean.activityList) {
                    if (discountBean != null && discountBean.checked != null && discountBean.checked == 1) {
                        if (discountBean.promotionAmount != null) {
                            discount += discountBean.promotionAmount;
                        }
                    }
                }
            }
        }
        return discount;
    }

    /**
     * A null bean and a null postAmount both read as 0.
     */
    public static long getPostAmount(OrderBalanceBean bean) {
        if (bean == null) {
            return 0;
        }
        return bean.postAmount == null ? 0 : bean.postAmount;
    }

    /**
     * Collects each orderItemList entry's productItemNo as text, in list order. It reads
     * orderItemList, not showOrderItemList, and String.valueOf turns a null item number into the
     * text null.
     */
    public static ArrayList<String> getReceiveAddressFilter(OrderBalanceBean bean) {
        ArrayList<String> products = new ArrayList<>();
        if (bean == null || bean.orderItemList == null) {
            return products;
        }
        for (OrderBalanceBean.OrderItem orderItem : bean.orderItemList) {
            if (orderItem != null) {
                products.add(String.valueOf(orderItem.productItemNo));
            }
        }
        return products;
    }

    /**
     * Sums quantity × unitPrice over showOrderItemList; for example, 2 × 1500 plus 1 × 800 gives
     * 3800. An item missing either value is left out of the sum.
     */
    public static long getProductTotalAmount(OrderBalanceBean bean) {
        long totalPrice = 0;
        if (bean == null) {
            return totalPrice;
        }
        if (bean.showOrderItemList != null) {
            for (OrderBalanceBean.OrderItem orderItem : bean.showOrderItemList) {
                if (orderItem != null && orderItem.unitPrice != null && orderItem.quantity != null) {
                    totalPrice += orderItem.quantity * orderItem.unitPrice;
                }
            }
        }
        return totalPrice;
    }

    /**
     * Adds up quantity across showOrderItemList, so 2 of one product and 3 of another give 5. Null
     * items and null quantities add nothing.
     */
    public static int getProductCount(OrderBalanceBean bean) {
        int quantity = 0;
        if (bean == null) {
            return quantity;
        }
        if (bean.showOrderItemList != null) {
            for (OrderBalanceBean.OrderItem orderItem : bean.showOrderItemList) {
                if (orderItem != null && orderItem.quantity != null) {
                    quantity += orderItem.quantity;
                }
            }
        }
        return quantity;
    }

    /**
     * Like getDiscounts, returns the bean's own soldOutList, or a new empty list when it is
     * absent.
     */
    public static List<OrderBalanceBean.OrderItem> getSoldOutItems(OrderBalanceBean bean) {
        if (bean == null || bean.soldOutList == null) {
            return new ArrayList<>();
        }
        return bean.soldOutList;
    }

    /**
     * Totals the quantities of the sold-out items; for example, 1 and 4 give 5. An item with a
     * null quantity adds nothing.
     */
    public static int getSoldOutCount(OrderBalanceBean bean) {
        int quantity = 0;
        // getSoldOutItems never returns null, so this check always passes.
        List<OrderBalanceBean.OrderItem> soldOutList = getSoldOutItems(bean);
        if (soldOutList != null) {
            for (OrderBalanceBean.OrderItem item : soldOutList) {
                if (item.quantity != null) {
                    quantity += item.quantity;
                }
            }
        }
        return quantity;
    }

    /**
     * 查询商品数据,结果交给回调处理
     */
    public static void updateChangedPricesInView(List<OrderBalanceBean.OrderItem> products, BaseView view) {
        // A null or empty list returns before any query starts, so no callback runs and nothing is
        // added to the view.
        if (products == null || products.size() == 0) {
            return;
        }
        // Queries the products of the shop currently held in AppSession and hands the returned
        // disposable to the view through addDisposable. OrderBalanceProductPriceCallback receives
        // the query result together with the items.
        view.addDisposable(ProductRepository.queryProducts(AppSession.getInstance().getCurrentShopId(),
                new OrderBalanceProductPriceCallback(products, view)));
    }

    /**
     * 查询商品数据,结果交给回调处理
     */
    public static void removeOfflineProductsFromView(List<OrderBalanceBean.OrderItem> products, BaseView view) {
        if (products == null || products.size() == 0) {
            return;
        }
        // Same query as updateChangedPricesInView; only the callback differs,
        // OrderBalanceProductCallback here.
        view.addDisposable(ProductRepository.queryProducts(AppSession.getInstance().getCurrentShopId(),
                new OrderBalanceProductCallback(products, view)));
    }

    /**
     * 从商品列表中查询该商品的单价,填充到请求结算接口参数里
     */
    public static void updateChangedPricesInRequest(List<OrderBalanceBean.OrderItem> itemList, SubmitSettleRequestBean settleRequestBean) {
        if (settleRequestBean == null) {
            return;
        }
        List<SubmitSettleRequestBean.OrderItem> requestItems = settleRequestBean.orderItemList;
        // Nothing changes unless both the request items and itemList are non-empty. Request items
        // that match nothing keep their current unitPrice.
        if (requestItems != null && requestItems.size() != 0 && itemList != null && itemList.size() != 0) {
            for (SubmitSettleRequestBean.OrderItem requestItem : settleRequestBean.orderItemList) {
                if (requestItem == null) {
                    continue;
                }
                for (OrderBalanceBean.OrderItem orderItem : itemList) {
                    if (orderItem == null) {
                        continue;
                    }
                    // A request item matches the first order item with an equal productItemNo, and
                    // two null numbers also count as a match. For example, request item A123 takes
                    // unitPrice 1200 from order item A123, and the break stops the search, so a
                    // later duplicate A123 is never read.
                    if (requestItem.productItemNo == null && orderItem.productItemNo == null) {
                        requestItem.unitPrice = orderItem.unitPrice;
                        break;
                    } else if (requestItem.productItemNo != null
                            && requestItem.productItemNo.equals(orderItem.productItemNo)) {
                        requestItem.unitPrice = orderItem.unitPrice;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 从商品列表中删除估清商品,填充到请求结算接口参数里
     */
    public static void removeOfflineProductsFromRequest(List<OrderBalanceBean.OrderItem> soldOutList, SubmitSettleRequestBean settleRequestBean) {
        if (settleRequestBean == null) {
            return;
        }
        List<SubmitSettleRequestBean.OrderItem> requestItems = settleRequestBean.orderItemList;
        // If either list is null or empty, the request is left untouched. Otherwise the item list
        // is rebuilt rather than edited, keeping only the items that match no sold-out entry.
        if (requestItems != null && requestItems.size() != 0 && soldOutList != null && soldOutList.size() != 0) {
            List<SubmitSettleRequestBean.OrderItem> clearItems = new ArrayList<>();
            for (SubmitSettleRequestBean.OrderItem requestItem : settleRequestBean.orderItemList) {
                // Null request items are skipped and so are never copied into clearItems, which
                // drops them from the rebuilt list.
                if (requestItem == null) {
                    continue;
                }
                boolean find = false;
                for (OrderBalanceBean.OrderItem soldOutItem : soldOutList) {
                    if (soldOutItem == null) {
                        continue;
                    }
                    // Matching follows updateChangedPricesInRequest: equal productItemNo, or both
                    // null. For example, request items A, B and C with B sold out leave A and C.
                    if (requestItem.productItemNo == null && soldOutItem.productItemNo == null) {
                        find = true;
                        break;
                    } else if (requestItem.productItemNo != null
                            && requestItem.productItemNo.equals(soldOutItem.productItemNo)) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    clearItems.add(requestItem);
                }
            }
            // Only the list reference is replaced, so code that still holds the old list keeps
            // seeing the sold-out items.
            settleRequestBean.orderItemList = clearItems;
        }
    }

    /**
     * 获取订单清算返回的已选择赠送商品的配置结果。
     * @return key - 活动id, value - 赠送商品结果
     */
    public static Map<Long, OrderBalanceGiftProductBean> getCheckedGiftProducts(OrderBalanceBean balanceBean) {
        // The map is keyed by activityId. If one activity has several checked products, each put
        // overwrites the previous one, so the later product in activityProductList is kept. A null
        // activityId becomes a null key, which HashMap allows.
        Map<Long, OrderBalanceGiftProductBean> checkedMap = new HashMap<>();
        if (balanceBean != null && balanceBean.reachedGiveActivityList != null) {
            for (OrderBalanceGiftListBean giftListBean : balanceBean.reachedGiveActivityList) {
                if (giftListBean == null) {
                    continue;
                }
                if (giftListBean.activityProductList != null) {
                    for (OrderBalanceGiftProductBean giftProductBean : giftListBean.activityProductList) {
                        if (giftProductBean == null) {
                            continue;
                        }
                        if (giftProductBean.checked != null && giftProductBean.checked == 1) {
                            checkedMap.put(giftListBean.activityId, giftProductBean);
                        }
                    }
                }
            }
        }
        return checkedMap;
    }

    /**
     * 用订单清算结果中已选中的赠品替换结算请求参数里的满赠参数
     */
    public static SubmitSettleRequestBean attachReachedGiveParams(SubmitSettleRequestBean requestBean, OrderBalanceBean balanceBean) {
        // A null request comes back as null, and a null balance returns the request unchanged.
        if (requestBean == null || balanceBean == null) {
            return requestBean;
        }
        Map<Long, OrderBalanceGiftProductBean> checkedGiftProducts = getCheckedGiftProducts(balanceBean);
        // Entries come from a HashMap, so the new parameter list follows the map's iteration
        // order, not the server's activity order. Each entry pairs the activity id with the
        // checked product's id.
        List<SubmitSettleRequestBean.OrderReachedGiveParamItem> attachItems = new ArrayList<>();
        //只有被选中的赠品才加入赠送参数
        if (checkedGiftProducts != null && checkedGiftProducts.size() > 0) {
            for (Map.Entry<Long, OrderBalanceGiftProductBean> item : checkedGiftProducts.entrySet()) {
                if (item == null) {
                    continue;
                }
                attachItems.add(new SubmitSettleRequestBean.OrderReachedGiveParamItem(
                        item.getKey(), item.getValue().id));
            }
        }
        if (requestBean.orderReachedGiveParamList != null) {
            requestBean.orderReachedGiveParamList.size();
            attachItems.size();
            for (SubmitSettleRequestBean.OrderReachedGiveParamItem paramItem : requestBean.orderReachedGiveParamList) {
                if (paramItem == null) {
                    continue;
                }
                for (SubmitSettleRequestBean.OrderReachedGiveParamItem attachItem : attachItems) {
                    if (attachItem == null) {
                        continue;
                    }
                    if (paramItem.activityId != null && paramItem.activityProductId != null
                            && paramItem.activityId.equals(attachItem.activityId)
                            && paramItem.activityProductId.equals(attachItem.activityProductId)) {
                        break;
                    }
                }
            }
        }
        // The request's previous gift parameters are replaced by the list built from checked
        // gifts. An activity with no checked product gets no entry, and with no checked gifts the
        // list is empty.
        requestBean.orderReachedGiveParamList = attachItems;
        return requestBean;
    }

    /**
     * Slot 0 holds the checked coupon's amount as a minus sign, the formatted amount and the 元
     * suffix; slot 1 holds its name or empty; slot 2 holds the availability label. With 3 usable
     * coupons, slot 2 becomes 3 plus the usable suffix, and with none it keeps the default
     * no-available text. Null entries in usableCouponList still count toward the size.
     */
    public static String[] getCouponInfo(OrderBalanceBean balanceBean) {
        String[] coupons = {"", "", "暂无可用"};
        if (balanceBean == null || balanceBean.usableCouponList == null) {
            return coupons;
        }
        if (balanceBean.usableCouponList.size() > 0) {
            coupons[2] = balanceBean.usableCouponList.size() + "张可用";
        }
        OrderBalanceCouponBean couponBean = getCheckedCoupon(balanceBean);
        if (couponBean != null) {
            if (couponBean.promotionAmount != null) {
                coupons[0] = "-" + MoneyFormatter.formatAmount(couponBean.promotionAmount) + "元";
            }
            coupons[1] = couponBean.couponName == null ? "" : couponBean.couponName;
        }
        return coupons;
    }

    /**
     * Slots are 0 amount, 1 activityName, 2 selectable-count label (defaulting to the not-joined
     * text) and 3 enjoyPromotionName. When several activities are checked, each later one
     * overwrites slots 1 and 3, and slot 0 too unless its amount is null. The count includes every
     * entry with availableStatus 1, checked or not; for example, two such entries give 2 plus the
     * selectable suffix.
     */
    public static String[] getDiscountInfo(OrderBalanceBean balanceBean) {
        String[] discounts = {"", "", "未参加", ""};
        if (balanceBean == null || balanceBean.activityList == null) {
            return discounts;
        }
        int availableTotal = 0;
        for (OrderBalanceDiscountBean discountBean : balanceBean.activityList) {
            if (discountBean == null) {
                continue;
            }
            if (discountBean.checked != null && discountBean.checked == 1) {
                if (discountBean.promotionAmount != null) {
                    discounts[0] = "-" + MoneyFormatter.formatAmount(discountBean.promotionAmount) + "元";
                }
                discounts[1] = discountBean.activityName == null ? "" : discountBean.activityName;
                discounts[3] = discountBean.enjoyPromotionName == null ? "" : discountBean.enjoyPromotionName;
            }
            if (discountBean.availableStatus != null && discountBean.availableStatus == 1) {
                availableTotal++;
            }
        }
        if (availableTotal > 0) {
            discounts[2] = availableTotal + "个可选";
        }
        return discounts;
    }

    /**
     * Slot 0 is the checked certificate's couponName, and slot 2 is the usable-count label built
     * as in getCouponInfo. Slot 1 is never filled and stays empty.
     */
    public static String[] getExchangeCertificateInfo(OrderBalanceBean balanceBean) {
        String[] certificates = {"", "", "暂无可用"};
        if (balanceBean == null || balanceBean.usableExchangeList == null) {
            return certificates;
        }
        if (balanceBean.usableExchangeList.size() > 0) {
            certificates[2] = balanceBean.usableExchangeList.size() + "张可用";
        }
        OrderBalanceExchangeCertificateBean certificateBean = getCheckedExchangeCertificate(balanceBean);
        if (certificateBean != null) {
            certificates[0] = certificateBean.couponName == null ? "" : certificateBean.couponName;
        }
        return certificates;
    }

    /**
     * Returns one four-slot array per non-null gift activity, in server order. Slot 0 is the
     * checked product's name (the last checked one wins, and it may be null), slot 2 counts
     * products with availableStatus 1 (defaulting to the not-chosen text), and slot 1 stays empty.
     */
    public static List<String[]> getGiftInfoList(OrderBalanceBean balanceBean) {
        List<String[]> gifts = new ArrayList<>();
        if (balanceBean == null || balanceBean.reachedGiveActivityList == null) {
            return gifts;
        }
        for (OrderBalanceGiftListBean giftListBean : balanceBean.reachedGiveActivityList) {
            if (giftListBean == null) {
                continue;
            }
            String[] gift = {"", "", "未选择", ""};
            if (giftListBean.activityProductList != null && giftListBean.activityProductList.size() > 0) {
                int availableTotal = 0;
                for (OrderBalanceGiftProductBean giftProductBean : giftListBean.activityProductList) {
                    if (giftProductBean == null) {
                        continue;
                    }
                    if (giftProductBean.availableStatus != null && giftProductBean.availableStatus == 1) {
                        availableTotal++;
                    }
                    if (giftProductBean.checked != null && giftProductBean.checked == 1) {
                        gift[0] = giftProductBean.productName;
                    }
                }
                if (availableTotal > 0) {
                    gift[2] = availableTotal + "个可选";
                }
            }
            // getGiftList compares against this text via String.valueOf, so passing slot 3 back
            // finds the same activity. A null activityId becomes the text null here, which
            // getGiftList never matches because it skips null ids.
            gift[3] = giftListBean.activityId + "";
            gifts.add(gift);
        }
        return gifts;
    }

    /**
     * 获取送达时间
     */
    public static String getSpecialTime(OrderBalanceBean balanceBean) {
        // Trims surrounding whitespace from deliveryTime. A null bean or a null time gives an
        // empty string.
        if (balanceBean == null || balanceBean.deliveryTime == null) {
            return "";
        } else {
            return balanceBean.deliveryTime.trim();
        }
    }

    /**
     * Returns the first gift activity whose id, as text, equals activityId. It returns null when
     * nothing matches or when the bean or list is null.
     */
    public static OrderBalanceGiftListBean getGiftList(OrderBalanceBean balanceBean, String activityId) {
        OrderBalanceGiftListBean targetGift = null;
        if (balanceBean == null || balanceBean.reachedGiveActivityList == null) {
            return targetGift;
        }
        for (OrderBalanceGiftListBean giftListBean : balanceBean.reachedGiveActivityList) {
            if (giftListBean.activityId == null) {
                continue;
            }
            if (String.valueOf(giftListBean.activityId).equals(activityId)) {
                targetGift = giftListBean;
                break;
            }
        }
        return targetGift;
    }

    /**
     * 根据请求清算接口的返回结果,合并出再次请求清算接口请求参数体
     */
    public static SubmitSettleRequestBean buildSettleRequest(SubmitOrderResultBean orderResultBean,
                                                             SubmitSettleRequestBean originSettleBean) {
        // Needs a non-null orderResultBean and originSettleBean. The original request is modified
        // and returned, not copied.
        SubmitSettleRequestBean requestBean = originSettleBean;
        List<SubmitOrderResultBean.OrderItem> combineList = new ArrayList<>();
        // Sold-out items go before the normal items, so the rebuilt request still carries them;
        // removeOfflineProductsFromRequest can strip them afterwards.
        if (orderResultBean.soldOutList != null) {
            combineList.addAll(orderResultBean.soldOutList);
        }
        if (orderResultBean.orderItemList != null) {
            combineList.addAll(orderResultBean.orderItemList);
        }
        List<SubmitSettleRequestBean.OrderItem> requestItems = new ArrayList<>();
        if (combineList.size() > 0) {
            for (SubmitOrderResultBean.OrderItem orderItem : combineList) {
                if (orderItem == null) {
                    continue;
                }
                // With a skuItem, the SKU's price and item number are used. Without one,
                // showMinPrice becomes the unit price and the item number is an empty string; for
                // example, a product with no SKU and showMinPrice 990 yields ("", 990, quantity).
                Long unitPrice = orderItem.skuItem == null ? orderItem.showMinPrice : orderItem.skuItem.price;
                String productItemNo = orderItem.skuItem == null ? "" : orderItem.skuItem.productItemNo;
                requestItems.add(new SubmitSettleRequestBean.OrderItem(productItemNo, unitPrice, orderItem.quantity));
            }
        }
        requestBean.orderItemList = requestItems;
        return requestBean;
    }

    public static SubmitSettleRequestBean buildSettleRequestFromBalance(OrderBalanceBean orderBalanceBean,
                                                                        SubmitSettleRequestBean originSettleBean) {
        // Mirrors buildSettleRequest for a balance result. Sold-out items come first, then
        // orderItemList, each copied as productItemNo, unitPrice and quantity with no fallback,
        // and the original request object is modified and returned.
        SubmitSettleRequestBean requestBean = originSettleBean;
        List<OrderBalanceBean.OrderItem> combineList = new ArrayList<>();
        if (orderBalanceBean.soldOutList != null) {
            combineList.addAll(orderBalanceBean.soldOutList);
        }
        if (orderBalanceBean.orderItemList != null) {
            combineList.addAll(orderBalanceBean.orderItemList);
        }
        List<SubmitSettleRequestBean.OrderItem> requestItems = new ArrayList<>();
        if (combineList.size() > 0) {
            for (OrderBalanceBean.OrderItem orderItem : combineList) {
                if (orderItem == null) {
                    continue;
                }
                requestItems.add(new SubmitSettleRequestBean.OrderItem(orderItem.productItemNo,
                        orderItem.unitPrice, orderItem.quantity));
            }
        }
        requestBean.orderItemList = requestItems;
        return requestBean;
    }

    public static String getSkuName(OrderBalanceBean.OrderItem orderItem) {
        if (orderItem == null) {
            return "";
        }
        // Joins non-empty property values with commas; for example, Red, an empty value and XL
        // give Red,XL. A comma is written only after something is already in the builder, so no
        // leading or doubled separator appears.
        StringBuilder sbSkuProperties = new StringBuilder();
        if (orderItem.skuPropertyList != null && orderItem.skuPropertyList.size() > 0) {
            for (PropertyValueBean property : orderItem.skuPropertyList) {
                if (!TextUtils.isEmpty(property.propertyValue)) {
                    if (!TextUtils.isEmpty(sbSkuProperties.toString())) {
                        sbSkuProperties.append(",");
                    }
                    sbSkuProperties.append(property.propertyValue);
                }
            }
        }
        return sbSkuProperties.toString();
    }

}
