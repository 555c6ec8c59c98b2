/*
 * Concrete Room database for AppDatabase: it hands out one shared product DAO, wipes the product
 * table on request, and supplies the open helper. RoomOpenHelper checks the identity hash in
 * room_master_table, then runs registered migrations or createAllTables, then validateMigration,
 * then onOpen. The callback holds this database so that onOpen can store the live connection and
 * start the invalidation tracker on local_database_product.
 */
package com.prinetro.xingfugo.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.prinetro.xingfugo.database.dao.ProductDao;
import com.prinetro.xingfugo.database.dao.ProductDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    private volatile ProductDao productDaoInstance;

    /**
     * Lazy, double-checked creation: the unlocked read returns the cached DAO, and the check
     * inside synchronized(this) makes sure only one ProductDaoImpl is built when threads race on
     * first use.
     */
    @Override
    public ProductDao productDao(){
        if(productDaoInstance != null)
            return productDaoInstance;
        synchronized (this){
            if(productDaoInstance == null){
                productDaoInstance = new ProductDaoImpl(this);
            }
            return productDaoInstance;
        }
    }

    /**
     * Deletes every product row in one transaction. assertNotMainThread throws on the main thread
     * unless main-thread queries were allowed. If the DELETE fails, endTransaction runs without
     * setTransactionSuccessful, so nothing is committed.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `local_database_product`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * Only local_database_product is tracked, so observers hear only about changes to that table.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "local_database_product");
    }

    /**
     * Version 2 is the target schema version, and an existing version 1 file reaches it through
     * MIGRATION_1_2. The first hash string equals the value createAllTables writes to
     * room_master_table, so a newly created file passes the identity check on later opens.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration){
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration,
                new AppDatabaseOpenCallback(this, 2),
                "049279a5161c6f4e8f85227d5aebb7bd", "c2ac93263b808325f025c741a64440e9");
        SupportSQLiteOpenHelper.Configuration.Builder builder=SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration db_callback =  builder.build();
        //Room只是提供了一个类似Retrofit的抽象层，做好接口和SQLiteOpenHelper创建工作
        //所以在AppDatabase_Impl 就有这个openHelper 用来处理数据库的创建以及OPEN
        return configuration.sqliteOpenHelperFactory.create(db_callback);
    }

    /**
     * RoomOpenHelper delegate that knows the schema: RoomOpenHelper decides when to create, drop,
     * validate and run the lifecycle hooks, and this class carries them out on the raw connection.
     */
    static class AppDatabaseOpenCallback extends RoomOpenHelper.Delegate {
        final AppDatabase_Impl db;

        AppDatabaseOpenCallback(AppDatabase_Impl db, int version) {
            super(version);
            this.db = db;
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase _db) {
            // All 15 columns are nullable and only id is a key; this column order matches the
            // placeholder order used by the insert and update adapters.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `local_database_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER, `shop_id` INTEGER, `shop_product_id` INTEGER, `sku_id` INTEGER, `properties` TEXT, `unit_price` INTEGER, `quantity` INTEGER, `is_checked` INTEGER, `updata_time` INTEGER, `product_json` TEXT, `image_url` TEXT, `product_name` TEXT, `delivery_status` INTEGER, `product_item_no` TEXT)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 holds the schema identity hash; it must equal the hash passed to
            // RoomOpenHelper, or a later open of this file fails the identity check.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"049279a5161c6f4e8f85227d5aebb7bd\")");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `local_database_product`");
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase _db) {
            if (db.mCallbacks != null) {
                int size_0 = db.mCallbacks.size();

                for(int i_0 = 0; i_0 < size_0; ++i_0) {
                    db.mCallbacks.get(i_0).onCreate(_db);
                }
            }

        }

        @Override
        public void onOpen(SupportSQLiteDatabase _db) {
            // The connection is stored and the invalidation tracker is started before user
            // callbacks run, so a query from a callback's onOpen already sees a ready database.
            db.mDatabase = _db;
            db.internalInitInvalidationTracker(_db);
            if (db.mCallbacks != null) {
                int size_0 = db.mCallbacks.size();

                for(int i_0 = 0; i_0 < size_0; ++i_0) {
                    db.mCallbacks.get(i_0).onOpen(_db);
                }
            }

        }

        @Override
        protected void validateMigration(SupportSQLiteDatabase _db) {
            // Expected shape after a migration: 15 nullable columns, id at primary-key position 1,
            // no foreign keys and no indices. TableInfo.read gets the real shape, and any
            // difference throws; for example, a migration that skipped product_item_no would show
            // 14 columns under Found and the open would fail.
            HashMap<String, TableInfo.Column> _columnsLocalDatabaseProduct = new HashMap<>(15);
            _columnsLocalDatabaseProduct.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
            _columnsLocalDatabaseProduct.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0));
            _columnsLocalDatabaseProduct.put("shop_id", new TableInfo.Column("shop_id", "INTEGER", false, 0));
            _columnsLocalDatabaseProduct.put("shop_product_id", new TableInfo.Column("shop_product_id", "INTEGER", false, 0));
            _columnsLocalDatabaseProduct.put("sku_id", new TableInfo.Column("sku_id", "INTEGER", false, 0));
            _columnsLocalDatabaseProduct.put("properties", new TableInfo.Column("properties", "TEXT", false, 0));
            _columnsLocalDatabaseProduct.put("unit_price", new TableInfo.Column("unit_price", "INTEGER", false, 0));
            _columnsLocalDatabaseProduct.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0));
            _columnsLocalDatabaseProduct.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", false, 0));
            _columnsLocalDatabaseProduct.put("updata_time", new TableInfo.Column("updata_time", "INTEGER", false, 0));
            _columnsLocalDatabaseProduct.put("product_json", new TableInfo.Column("product_json", "TEXT", false, 0));
            _columnsLocalDatabaseProduct.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
            _columnsLocalDatabaseProduct.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0));
            _columnsLocalDatabaseProduct.put("delivery_status", new TableInfo.Column("delivery_status", "INTEGER", false, 0));
            _columnsLocalDatabaseProduct.put("product_item_no", new TableInfo.Column("product_item_no", "TEXT", false, 0));
            HashSet<TableInfo.ForeignKey> _foreignKeysLocalDatabaseProduct = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesLocalDatabaseProduct = new HashSet<>(0);
            TableInfo _infoLocalDatabaseProduct = new TableInfo("local_database_product", _columnsLocalDatabaseProduct, _foreignKeysLocalDatabaseProduct, _indicesLocalDatabaseProduct);
            TableInfo _existingLocalDatabaseProduct = TableInfo.read(_db, "local_database_product");
            if (!_infoLocalDatabaseProduct.equals(_existingLocalDatabaseProduct)) {
                throw new IllegalStateException("Migration didn't properly handle local_database_product(com.prinetro.xingfugo.ui.shopping_cart.bean.DatabaseProductBean).\n Expected:\n" + _infoLocalDatabaseProduct + "\n Found:\n" + _existingLocalDatabaseProduct);
            }
       }
    }
}
