/*
 * Holds a warning line and a close-out line as doubles, read and written through plain accessors
 * with no range checks.
 */
package com.mivirel.app.bean;

public class WarnInfoBean {

	private double warnLine;
	private double closeOutLine;

	public double getWarnLine() {
		return warnLine;
	}
	public void setWarnLine(double warnLine) {
		this.warnLine = warnLine;
	}
	public double getCloseOutLine() {
		return closeOutLine;
	}
	public void setCloseOutLine(double closeOutLine) {
		this.closeOutLine = closeOutLine;
	}
}
