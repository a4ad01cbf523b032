/*
 * Carries one flag, read through isFavorite.
 */
package com.mivirel.app.bean;

public class FavoriteBean {
	private boolean isFavorite;

	public boolean isFavorite() {
		return isFavorite;
	}
}
