/*
 * Runs each screen around the game under Robolectric, presses its buttons through their view ids
 * and reads back what the screen did from its shadow: the next intent it started, with or without
 * a request for a result, or the result code and intent it set. Screens talk only through intent
 * extras keyed by names such as mLevel, mMusic and mResetData, so each assertion pins one of those
 * keys and its value. receiveResult plays the part of a child screen returning, by handing a
 * result to the parent as if that child had just finished.
 */
package com.lannorel.planetdestroyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The menu, the level picker, the options overlay, the reset prompt and the end-of-level screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * setup runs the activity through create, start and resume, so its views and click listeners
	 * exist before a test touches them; a null intent gives a plain launch with no extras.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void click(Activity activity, int id) {
		// performClick runs the view's listener at once on this thread, so its effect can be
		// checked on the next line; an id missing from the current layout gives null and fails
		// with a NullPointerException.
		activity.findViewById(id).performClick();
	}

	@Test
	public void menuPassesOnAPickedLevelOnce() {
		MenuActivity menu = start(MenuActivity.class, null);
		click(menu, R.id.b_levels);
		// The recorded request is kept so its intent can carry two later results back to the menu.
		ShadowActivity.IntentForResult levels = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(LevelsActivity.class.getName(), levels.intent.getComponent().getClassName());
		// Hands the menu an OK result with level 5, as if the picker had just finished.
		shadowOf(menu).receiveResult(levels.intent, Activity.RESULT_OK, new Intent().putExtra("mLevel", 5));
		click(menu, R.id.b_play);
		Intent play = shadowOf(menu).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(5, play.getIntExtra("mLevel", -1));
		// A second play with no new pick carries no mLevel, so a picked level is used by one play
		// only; getNextStartedActivity also removes each intent it returns, so each check sees the
		// newest launch.
		click(menu, R.id.b_play);
		assertFalse(shadowOf(menu).getNextStartedActivity().hasExtra("mLevel"));
		// A cancelled pick leaves no level
		shadowOf(menu).receiveResult(levels.intent, Activity.RESULT_CANCELED, new Intent().putExtra("mLevel", 2));
		// The extra of 2 is ignored because the result code is CANCELED.
		click(menu, R.id.b_play);
		assertFalse(shadowOf(menu).getNextStartedActivity().hasExtra("mLevel"));
	}

	@Test
	public void menuWebsiteOpensABrowser() {
		MenuActivity menu = start(MenuActivity.class, null);
		click(menu, R.id.b_website);
		Intent site = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.gamestudio.example", site.getDataString());
	}

	@Test
	public void levelPickerReturnsTheZeroBasedLevelAndBackReturnsNone() {
		LevelsActivity levels = start(LevelsActivity.class, null);
		// Button n answers n - 1: the sixteenth button gives 15 and the first gives 0.
		click(levels, R.id.b_level_16);
		assertTrue(levels.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(levels).getResultCode());
		assertEquals(15, shadowOf(levels).getResultIntent().getIntExtra("mLevel", -1));
		// A fresh picker for each case, since a finished one keeps the result it already set.
		levels = start(LevelsActivity.class, null);
		click(levels, R.id.b_level_1);
		assertEquals(0, shadowOf(levels).getResultIntent().getIntExtra("mLevel", -1));
		levels = start(LevelsActivity.class, null);
		// Back gives CANCELED, which the menu treats as no pick.
		click(levels, R.id.b_back);
		assertTrue(levels.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(levels).getResultCode());
	}

	@Test
	public void optionsShowTheGivenSettingsAndToggleThem() {
		Intent in = new Intent().putExtra("mMusic", false).putExtra("mSound", true);
		// The controller is kept so the screen can be taken through stop and restart below.
		ActivityController<OptionsActivity> controller = Robolectric.buildActivity(OptionsActivity.class, in).setup();
		OptionsActivity options = controller.get();
		// The visible button shows the current state: music off shows b_musicoff and sound on
		// shows b_soundon, so pressing a visible button flips its setting.
		assertEquals(View.INVISIBLE, options.findViewById(R.id.b_musicon).getVisibility());
		assertEquals(View.VISIBLE, options.findViewById(R.id.b_musicoff).getVisibility());
		assertEquals(View.VISIBLE, options.findViewById(R.id.b_soundon).getVisibility());
		click(options, R.id.b_musicoff);
		click(options, R.id.b_soundon);
		// Coming back to the screen keeps what was toggled
		controller.pause().stop().restart().start().resume();
		assertEquals(View.VISIBLE, options.findViewById(R.id.b_musicon).getVisibility());
		assertEquals(View.VISIBLE, options.findViewById(R.id.b_soundoff).getVisibility());
		// Each toggle already sets an OK result with both flags before the screen finishes; here
		// music went from false to true and sound from true to false.
		Intent result = shadowOf(options).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
		assertTrue(result.getBooleanExtra("mMusic", false));
		assertFalse(result.getBooleanExtra("mSound", true));
		click(options, R.id.b_musicon);
		click(options, R.id.b_soundoff);
		// Toggling back rewrites the result, so it follows the latest pair.
		assertFalse(shadowOf(options).getResultIntent().getBooleanExtra("mMusic", true));
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("mSound", false));
		// Resume finishes without mMainMenu, unlike the main-menu button in the next test.
		click(options, R.id.b_resume);
		assertTrue(options.isFinishing());
		assertFalse(shadowOf(options).getResultIntent().hasExtra("mMainMenu"));
	}

	@Test
	public void optionsMainMenuAndResetThroughThePrompt() {
		// An intent with no extras: the screen must start without mMusic or mSound given.
		OptionsActivity options = start(OptionsActivity.class, new Intent());
		click(options, R.id.b_resetdata);
		ShadowActivity.IntentForResult prompt = shadowOf(options).getNextStartedActivityForResult();
		assertEquals(ResetDataActivity.class.getName(), prompt.intent.getComponent().getClassName());
		// A no answer sets no result at all on the options screen.
		shadowOf(options).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent().putExtra("mResetData", false));
		assertNull(shadowOf(options).getResultIntent());
		// A yes answer is copied into the options result as mResetData true, yet the screen stays
		// open until a button closes it.
		shadowOf(options).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent().putExtra("mResetData", true));
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("mResetData", false));
		assertFalse(options.isFinishing());
		click(options, R.id.b_mainmenu);
		assertTrue(options.isFinishing());
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("mMainMenu", false));
	}

	@Test
	public void resetPromptAnswersYesOrNo() {
		ResetDataActivity prompt = start(ResetDataActivity.class, null);
		// Both answers return OK; the choice lives only in mResetData, so a caller must read the
		// extra, not the result code.
		click(prompt, R.id.b_yes);
		assertTrue(prompt.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
		assertTrue(shadowOf(prompt).getResultIntent().getBooleanExtra("mResetData", false));
		prompt = start(ResetDataActivity.class, null);
		click(prompt, R.id.b_no);
		assertTrue(prompt.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
		// The default of true makes this pass only if the extra is present and false.
		assertFalse(shadowOf(prompt).getResultIntent().getBooleanExtra("mResetData", true));
	}

	@Test
	public void endOfLevelScreenReturnsOneChoice() {
		// Parallel arrays: buttons[i] must yield extras[i].
		int[] buttons = {R.id.b_replay, R.id.b_next, R.id.b_mainmenu};
		String[] extras = {"mReplay", "mNext", "mMainMenu"};
		for (int i = 0; i < buttons.length; i++) {
			NextActivity next = start(NextActivity.class, null);
			click(next, buttons[i]);
			assertTrue(next.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(next).getResultCode());
			Intent result = shadowOf(next).getResultIntent();
			// The pressed choice must read true and the other two false or absent; the extra name
			// serves as the failure message.
			for (String extra : extras)
				assertEquals(extra, extra.equals(extras[i]), result.getBooleanExtra(extra, false));
		}
		NextActivity next = start(NextActivity.class, null);
		// Back counts as choosing replay.
		next.onBackPressed();
		assertTrue(next.isFinishing());
		assertTrue(shadowOf(next).getResultIntent().getBooleanExtra("mReplay", false));
	}
}
