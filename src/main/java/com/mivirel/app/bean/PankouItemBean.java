package com.mivirel.app.bean;

/**
 * One price level of the order book.
 */
public class PankouItemBean {
	// 价格
	private float price;
	// 数量
	private int volume;

	public float getPrice() {
		return price;
	}
	public int getVolume() {
		return volume;
	}
}
