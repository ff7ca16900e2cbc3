/*
 * Holds one gift shop product as the feed handler fills it: title, image address, summary, link
 * and price, all as plain text.
 */
package com.briratia.model;

/**
 * A product of the gift shop feed.
 */
public class OnlineGiftShop {

	private String title;
	/**
	 * Empty text, not null, for an item whose description has no image, as FeedsTest expects from
	 * the handler.
	 */
	private String image;
	private String summary;
	private String href;
	private String price;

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

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Kept as the feed's text, for example "1.50"; the list row shows it after a pound sign, as "£
	 * 1.50".
	 */
	public void setPrice(String price) {
		this.price = price;
	}
}
