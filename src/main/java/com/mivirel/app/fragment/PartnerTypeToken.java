/*
 * Gson TypeToken capturing BaseBean<PartnerBean> so the generic type survives erasure; it also
 * holds its PartnerFragment.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.PartnerBean;
import com.google.gson.reflect.TypeToken;

/**
 * 拉取佣金列表接口
 */
class PartnerTypeToken extends TypeToken<BaseBean<PartnerBean>>{
    final PartnerFragment partnerFragment;

    PartnerTypeToken(PartnerFragment partnerFragment) {
        this.partnerFragment = partnerFragment;
    }
}
