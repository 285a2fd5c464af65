/*
 * Checks the news screen against a local HTTP server. The JVM proxy properties point at that
 * server, so the download goes to this machine. One test holds the reply back until the screen has
 * shown its layout text. This proves that the download runs off the main thread and that the
 * result is posted back. The other test serves nothing and expects the screen to close itself.
 */
package com.veltavel.english.lie.detector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adnews.AdNewsServer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news screen against the ad-news stand-in, reached through the JVM's proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class AdsNewsTest {

	private Path folder;
	private HttpServer server;

	@Before
	public void startTheStandIn() throws Exception {
		folder = Files.createTempDirectory("news");
		// Port 0 lets the system pick a free port, so the port number is only known from
		// getAddress afterwards.
		server = AdNewsServer.start(folder, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopTheStandIn() {
		// The properties are system-wide for the JVM, so they are cleared to keep the proxy from
		// leaking into later tests. stop(0) closes the server without waiting for open exchanges.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Test
	public void theServedNewsLoadsOffTheMainThreadAndShowsWithItsLinksAndBackCloses() throws Exception {
		// The body mixes \r\n and \n and has no final newline. The expected text further down has
		// \n everywhere plus a trailing \n, so the screen rebuilds the text line by line.
		byte[] served = "New: http://www.sample-studio.example/new.htm\r\nMail: info@sample-studio.example\nCall: +1 650 253 0000"
				.getBytes(StandardCharsets.UTF_8);
		// The handler waits on this latch so that setup() can return while the reply is still
		// pending. The 5 second cap keeps a broken test from hanging the server thread.
		CountDownLatch answer = new CountDownLatch(1);
		server.createContext("/ads_news_en.txt", exchange -> {
			try {
				answer.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			exchange.sendResponseHeaders(200, served.length);
			exchange.getResponseBody().write(served);
			exchange.close();
		});
		Ads_NEWS news = Robolectric.buildActivity(Ads_NEWS.class).setup().get();
		TextView newsText = news.findViewById(R.id.News_text);
		CharSequence layoutText = newsText.getText();
		answer.countDown();
		// This compares references, not contents: any new CharSequence set by the screen counts as
		// a change, even one that is equal to the layout text.
		waitFor(() -> newsText.getText() != layoutText);
		assertFalse(news.isFinishing());
		Spanned text = (Spanned) newsText.getText();
		assertEquals("New: http://www.sample-studio.example/new.htm\nMail: info@sample-studio.example\nCall: +1 650 253 0000\n",
				text.toString());
		String[] links = Arrays.stream(text.getSpans(0, text.length(), URLSpan.class)).map(URLSpan::getURL).toArray(String[]::new);
		// Links are expected in text order. The mail address gains mailto:, and the phone number
		// gains tel: with its spaces and punctuation removed.
		assertArrayEquals(new String[] {"http://www.sample-studio.example/new.htm", "mailto:info@sample-studio.example", "tel:+16502530000"}, links);

		news.findViewById(R.id.NewsBackButton).performClick();
		assertTrue(news.isFinishing());
	}

	@Test
	public void aFailedDownloadClosesTheScreen() throws Exception {
		// No context serves the news file here, so the request ends in a 404, and the screen must
		// finish by itself.
		Ads_NEWS news = Robolectric.buildActivity(Ads_NEWS.class).setup().get();
		waitFor(news::isFinishing);
	}

	/** Runs the main thread's posted work until the condition holds, for at most 5 seconds. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 10 ms cap the wait at about 5 seconds. idle() runs whatever the background
		// download has posted to the main looper meanwhile.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more after the loop so that a timeout fails the test instead of passing
		// silently.
		assertTrue(condition.getAsBoolean());
	}
}
