package com.mivirel.app.bean;

import java.util.List;

/**
 * The stock dictionary: a BaseBean whose data lists every StockSearchBean.
 */
public class StockListBean extends BaseBean<List<StockSearchBean>> {
}
