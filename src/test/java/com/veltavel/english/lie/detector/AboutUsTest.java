/*
 * Checks the about screen as Robolectric builds it. Both text lines must start with an inline
 * image, and the first must carry the name in bold. Its three buttons must open a purchase page,
 * open a web site and close the screen. Each test builds a fresh activity with setup(), which runs
 * create, start and resume, so the views exist before they are checked.
 */
package com.veltavel.english.lie.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	@Test
	public void theTwoLinesShowTheirImagesAndTheBoldName() {
		AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
		// The cast to Spanned only works if the screen set styled text; a plain String would throw
		// ClassCastException here.
		Spanned company = (Spanned) ((TextView) about.findViewById(R.id.Line1_text)).getText();
		assertImageAtStart(company);
		// The test takes the first bold span only. Indexing [0] fails with an out-of-range error
		// if the line has no StyleSpan at all.
		StyleSpan bold = company.getSpans(0, company.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals("Sample Studio\u2122 Company",
				company.subSequence(company.getSpanStart(bold), company.getSpanEnd(bold)).toString());

		Spanned products = (Spanned) ((TextView) about.findViewById(R.id.Line2_text)).getText();
		assertImageAtStart(products);
		assertTrue(products.toString().endsWith("visit : www.sample-studio.example/products_en.htm"));
	}

	@Test
	public void theButtonsOpenThePurchasePageAndTheSiteAndBackCloses() {
		AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
		about.findViewById(R.id.Address_Map).performClick();
		// getNextStartedActivity removes the intent from Robolectric's queue, so the next call
		// sees only the intent from the next click.
		Intent purchase = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, purchase.getAction());
		assertTrue(purchase.getDataString().startsWith("https://www.2checkout.com/checkout/purchase?"));

		about.findViewById(R.id.NewApps_button).performClick();
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.sample-studio.example/android/page00_en.htm", site.getDataString());

		about.findViewById(R.id.AboutBack_button).performClick();
		assertTrue(about.isFinishing());
	}

	private static void assertImageAtStart(Spanned line) {
		// The image span must cover exactly the first character, from 0 to 1. A positive intrinsic
		// width shows that a real drawable was loaded and not an empty one.
		ImageSpan image = line.getSpans(0, line.length(), ImageSpan.class)[0];
		assertEquals(0, line.getSpanStart(image));
		assertEquals(1, line.getSpanEnd(image));
		assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
	}
}
