package com.briratia.model;

/**
 * A magazine post of the feed. The comment holds the post's link.
 */
public class OnlineMagazine {

	private String title;
	private String image;
	private String comment;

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

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
