/*
 * Robolectric tests of the privacy policy screen. It is opened through Home's third button after a
 * language is saved in the "language" preferences, and the tests check its texts, fonts and
 * closing arrow, and the _htmlToTextView helper that turns HTML into clickable links.
 */
package com.meltavel.play.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PpolocyActivityTest {
	
	/** Opens the policy from Home, with language l saved, or none when l is null. */
	private static PpolocyActivity open(String l) {
		// With null nothing is written, so no value is saved and the screen falls back to Arabic.
		if (l != null) {
			// commit writes at once, so the value is there before Home opens the policy.
			RuntimeEnvironment.getApplication().getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("l", l).commit();
		}
		// Home is built directly here, since opening the policy needs no sign-in.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.button3).performClick();
		return Host.open(home, PpolocyActivity.class);
	}
	
	private static String font(TextView view) {
		// The family name recorded by the shadow typeface is the asset path the font was loaded
		// from.
		return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
	}
	
	@Test
	public void englishShowsTheEnglishPolicyInItsFontsAndTheArrowCloses() {
		PpolocyActivity policy = open("english");
		TextView title = policy.findViewById(R.id.textview1);
		TextView text = policy.findViewById(R.id.textview2);
		assertEquals("Privacy Policy ", title.getText().toString());
		assertTrue(text.getText().toString().startsWith("\n\nThis page uses the information"));
		assertEquals("fonts/default_font.ttf", font(title));
		assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
		assertEquals("fonts/myfont.ttf", font(text));
		policy.findViewById(R.id.imageview1).performClick();
		assertTrue(policy.isFinishing());
	}
	
	@Test
	public void noSavedLanguageShowsArabic() {
		assertEquals("سياسة الخصوصية", ((TextView) open(null).findViewById(R.id.textview1)).getText().toString());
	}
	
	@Test
	public void htmlToTextViewShowsClickableLinksInTheGivenColour() {
		PpolocyActivity policy = open("english");
		TextView view = new TextView(policy);
		// An empty colour string leaves the link colour at 0xff0000ff.
		policy._htmlToTextView(view, "Read <a href=\"https://example.com/terms\">our terms</a> first", "");
		assertEquals("Read our terms first", view.getText().toString());
		URLSpan[] links = ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class);
		// The href survives as a URLSpan on the link text.
		assertEquals("https://example.com/terms", links[0].getURL());
		assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
		assertEquals(0xff0000ff, view.getLinkTextColors().getDefaultColor());
		
		// A colour string such as "#ff009688" becomes the link colour 0xff009688.
		policy._htmlToTextView(view, "<a href=\"https://example.com\">home</a>", "#ff009688");
		assertEquals(0xff009688, view.getLinkTextColors().getDefaultColor());
	}
}
