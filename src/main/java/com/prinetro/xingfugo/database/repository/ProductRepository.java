/*
 * Runs cart reads and writes against the local product table off the main thread and reports back
 * through callbacks. Each public method builds an observer and wraps the DAO work in
 * Observable.create. The work runs on the io scheduler, results arrive on the Android main thread,
 * and the observer is returned so the caller can dispose it. Rows are keyed by user id and shop
 * id. While logged out (no account, or an empty token), rows are stored under user id -1. When
 * logged in, findUserProducts and findUserProduct first merge those guest rows into the user's
 * cart.
 */
package com.prinetro.xingfugo.database.repository;

import android.text.TextUtils;

import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.database.AppDatabase;
import com.prinetro.xingfugo.database.callback.ListCallback;
import com.prinetro.xingfugo.database.callback.ResultCallback;
import com.prinetro.xingfugo.database.dao.ProductDao;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.shopping_cart.bean.DatabaseProductBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The synchronized lock on each public method is held only while the stream is built and
 * subscribed. The database work runs later on an io thread, outside that lock.
 */
public class ProductRepository {

    /**
     * 查询商品
     *
     * @param shopId
     * @param listCallback
     */
    public static synchronized DisposableObserver queryProducts(Long shopId, ListCallback<DatabaseProductBean> listCallback) {
        // The observer is created before the stream so it can be returned. Disposing it stops
        // later callbacks from reaching listCallback.
        ProductListObserver observer = new ProductListObserver(listCallback);
        Observable.create((ObservableOnSubscribe<List<DatabaseProductBean>>) observableEmitter -> {
                    // A null shopId fails the stream with this message. The onComplete that
                    // follows is ignored, because the emitter has already terminated.
                    if (shopId == null) {
                        observableEmitter.onError(new Throwable("门店id不能为空"));
                        observableEmitter.onComplete();
                        return;
                    }

                    ProductDao productDao = AppDatabase.getInstance().productDao();
                    // When logged in, this first merges the guest cart, so the list includes items
                    // the merge has just moved to the user.
                    List<DatabaseProductBean> products = findUserProducts(productDao, shopId);
                    observableEmitter.onNext(products);
                    observableEmitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .hide()
                .subscribe(observer);
        return observer;
    }

    /**
     * 查询购物项数量
     *
     * @param shopId
     * @param listCallback
     */
    public static synchronized DisposableObserver queryQuantity(Long shopId, String productItemNo, ResultCallback<Integer> listCallback) {
        QuantityObserver observer = new QuantityObserver(listCallback);
        Observable.create((ObservableOnSubscribe<Integer>) observableEmitter -> {

                    if (shopId == null) {
                        observableEmitter.onError(new Throwable("门店id不能为空"));
                        observableEmitter.onComplete();
                        return;
                    }

                    ProductDao productDao = AppDatabase.getInstance().productDao();

                    DatabaseProductBean bean = findUserProduct(productDao, shopId, productItemNo);

                    // Stays 0 when no row matches, which includes a null productItemNo.
                    int quantity = 0;
                    if (bean != null) {
                        // Unboxing a NULL quantity throws here, and Observable.create routes that
                        // exception to onError.
                        quantity = bean.quantity;
                    }

                    observableEmitter.onNext(quantity);
                    observableEmitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .hide()
                .subscribe(observer);
        return observer;
    }

    /**
     * 保存商品
     *
     * @param products
     */
    public static synchronized DisposableObserver saveProducts(List<DatabaseProductBean> products, ResultCallback<String> callback) {
        SaveProductsObserver observer = new SaveProductsObserver(callback);
        // For a null or empty list the observer is returned unsubscribed: the callback is never
        // called and no change event is posted.
        if (products == null || products.size() == 0) {
            return observer;
        }

        Observable.create((ObservableOnSubscribe<Integer>) observableEmitter -> {
                    // Emits no value, only completion. An exception from the DAO ends the stream
                    // in onError instead.
                    AppDatabase.getInstance().productDao().updateAll(products);

                    observableEmitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .hide()
                .subscribe(observer);
        return observer;
    }

    /**
     * 添加商品
     *
     * @param shopId
     * @param shopProductId
     * @param quantity
     * @param isCheck
     * @param properties
     * @param callback
     */
    public static synchronized DisposableObserver addProduct(Long shopId, String shopName, long shopProductId, int quantity, boolean isCheck, String properties, String imageUrl, Integer skuId, String productItemNo, ResultCallback<String> callback) {
        AddProductObserver observer = new AddProductObserver(callback);
        Observable.create((ObservableOnSubscribe<Integer>) observableEmitter -> {
                    if (shopId == null) {
                        observableEmitter.onError(new Throwable("门店id不能为空"));
                        observableEmitter.onComplete();
                        return;
                    }

                    // Accepted quantities are 1 to 99. When either check fails, nothing is
                    // written.
                    if (quantity <= 0) {
                        observableEmitter.onError(new Throwable("添加商品数量必须大于0"));
                        return;
                    }

                    if (quantity > 99) {
                        observableEmitter.onError(new Throwable("添加商品数量不能大于99"));
                        return;
                    }

                    ProductDao productDao = AppDatabase.getInstance().productDao();

                    // When logged in, this merges guest rows first, so a stored quantity may
                    // already include the guest quantity for the same item.
                    DatabaseProductBean bean = findUserProduct(productDao, shopId, productItemNo);

                    // 如果数据库有相同的商品，就修改数据
                    if (bean != null) {
                        // Example: a stored 95 plus 5 gives 100, which fails and leaves the row
                        // unchanged; a stored 90 plus 9 gives 99, which is saved.
                        int sum = bean.quantity + quantity;
                        if (sum > 99) {
                            observableEmitter.onError(new Throwable("添加商品数量不能大于99"));
                            return;
                        }
                        bean.quantity += quantity;
                        // With isCheck false, only the quantity changes. The checked flag and
                        // updataTime keep their stored values, so the item keeps its place in the
                        // updata_time DESC order.
                        if (isCheck) {
                            bean.isChceked = 1;
                            bean.updataTime = System.currentTimeMillis(); // 更新时间
                        }
                        productDao.update(bean);
                    } else {
                        // 否则直接添加数据
                        bean = new DatabaseProductBean(currentUserId(), shopId, shopName, shopProductId, properties, imageUrl, skuId, productItemNo);
                        bean.quantity = quantity;
                        bean.isChceked = 1;
                        bean.updataTime = System.currentTimeMillis(); // 更新时间
                        productDao.insert(bean);
                    }

                    observableEmitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .hide()
                .subscribe(observer);
        return observer;
    }

    /**
     * 删除购物项
     *
     * @param products
     * @param callback
     */
    public static synchronized DisposableObserver deleteProducts(List<DatabaseProductBean> products, ResultCallback<String> callback) {
        DeleteProductsObserver observer = new DeleteProductsObserver(callback);
        Observable.create((ObservableOnSubscribe<Integer>) observableEmitter -> {
                    // The list is passed to deleteAll as given, with no shopId or login check.
                    ProductDao productDao = AppDatabase.getInstance().productDao();
                    productDao.deleteAll(products);

                    observableEmitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .hide()
                .subscribe(observer);
        return observer;
    }

    /**
     * 删除购物项
     *
     * @param orderItems
     * @param callback
     */
    public static synchronized DisposableObserver removeSettledItems(List<SubmitSettleRequestBean.OrderItem> orderItems, Long shopId, ResultCallback<String> callback) {
        RemoveSettledObserver observer = new RemoveSettledObserver(callback);
        Observable.create((ObservableOnSubscribe<Integer>) observableEmitter -> {
                    if (shopId == null) {
                        observableEmitter.onError(new Throwable("门店id不能为空"));
                        observableEmitter.onComplete();
                        return;
                    }

                    ProductDao productDao = AppDatabase.getInstance().productDao();
                    // Uses currentUserId rather than findUserProduct, so no guest merge happens
                    // here. When logged out, the lookups use -1.
                    long userId = currentUserId();
                    List<DatabaseProductBean> products = new ArrayList<>();
                    // Each order item is matched by productItemNo for this user and shop. Items
                    // with no stored row are skipped, and all rows found are deleted together in
                    // one deleteAll call.
                    for (SubmitSettleRequestBean.OrderItem orderItem : orderItems) {
                        DatabaseProductBean databaseProductBean = productDao.findProduct(userId, shopId, orderItem.productItemNo);
                        if (databaseProductBean != null) {
                            products.add(databaseProductBean);
                        }
                    }

                    productDao.deleteAll(products);

                    observableEmitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .hide()
                .subscribe(observer);
        return observer;
    }

    /**
     * 查询商品
     *
     * @param shopId
     */
    private static List<DatabaseProductBean> findUserProducts(ProductDao productDao, long shopId) {
        // Logged in means an account with a non-empty token; an account with an empty token is
        // treated as a guest.
        LoginAccount loginAccount = AppSession.getInstance().getLoginAccount();
        List<DatabaseProductBean> products;
        if (loginAccount == null || TextUtils.isEmpty(loginAccount.getToken())) { // 未登录
            // 查询用户 id = -1 的数据
            products = productDao.findProducts(-1, shopId);
        } else {
            long userId = loginAccount.getUserId();
            // The merge must run before the read below, or the returned list would miss guest
            // items that the merge reassigns to this user.
            mergeGuestCart(productDao, userId, shopId);

            // 查询当前用户的数据
            products = productDao.findProducts(userId, shopId);
        }

        return products;
    }

    /**
     * 查询用户单个商品
     *
     * @param productDao
     * @param shopId
     * @param productItemNo
     */
    private static DatabaseProductBean findUserProduct(ProductDao productDao, Long shopId, String productItemNo) {
        // Uses the same login test and merge-then-read order as findUserProducts, but for a single
        // product_item_no.
        LoginAccount loginAccount = AppSession.getInstance().getLoginAccount();
        DatabaseProductBean bean;
        if (loginAccount == null || TextUtils.isEmpty(loginAccount.getToken())) { // 未登录
            // 查询用户 id = -1 的数据
            bean = productDao.findProduct(-1, shopId, productItemNo);
        } else {
            long userId = loginAccount.getUserId();
            mergeGuestCart(productDao, userId, shopId);

            // 查询当前用户的数据
            bean = productDao.findProduct(userId, shopId, productItemNo);
        }

        return bean;
    }

    /**
     * 合并游客购物车
     *
     * @param productDao
     */
    private static void mergeGuestCart(ProductDao productDao, long userId, long shopId) {
        // 查询用户 id = -1 的数据
        List<DatabaseProductBean> guestProducts = AppDatabase.getInstance().productDao().findProducts(-1, shopId);
        // Example: guest A×2 and B×1 against user A×3 gives user A×5, with guest A deleted and
        // guest B reassigned to the user.
        List<DatabaseProductBean> userProducts = productDao.findProducts(userId, shopId);

        List<DatabaseProductBean> saveList = new ArrayList<>();

        List<DatabaseProductBean> delList = new ArrayList<>();
        for (DatabaseProductBean guestProduct : guestProducts) {
            if (guestProduct == null) {
                continue;
            }

            boolean has = false;
            for (DatabaseProductBean userProduct : userProducts) {
                // A null entry in the user's list returns from the whole method before any delete
                // or save, so nothing is changed.
                if (userProduct == null) {
                    return;
                }

                // Two rows match when both productItemNo values are null or the strings are equal.
                // Because of the break, only the first matching user row is used.
                if (guestProduct.productItemNo == null && userProduct.productItemNo == null ||
                        (guestProduct.productItemNo != null &&
                                guestProduct.productItemNo.equals(userProduct.productItemNo))) {
                    has = true;

                    // Both null gives 0. A null guest quantity leaves the user quantity as it is.
                    // Otherwise the guest quantity is added, for example 2 + 3 = 5.
                    if (guestProduct.quantity == null && userProduct.quantity == null) {
                        userProduct.quantity = 0;
                    } else if (guestProduct.quantity != null) {
                        userProduct.quantity = userProduct.quantity == null ? guestProduct.quantity
                                : guestProduct.quantity + userProduct.quantity;
                    }

                    delList.add(guestProduct);
                    saveList.add(userProduct);
                    break;
                }
            }

            // 如果用户购物车没有相应的物品，就将游客购物车的物品托管给用户
            if (!has) {
                // The guest row object is reused: only its userId changes before it goes to
                // updateAll together with the merged user rows.
                guestProduct.userId = userId;
                saveList.add(guestProduct);
            }
        }

        // deleteAll and updateAll are separate DAO calls, each with its own transaction.
        // If updateAll fails, the deletions stay in place.
        productDao.deleteAll(delList);

        productDao.updateAll(saveList);
    }

    /**
     * Returns -1 for a guest (no account, or an empty token), otherwise the logged-in user's id.
     */
    private static long currentUserId() {
        long userId;
        if (AppSession.getInstance().getLoginAccount() == null || TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getToken())) { // 未登录
            userId = -1L;
        } else {
            userId = AppSession.getInstance().getLoginAccount().getUserId();
        }
        return userId;
    }
}
