package uk.co.briratia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.SiteServer;

/** The site stand-in's data for a test, and waiting for the app's background work. */
final class Fixtures {

	/** Serves the given files, paths under host folders and their texts or bytes in turn. */
	static File serve(Object... pathsAndTexts) throws Exception {
		File root = Files.createTempDirectory("site").toFile();
		for (int i = 0; i < pathsAndTexts.length; i += 2) {
			File file = new File(root, (String) pathsAndTexts[i]);
			Object content = pathsAndTexts[i + 1];
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), content instanceof byte[] ? (byte[]) content
					: ((String) content).getBytes(StandardCharsets.UTF_8));
		}
		SiteServer.serve(root);
		return root;
	}

	/** Lets the main looper run until the condition holds, ten seconds at the most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
