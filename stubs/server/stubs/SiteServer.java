/*
 * Stand-in for the site (www.regency-house.example) and the quote service (quotes.example), which
 * can't be had here. It serves the files of the folder that it is given, by host and path, over
 * HTTPS on port 443 and plain HTTP on port 80 of this machine; a path that names a folder gets
 * its file "index". The quote service answers {"quotes":[{"quote","author"}...]} with one quote
 * for each day of the year, taken in turn from the lines "quote<TAB>author" of the folder's
 * quotes.example/quotes.tsv. The JVM's -Djdk.net.hosts.file=stubs/hosts points both hosts here,
 * and -Djavax.net.ssl.trustStore names the key store (made by keytool) that HTTPS serves from.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SiteServer {

	private static final String QUOTE_HOST = "quotes.example";
	/** One entry for each day of the year, 1 to 366. */
	private static final int DAYS = 366;

	private static File root;
	private static boolean started;

	/** Serves the folder from now on; the first call starts the servers. */
	public static synchronized void serve(File folder) throws Exception {
		root = folder;
		if (started)
			return;
		InetAddress loopback = InetAddress.getLoopbackAddress();
		HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		for (HttpServer server : new HttpServer[] { https, http }) {
			server.createContext("/", SiteServer::answer);
			server.start();
		}
		started = true;
	}

	private static SSLContext sslContext() throws Exception {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		File file = new File(new File(root, host), exchange.getRequestURI().getPath());
		if (file.isDirectory())
			file = new File(file, "index");
		byte[] body = null;
		if (host.equals(QUOTE_HOST))
			body = quotes(new File(root, QUOTE_HOST + "/quotes.tsv"));
		else if (file.isFile())
			body = Files.readAllBytes(file.toPath());
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private static byte[] quotes(File tsv) throws IOException {
		if (!tsv.isFile())
			return null;
		List<String> lines = Files.readAllLines(tsv.toPath(), StandardCharsets.UTF_8);
		StringBuilder json = new StringBuilder("{\"quotes\":[");
		for (int day = 0; day < DAYS; day++) {
			String[] line = lines.get(day % lines.size()).split("\t");
			json.append(day == 0 ? "" : ",").append("{\"quote\":").append(string(line[0]))
					.append(",\"author\":").append(string(line[1])).append('}');
		}
		return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String string(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
