package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): a shop's state, its
 * categories and products (ProductCategoryApi, ProductDetailApi's getDetail) (the cart's add and
 * count that the menu and product screens use are CartArea's), and a
 * product's running activities (data: productActivities) and the coupons that take in its SKUs,
 * and the shop's themes (ShopThemeApi; data: shopThemes, each with its banner images and products). A
 * product of the data file is sold in every shop unless it names shopIds; in a shop its id is
 * shopProductId = shopId * 1000 + productId.
 */
final class ProductArea {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final State state;

    ProductArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.get("apis/shop/userApp/shop/V1.0.0/getShopState", false, this::shopState);
        router.get("apis/prd/userApp/shop/category/V1.0.0/getShopCategory", false, this::categories);
        router.post("apis/prd/userApp/shop/category/V1.0.0/findShopCategoryProduct", false, this::categoryProducts);
        router.get("apis/prd/userApp/shop/product/V1.0.0/getDetail", false, this::detail);
        router.post("apis/activity/userApp/activity/V1.0.0/queryProductRefActivity", false, this::productActivities);
        router.post("apis/activity/userApp/activity/V1.0.0/queryProductRefCoupon", true, this::productCoupons);
        router.post("apis/shop/userApp/shopThemePage/V1.0.0/queryThemePageTabList", false, this::themeTabs);
        router.post("apis/shop/userApp/shopThemePage/V1.0.0/queryThemePages", false, this::themePage);
        router.post("apis/prd/userApp/shop/product/V1.0.0/findShopProductByProductIds", false, this::productsByIds);
    }

    /** ?shopId: the shop as ResShopMsgBean reads it (status "2": closed). */
    private JsonObject shopState(Request request) {
        JsonObject shop = shop(request.query("shopId"));
        if (shop == null) {
            return Reply.failed("门店不存在");
        }
        JsonObject answer = shop.deepCopy();
        answer.remove("delivery");
        answer.remove("selfPickup");
        answer.remove("deliveryRadius");
        return Reply.data(answer);
    }

    /** ?shopId: ProductTypeBean list, the categories that have a product in the shop, by sort. */
    private JsonObject categories(Request request) {
        String shopId = request.query("shopId");
        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject category : state.table("categories")) {
            if (!productsOf(shopId, Request.text(category, "categoryId")).isEmpty()) {
                JsonObject answer = category.deepCopy();
                answer.addProperty("shopId", Long.valueOf(shopId));
                answer.addProperty("status", 1);
                answer.addProperty("showable", 1);
                categories.add(answer);
            }
        }
        categories.sort((a, b) -> Double.compare(Request.number(a, "sort"), Request.number(b, "sort")));
        return Reply.dataList(categories);
    }

    /** ProductRequestBody {shopId, categoryIdList}: ProductBeanContainer per asked category, in the asked order. */
    private JsonObject categoryProducts(Request request) {
        JsonObject body = request.body();
        String shopId = Request.text(body, "shopId");
        List<JsonObject> containers = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("categoryIdList")) {
            for (JsonObject category : state.table("categories")) {
                if (id.getAsString().equals(Request.text(category, "categoryId"))) {
                    JsonObject container = new JsonObject();
                    container.addProperty("categoryId", category.get("categoryId").getAsLong());
                    container.addProperty("categoryName", Request.text(category, "name"));
                    JsonArray products = new JsonArray();
                    productsOf(shopId, id.getAsString()).forEach(product -> products.add(productBean(product, shopId)));
                    container.add("shopProductList", products);
                    containers.add(container);
                }
            }
        }
        return Reply.dataList(containers);
    }

    /** ?shopProductId: ProductDetailBean, the product with its properties, pictures and description. */
    private JsonObject detail(Request request) {
        String shopProductId = request.query("shopProductId");
        String shopId = shopProductId == null ? null : String.valueOf(Long.parseLong(shopProductId) / 1000);
        JsonObject product = shopProductId == null ? null : product(shopId, String.valueOf(Long.parseLong(shopProductId) % 1000));
        if (product == null) {
            return Reply.failed("商品已下架");
        }
        JsonObject answer = productBean(product, shopId);
        Map<String, JsonObject> properties = new LinkedHashMap<>();
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            for (JsonElement value : sku.getAsJsonObject().getAsJsonArray("propertyValueList")) {
                String name = Request.text(value.getAsJsonObject(), "propertyName");
                JsonObject property = properties.computeIfAbsent(name, n -> {
                    JsonObject p = new JsonObject();
                    p.addProperty("propertyId", n);
                    p.addProperty("propertyName", n);
                    p.add("propertyValueList", new JsonArray());
                    return p;
                });
                property.getAsJsonArray("propertyValueList").add(value);
            }
        }
        answer.add("propertyList", Reply.GSON.toJsonTree(properties.values()));
        JsonObject detail = new JsonObject();
        detail.addProperty("detailDesc", Request.text(product, "detailDesc"));
        detail.addProperty("content", "<p>" + Request.text(product, "detailDesc") + "</p><img src=\""
                + request.imageBase() + Request.text(product, "imageUrl") + "\">");
        JsonArray images = new JsonArray();
        images.add(Request.text(product, "imageUrl"));
        detail.add("imagesList", images);
        answer.add("productDetail", detail);
        if (product.has("masterTalk")) {
            answer.add("masterTalk", product.get("masterTalk"));
        }
        return Reply.data(answer);
    }

    /** QueryProductRefActivityRequestBean {productId, shopId}: ProductDetailActiveBean list, the product's running activities. */
    private JsonObject productActivities(Request request) {
        List<JsonObject> activities = new ArrayList<>();
        for (JsonObject activity : runningActivities(Request.text(request.body(), "productId"))) {
            JsonObject answer = activity.deepCopy();
            answer.remove("productIds");
            activities.add(answer);
        }
        return Reply.data(activities);
    }

    /**
     * QueryProductRefCouponRequestBean {shopId, skuList [{skuId}]}: ProductDetailCouponBean per SKU
     * that some coupon takes in: one for the whole shop, for the SKU's category or for the SKU.
     */
    private JsonObject productCoupons(Request request) {
        List<JsonObject> answers = new ArrayList<>();
        for (JsonElement element : request.body().getAsJsonArray("skuList")) {
            String skuId = Request.text(element.getAsJsonObject(), "skuId");
            String categoryId = null;
            for (JsonObject product : state.table("products")) {
                for (JsonElement sku : product.getAsJsonArray("skus")) {
                    if (Objects.equals(Request.text(sku.getAsJsonObject(), "skuId"), skuId)) {
                        categoryId = Request.text(product, "categoryId");
                    }
                }
            }
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : state.table("coupons")) {
                boolean takes = coupon.has("skuIds") ? contains(coupon.getAsJsonArray("skuIds"), skuId)
                        : !coupon.has("categoryIds") || contains(coupon.getAsJsonArray("categoryIds"), categoryId);
                if (categoryId != null && takes) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[] {"id", "couponName", "couponType", "couponDiscount", "couponAmount"}) {
                        item.add(field, coupon.get(field));
                    }
                    item.addProperty("couponCondition", Request.text(coupon, "useExplain"));
                    // Valid as a coupon received now would be (WalletArea's claim).
                    WalletArea.validFromNow(item, coupon);
                    coupons.add(item);
                }
            }
            if (coupons.size() > 0) {
                JsonObject answer = new JsonObject();
                answer.addProperty("skuId", Long.valueOf(skuId));
                answer.add("couponList", coupons);
                answers.add(answer);
            }
        }
        return Reply.list(answers);
    }

    /** ShopThemeTypeRequestBean {shopId, companyId}: ShopThemeTypeBean list, the themes by sort. */
    private JsonObject themeTabs(Request request) {
        if (shop(Request.text(request.body(), "shopId")) == null) {
            return Reply.failed("门店不存在");
        }
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonObject theme : state.table("shopThemes")) {
            JsonObject tab = new JsonObject();
            tab.add("id", theme.get("id"));
            tab.add("name", theme.get("name"));
            tab.add("sort", theme.get("sort"));
            tabs.add(tab);
        }
        tabs.sort((a, b) -> Double.compare(Request.number(a, "sort"), Request.number(b, "sort")));
        return Reply.list(tabs);
    }

    /** ShopThemeDetailsRequestBean {shopThemePageId}: ShopThemeDetails, the theme's banner images and its products' ids. */
    private JsonObject themePage(Request request) {
        for (JsonObject theme : state.table("shopThemes")) {
            if (Objects.equals(Request.text(theme, "id"), Request.text(request.body(), "shopThemePageId"))) {
                JsonObject page = new JsonObject();
                page.add("id", theme.get("id"));
                page.add("name", theme.get("name"));
                page.add("sort", theme.get("sort"));
                page.add("shopThemePageImgList", theme.get("images"));
                JsonArray products = new JsonArray();
                for (JsonElement id : theme.getAsJsonArray("productIds")) {
                    JsonObject product = new JsonObject();
                    product.add("productId", id);
                    product.add("spuId", id);
                    products.add(product);
                }
                page.add("shopThemePageProductList", products);
                return Reply.data(page);
            }
        }
        return Reply.failed("当前主题停用");
    }

    /** GetProductsMsgRequestBean {shopId, productIds}: ProductBean list of those the shop sells, in the asked order. */
    private JsonObject productsByIds(Request request) {
        String shopId = Request.text(request.body(), "shopId");
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement id : request.body().getAsJsonArray("productIds")) {
            JsonObject product = product(shopId, id.getAsString());
            if (product != null) {
                products.add(productBean(product, shopId));
            }
        }
        return Reply.dataList(products);
    }

    /** The activities of the data that take in the product and run now. */
    private List<JsonObject> runningActivities(String productId) {
        String now = LocalDateTime.now().format(TIME);
        List<JsonObject> activities = new ArrayList<>();
        for (JsonObject activity : state.table("productActivities")) {
            if (contains(activity.getAsJsonArray("productIds"), productId)
                    && now.compareTo(Request.text(activity, "activityStartTime")) >= 0
                    && now.compareTo(Request.text(activity, "activityEndTime")) <= 0) {
                activities.add(activity);
            }
        }
        return activities;
    }

    /** A product of the data as ProductBean reads it in the shop, with its first running activity. */
    private JsonObject productBean(JsonObject product, String shopId) {
        JsonObject bean = new JsonObject();
        for (String field : new String[] {"productId", "productName", "detailDesc", "imageUrl", "deliveryStatus", "productType"}) {
            bean.add(field, product.get(field));
        }
        JsonArray skus = product.getAsJsonArray("skus");
        long minPrice = Long.MAX_VALUE;
        long linePrice = 0;
        int stock = 0;
        JsonArray skuItems = new JsonArray();
        for (JsonElement element : skus) {
            JsonObject sku = element.getAsJsonObject();
            if (sku.get("price").getAsLong() < minPrice) {
                minPrice = sku.get("price").getAsLong();
                linePrice = sku.get("linePrice").getAsLong();
            }
            stock += sku.get("stock").getAsInt();
            JsonObject item = sku.deepCopy();
            item.addProperty("id", sku.get("skuId").getAsLong());
            item.addProperty("spuId", product.get("productId").getAsLong());
            item.addProperty("skuNum", sku.get("stock").getAsInt());
            item.addProperty("showPrice", sku.get("price").getAsLong());
            skuItems.add(item);
        }
        bean.addProperty("shopId", Long.valueOf(shopId));
        bean.addProperty("shopProductId", Long.parseLong(shopId) * 1000 + product.get("productId").getAsLong());
        bean.addProperty("minPrice", minPrice);
        bean.addProperty("showMinPrice", minPrice);
        bean.addProperty("linePrice", linePrice > minPrice ? linePrice : 0);
        bean.addProperty("itemNum", skus.size());
        bean.addProperty("stockText", stock == 0 ? "已售罄" : null);
        bean.addProperty("buttonType", stock == 0 ? "4" : skus.size() > 1 ? "2" : "1");
        bean.add("skuItemList", skuItems);
        List<JsonObject> activities = runningActivities(Request.text(product, "productId"));
        if (!activities.isEmpty()) {
            JsonObject info = new JsonObject();
            info.addProperty("activityType", Integer.valueOf(Request.text(activities.get(0), "activityType")));
            info.addProperty("activityId", Long.valueOf(Request.text(activities.get(0), "id")));
            info.addProperty("activityLabel", Request.text(activities.get(0), "activityName"));
            info.addProperty("startTime", Request.text(activities.get(0), "activityStartTime"));
            info.addProperty("endTime", Request.text(activities.get(0), "activityEndTime"));
            bean.add("activityInfo", info);
        }
        return bean;
    }

    private JsonObject shop(String shopId) {
        for (JsonObject shop : state.table("shops")) {
            if (Objects.equals(Request.text(shop, "id"), shopId)) {
                return shop;
            }
        }
        return null;
    }

    /** The products of the category that the shop sells, as the data lists them. */
    private List<JsonObject> productsOf(String shopId, String categoryId) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : state.table("products")) {
            if (Objects.equals(Request.text(product, "categoryId"), categoryId) && sells(product, shopId)) {
                products.add(product);
            }
        }
        return products;
    }

    private JsonObject product(String shopId, String productId) {
        for (JsonObject product : state.table("products")) {
            if (Objects.equals(Request.text(product, "productId"), productId) && sells(product, shopId)) {
                return product;
            }
        }
        return null;
    }

    private JsonObject sku(String shopId, String productItemNo) {
        for (JsonObject product : state.table("products")) {
            for (JsonElement sku : product.getAsJsonArray("skus")) {
                if (sells(product, shopId) && Objects.equals(Request.text(sku.getAsJsonObject(), "productItemNo"), productItemNo)) {
                    return sku.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement element : ids) {
            if (element.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the shop (which must exist) sells the product. */
    private boolean sells(JsonObject product, String shopId) {
        if (shop(shopId) == null) {
            return false;
        }
        return !product.has("shopIds") || contains(product.getAsJsonArray("shopIds"), shopId);
    }
}
