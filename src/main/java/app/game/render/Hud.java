package app.game.render;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.lannorel.planetdestroyer.R;

/**
 * The heads-up-display on the game screen to indicate information about status
 * of the game.
 */
public final class Hud {
  /** The level display sprite. */
  public Sprite levelSprite;

  /** The score display sprite. */
  public Sprite scoreSprite;

  /** The width of {@link #levelSprite}. */
  public int levelWidth;

  /** The width of {@link #scoreSprite}. */
  public int scoreWidth;

  /** The displayed level number. */
  public int levelNumber;

  /** The score value, shown before the slash. */
  public int scoreValue;

  /** The target value, shown after the slash. */
  public int targetValue;

  /** The base x position of the displays. */
  public int mOriginX;

  /** The y position of the level display. */
  public int mLevelY;

  /** The y position of the score display. */
  public int mScoreY;

  /** The extra spacing between the digits. */
  public int mDigitOffsetX;

  /** The y position for drawing digits of the level. */
  public int mLevelDigitsY;

  /** The y position for drawing digits of the score. */
  public int mScoreDigitsY;

  /** The gap between a label and its digits. */
  public int mDigitSpacing;

  /** The level digits display. */
  public DigitDisplay mLevelDigits;

  /** The score display. */
  public DigitDisplay mScoreDigits;

  /**
   * Creates a new instance.
   * @param res the resources to load images
   */
  public Hud(final Resources res) {
    levelSprite = new Sprite(res, R.drawable.level);
    scoreSprite = new Sprite(res, R.drawable.score);
    levelWidth = levelSprite.bitmap.getWidth();
    scoreWidth = scoreSprite.bitmap.getWidth();

    mLevelDigits = new DigitDisplay(res);
    mScoreDigits = new DigitDisplay(res);
  }

  /**
   * Draws this heads-up-display on the given canvas.
   * @param canvas the canvas to draw on
   */
  public void draw(final Canvas canvas) {
    // Positions come from layout. Before it runs, everything draws at 0.
    canvas.drawBitmap(levelSprite.bitmap, levelSprite.x, levelSprite.y, null);
    // Rewind the cursor
    mLevelDigits.cursor = 0;
    // Values of 0 or below show a single 0. Larger values draw digit by digit through the shared
    // cursor.
    if (levelNumber <= 0) {
      mLevelDigits.drawDigit(canvas, 0);
    } else if (levelNumber < 10) {
      mLevelDigits.drawDigit(canvas, levelNumber);
    } else {
      mLevelDigits.drawNumber(canvas, levelNumber);
    }

    canvas.drawBitmap(scoreSprite.bitmap, scoreSprite.x, scoreSprite.y, null);
    // Rewind the cursor
    mScoreDigits.cursor = 0;
    // Same rule as the level, applied to the value before the slash.
    if (scoreValue <= 0) {
      mScoreDigits.drawDigit(canvas, 0);
    } else if (scoreValue < 10) {
      mScoreDigits.drawDigit(canvas, scoreValue);
    } else {
      mScoreDigits.drawNumber(canvas, scoreValue);
    }

    // Draw the slash to separate both values
    canvas.drawBitmap(mScoreDigits.slash,
                      mScoreDigits.originX + mScoreDigits.digitWidth * mScoreDigits.cursor
                        + mScoreDigits.spacing * mScoreDigits.cursor,
                      mScoreDigits.originY, null);
    // The slash takes one digit slot at the cursor. After "12" with digitWidth 20 and spacing 0,
    // it sits at originX + 40, and the target starts at slot 3.
    ++mScoreDigits.cursor;

    if (targetValue <= 0) {
      mScoreDigits.drawDigit(canvas, 0);
    } else if (targetValue < 10) {
      mScoreDigits.drawDigit(canvas, targetValue);
    } else {
      mScoreDigits.drawNumber(canvas, targetValue);
    }
  }

  /**
   * Does the layout for this heads-up-display screen.
   * @param screenWidth the width of the screen in pixels
   * @param screenHeight the height of the screen in pixels
   * @param level the level index, shown plus one
   * @param scoreValue the score, shown before the slash
   * @param targetValue the target, shown after the slash
   */
  public void layout(final int screenWidth, final int screenHeight, final int level,
                     final int scoreValue, final int targetValue) {
    // Shows the zero-based level index as one-based.
    levelNumber = level + 1;
    this.scoreValue = scoreValue;
    this.targetValue = targetValue;
    // Positions are screen fractions truncated to int. On 1080x1920: mLevelY 24, mOriginX 44,
    // mScoreY 120, mLevelDigitsY 33, mScoreDigitsY 129, mDigitSpacing 17.
    mLevelY = (int) (screenHeight * 0.0125F);
    mOriginX = (int) (screenWidth * 0.0416F);
    mScoreY = (int) (screenHeight * 0.0625F);
    mLevelDigitsY = (int) (screenHeight * 0.0175F);
    mScoreDigitsY = (int) (screenHeight * 0.0675F);
    mDigitSpacing = (int) (screenWidth * 0.0166F);
    // A factor of 0 always gives 0, so digits are drawn edge to edge.
    mDigitOffsetX = (int) (screenWidth * 0.0F);
    levelSprite.x = mOriginX;
    levelSprite.y = mLevelY;
    // Digits start after the label width plus the gap.
    mLevelDigits.originX = mOriginX + levelWidth + mDigitSpacing;
    mLevelDigits.spacing = mDigitOffsetX;
    mLevelDigits.originY = mLevelDigitsY;
    scoreSprite.x = mOriginX;
    scoreSprite.y = mScoreY;
    mScoreDigits.originX = mOriginX + scoreWidth + mDigitSpacing;
    mScoreDigits.spacing = mDigitOffsetX;
    mScoreDigits.originY = mScoreDigitsY;
  }
}
