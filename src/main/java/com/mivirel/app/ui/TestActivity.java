/*
 * Debug screen whose five buttons each run one StockDao operation on stock search data. The
 * operations are a bulk insert of generated rows, clearing rows, a query for "0", dropping the
 * table, and a call to clearStockSearchTable. The DAO is created at the end of onCreate, after the
 * listeners are attached.
 */
package com.mivirel.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mivirel.app.R;
import com.mivirel.app.bean.StockSearchBean;
import com.mivirel.app.stock.StockDao;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.test_add)
    Button addButton;

    @ViewInject(R.id.test_delete)
    Button deleteButton;

    @ViewInject(R.id.test_query)
    Button queryButton;

    @ViewInject(R.id.test_detable)
    Button detableButton;

    @ViewInject(R.id.test_create)
    Button createButton;

    private StockDao dbHelper;
    /**
     * Reused between presses and cleared before each fill, so every add passes exactly 3000
     * entries rather than a growing list.
     */
    private List<StockSearchBean> stockList = new ArrayList<StockSearchBean>();

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_test);
        ViewUtils.inject(this);

        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        detableButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        dbHelper = new StockDao(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.test_add:
                addMockStocks();
                break;
            case R.id.test_delete:
                dbHelper.clearStockSearch();
                break;
            case R.id.test_query:
                dbHelper.searchStocks("0");
                break;
            case R.id.test_detable:
                dbHelper.dropStockSearchTable();
                break;
            case R.id.test_create:
                dbHelper.clearStockSearchTable();
                break;
        }

    }

    private void addMockStocks() {
        stockList.clear();
        StockSearchBean s;
        // Generates 3000 entries whose fields differ only by index: entry 7 gets "股票7", "CC7" and
        // "cc7".
        for (int i = 0; i < 3000; i++) {
            s = new StockSearchBean();
            s.n = "股票" + i;
            s.c = "CC" + i;
            s.s = "cc" + i;
            stockList.add(s);
        }
        dbHelper.saveStockSearchBeans(stockList);
    }
}
