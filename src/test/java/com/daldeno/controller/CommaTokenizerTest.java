/*
 * Runs one set of checks on the CommaTokenizer nested in each of three screens, so all three must
 * split and finish tokens alike.
 */
package com.daldeno.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.MultiAutoCompleteTextView.Tokenizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommaTokenizerTest {

	@Test
	public void tokensRunBetweenCommasAndPickedNamesGetNoSeparator() {
		Tokenizer[] tokenizers = { new ChennaiBusRouteOrginDestination.CommaTokenizer(),
				new ChennaiBusRouteACOrginDestination.CommaTokenizer(), new ChennaiBusRouteByArea.CommaTokenizer() };
		for (Tokenizer tokenizer : tokenizers) {
			// In "ADYAR, GUI" the comma is at 5, so the token starts after the comma and the
			// following space, at 7.
			assertEquals(7, tokenizer.findTokenStart("ADYAR, GUI", 10));
			assertEquals(0, tokenizer.findTokenStart("ADYAR", 3));
			// Only spaces follow the comma, and the start never moves past the cursor at 7.
			assertEquals(7, tokenizer.findTokenStart("ADYAR,  ", 7));
			assertEquals(5, tokenizer.findTokenEnd("ADYAR, GUI", 2));
			assertEquals(10, tokenizer.findTokenEnd("ADYAR, GUI", 7));
			String picked = "T.NAGAR";
			// A picked name comes back as the same object, with no separator added.
			assertSame(picked, tokenizer.terminateToken(picked));
			SpannableString styled = new SpannableString("LUZ,");
			styled.setSpan(new StyleSpan(1), 0, 3, 0);
			// Text that already ends in a comma is returned as it is, with its style span kept.
			CharSequence kept = tokenizer.terminateToken(styled);
			assertEquals("LUZ,", kept.toString());
			assertEquals(1, ((Spanned) kept).getSpans(0, 4, StyleSpan.class).length);
		}
	}
}
