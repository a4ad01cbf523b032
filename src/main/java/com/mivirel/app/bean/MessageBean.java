/*
 * Holds a message's text fields, link and read flag; the int type is only used to choose a
 * drawable from one of two icon tables.
 */
package com.mivirel.app.bean;

import com.mivirel.app.R;
import java.io.Serializable;

/**
 * A user message (msg/list) or a stock news item or notice. type picks the icon.
 */
public class MessageBean implements Serializable {
	private String id;
	// 消息类型
	private int type;
	// 标题
	private String title;
	// 摘要
	private String summary;
	// 内容
	private String content;
	private String url;
	// 发送时间
	private String sendDate;
	// 发布时间
	private String pubTime;
	// 已读
	private boolean isRead;

	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getSummary() {
		return summary;
	}
	public String getContent() {
		return content;
	}
	public String getUrl() {
		return url;
	}
	public String getSendDate() {
		return sendDate;
	}
	public String getPubTime() {
		return pubTime;
	}
	public boolean isRead() {
		return isRead;
	}

	private static final int[] ICONS = { R.drawable.msg_b_1, R.drawable.msg_b_2, R.drawable.msg_b_3,
			R.drawable.msg_b_4, R.drawable.msg_b_5, R.drawable.msg_b_6, R.drawable.msg_b_7 };
	private static final int[] LIST_ICONS = { R.drawable.msg_s_1, R.drawable.msg_s_2, R.drawable.msg_s_3,
			R.drawable.msg_s_4, R.drawable.msg_s_5, R.drawable.msg_s_6, R.drawable.msg_s_7, R.drawable.msg_s_8,
			R.drawable.msg_s_9 };

	/**
	 * Types 1 to 7 pick ICONS[type - 1]; anything else falls back to the first icon. Example: type
	 * 3 gives msg_b_3, while type 0 or 8 gives msg_b_1.
	 */
	public int getIconId() {
		return type >= 1 && type <= ICONS.length ? ICONS[type - 1] : ICONS[0];
	}
	/**
	 * The list table has 9 entries, so type 8 gives msg_s_8 here though getIconId falls back for
	 * it; type 10 gives msg_s_1.
	 */
	public int getListIconId() {
		return type >= 1 && type <= LIST_ICONS.length ? LIST_ICONS[type - 1] : LIST_ICONS[0];
	}
}
