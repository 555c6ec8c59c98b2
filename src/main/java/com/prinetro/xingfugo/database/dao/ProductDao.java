/*
 * Operations on local_database_product rows mapped to DatabaseProductBean;
 * AppDatabase.productDao() returns the single ProductDaoImpl that implements them.
 */
package com.prinetro.xingfugo.database.dao;

import com.prinetro.xingfugo.ui.shopping_cart.bean.DatabaseProductBean;

import java.util.List;

public interface ProductDao {

    void update(DatabaseProductBean product);

    void updateAll( List<DatabaseProductBean> products);

    void insert(DatabaseProductBean product);

    void deleteAll(List<DatabaseProductBean> products);


    DatabaseProductBean findProduct(long userId, long shopProductId, String skuId);

    List<DatabaseProductBean> findProducts(long userId, long shopId);
}
