package com.mivirel.app.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A pushed alert. exts carries the page to open: "pageId" and "data".
 */
public class AlarmBean implements Serializable {
	private int msg_id;
	private String title;
	private String content;
	private long time;
	private Map<String, Object> exts;
	private boolean light;
	private boolean sound;
	private boolean vibrate;

	public int getMsg_id() {
		return msg_id;
	}
	public void setMsg_id(int msg_id) {
		this.msg_id = msg_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public Map<String, Object> getExts() {
		return exts;
	}
	public void setExts(Map<String, Object> exts) {
		this.exts = exts;
	}
	public boolean needLight() {
		return light;
	}
	public void setLight(boolean light) {
		this.light = light;
	}
	public boolean needSound() {
		return sound;
	}
	public void setSound(boolean sound) {
		this.sound = sound;
	}
	public boolean needVibrate() {
		return vibrate;
	}
	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}
}
