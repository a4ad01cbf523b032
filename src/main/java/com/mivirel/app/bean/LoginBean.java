package com.mivirel.app.bean;

import java.io.Serializable;

/**
 * The user returned by login and registration; AppContext.saveLoginInfo stores its fields.
 */
public class LoginBean implements Serializable {
	// 登录凭证
	private String api_token;
	// 手机号
	private String cell;
	// 昵称
	private String nick;
	// 真实姓名
	private String name;
	// 合伙人编码
	private String code;
	private boolean checkUser;

	public String getApi_token() {
		return api_token;
	}
	public String getCell() {
		return cell;
	}
	public String getNick() {
		return nick;
	}
	public String getName() {
		return name;
	}
	public String getCode() {
		return code;
	}
	public boolean isCheckUser() {
		return checkUser;
	}
}
