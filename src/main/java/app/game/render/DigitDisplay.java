package app.game.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.lannorel.planetdestroyer.R;

/**
 * Draws numbers with digit images.
 */
public final class DigitDisplay {
  /** The digit images. */
  public Bitmap[] digits;

  /** The slash to be shown. */
  public Bitmap slash;

  /** The base x position. */
  public int originX;

  /** The base y position. */
  public int originY;

  /** The index of the next character position. */
  public int cursor;

  /** The width of digits. */
  public int digitWidth;

  /** The spacing between characters. */
  public int spacing;

  /**
   * Creates a new instance.
   * @param res the resources for loading images
   */
  public DigitDisplay(final Resources res) {
    // Every slot gets a placeholder first, then the real digits overwrite each one below.
    digits = new Bitmap[10];
    for (int i = 0; i < 10; ++i) {
      digits[i] = BitmapFactory.decodeResource(res, R.drawable.init);
    }

    digits[0] = BitmapFactory.decodeResource(res, R.drawable.no_0);
    digits[1] = BitmapFactory.decodeResource(res, R.drawable.no_1);
    digits[2] = BitmapFactory.decodeResource(res, R.drawable.no_2);
    digits[3] = BitmapFactory.decodeResource(res, R.drawable.no_3);
    digits[4] = BitmapFactory.decodeResource(res, R.drawable.no_4);
    digits[5] = BitmapFactory.decodeResource(res, R.drawable.no_5);
    digits[6] = BitmapFactory.decodeResource(res, R.drawable.no_6);
    digits[7] = BitmapFactory.decodeResource(res, R.drawable.no_7);
    digits[8] = BitmapFactory.decodeResource(res, R.drawable.no_8);
    digits[9] = BitmapFactory.decodeResource(res, R.drawable.no_9);

    slash = BitmapFactory.decodeResource(res, R.drawable.slash);

    // Every character advances by the width of digit 0, so all glyphs are treated as equally wide.
    digitWidth = digits[0].getWidth();
  }

  /**
   * Draws the given digit.
   * @param canvas the canvas to draw on
   * @param digit the digit to be drawn
   */
  public void drawDigit(final Canvas canvas, final int digit) {
    // Slot n is drawn at originX + n * (digitWidth + spacing). With originX 100, digitWidth 20,
    // spacing 0 and cursor 2, x is 140.
    switch (digit) {
      case 0:
        canvas.drawBitmap(digits[0], originX + (digitWidth * cursor) + spacing * cursor, originY, null);
        break;
      case 1:
        canvas.drawBitmap(digits[1], originX + (digitWidth * cursor) + spacing * cursor, originY, null);
        break;
      case 2:
        canvas.drawBitmap(digits[2], originX + (digitWidth * cursor) + spacing * cursor, originY, null);
        break;
      case 3:
        canvas.drawBitmap(digits[3], originX + (digitWidth * cursor) + spacing * cursor, originY, null);
        break;
      case 4:
        canvas.drawBitmap(digits[4], originX + (digitWidth * cursor) + spacing * cursor, originY, null);
        break;
      case 5:
        canvas.drawBitmap(digits[5], originX + (digitWidth * cursor) + spacing * cursor, originY, null);
        break;
      case 6:
        canvas.drawBitmap(digits[6], originX + (digitWidth * cursor) + spacing * cursor, originY, null);
        break;
      case 7:
        canvas.drawBitmap(digits[7], originX + (digitWidth * cursor) + spacing * cursor, originY, null);
        break;
      case 8:
        canvas.drawBitmap(digits[8], originX + (digitWidth * cursor) + spacing * cursor, originY, null);
        break;
      case 9:
        canvas.drawBitmap(digits[9], originX + (digitWidth * cursor) + spacing * cursor, originY, null);
        break;
      // Values outside 0 to 9, negatives included, draw nothing but still use up a slot.
      default:
        ++cursor;
        return;
    }
    ++cursor;
  }

  /**
   * Draws a number on the given canvas.
   * @param canvas the canvas to draw on
   * @param value the number to draw
   */
  public void drawNumber(final Canvas canvas, final int value) {
    // Recursion draws the most significant digit first: 305 draws 3, then 0, then 5. The cursor is
    // not rewound here, so callers reset it.
    if (value < 10) {
      drawDigit(canvas, value);
    } else {
      final int mod = value % 10;
      drawNumber(canvas, value / 10);
      drawDigit(canvas, mod);
    }
  }
}
