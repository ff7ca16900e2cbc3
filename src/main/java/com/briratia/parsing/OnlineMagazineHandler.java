/*
 * SAX content handler that turns each item element of a feed into an OnlineMagazine holding a
 * title, link and image address. Text from characters builds up in one buffer, which each
 * endElement reads and then clears. startDocument creates the list that getData returns, so the
 * result is null before parsing. Fields are read only once an item has started.
 */
package com.briratia.parsing;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.briratia.model.OnlineMagazine;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OnlineMagazineHandler extends DefaultHandler {

	private static final String TAG_ITEM = "item";
	private static final String TAG_TITLE = "title";
	private static final String TAG_LINK = "link";
	private static final String TAG_DESCRIPTION = "description";
	private static final String TAG_URL = "url";


	private ArrayList<OnlineMagazine> list;
	private OnlineMagazine onlineMagazine;
	private StringBuilder strBuilder;
	/**
	 * Never reset after the first item start, so elements that come before any item are ignored.
	 */
	private boolean isItemStarted = false;

	/**
	 * Cleared at each item start, so an item without an img in its description gets an empty image
	 * address.
	 */
	private String image_source = "";

	public ArrayList<OnlineMagazine> getData() {
		return list;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		list = new ArrayList<OnlineMagazine>();
		strBuilder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.trim().equalsIgnoreCase(TAG_ITEM)) {
			onlineMagazine = new OnlineMagazine();
			image_source = "";
			isItemStarted = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// Text can arrive in several chunks for one element, so it is gathered until that
		// element's end tag.
		strBuilder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);

		if (isItemStarted) {

			if (localName.trim().equalsIgnoreCase(TAG_TITLE)) {
				onlineMagazine.setTitle(strBuilder.toString().trim());

			}

			if (localName.trim().equalsIgnoreCase(TAG_DESCRIPTION)) {

				// parsed only to pick up the image source
				Html.fromHtml(strBuilder.toString().trim(), new Html.ImageGetter() {

					@Override
					public Drawable getDrawable(String source) {
						// Called during fromHtml for each img tag, so a description with several
						// images keeps the last src.
						image_source = source;
						return null;
					}

				}, null).toString().trim();
				onlineMagazine.setImage(image_source.replace("https", "http"));

			}

			if (localName.trim().equalsIgnoreCase(TAG_LINK)) {
				onlineMagazine.setLink(strBuilder.toString().trim());
			}

			if (localName.trim().equalsIgnoreCase(TAG_ITEM)) {
				// The item is kept even when its title, link or description was absent.
				list.add(onlineMagazine);
			}
		}
		// Emptying the buffer at each end tag confines each element's value to text that came
		// after the previous end tag.
		strBuilder.setLength(0);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

}
