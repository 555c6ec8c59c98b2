/*
 * Room database that holds one shared AppDatabase for the process. getInstance builds it lazily on
 * the application context and registers the version 1 to 2 migration. productDao is the way to
 * reach product rows, and closeDatabase releases the shared instance so the next getInstance
 * builds a fresh one.
 */
package com.prinetro.xingfugo.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.database.dao.ProductDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ProductDao productDao();
    private static volatile AppDatabase instance;
    private static final Object lock = new Object();

    static final Migration MIGRATION_1_2 = new ProductMigration1To2(1,2);

    /**
     * Double-checked locking: once the instance is built, the volatile read skips the lock, and
     * the second check under the lock stops two racing threads from each building a database.
     */
    public static AppDatabase getInstance(){
        if(instance == null){
            synchronized(lock){
                if(instance == null ) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(AppContextHolder.getContext(),
                            AppDatabase.class,"XingFuGoAppDataBase.db");
                    builder.addMigrations(MIGRATION_1_2);
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    public void closeDatabase(){
        try {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }catch (Exception e){
            ToastUtils.showShortToast("数据库关闭失败");
        }
    }
}
