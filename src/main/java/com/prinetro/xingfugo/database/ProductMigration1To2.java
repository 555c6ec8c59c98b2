/*
 * Upgrades local_database_product from version 1 to 2 by adding four nullable columns and then
 * deleting every row, so no version 1 entries survive the upgrade.
 */
package com.prinetro.xingfugo.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ProductMigration1To2 extends Migration {
    ProductMigration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        //Android的Sqlite语法不支持在创建表之后允许创建约束
        db.execSQL("ALTER TABLE local_database_product ADD COLUMN image_url TEXT");
        db.execSQL("ALTER TABLE local_database_product ADD COLUMN product_name TEXT");
        db.execSQL("ALTER TABLE local_database_product ADD COLUMN delivery_status INTEGER");
        db.execSQL("ALTER TABLE local_database_product ADD COLUMN product_item_no TEXT");
        // 如果需要新增约束需要通过新增表,删除旧表，将新表重命名为旧表名 这三步来创建表
        db.execSQL("DELETE FROM local_database_product");
    }
}
