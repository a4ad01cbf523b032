package com.mivirel.app.fragment;

class LocalStockUiUpdater implements Runnable {
    final LocalStockLoader loader;

    LocalStockUiUpdater(LocalStockLoader loader){
        this.loader = loader;
    }
    @Override
    public void run() {
        // loadingDialog is read when this runs, not when it was posted.
        loader.fragment.requestStockShow(loader.fragment.loadingDialog);
    }
}
