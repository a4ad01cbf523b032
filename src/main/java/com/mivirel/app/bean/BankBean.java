/*
 * Public fields describing a payment channel and its bank, with an image.
 */
package com.mivirel.app.bean;

public class BankBean extends BaseBean {

	public String channelCode;
	public String image;
	public String channelName;
	public String bankName;
}
