/*
 * Holds a magazine post's title, image address and link, filled by the magazine feed handler.
 */
package com.briratia.model;

/**
 * A magazine post of the feed.
 */
public class OnlineMagazine {

	private String title;
	private String image;
	/**
	 * The page that a tap on the post's row opens.
	 */
	private String link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
