/*
 * SAX content handler that turns each item element of a feed into an OnlineGiftShop holding a
 * title, link, price, summary and image address. startDocument creates the result list and text
 * buffer, so getData returns null until a parse has begun. characters keeps adding to the buffer,
 * and every endElement reads it and then clears it. The fields are filled only after the first
 * item has started.
 */
package com.briratia.parsing;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.briratia.model.OnlineGiftShop;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OnlineGiftShopHandler extends DefaultHandler {

	private static final String TAG_ITEM = "item";
	private static final String TAG_TITLE = "title";
	private static final String TAG_LINK = "link";
	private static final String TAG_DESCRIPTION = "description";
	private static final String TAG_PRICE = "price";

	private ArrayList<OnlineGiftShop> list;
	private OnlineGiftShop onlineGift;
	private StringBuilder strBuilder;
	/**
	 * Set at the first item start and never cleared, so feed-level elements that come before any
	 * item are ignored.
	 */
	private boolean isItemStarted = false;

	/**
	 * Reset at each item start, so an item whose description has no img tag gets "" as its image.
	 */
	private String image_source = "";

	public ArrayList<OnlineGiftShop> getData() {
		return list;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		list = new ArrayList<OnlineGiftShop>();
		strBuilder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.trim().equalsIgnoreCase(TAG_ITEM)) {
			onlineGift = new OnlineGiftShop();
			image_source = "";
			isItemStarted = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// SAX may deliver one element's text in several chunks, so it is collected here and read
		// only when the element ends.
		strBuilder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);

		if (isItemStarted) {

			if (localName.trim().equalsIgnoreCase(TAG_TITLE)) {
				onlineGift.setTitle(strBuilder.toString().trim());

			}

			if (localName.trim().equalsIgnoreCase(TAG_DESCRIPTION)) {

				// Html.fromHtml calls the ImageGetter while it parses, so image_source holds the
				// last img src of this description before it is read below. A null drawable leaves
				// images out of the summary text.
				String summary = Html.fromHtml(strBuilder.toString().trim(), new Html.ImageGetter() {

					@Override
					public Drawable getDrawable(String source) {
						image_source = source;
						return null;
					}

				}, null).toString().trim();
				onlineGift.setImage(image_source.replace("https", "http"));
				onlineGift.setSummary(summary);
			}

			if (localName.trim().equalsIgnoreCase(TAG_LINK)) {

				onlineGift.setHref(strBuilder.toString().trim());
			}

			if (localName.trim().equalsIgnoreCase(TAG_PRICE)) {
				onlineGift.setPrice(strBuilder.toString().trim());
			}

			if (localName.trim().equalsIgnoreCase(TAG_ITEM)) {
				// An item is added even if some of its child elements were missing; those fields
				// keep whatever OnlineGiftShop starts with.
				list.add(onlineGift);
			}
		}
		// Clearing after every end tag means the next element's text starts empty; for example,
		// "<title>A</title>" yields "A" once trimmed.
		strBuilder.setLength(0);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

}
