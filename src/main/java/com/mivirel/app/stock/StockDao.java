/*
 * Wraps one SQLite database with three tables. stock_search keys the dictionary by code and
 * carries the zixuan flag. stock_history keeps its own copy of that flag. city is filled in
 * onCreate and only read afterwards. updateZixuan and syncZixuanStocks change the flag in both
 * stock tables together, so the two copies agree. Bulk writes run in a transaction, and each read
 * closes its cursor in a finally block.
 */
package com.mivirel.app.stock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivirel.app.R;
import com.mivirel.app.bean.City;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.bean.StockHistoryBean;
import com.mivirel.app.bean.StockSearchBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Local database: the stock dictionary (stock_search) with its favourite (zixuan) flag, the
 * search history (stock_history, in visiting order) and the cities (city, filled from
 * res/raw/cities.txt when the database is created). Instances are cheap and share one helper, so
 * callers create them freely, also off the UI thread.
 */
public class StockDao {

    private static final String DB_NAME = "stock.db";
    private static final String SEARCH = "stock_search";
    private static final String HISTORY = "stock_history";
    private static final String CITY = "city";
    /**
     * A constant because both onCreate and clearStockSearchTable build the table from it; IF NOT
     * EXISTS makes running it again harmless.
     */
    private static final String CREATE_SEARCH = "CREATE TABLE IF NOT EXISTS " + SEARCH
            + " (c TEXT PRIMARY KEY, n TEXT, s TEXT, t TEXT, zixuan INTEGER DEFAULT 0)";

    /**
     * Guarded by the StockDao class lock in the constructor.
     */
    private static DbHelper helper;

    private final DbHelper db;

    public StockDao(Context context) {
        Context app = context.getApplicationContext();
        synchronized (StockDao.class) {
            // A new helper is made only when none exists or the application context differs.
            if (helper == null || helper.context != app) {
                helper = new DbHelper(app);
            }
            db = helper;
        }
    }

    public List<StockHistoryBean> getAllStockHistoryBeans() {
        List<StockHistoryBean> list = new ArrayList<StockHistoryBean>();
        Cursor c = db.getReadableDatabase().query(HISTORY,
                new String[]{"code", "name", "shorts", "type", "t", "zixuan"}, null, null, null, null, "id");
        try {
            while (c.moveToNext()) {
                StockHistoryBean b = new StockHistoryBean();
                b.setCode(c.getString(0));
                b.setName(c.getString(1));
                b.setShorts(c.getString(2));
                b.setType(c.getString(3));
                b.setT(c.getString(4));
                b.setZixuan(c.getInt(5) == 1);
                list.add(b);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void saveStockHistory(StockHistoryBean bean) {
        ContentValues v = new ContentValues();
        v.put("code", bean.getCode());
        v.put("name", bean.getName());
        v.put("shorts", bean.getShorts());
        v.put("type", bean.getType());
        v.put("t", bean.getT());
        v.put("zixuan", bean.isZixuan() ? 1 : 0);
        // A plain insert: the table has no unique code, so visiting the same stock twice leaves
        // two rows.
        db.getWritableDatabase().insert(HISTORY, null, v);
    }

    public void clearStockHistory() {
        db.getWritableDatabase().delete(HISTORY, null, null);
    }

    public List<StockSearchBean> getAllStockSearchBeans() {
        return queryStocks(null, null);
    }

    /**
     * Stores the dictionary in one transaction: known codes get the new name, letters and type and
     * keep their favourite flag; new codes are added.
     */
    public void saveStockSearchBeans(List<StockSearchBean> beans) {
        SQLiteDatabase d = db.getWritableDatabase();
        d.beginTransaction();
        try {
            for (StockSearchBean b : beans) {
                ContentValues v = new ContentValues();
                v.put("n", b.getN());
                v.put("s", b.getS());
                v.put("t", b.getT());
                // update returns the number of rows changed, so 0 means the code is new. Only then
                // are c and zixuan added, which is why an existing row keeps its flag.
                if (d.update(SEARCH, v, "c = ?", new String[]{b.getC()}) == 0) {
                    v.put("c", b.getC());
                    v.put("zixuan", b.isZixuan() ? 1 : 0);
                    d.insert(SEARCH, null, v);
                }
            }
            // Without this call, endTransaction rolls back, so an exception in the loop leaves the
            // table as it was.
            d.setTransactionSuccessful();
        } finally {
            d.endTransaction();
        }
    }

    /**
     * Stocks whose code, pinyin initials or name contain the key.
     */
    public List<StockSearchBean> searchStocks(String key) {
        // The key is a bound argument, but % and _ inside it still act as LIKE wildcards. An empty
        // key matches every row with a non-null column, and a null key becomes the text "%null%".
        String like = "%" + key + "%";
        return queryStocks("c LIKE ? OR s LIKE ? OR n LIKE ?", new String[]{like, like, like});
    }

    public void clearStockSearch() {
        db.getWritableDatabase().delete(SEARCH, null, null);
    }

    public void dropStockSearchTable() {
        // Drops the table itself, so queries on it fail until it is created again, as
        // clearStockSearchTable does.
        db.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + SEARCH);
    }

    /**
     * Recreates the dictionary table empty.
     */
    public void clearStockSearchTable() {
        dropStockSearchTable();
        db.getWritableDatabase().execSQL(CREATE_SEARCH);
    }

    public void updateZixuan(String stockCode, boolean zixuan) {
        SQLiteDatabase d = db.getWritableDatabase();
        // Both statements use the same two text arguments; the INTEGER affinity of zixuan stores
        // "1" and "0" as numbers, so the getInt(...) == 1 checks still match.
        String[] args = {zixuan ? "1" : "0", stockCode};
        d.execSQL("UPDATE " + SEARCH + " SET zixuan = ? WHERE c = ?", args);
        // Runs outside a transaction, separately from the search-table update.
        d.execSQL("UPDATE " + HISTORY + " SET zixuan = ? WHERE code = ?", args);
    }

    /**
     * Makes the server's favourites the only ones flagged, in the database and in the local list.
     */
    public void syncZixuanStocks(List<StockSearchBean> local, ArrayList<StockBean> server) {
        // The set drops duplicate codes from the server list.
        Set<String> codes = new HashSet<String>();
        for (StockBean s : server) {
            codes.add(s.getStockCode());
        }
        SQLiteDatabase d = db.getWritableDatabase();
        d.beginTransaction();
        try {
            // Every flag is cleared, then the server's codes are set. One transaction means a
            // failure rolls back to the old flags.
            d.execSQL("UPDATE " + SEARCH + " SET zixuan = 0");
            d.execSQL("UPDATE " + HISTORY + " SET zixuan = 0");
            for (String code : codes) {
                d.execSQL("UPDATE " + SEARCH + " SET zixuan = 1 WHERE c = ?", new String[]{code});
                d.execSQL("UPDATE " + HISTORY + " SET zixuan = 1 WHERE code = ?", new String[]{code});
            }
            d.setTransactionSuccessful();
        } finally {
            d.endTransaction();
        }
        // Reached only after a successful commit; the caller's beans get the same flags, so any
        // code missing from the server list ends up unflagged.
        for (StockSearchBean b : local) {
            b.setZixuan(codes.contains(b.getC()));
        }
    }

    public String getStockName(String stockCode) {
        Cursor c = db.getReadableDatabase().query(SEARCH, new String[]{"n"}, "c = ?",
                new String[]{stockCode}, null, null, null);
        try {
            // Null when the code is not in the dictionary.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public List<City> getAllCities() {
        List<City> list = new ArrayList<City>();
        Cursor c = db.getReadableDatabase().query(CITY,
                new String[]{"name", "province_name", "spell_short", "spell_full", "first_letter"},
                null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                City city = new City();
                city.setName(c.getString(0));
                city.setProvince_name(c.getString(1));
                city.setSpell_short(c.getString(2));
                city.setSpell_full(c.getString(3));
                city.setFirst_letter(c.getString(4));
                list.add(city);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Shared by both list queries: a null selection returns the whole table, with no ORDER BY.
     */
    private List<StockSearchBean> queryStocks(String selection, String[] args) {
        List<StockSearchBean> list = new ArrayList<StockSearchBean>();
        Cursor c = db.getReadableDatabase().query(SEARCH, new String[]{"c", "n", "s", "t", "zixuan"},
                selection, args, null, null, null);
        try {
            while (c.moveToNext()) {
                StockSearchBean b = new StockSearchBean();
                b.setC(c.getString(0));
                b.setN(c.getString(1));
                b.setS(c.getString(2));
                b.setT(c.getString(3));
                b.setZixuan(c.getInt(4) == 1);
                list.add(b);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        final Context context;

        DbHelper(Context context) {
            // Version 1; SQLiteOpenHelper runs onCreate only when the database file does not exist
            // yet.
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase d) {
            d.execSQL(CREATE_SEARCH);
            d.execSQL("CREATE TABLE " + HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT,"
                    + " name TEXT, shorts TEXT, type TEXT, t TEXT, zixuan INTEGER DEFAULT 0)");
            d.execSQL("CREATE TABLE " + CITY + " (name TEXT, province_name TEXT, spell_short TEXT,"
                    + " spell_full TEXT, first_letter TEXT)");
            // Lines of cities.txt: name,province,full spelling,short spelling.
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(
                        context.getResources().openRawResource(R.raw.cities), "UTF-8"));
                try {
                    String line;
                    while ((line = r.readLine()) != null) {
                        // Example: the line "A,B,Abc,ab" gives name A, province B, full spelling
                        // Abc and short spelling ab. Lines with fewer than four fields are
                        // skipped, and fields after the fourth are ignored.
                        String[] f = line.trim().split(",");
                        if (f.length < 4) {
                            continue;
                        }
                        ContentValues v = new ContentValues();
                        v.put("name", f[0]);
                        v.put("province_name", f[1]);
                        v.put("spell_full", f[2]);
                        v.put("spell_short", f[3]);
                        // The first letter is not read from the file; it is the upper-cased first
                        // character of the full spelling, "A" in the example above.
                        v.put("first_letter", f[2].substring(0, 1).toUpperCase());
                        d.insert(CITY, null, v);
                    }
                } finally {
                    r.close();
                }
            } catch (IOException e) {
                // A read error is only logged, and the rows inserted before it stay.
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
        }
    }
}
