package com.mivirel.app.bean;

public class FavoriteBean {
	private boolean isFavorite;

	public boolean isFavorite() {
		return isFavorite;
	}
	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
}
