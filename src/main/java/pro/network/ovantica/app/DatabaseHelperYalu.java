/*
 * Stores cart lines in a local SQLite table keyed by user and product, so each user sees only
 * their own rows. Screens add a product with insertMainbeanyalu and read the cart back as
 * ProductListBean objects. They then change quantities or delete rows, and the payment screen
 * clears a user's rows with deleteAll. Prices are stored as text, exactly as the beans hold them.
 */
package pro.network.ovantica.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import pro.network.ovantica.product.ProductListBean;

/**
 * The cart kept on the phone: one row per product in each user's cart, with its quantity.
 */
public class DatabaseHelperYalu extends SQLiteOpenHelper {
    private static final String TABLE = "cart";

    public DatabaseHelperYalu(Context context) {
        // Gives the database file name and schema version 1; raising the version runs onUpgrade.
        super(context, "ovantica_cart.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, product_id TEXT,"
                + " name TEXT, sku TEXT, price TEXT, special_price TEXT, image TEXT, qty INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and builds it again, so every stored cart row is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Adds the product to the user's cart, or adds its quantity to the row that holds it already.
     */
    public void insertMainbeanyalu(ProductListBean bean, String userId) {
        SQLiteDatabase db = getWritableDatabase();
        // First tries to add to an existing row. SQLite's changes() then tells how many rows that
        // UPDATE touched, and zero means the product is not yet in this user's cart, so a new row
        // is inserted. For example, a row with qty 2 and a bean with qty "1" ends with qty 3. The
        // bean's qty must be a whole-number string, or parseInt throws before anything is written.
        db.execSQL("UPDATE " + TABLE + " SET qty = qty + ? WHERE user_id = ? AND product_id = ?",
                new Object[]{Integer.parseInt(bean.getQty()), userId, bean.getId()});
        if (db.compileStatement("SELECT changes()").simpleQueryForLong() == 0) {
            ContentValues values = new ContentValues();
            values.put("user_id", userId);
            values.put("product_id", bean.getId());
            values.put("name", bean.getName());
            values.put("sku", bean.getSku());
            values.put("price", bean.getPrice());
            values.put("special_price", bean.getSpecialPrice());
            values.put("image", bean.getImage());
            values.put("qty", Integer.parseInt(bean.getQty()));
            db.insert(TABLE, null, values);
        }
    }

    public ArrayList<ProductListBean> getAllMainbeanyalu(String userId) {
        ArrayList<ProductListBean> list = new ArrayList<>();
        // Rows come back in id order, which is the order they were first added, and
        // try-with-resources closes the cursor. The column indexes below follow the SELECT list.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT product_id, name, sku, price, special_price, image, qty FROM "
                + TABLE + " WHERE user_id = ? ORDER BY id", new String[]{userId})) {
            while (c.moveToNext()) {
                ProductListBean bean = new ProductListBean();
                bean.setId(c.getString(0));
                bean.setName(c.getString(1));
                bean.setSku(c.getString(2));
                bean.setPrice(c.getString(3));
                bean.setSpecialPrice(c.getString(4));
                bean.setImage(c.getString(5));
                // qty is read from an INTEGER column as text, to match the bean's String field.
                bean.setQty(c.getString(6));
                list.add(bean);
            }
        }
        return list;
    }

    public void updateQty(String productId, String userId, int qty) {
        // Sets the quantity outright, unlike the insert path, which adds to it.
        getWritableDatabase().execSQL("UPDATE " + TABLE + " SET qty = ? WHERE user_id = ? AND product_id = ?",
                new Object[]{qty, userId, productId});
    }

    public void deleteMainbeanyalu(String productId, String userId) {
        getWritableDatabase().delete(TABLE, "user_id = ? AND product_id = ?", new String[]{userId, productId});
    }

    public void deleteAll(String userId) {
        // Removes every cart row of this user only.
        getWritableDatabase().delete(TABLE, "user_id = ?", new String[]{userId});
    }
}
