/*
 * Robolectric tests that use the app's real resources to pin the frame rules of the render
 * classes: swipe thresholds, the asteroid's enlarged touch area, the frame timing of the asteroid,
 * explosion and arrow, and where digit bitmaps land. Recorder replaces drawing with a log, so the
 * tests compare draw order and positions.
 */
package app.game.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the sprites, the swipe tracker and the score display follow. */
@RunWith(RobolectricTestRunner.class)
public class RenderRulesTest {
  /** A canvas that keeps each bitmap drawn and where. */
  public static final class Recorder extends Canvas {
    /**
     * bitmaps and at are parallel lists with one entry per drawBitmap call; each position is
     * truncated to ints as "x,y".
     */
    public final List<Bitmap> bitmaps = new ArrayList<>();
    public final List<String> at = new ArrayList<>();

    @Override
    public void drawBitmap(final Bitmap bitmap, final float left, final float top, final Paint paint) {
      bitmaps.add(bitmap);
      at.add((int) left + "," + (int) top);
    }
  }

  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void swipeTrackerCountsMovesPastTwoPixels() {
    final SwipeTracker tracker = new SwipeTracker();
    tracker.lastX = 100;
    tracker.lastY = 100;
    // A move of 2 px on both axes is ignored: nothing is updated and no swipe is counted.
    tracker.trackTouch(102, 102);
    assertEquals(100, tracker.lastX);
    assertEquals(0, tracker.delta);
    assertEquals(0, tracker.swipeCount);
    // x moves by 3 and is taken; y moves by only 2, so lastY stays 100, but one swipe is counted.
    tracker.trackTouch(97, 98);
    assertEquals(97, tracker.lastX);
    assertEquals(100, tracker.lastY);
    assertEquals(1, tracker.swipeCount);
    tracker.trackTouch(120, 110);
    // delta follows the vertical change only: 110 - 100 = 10, while x jumps by 23.
    assertEquals(10, tracker.delta);
    assertEquals(110, tracker.lastY);
    // both axes moved, one swipe counted
    assertEquals(2, tracker.swipeCount);
    tracker.trackTouch(120, 90);
    assertEquals(-20, tracker.delta);
    // reset frees the tracker (pointer id 444444) and clears the count, but keeps the last
    // position.
    tracker.reset();
    assertEquals(444444, tracker.pointerId);
    assertEquals(0, tracker.swipeCount);
    assertEquals(120, tracker.lastX);
  }

  @Test
  public void asteroidHitAreaReachesHalfItsSizePastEachEdge() {
    final Asteroid asteroid = new Asteroid(res);
    asteroid.posX = 200;
    asteroid.posY = 300;
    final int w = asteroid.width;
    final int h = asteroid.height;
    // The touch area runs inclusively from half a size before the sprite to half a size past its
    // far edge; one pixel further on any side misses.
    assertTrue(asteroid.containsPoint(200 - w / 2, 300 - h / 2));
    assertTrue(asteroid.containsPoint(200 + w + w / 2, 300 + h + h / 2));
    assertFalse(asteroid.containsPoint(200 - w / 2 - 1, 300));
    assertFalse(asteroid.containsPoint(200 + w + w / 2 + 1, 300));
    assertFalse(asteroid.containsPoint(200, 300 - h / 2 - 1));
    assertFalse(asteroid.containsPoint(200, 300 + h + h / 2 + 1));
  }

  @Test
  public void asteroidStepsOneFramePastTwoHundredFiftyAndStaysAboveTheBottom() {
    final Asteroid asteroid = new Asteroid(res);
    asteroid.setScreenSize(1.25f, 0.75f, 480, 800);
    asteroid.posY = 900;
    final Recorder canvas = new Recorder();
    // A posY below the screen is drawn at 800 minus the height. Exactly 250 ms does not advance
    // the frame, but 10 ms more does, which leaves 10 ms over.
    asteroid.drawAndMove(canvas, 250);
    assertEquals(0, asteroid.frame);
    assertEquals(800 - asteroid.height + "", canvas.at.get(0).split(",")[1]);
    asteroid.posY = -50;
    asteroid.drawAndMove(canvas, 10);
    assertEquals(1, asteroid.frame);
    assertEquals(10f, asteroid.elapsed, 0);
    // Only the drawn position is clamped; posY itself is not changed, and nothing is clamped at
    // the top.
    assertEquals(-50, asteroid.posY);
    assertSame(asteroid.frames[asteroid.mFrameSequence[1]], canvas.bitmaps.get(1));
    asteroid.frame = asteroid.frameLimit - 1;
    asteroid.drawAndMove(canvas, 251);
    assertEquals(0, asteroid.frame);
    // While reloading, nothing is drawn and the frame does not advance, so only three bitmaps are
    // logged.
    asteroid.reloading = true;
    asteroid.drawAndMove(canvas, 1000);
    assertEquals(0, asteroid.frame);
    assertEquals(3, canvas.bitmaps.size());
  }

  @Test
  public void explosionPlaysItsFramesOnceAndArrowLoops() {
    final Explosion explosion = new Explosion(res);
    explosion.playing = true;
    final Recorder canvas = new Recorder();
    // The explosion's frames last 125 ms, so 150 ms is one step with 25 ms left over. On the last
    // frame, 25 + 126 ms ends the animation: it rewinds to 0 and stops.
    explosion.draw(res, canvas, 150);
    assertEquals(1, explosion.mFrameIndex);
    assertEquals(25f, explosion.mElapsed, 0);
    explosion.mFrameIndex = explosion.mFrameCount - 1;
    explosion.draw(res, canvas, 126);
    assertEquals(0, explosion.mFrameIndex);
    assertEquals(0f, explosion.mElapsed, 0);
    assertFalse(explosion.playing);

    final ArrowSprite arrow = new ArrowSprite(res);
    // The arrow's frames last 250 ms: 250 ms stays on frame 0 and 100 ms more steps to frame 1. On
    // the last frame, 100 + 200 ms wraps around instead of stopping.
    arrow.draw(canvas, 250);
    assertEquals(0, arrow.frameIndex);
    arrow.draw(canvas, 100);
    assertEquals(1, arrow.frameIndex);
    assertEquals(100f, arrow.elapsed, 0);
    arrow.frameIndex = arrow.frameCount - 1;
    arrow.draw(canvas, 200);
    assertEquals(0, arrow.frameIndex);
  }

  @Test
  public void digitsAdvanceOneSlotEachAndSkipOthers() {
    final DigitDisplay display = new DigitDisplay(res);
    display.originX = 100;
    display.originY = 7;
    display.spacing = 3;
    final int slot = display.digitWidth + 3;
    final Recorder canvas = new Recorder();
    // 305 fills slots 0 to 2. A digit of -1 draws nothing but uses slot 3, so 9 lands in slot 4.
    display.drawNumber(canvas, 305);
    display.drawDigit(canvas, -1);
    display.drawDigit(canvas, 9);
    assertEquals(List.of("100,7", 100 + slot + ",7", 100 + 2 * slot + ",7", 100 + 4 * slot + ",7"), canvas.at);
    assertSame(display.digits[3], canvas.bitmaps.get(0));
    assertSame(display.digits[0], canvas.bitmaps.get(1));
    assertSame(display.digits[5], canvas.bitmaps.get(2));
    assertSame(display.digits[9], canvas.bitmaps.get(3));
  }

  @Test
  public void hudShowsLevelPlusOneAndScoreSlashTarget() {
    final Hud hud = new Hud(res);
    // Level index 0 is shown as 1, and score 12 with target 20 is shown as the five glyphs
    // "12/20", the slash as wide as a digit.
    hud.layout(1080, 1920, 0, 12, 20);
    final Recorder canvas = new Recorder();
    hud.draw(canvas);
    final int digits = 44 + hud.levelWidth + 17;
    final int w = hud.mScoreDigits.digitWidth;
    final int scoreX = 44 + hud.scoreWidth + 17;
    assertEquals(List.of("44,24", digits + ",33", "44,120", scoreX + ",129", scoreX + w + ",129",
        scoreX + 2 * w + ",129", scoreX + 3 * w + ",129", scoreX + 4 * w + ",129"), canvas.at);
    final DigitDisplay score = hud.mScoreDigits;
    assertSame(hud.mLevelDigits.digits[1], canvas.bitmaps.get(1));
    assertSame(score.digits[1], canvas.bitmaps.get(3));
    assertSame(score.digits[2], canvas.bitmaps.get(4));
    assertSame(score.slash, canvas.bitmaps.get(5));
    assertSame(score.digits[2], canvas.bitmaps.get(6));
    assertSame(score.digits[0], canvas.bitmaps.get(7));
  }
}
