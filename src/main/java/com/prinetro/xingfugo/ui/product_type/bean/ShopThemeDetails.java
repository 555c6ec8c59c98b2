/*
 * One theme page with its id, name and sort, plus image links and product references held in
 * nested classes.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.util.List;

public class ShopThemeDetails implements Serializable {
    public Long id;
    public String name;
    public Long sort;
    public List<ThemePageImg> shopThemePageImgList;
    public List<ProductItem> shopThemePageProductList;

    public static class ThemePageImg implements Serializable {
        public String imgUrl;
        public String linkUrl;
        public Integer linkUrlType;//类型 1商品，2系统页面
    }

    /**
     * A different class from the top-level ProductItem section entry in this package; it holds
     * only productId and spuId.
     */
    public static class ProductItem implements Serializable {
        public Long productId;
        public Long spuId;
    }


}
