package com.briratia.parsing;

import com.briratia.utills.ReadFiles;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests; call them off the main thread.
 */
public class HttpRequest {

	/**
	 * Sends a GET and returns the answer's body. An answer other than 2xx throws IOException.
	 */
	public String sendGet(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			return ReadFiles.readStream(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}
}
