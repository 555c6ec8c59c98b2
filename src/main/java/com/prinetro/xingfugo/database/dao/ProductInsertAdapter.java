/*
 * Insert statement for DatabaseProductBean: createQuery lists the 15 columns, and bind copies each
 * bean field into the placeholder at the same position, binding NULL for any null field. Numeric
 * fields go in as integers and text fields as strings, matching the INTEGER and TEXT types in
 * createAllTables. OR ABORT makes a key conflict fail the statement with an exception rather than
 * replace the existing row.
 */
package com.prinetro.xingfugo.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinetro.xingfugo.ui.shopping_cart.bean.DatabaseProductBean;

class ProductInsertAdapter extends EntityInsertionAdapter<DatabaseProductBean> {
    final ProductDaoImpl dao;

    ProductInsertAdapter(ProductDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DatabaseProductBean value) {
        // A null id leaves the key to SQLite AUTOINCREMENT, which assigns the next row id; a set
        // id is inserted as given.
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.id.intValue());
        }

        if (value.userId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, value.userId.longValue());
        }

        if (value.shopId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindLong(3, value.shopId.longValue());
        }

        if (value.shopProductId == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, value.shopProductId.longValue());
        }

        if (value.skuId == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, value.skuId.longValue());
        }

        if (value.properties == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.properties);
        }

        if (value.unitPrice == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, value.unitPrice.longValue());
        }

        if (value.quantity == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, value.quantity.intValue());
        }

        if (value.isChceked == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, value.isChceked.intValue());
        }

        if (value.updataTime == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindLong(10, value.updataTime.longValue());
        }

        if (value.productJson == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.productJson);
        }

        // Positions 12 to 15 are the four columns that ProductMigration1To2 adds to version 1
        // tables.
        if (value.imageUrl == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.imageUrl);
        }

        if (value.productName == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.productName);
        }

        if (value.deliveryStatus == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindLong(14, value.deliveryStatus.intValue());
        }

        if (value.productItemNo == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.productItemNo);
        }

    }

    @Override
    public String createQuery() {
        // Placeholders 1 to 15 follow this column list. Adding or reordering a column means
        // changing bind, ProductUpdateAdapter, createAllTables and validateMigration together;
        // otherwise values land in the wrong column or the open fails.
        return "INSERT OR ABORT INTO `local_database_product`(`id`,`user_id`,`shop_id`,`shop_product_id`,`sku_id`,`properties`,`unit_price`,`quantity`,`is_checked`,`updata_time`,`product_json`,`image_url`,`product_name`,`delivery_status`,`product_item_no`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }


}
