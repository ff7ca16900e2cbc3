/*
 * Runs feed parses on their own threads and reports back through an android.os.Handler. Each
 * public parse method creates its content handler and reader, fetches the URL with
 * HttpRequest.sendGet, and parses the response string. It then posts what 100 with the handler's
 * data after one second, or what 1 at once on any exception. LectorSAX parses straight from a URL
 * on the caller's thread and rethrows its failures.
 */
package com.briratia.parsing;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public class XMLParser {

	private static XMLReader prepareSAX()
			throws ParserConfigurationException, SAXException {
		// A new factory and reader are made for every call, so concurrent parse threads share no
		// parser state.
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// the handlers match localName, which only a namespace-aware reader fills in
		spf.setNamespaceAware(true);
		SAXParser sp = spf.newSAXParser();
		XMLReader reader = sp.getXMLReader();
		// feeds come from the network, so external entities are not resolved
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXNotRecognizedException | SAXNotSupportedException e) {
			// parser does not offer these features
		}
		return reader;
	}

	private static void parseXML(XMLReader xr, String url)
			throws IOException, SAXException {

		HttpRequest httpRequest = new HttpRequest();
		String response = httpRequest.sendGet(url);

		InputSource inputSource = new InputSource();
		// With a character stream set, SAX ignores this encoding; the text is already decoded into
		// the String.
		inputSource.setEncoding("UTF-8");
		Log.i("TAG", "response" + response);
		// If sendGet returns null, the StringReader constructor throws NullPointerException, which
		// the callers' catch turns into what 1.
		inputSource.setCharacterStream(new StringReader(response));
		xr.parse(inputSource);

	}

	public static void parseOnlineMagazineData(final Handler mHandler, final String url) {

		// The network fetch and parse run on this new thread; the Handler delivers the result on
		// its own looper thread.
		final Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					OnlineMagazineHandler onlineMagazineHandler = new OnlineMagazineHandler();
					XMLReader xr = prepareSAX();
					xr.setContentHandler(onlineMagazineHandler);
					parseXML(xr, url);
					// what 100 carries the list in obj, and the one-second delay holds back the
					// success message only.
					Message msg = Message.obtain(mHandler, 100, onlineMagazineHandler.getData());
					mHandler.sendMessageDelayed(msg, 1000);

				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, including one partway through parsing, sends only what 1 with
					// no data, so items read before the failure are dropped.
					mHandler.sendEmptyMessage(1);
				}
			}
		});
		thread.start();

	}

	public static void parseOnlineGiftData(final Handler mHandler, final String url) {

		// Same steps as parseOnlineMagazineData, with OnlineGiftShopHandler collecting
		// OnlineGiftShop items.
		final Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					OnlineGiftShopHandler onlineGiftShopHandler = new OnlineGiftShopHandler();
					XMLReader xr = prepareSAX();
					xr.setContentHandler(onlineGiftShopHandler);
					parseXML(xr, url);
					// Same reporting as parseOnlineMagazineData: what 100 with the list, or what 1
					// on any exception.
					Message msg = Message.obtain(mHandler, 100, onlineGiftShopHandler.getData());
					mHandler.sendMessageDelayed(msg, 1000);

				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(1);
				}
			}
		});
		thread.start();

	}

	public static void parseAdmissionData(final Handler mHandler, final String url) {

		// Same thread, fetch and message steps as the other parse methods, with AdmissionHandler
		// as the content handler.
		final Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					AdmissionHandler admissionHandler = new AdmissionHandler();
					XMLReader xr = prepareSAX();
					xr.setContentHandler(admissionHandler);
					parseXML(xr, url);
					// Same reporting as parseOnlineMagazineData: what 100 with handler data, or
					// what 1 on any exception.
					Message msg = Message.obtain(mHandler, 100, admissionHandler.getData());
					mHandler.sendMessageDelayed(msg, 1000);

				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(1);
				}
			}
		});
		thread.start();

	}

	// Pass Parser and url of site as params
	public static void LectorSAX(XMLReader xr, String url) throws IOException,
			SAXException {
		try {

			// Used as a system id, the url is opened by the parser itself, on the calling thread,
			// without HttpRequest.
			InputSource is = new InputSource(url);
			is.setEncoding("UTF-8");
			xr.parse(is);

		} catch (SAXException e) {
			// Both failure kinds are printed and then rethrown unchanged, so the caller still has
			// to handle them.
			System.err.println("Error de sax LectorSAX.java: " + e);
			e.printStackTrace();
			// Problem with parser
			throw e;

		} catch (IOException e) {
			System.err.println("Error de  io LectorSAX.java: " + e);
			e.printStackTrace();
			// can't read the site
			throw e;
		}
	}

}
