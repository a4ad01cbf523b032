/*
 * Saves three stocks into the dictionary, then searches it once by a code prefix and once by a
 * name fragment. It then marks one stock as favourite and saves that stock again, showing that a
 * save keeps both the other rows and the flag.
 */
package com.mivirel.app.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mivirel.app.bean.StockSearchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The local stock dictionary over real SQLite: search by code or name, and the
 * favourite flag surviving a refresh of the dictionary.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDaoTest {

    /**
     * Builds a row from code, name and letter abbreviation, with the type field always "1".
     */
    private static StockSearchBean stock(String code, String name, String letters) {
        StockSearchBean b = new StockSearchBean();
        b.setC(code);
        b.setN(name);
        b.setS(letters);
        b.setT("1");
        return b;
    }

    @Test
    public void searchesDictionaryAndKeepsFavouriteFlag() {
        StockDao dao = new StockDao(RuntimeEnvironment.getApplication());
        dao.saveStockSearchBeans(Arrays.asList(stock("600000", "浦发银行", "pfyh"),
                stock("000001", "平安银行", "payh"), stock("510050", "上证50ETF", "sz50etf")));

        assertEquals("浦发银行", dao.searchStocks("6000").get(0).getN());
        // The name fragment matches two of the three names; the ETF name does not contain it.
        assertEquals(2, dao.searchStocks("银行").size());

        dao.updateZixuan("000001", true);
        // Saving a list that holds one existing stock neither drops the other two rows nor resets
        // the favourite flag set just before.
        dao.saveStockSearchBeans(Arrays.asList(stock("000001", "平安银行", "payh")));
        assertEquals(3, dao.getAllStockSearchBeans().size());
        for (StockSearchBean b : dao.getAllStockSearchBeans()) {
            // The stock code is the failure message, so a failure names the row whose flag is
            // wrong.
            assertEquals(b.getC(), "000001".equals(b.getC()), b.isZixuan());
        }
        assertEquals("平安银行", dao.getStockName("000001"));
        // The test saves no cities, yet the city list must not be empty.
        assertFalse(dao.getAllCities().isEmpty());
    }
}
