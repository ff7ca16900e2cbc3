package com.briratia.model;

import java.io.Serializable;

/**
 * One quote and its author. Serializable so that a quote page can carry it in its arguments.
 */
public class Quotes implements Serializable {

	private String quote;
	private String author;

	public String getQuote() {
		return quote;
	}

	public void setQuote(String quote) {
		this.quote = quote;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
