/*
 * Envelope for every reply, with the payload typed by T; it has only getters, so all values come
 * from parsing.
 */
package com.mivirel.app.bean;

import java.io.Serializable;

/**
 * The reply envelope: {"code","success","message","data"} plus the optional page, isHasNext,
 * bizCode and next_step.
 */
public class BaseBean<T> implements Serializable {
	private int code;
	private String message;
	private boolean success;
	private T data;
	/**
	 * Its codes are the keys AppContext.mNextSteps is filled with ("1", "2", "3").
	 */
	private String next_step;
	private int bizCode;
	private int page;
	private boolean isHasNext;

	public int getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public boolean isSuccess() {
		return success;
	}
	public T getData() {
		return data;
	}
	public String getNext_step() {
		return next_step;
	}
	public int getBizCode() {
		return bizCode;
	}
	public int getPage() {
		return page;
	}
	public boolean isHasNext() {
		return isHasNext;
	}
}
