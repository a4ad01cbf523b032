/*
 * Fixes BaseBean's type argument to BasePageBean<T>, declaring no members of its own.
 */
package com.mivirel.app.bean;

public class PageBean <T>extends BaseBean<BasePageBean<T>>{


}
