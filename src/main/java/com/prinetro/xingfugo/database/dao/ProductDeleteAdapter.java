/*
 * Delete statement for one DatabaseProductBean, matched only by its id primary key; Room binds
 * each bean into the single placeholder and runs the statement.
 */
package com.prinetro.xingfugo.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinetro.xingfugo.ui.shopping_cart.bean.DatabaseProductBean;

class ProductDeleteAdapter extends EntityDeletionOrUpdateAdapter<DatabaseProductBean> {
    final ProductDaoImpl dao;

    ProductDeleteAdapter(ProductDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DatabaseProductBean value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such a bean deletes
        // nothing.
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.id.intValue());
        }

    }

    @Override
    public String createQuery() {
        return "DELETE FROM `local_database_product` WHERE `id` = ?";
    }
}
