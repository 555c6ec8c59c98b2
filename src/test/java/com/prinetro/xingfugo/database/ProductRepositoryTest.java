package com.prinetro.xingfugo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.xingfugo.database.callback.ListCallback;
import com.prinetro.xingfugo.database.callback.ResultCallback;
import com.prinetro.xingfugo.database.repository.ProductRepository;
import com.prinetro.xingfugo.ui.shopping_cart.bean.DatabaseProductBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/** The guest's local cart (Room, through ProductRepository); results come back on the io thread. */
@RunWith(RobolectricTestRunner.class)
public class ProductRepositoryTest {

    private static final long SHOP = 7L;
    private Context context;
    private String error;

    @Before
    public void setUp() {
        // Robolectric ships no native SQLite for Linux on Arm (robolectric/robolectric#8046).
        assumeFalse(System.getProperty("os.name").startsWith("Linux") && System.getProperty("os.arch").equals("aarch64"));
        context = ApplicationProvider.getApplicationContext();
        AppContextHolder.init(context);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        AppDatabase.getInstance().closeDatabase();
        RxAndroidPlugins.reset();
    }

    @Test
    public void storesChangesAndRemovesAProductAcrossAReopen() {
        add("P1", 2);
        add("P1", 3);
        AppDatabase.getInstance().closeDatabase();

        List<DatabaseProductBean> products = query();
        assertEquals(1, products.size());
        assertEquals(Integer.valueOf(5), products.get(0).quantity);
        assertEquals("蛋糕", products.get(0).productName);
        assertEquals(Long.valueOf(-1), products.get(0).userId);

        ProductRepository.deleteProducts(products, new Result());
        await();
        assertTrue(query().isEmpty());
        assertNull(error);
    }

    @Test
    public void migratesAVersion1Database() {
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("XingFuGoAppDataBase.db"), null);
        v1.execSQL("CREATE TABLE `local_database_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER, `shop_id` INTEGER, `shop_product_id` INTEGER, `sku_id` INTEGER, `properties` TEXT, `unit_price` INTEGER, `quantity` INTEGER, `is_checked` INTEGER, `updata_time` INTEGER, `product_json` TEXT)");
        v1.execSQL("INSERT INTO local_database_product (user_id, shop_id, quantity) VALUES (-1, 7, 1)");
        v1.setVersion(1);
        v1.close();

        // The migration drops the old rows and adds the columns that a new row fills.
        assertTrue(query().isEmpty());
        add("P2", 1);
        assertEquals("P2", query().get(0).productItemNo);
        assertNull(error);
    }

    private void add(String productItemNo, int quantity) {
        ProductRepository.addProduct(SHOP, "规格", 1250L, quantity, true, "a.png", "蛋糕", 1, productItemNo, new Result());
        await();
    }

    private List<DatabaseProductBean> query() {
        Object[] result = new Object[1];
        ProductRepository.queryProducts(SHOP, new ListCallback<DatabaseProductBean>() {
            @Override
            public void onResult(List<DatabaseProductBean> list) {
                result[0] = list;
                done.countDown();
            }

            @Override
            public void onError(String errorMsg) {
                error = errorMsg;
                done.countDown();
            }
        });
        await();
        return (List<DatabaseProductBean>) result[0];
    }

    private CountDownLatch done = new CountDownLatch(1);

    private void await() {
        try {
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        done = new CountDownLatch(1);
    }

    private class Result extends ResultCallback<String> {
        @Override
        public void onResult(String result) {
            done.countDown();
        }

        @Override
        public void onError(String msg) {
            error = msg;
            done.countDown();
        }
    }
}
