package com.mivirel.app.bean;

/**
 * A page of a list: data, page and isHasNext, all from BaseBean.
 */
public class BasePageBean<T> extends BaseBean<T> {
}
