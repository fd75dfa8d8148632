/*
 * Robolectric test of the Digits view. Each character of the set string takes one slot as wide as
 * the no_3 drawable, for measuring and for drawing. The measured size follows the framework's
 * measure specs: UNSPECIFIED gives the natural size, AT_MOST caps it and EXACTLY forces it. onDraw
 * puts each digit at the left of its slot.
 */
package com.lannorel.planetdestroyer;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import app.game.render.RenderRulesTest.Recorder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Digits view: one slot per character, digits drawn as bitmaps. */
@RunWith(RobolectricTestRunner.class)
public class DigitsTest {
	@Test
	public void measuresAndDrawsOneSlotPerCharacter() {
		Digits digits = new Digits(RuntimeEnvironment.getApplication(), null);
		digits.setDigits("3 5");
		int width = digits.getResources().getDrawable(R.drawable.no_3, null).getIntrinsicWidth();
		int height = digits.getResources().getDrawable(R.drawable.no_3, null).getIntrinsicHeight();
		digits.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// "3 5" has three characters, the space included, so the natural width is three slots.
		assertEquals(3 * width, digits.getMeasuredWidth());
		assertEquals(height, digits.getMeasuredHeight());
		digits.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		// AT_MOST caps the width at one slot, while EXACTLY forces the height to 200 whatever the
		// bitmaps need.
		assertEquals(width, digits.getMeasuredWidth());
		assertEquals(200, digits.getMeasuredHeight());
		Recorder canvas = new Recorder();
		digits.onDraw(canvas);
		// the space draws nothing but keeps its slot
		assertEquals(List.of("0,0", 2 * width + ",0"), canvas.at);
	}
}
