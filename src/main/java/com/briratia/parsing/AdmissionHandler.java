/*
 * Builds one Admission per feed item during a SAX parse. characters collects text into one shared
 * buffer, and endElement copies the trimmed text into the current entry by element name and then
 * clears the buffer. startDocument makes a new list each parse, so getData returns only the latest
 * parse's entries.
 */
package com.briratia.parsing;

import com.briratia.model.Admission;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds Admission entries, title and price, from feed item elements. As in
 * OnlineGiftShopHandler, elements before the first item are ignored.
 */
public class AdmissionHandler extends DefaultHandler {

	private static final String TAG_ITEM = "item";
	private static final String TAG_TITLE = "title";
	private static final String TAG_PRICE = "price";

	private ArrayList<Admission> list;
	private Admission admission;
	private StringBuilder strBuilder;

	public ArrayList<Admission> getData() {
		return list;
	}

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<Admission>();
		strBuilder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Names come from localName, which SAX fills only when the parser is namespace-aware; the
		// match ignores case and surrounding blanks.
		if (localName.trim().equalsIgnoreCase(TAG_ITEM))
			admission = new Admission();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// One element's text can arrive in several chunks, so it is appended rather than replaced.
		strBuilder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (admission != null) {
			if (localName.trim().equalsIgnoreCase(TAG_TITLE))
				admission.setTitle(strBuilder.toString().trim());
			if (localName.trim().equalsIgnoreCase(TAG_PRICE))
				admission.setPrice(strBuilder.toString().trim());
			// The entry joins the list at its closing tag, after its title and price have been
			// set.
			if (localName.trim().equalsIgnoreCase(TAG_ITEM))
				list.add(admission);
		}
		// The buffer is cleared after every end tag, matched or not. This keeps one element's text
		// out of the next; after </title>, for example, <price> starts from an empty buffer.
		strBuilder.setLength(0);
	}
}
