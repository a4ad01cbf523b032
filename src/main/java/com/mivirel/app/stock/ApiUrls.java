package com.mivirel.app.stock;

/**
 * Request URLs shared by several screens.
 */
public class ApiUrls {
    /** Account overview (asset summary and account status). */
    public static final String USER_INDEX_URL = "https://app.stockapp.example/user/index";
    /** Token check: answers code 10001 when the api_token no longer stands. */
    public static final String CHECK_TOKEN_URL = "https://app.stockapp.example/user/check_token";
    /** Stock dictionary (code, name, pinyin initials, type) for the local search. */
    public static final String STOCK_LIST_URL = "https://app.stockapp.example/stock/list";
}
