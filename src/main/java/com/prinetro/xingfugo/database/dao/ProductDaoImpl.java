/*
 * Implements ProductDao on a Room database. Writes go through entity adapters, and each call runs
 * in its own transaction. Reads take a pooled RoomSQLiteQuery, bind arguments by position and map
 * each cursor row into a DatabaseProductBean by column name. The adapters and the database are
 * fixed in the constructor and shared by every call. Each read closes its cursor and returns its
 * statement to the pool in a finally block. Nullable numeric columns are checked with isNull
 * first, so a NULL value reaches the bean as null rather than as a number.
 */
package com.prinetro.xingfugo.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.prinetro.xingfugo.ui.shopping_cart.bean.DatabaseProductBean;

import java.util.ArrayList;
import java.util.List;

public final class ProductDaoImpl implements ProductDao {
  /**
   * Shared by every method: it opens the write transactions and runs the read queries.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseProductBean> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseProductBean> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseProductBean> updateAdapter;

  /**
   * Each adapter is given this DAO and the database, is created once here and is reused for every
   * write.
   */
  public ProductDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new ProductInsertAdapter(this, database);
    this.deleteAdapter = new ProductDeleteAdapter(this, database);
    this.updateAdapter = new ProductUpdateAdapter(this, database);
  }

  @Override
  public void update(DatabaseProductBean product) {
    // Every write has the same shape: beginTransaction() first, then the adapter call, then
    // setTransactionSuccessful() only if that call returned. endTransaction() sits in finally, so it
    // runs even when the adapter throws. Keep setTransactionSuccessful() after the adapter call and
    // endTransaction() in finally.
    database.beginTransaction();
    try {
      // Writes through updateAdapter, the same adapter updateAll uses.
      updateAdapter.handle(product);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Uses the same transaction shape as update. If the adapter throws, endTransaction runs without
   * setTransactionSuccessful, so the insert is rolled back and the exception reaches the caller.
   */
  @Override
  public void insert(DatabaseProductBean product) {
    database.beginTransaction();
    try {
      insertAdapter.insert(product);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The whole list shares one transaction, so a failure partway through keeps none of the list's
   * updates. An empty list opens and commits an empty transaction.
   */
  @Override
  public void updateAll(List<DatabaseProductBean> products) {
    database.beginTransaction();
    try {
      updateAdapter.handleMultiple(products);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Follows the same one-transaction rule as updateAll: a failure on any element rolls back the
   * deletions for the whole list.
   */
  @Override
  public void deleteAll(List<DatabaseProductBean> products) {
    database.beginTransaction();
    try {
      // deleteAdapter is used only by this method.
      deleteAdapter.handleMultiple(products);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns every row for the given user and shop, newest updata_time first. Under DESC, SQLite
   * sorts a NULL updata_time after all values. An empty result gives an empty list, not null.
   */
  @Override
  public List<DatabaseProductBean> findProducts(long userId, long shopId) {
    final String _sql = "SELECT * FROM local_database_product WHERE user_id = ? AND shop_id = ? ORDER BY updata_time DESC";
    // The second argument is the number of placeholders. The statement comes from Room's shared
    // pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind positions are 1-based and follow the order of the placeholders in _sql: 1 is user_id
    // and 2 is shop_id.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, shopId);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column, and the finally block still runs.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfShopId = _cursor.getColumnIndexOrThrow("shop_id");
      final int _cursorIndexOfShopProductId = _cursor.getColumnIndexOrThrow("shop_product_id");
      final int _cursorIndexOfSkuId = _cursor.getColumnIndexOrThrow("sku_id");
      final int _cursorIndexOfProperties = _cursor.getColumnIndexOrThrow("properties");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfIsChceked = _cursor.getColumnIndexOrThrow("is_checked");
      final int _cursorIndexOfUpdataTime = _cursor.getColumnIndexOrThrow("updata_time");
      final int _cursorIndexOfProductJson = _cursor.getColumnIndexOrThrow("product_json");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("product_name");
      final int _cursorIndexOfDeliveryStatus = _cursor.getColumnIndexOrThrow("delivery_status");
      final int _cursorIndexOfProductItemNo = _cursor.getColumnIndexOrThrow("product_item_no");
      // getCount presizes the list to the number of rows in the cursor.
      final List<DatabaseProductBean> _result = new ArrayList<DatabaseProductBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first.
      while(_cursor.moveToNext()) {
        final DatabaseProductBean _item;
        _item = new DatabaseProductBean();
        // For each boxed field, isNull is tested before the numeric getter, so a NULL column stays
        // null in the bean.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _item.shopId = null;
        } else {
          _item.shopId = _cursor.getLong(_cursorIndexOfShopId);
        }
        if (_cursor.isNull(_cursorIndexOfShopProductId)) {
          _item.shopProductId = null;
        } else {
          _item.shopProductId = _cursor.getLong(_cursorIndexOfShopProductId);
        }
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _item.skuId = null;
        } else {
          _item.skuId = _cursor.getLong(_cursorIndexOfSkuId);
        }
        _item.properties = _cursor.getString(_cursorIndexOfProperties);
        if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
          _item.unitPrice = null;
        } else {
          _item.unitPrice = _cursor.getLong(_cursorIndexOfUnitPrice);
        }
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _item.quantity = null;
        } else {
          _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        if (_cursor.isNull(_cursorIndexOfIsChceked)) {
          _item.isChceked = null;
        } else {
          _item.isChceked = _cursor.getInt(_cursorIndexOfIsChceked);
        }
        if (_cursor.isNull(_cursorIndexOfUpdataTime)) {
          _item.updataTime = null;
        } else {
          _item.updataTime = _cursor.getLong(_cursorIndexOfUpdataTime);
        }
        _item.productJson = _cursor.getString(_cursorIndexOfProductJson);
        _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.productName = _cursor.getString(_cursorIndexOfProductName);
        if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
          _item.deliveryStatus = null;
        } else {
          _item.deliveryStatus = _cursor.getInt(_cursorIndexOfDeliveryStatus);
        }
        _item.productItemNo = _cursor.getString(_cursorIndexOfProductItemNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit, including an exception thrown while mapping rows. The cursor is closed
      // before _statement.release() is called.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by user, shop and product_item_no, returning it, or null when nothing
   * matches.
   */
  @Override
  public DatabaseProductBean findProduct(long userId, long shopId, String productItemNo) {
    final String _sql = "SELECT * FROM local_database_product WHERE user_id = ? AND shop_id = ?  AND product_item_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, shopId);
    _argIndex = 3;
    // A null productItemNo is bound as NULL. In SQL, product_item_no = NULL is never true, so such
    // a call returns null even if rows with a NULL product_item_no exist.
    if (productItemNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productItemNo);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfShopId = _cursor.getColumnIndexOrThrow("shop_id");
      final int _cursorIndexOfShopProductId = _cursor.getColumnIndexOrThrow("shop_product_id");
      final int _cursorIndexOfSkuId = _cursor.getColumnIndexOrThrow("sku_id");
      final int _cursorIndexOfProperties = _cursor.getColumnIndexOrThrow("properties");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfIsChceked = _cursor.getColumnIndexOrThrow("is_checked");
      final int _cursorIndexOfUpdataTime = _cursor.getColumnIndexOrThrow("updata_time");
      final int _cursorIndexOfProductJson = _cursor.getColumnIndexOrThrow("product_json");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("product_name");
      final int _cursorIndexOfDeliveryStatus = _cursor.getColumnIndexOrThrow("delivery_status");
      final int _cursorIndexOfProductItemNo = _cursor.getColumnIndexOrThrow("product_item_no");
      final DatabaseProductBean _result;
      // Only the first row is mapped and any further matches are ignored. The query has no ORDER
      // BY to decide which row comes first.
      if(_cursor.moveToFirst()) {
        _result = new DatabaseProductBean();
        // This field mapping matches findProducts, so a change to any column must be made in both
        // methods.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _result.shopId = null;
        } else {
          _result.shopId = _cursor.getLong(_cursorIndexOfShopId);
        }
        if (_cursor.isNull(_cursorIndexOfShopProductId)) {
          _result.shopProductId = null;
        } else {
          _result.shopProductId = _cursor.getLong(_cursorIndexOfShopProductId);
        }
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _result.skuId = null;
        } else {
          _result.skuId = _cursor.getLong(_cursorIndexOfSkuId);
        }
        _result.properties = _cursor.getString(_cursorIndexOfProperties);
        if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
          _result.unitPrice = null;
        } else {
          _result.unitPrice = _cursor.getLong(_cursorIndexOfUnitPrice);
        }
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _result.quantity = null;
        } else {
          _result.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        if (_cursor.isNull(_cursorIndexOfIsChceked)) {
          _result.isChceked = null;
        } else {
          _result.isChceked = _cursor.getInt(_cursorIndexOfIsChceked);
        }
        if (_cursor.isNull(_cursorIndexOfUpdataTime)) {
          _result.updataTime = null;
        } else {
          _result.updataTime = _cursor.getLong(_cursorIndexOfUpdataTime);
        }
        _result.productJson = _cursor.getString(_cursorIndexOfProductJson);
        _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.productName = _cursor.getString(_cursorIndexOfProductName);
        if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
          _result.deliveryStatus = null;
        } else {
          _result.deliveryStatus = _cursor.getInt(_cursorIndexOfDeliveryStatus);
        }
        _result.productItemNo = _cursor.getString(_cursorIndexOfProductItemNo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
