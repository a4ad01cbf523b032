package com.mivirel.app.utils;

/**
 * A view that shows one of a request's states; the request core drives it.
 */
public interface StateSwitcher {
    void showLoading();

    void showContent();

    void showError();

    void showEmpty();
}
