package com.veltavel.english.lie.detector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adnews.AdNewsServer;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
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
		server = AdNewsServer.start(folder, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopTheStandIn() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Test
	public void theServedNewsShowsWithItsLinksAndBackCloses() throws Exception {
		Files.writeString(folder.resolve("ads_news_en.txt"),
				"New: http://www.sample-studio.example/new.htm\r\nMail: info@sample-studio.example\nCall: +1 650 253 0000");
		Ads_NEWS news = Robolectric.buildActivity(Ads_NEWS.class).setup().get();
		assertFalse(news.isFinishing());
		Spanned text = (Spanned) ((TextView) news.findViewById(R.id.News_text)).getText();
		assertEquals("New: http://www.sample-studio.example/new.htm\nMail: info@sample-studio.example\nCall: +1 650 253 0000\n",
				text.toString());
		String[] links = Arrays.stream(text.getSpans(0, text.length(), URLSpan.class)).map(URLSpan::getURL).toArray(String[]::new);
		assertArrayEquals(new String[] {"http://www.sample-studio.example/new.htm", "mailto:info@sample-studio.example", "tel:+16502530000"}, links);

		news.findViewById(R.id.NewsBackButton).performClick();
		assertTrue(news.isFinishing());
	}

	@Test
	public void aFailedDownloadClosesTheScreen() {
		Ads_NEWS news = Robolectric.buildActivity(Ads_NEWS.class).setup().get();
		assertTrue(news.isFinishing());
	}
}
