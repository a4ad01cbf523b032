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
	private String next_step;
	private int bizCode;
	private int page;
	private boolean isHasNext;

	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public T getData() {
		return data;
	}
	public void setData(T data) {
		this.data = data;
	}
	public String getNext_step() {
		return next_step;
	}
	public void setNext_step(String next_step) {
		this.next_step = next_step;
	}
	public int getBizCode() {
		return bizCode;
	}
	public void setBizCode(int bizCode) {
		this.bizCode = bizCode;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public boolean isHasNext() {
		return isHasNext;
	}
	public void setHasNext(boolean isHasNext) {
		this.isHasNext = isHasNext;
	}
}
