/*
 * Holds one pushed alert: its text, time, an extras map and flags for light, sound and vibration,
 * all read-only.
 */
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
	/**
	 * Values are plain Objects, so readers must cast what they take from it.
	 */
	private Map<String, Object> exts;
	private boolean light;
	private boolean sound;
	private boolean vibrate;

	public int getMsg_id() {
		return msg_id;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public long getTime() {
		return time;
	}
	public Map<String, Object> getExts() {
		return exts;
	}
	public boolean needLight() {
		return light;
	}
	public boolean needSound() {
		return sound;
	}
	public boolean needVibrate() {
		return vibrate;
	}
}
