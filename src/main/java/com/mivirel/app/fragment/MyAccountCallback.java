/*
 * Copies account figures from a HomeBean response into MyAccountFragment. The asset part sets
 * totalAsset and fills the available, frozen, total and stock texts, each formatted by a
 * DataFormatUtils method. The account status and formatted total withdraw and recharge strings are
 * stored whether or not an asset is present. Errors go only to the base handling and leave every
 * field unchanged.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.AccountBean;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.HomeBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

class MyAccountCallback extends ErrorHandlingCallback<BaseBean<HomeBean>> {

    final MyAccountFragment fragment;

    MyAccountCallback(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<HomeBean>> response) {
        super.onSuccess(response);
        AccountBean bean = response.getBody().getData().asset;
        // A null asset keeps the previous totalAsset and field texts, but userAccountStatus and the
        // withdraw and recharge texts are still updated.
        if (bean != null) {
            fragment.totalAsset = bean.totalAsset;
        }
        fragment.userAccountStatus = response.getBody().getData().userAccountStatus;
        if (bean != null) {
            // Formatting differs per field. Available money uses formatMoneyFloor, frozen money
            // and stock value use formatMoneyThreeDecimals, and totalText shows borrowMoney
            // through plain formatMoney.
            fragment.availableText.setText(DataFormatUtils
                    .formatMoneyFloor(bean.availableMoney));
            fragment.frozenText.setText(DataFormatUtils
                    .formatMoneyThreeDecimals(bean.frozenMoney));
            fragment.totalText.setText(DataFormatUtils
                    .formatMoney(bean.borrowMoney));
            fragment.stockText.setText(DataFormatUtils
                    .formatMoneyThreeDecimals(bean.stockValue));
        }

        // Withdraw and recharge totals are kept as formatted strings, not numbers.
        fragment.totalWithdraw = DataFormatUtils.formatMoney(response
                .getBody().getData().totalWithdraw);

        fragment.totalRecharge = DataFormatUtils.formatMoney(response
                .getBody().getData().totalRecharge);
    }

    @Override
    public void onError(HttpResponse2<BaseBean<HomeBean>> response) {
        super.onError(response);
    }
}
