/*
 * One shared user-facing message text, kept here so screens reuse it.
 */
package com.mivirel.app.constant;

public class StringConstants {
    public static final String COMMON_ERROR = "操作失败，请稍后重试";
}
