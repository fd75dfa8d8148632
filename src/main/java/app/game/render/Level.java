/*
 * Keeps one level's progress (score, best score, planet counter, unlocked flag) and moves it to
 * and from Android SharedPreferences under keys made from the level name plus a fixed suffix.
 * reset returns every value to its start state, saveToPrefs writes all four into an editor without
 * committing it, and loadFromPrefs reads them back, so name must be set before either of the last
 * two is called.
 */
package app.game.render;

import android.content.SharedPreferences;

/**
 * The saved progress of one level.
 */
public final class Level {
  /** The level names, also the prefixes of their saved keys. */
  public static final String[] PRESETS = {
    "level_1", "level_2", "level_3", "level_4", "level_5", "level_6", "level_7", "level_8",
    "level_9", "level_10", "level_11", "level_12", "level_13", "level_14", "level_15", "level_16"
  };

  /** The name of this level. */
  public String name;

  /** The score reached in this level. */
  public int score;

  /** The best score of this level. */
  public int highScore;

  /** The planet counter of this level. */
  public int planetCounter = 1;

  /** Flag indicating whether this level has been completed. */
  public boolean unlocked;

  /**
   * Clears the progress of this level.
   */
  public void reset() {
    score = 0;
    highScore = 0;
    planetCounter = 1;
    unlocked = false;
  }

  /**
   * Saves this level to the given preferences.
   * @param editor the preferences editor
   */
  public void saveToPrefs(final SharedPreferences.Editor editor) {
    // For the name "level_4" the keys are "level_4_mScore", "level_4_mHighScore",
    // "level_4_mBlnCounter" and "level_4_mUnlocked"; the planet counter uses the "_mBlnCounter"
    // suffix.
    editor.putInt(name + "_mScore", score);
    editor.putInt(name + "_mHighScore", highScore);
    editor.putInt(name + "_mBlnCounter", planetCounter);
    editor.putBoolean(name + "_mUnlocked", unlocked);
  }

  /**
   * Loads this level from the given preferences, keeping the current values of missing keys.
   * @param settings the preferences
   */
  public void loadFromPrefs(final SharedPreferences settings) {
    // Each default is the field's current value, so a missing key leaves a fresh Level at 0, 0, 1
    // and false; a null name builds keys that start with "null".
    score = settings.getInt(name + "_mScore", score);
    highScore = settings.getInt(name + "_mHighScore", highScore);
    planetCounter = settings.getInt(name + "_mBlnCounter", planetCounter);
    unlocked = settings.getBoolean(name + "_mUnlocked", unlocked);
  }
}
