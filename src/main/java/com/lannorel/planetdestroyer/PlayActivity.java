package com.lannorel.planetdestroyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.game.render.ArrowSprite;
import app.game.render.Asteroid;
import app.game.render.AsteroidField;
import app.game.render.BackgroundSprite;
import app.game.render.Explosion;
import app.game.render.FullScreenAdListener;
import app.game.render.InterstitialListener;
import app.game.render.Level;
import app.game.render.PlanetSprite;
import app.game.render.PlayStateListener;
import app.game.render.SoundManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Main activity of the application responsible for the main gaming experience.
 *
 * @see Activity
 * @see Button
 * @see View.OnClickListener
 * @see View.OnTouchListener
 */

public final class PlayActivity extends Activity implements View.OnTouchListener, View.OnClickListener {

    /**
     * The loaded interstitial ad, if any.
     */
    public InterstitialAd interstitialAd;
    /**
     * Skips showing the interstitial ad when set.
     */
    public boolean adShown;
    /**
     * Set when the activity is finishing, so that onStop does not save the game again.
     */
    public boolean finishing;
    /**
     * Variable for managing the incoming level to start the game with.
     */
    public int incomingLevel = 9999999;
    /**
     * Pause button.
     */
    public Button pauseButton;
    /**
     * The game view.
     */
    public GameView gameView;

    /**
     * Zero constant integer variable.
     */
    public static final int ZERO_INT = 0;
    /**
     * Ad unit ID of the interstitial ad.
     */
    public final String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Constructor for the activity.
     *
     * @see Activity
     */
    public PlayActivity() {
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode,
                                       final Intent data) {
        // Request code 4950345 is the one onClick and onBackPressed use to open OptionsActivity.
        // Other RESULT_OK results go to the 3399492 branch, and any result that is not RESULT_OK
        // returns without doing anything.
        if (resultCode == Activity.RESULT_OK && requestCode == 4950345) {
            // Full progress reset: every level is zeroed and locked, and play goes back to level 0
            // with its base planet count of 20.
            if (data != null && data.getBooleanExtra("mResetData", false)) {
                final GameView gameView = getGameView();
                for (int i = 0; i < 16; i++) {
                    final Level levelData = gameView.levels[i];
                    levelData.score = 0;
                    levelData.highScore = 0;
                    levelData.planetCounter = 1;
                    levelData.unlocked = false;
                }
                gameView.bestScore = 0;
                gameView.levelScore = 0;
                gameView.levelIndex = 0;
                gameView.planetCounter = 1;
                gameView.levelTarget = 20;
                // Music and sound are switched on here, but the extras read just below overwrite
                // them, because data is non-null in this branch.
                gameView.musicOn = true;
                gameView.soundOn = true;
                gameView.crossed = false;
                final Asteroid asteroid = gameView.asteroid;
                asteroid.posX = gameView.missileX;
                asteroid.posY = gameView.missileY;
                asteroid.setScreenSize(1.25F, 0.75F, gameView.screenWidth, gameView.screenHeight);
                final PlanetSprite planet = gameView.planet;
                final int screenHeight = gameView.screenHeight;
                planet.posX = gameView.planetStartX;
                planet.posY = screenHeight;
                // These planet factors are the same level-0 coefficients that the wrap after the
                // last level restores.
                planet.setSize(0.1875F, 0.1125F, gameView.screenWidth, screenHeight);
                final Explosion explosion = gameView.explosion;
                explosion.mFrameIndex = 0;
                explosion.mElapsed = 0.0F;
                explosion.playing = false;
                gameView.pauseGameThread();
            }
            // Settings from OptionsActivity are always applied. With mMainMenu the game is saved
            // and the activity finishes below. Otherwise play continues, and the music player is
            // only started or paused to match the setting.
            if (data != null) {
                if (data.getBooleanExtra("mMainMenu", false)) {
                    getGameView().setMMusic(data.getBooleanExtra("mMusic", true));
                    getGameView().setMSound(data.getBooleanExtra("mSound", true));
                } else {
                    getGameView().setMMusic(data.getBooleanExtra("mMusic", true));
                    getGameView().setMSound(data.getBooleanExtra("mSound", true));
                    final GameView gameView = getGameView();
                    final SoundManager musicSound = gameView.musicSound;
                    final boolean music = gameView.musicOn;
                    // start or pause the music to match the new setting
                    if (musicSound.music.isPlaying()) {
                        if (!music) {
                            musicSound.music.pause();
                        }
                        // Returning here skips the save-and-finish at the end of the method.
                        return;
                    }
                    if (music) {
                        musicSound.music.start();
                    }
                    return;
                }
            } else {
                return;
            }
        } else {
            if (resultCode == Activity.RESULT_OK && requestCode == 3399492) {
                if (data != null && data.getBooleanExtra("mReplay", false)) {
                    getGameView().pauseGameThread();
                }
                if (data != null && data.getBooleanExtra("mNext", false)) {
                    final GameView gameView = getGameView();
                    final PlanetSprite planet = gameView.planet;
                    // Levels run from 0 to 15. Advancing past 15 wraps to 0 and restores the
                    // level-0 planet count and size coefficients instead of growing them.
                    if (++gameView.levelIndex == 16) {
                        // after the last level start again from the first one
                        planet.scaleX = 0.1875F;
                        planet.scaleY = 0.1125F;
                        planet.scaledWidth = planet.width * 0.1875F;
                        planet.scaledHeight = planet.height * 0.1125F;
                        planet.millisPerPixelY = 1000 / planet.scaledHeight;
                        gameView.levelTarget = 20;
                        gameView.levelIndex = ZERO_INT;
                    } else {
                        // Each next level sets the planet count to 20 * 1.2^n, truncated as on a load,
                        // and raises the size coefficients by 0.0625 and 0.0375. Level n therefore has
                        // scaleX 0.1875 + 0.0625n, which is 1.125 at level 15.
                        gameView.levelTarget = (int) (Math.pow(1.2f, gameView.levelIndex) * 20);
                        planet.scaleX += 0.0625F;
                        planet.scaleY += 0.0375F;
                        // The derived sizes and millisPerPixelY must be recomputed after every
                        // coefficient change, in both branches.
                        planet.scaledWidth = planet.width * planet.scaleX;
                        planet.scaledHeight = planet.height * planet.scaleY;
                        planet.millisPerPixelY = 1000 / planet.scaledHeight;
                    }
                    // The new level's saved score, counter and high score are loaded before
                    // refresh so that it redraws with them.
                    gameView.levelScore = gameView.levels[gameView.levelIndex].score;
                    gameView.planetCounter = gameView.levels[gameView.levelIndex].planetCounter;
                    gameView.bestScore = gameView.levels[gameView.levelIndex].highScore;
                    gameView.pauseGameThread();
                }
                // From this result, only mMainMenu falls through to saving and finishing. Replay
                // and next keep playing.
                if (data != null && data.getBooleanExtra("mMainMenu", false)) {
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        // Putting attributes of class GameView to Preferences
        final SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE)
                .edit();
        // State goes to the activity's preferences before release and finish. onCreate reads it
        // back with loadGame when there is no saved bundle.
        getGameView().savePrefsCommit(editor);
        // release resources
        getGameView().releaseActivity();
        finish();
    }

    /**
     * Callback for the active game's pause {@link Button}.
     * Pauses the game, opens {@link OptionsActivity} and shows the interstitial ad
     * if one is loaded.
     *
     * @param v ...
     */
    @Override
    public final void onClick(final View v) {

        // The current music and sound settings go to OptionsActivity, whose answer returns in
        // onActivityResult under request code 4950345.
        final Intent i = new Intent(this, OptionsActivity.class);

        // putting attributes of class GameView to new activity
        i.putExtra("mMusic", getGameView().getMMusic());
        i.putExtra("mSound", getGameView().getMSound());
        // stop gameview
        getGameView().setMDoNothing(true);
        // starting activity with result
        startActivityForResult(i, 4950345);
        // The interstitial is shown only while adShown is clear and an ad has loaded. With no
        // loaded ad, the options screen opens without one.
        if (!adShown) {
            if (this.interstitialAd != null) {
                this.interstitialAd.setFullScreenContentCallback(new FullScreenAdListener(this));
                if (this.interstitialAd != null) {
                    this.interstitialAd.show(this);
                }
            }
        }
    }

    /**
     * Second important method of the activity restoring data of the user's progress from
     * the saved state or from {@link SharedPreferences} and starting the level if given.
     * Also responsible for initializing the ads SDK and loading the interstitial ad.
     *
     * @param savedInstanceState ...
     * @see Bundle
     * @see Button
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        // initializing the Mobile Ads SDK.
        MobileAds.initialize(this, PlayStateListener.INSTANCE);
        // Build the ad request.
        final AdRequest adRequest = new AdRequest.Builder().build();

        // The ad request is made on every creation, including recreation from a saved bundle.
        InterstitialAd.load(this, this.adUnitId, adRequest,
                new InterstitialListener(this));

        this.pauseButton = findViewById(R.id.b_pause);
        this.pauseButton.setOnClickListener(this);

        final Intent gameIntent = getIntent();

        // Set up the game view.
        this.gameView = findViewById(R.id.gameview);
        // The view must be found before any restore step, since every step below writes into it.
        getGameView().setOnTouchListener(this);
        getGameView().setMPlayActivity(this);


        // A saved bundle takes precedence over preferences and returns early, so an mLevel extra
        // in the intent is ignored after recreation.
        if (savedInstanceState != null) {
            // getting saved settings for details of level and planets from bundle
            final GameView gameView = getGameView();
            gameView.restored = true;
            // Keys are the level name plus a suffix and must match onSaveInstanceState exactly.
            // Each read falls back to the value the view already holds.
            for (int i = 0; i < 16; i++) {
                final Level levelData = gameView.levels[i];
                levelData.score = savedInstanceState.getInt(levelData.name + "_mScore", levelData.score);
                levelData.highScore = savedInstanceState.getInt(levelData.name + "_mHighScore", levelData.highScore);
                levelData.planetCounter = savedInstanceState.getInt(levelData.name + "_mBlnCounter", levelData.planetCounter);
                levelData.unlocked = savedInstanceState.getBoolean(levelData.name + "_mUnlocked", levelData.unlocked);
            }
            // mLevel indexes the 16-entry levels array, so it must be between 0 and 15.
            final int levelIndex = savedInstanceState.getInt("mLevel", 0);
            gameView.levelIndex = levelIndex;
            final Level[] levels = gameView.levels;
            gameView.levelScore = levels[levelIndex].score;
            gameView.bestScore = levels[levelIndex].highScore;
            gameView.planetCounter = levels[levelIndex].planetCounter;
            // The planet count is derived rather than saved: 20 times 1.2 to the power of the
            // level, truncated. Level 3 gives 34 (from 34.56) and level 15 gives 308.
            gameView.levelTarget = (int) (Math.pow(1.2f, levelIndex) * 20);
            gameView.missileX = savedInstanceState.getInt("mMissileX", gameView.missileX);
            gameView.missileY = savedInstanceState.getInt("mMissileY", gameView.missileY);
            gameView.musicOn = savedInstanceState.getBoolean("mMusic", true);
            gameView.soundOn = savedInstanceState.getBoolean("mSound", true);
            gameView.doNothing = savedInstanceState.getBoolean("mDoNothing", false);
            gameView.crossed = savedInstanceState.getBoolean("mCrossed", false);
            final BackgroundSprite background = gameView.background;
            background.y = savedInstanceState.getInt("mY1", 0);
            background.y2 = savedInstanceState.getInt("mY2", 0);
            background.progress = savedInstanceState.getFloat("mSpeedElapsedY", background.progress);
            final ArrowSprite arrow = gameView.arrow;
            arrow.x = savedInstanceState.getInt("Arch_mX", arrow.x);
            arrow.y = savedInstanceState.getInt("Arch_mY", arrow.y);
            arrow.frameIndex = savedInstanceState.getInt("Arch_mCurrentIndex", arrow.frameIndex);
            arrow.frameCount = savedInstanceState.getInt("Arch_mCurrentNo", arrow.frameCount);
            arrow.elapsed = savedInstanceState.getFloat("Arch_mFrameElapsed", arrow.elapsed);
            arrow.speedElapsedX = savedInstanceState.getFloat("Arch_mSpeedElapsedX", arrow.speedElapsedX);
            arrow.speedElapsedY = savedInstanceState.getFloat("Arch_mSpeedElapsedY", arrow.speedElapsedY);
            final PlanetSprite planet = gameView.planet;
            planet.posX = savedInstanceState.getInt("Balloon_mX", planet.posX);
            planet.posY = savedInstanceState.getInt("Balloon_mY", planet.posY);
            planet.currentIndex = savedInstanceState.getInt("Balloon_mCurrentIndex", planet.currentIndex);
            planet.frameCount = savedInstanceState.getInt("Balloon_mCurrentNo", planet.frameCount);
            planet.randomIndex = savedInstanceState.getInt("Balloon_mRandomIndex", planet.randomIndex);
            planet.frameElapsed = savedInstanceState.getFloat("Balloon_mFrameElapsed", planet.frameElapsed);
            planet.speedElapsedX = savedInstanceState.getFloat("Balloon_mSpeedElapsedX", planet.speedElapsedX);
            planet.speedElapsedY = savedInstanceState.getFloat("Balloon_mSpeedElapsedY", planet.speedElapsedY);
            planet.scaleX = savedInstanceState.getFloat("Balloon_mCoefficientX", planet.scaleX);
            planet.scaleY = savedInstanceState.getFloat("Balloon_mCoefficientY", planet.scaleY);
            final Asteroid asteroid = gameView.asteroid;
            // Asteroid fields use the Missile_ key prefix, matching onSaveInstanceState.
            asteroid.posX = savedInstanceState.getInt("Missile_mX", asteroid.posX);
            asteroid.posY = savedInstanceState.getInt("Missile_mY", asteroid.posY);
            asteroid.frame = savedInstanceState.getInt("Missile_mCurrentIndex", asteroid.frame);
            asteroid.frameLimit = savedInstanceState.getInt("Missile_mCurrentNo", asteroid.frameLimit);
            asteroid.groupIndex = savedInstanceState.getInt("Missile_mRandomIndex", asteroid.groupIndex);
            asteroid.elapsed = savedInstanceState.getFloat("Missile_mFrameElapsed", asteroid.elapsed);
            asteroid.speedElapsedX = savedInstanceState.getFloat("Missile_mSpeedElapsedX", asteroid.speedElapsedX);
            asteroid.speedElapsedY = savedInstanceState.getFloat("Missile_mSpeedElapsedY", asteroid.speedElapsedY);
            final Explosion explosion = gameView.explosion;
            explosion.posX = savedInstanceState.getInt("Explosion_mX", explosion.posX);
            explosion.posY = savedInstanceState.getInt("Explosion_mY", explosion.posY);
            // explosion.mFrameIndex is stored under the Explosion_mCurrentIndex key.
            explosion.mFrameIndex = savedInstanceState.getInt("Explosion_mCurrentIndex", explosion.mFrameIndex);
            explosion.mFrameCount = savedInstanceState.getInt("Explosion_mCurrentNo", explosion.mFrameCount);
            explosion.mElapsed = savedInstanceState.getFloat("Explosion_mFrameElapsed", explosion.mElapsed);
            explosion.velocityX = savedInstanceState.getFloat("Explosion_mSpeedElapsedX", explosion.velocityX);
            explosion.velocityY = savedInstanceState.getFloat("Explosion_mSpeedElapsedY", explosion.velocityY);
            explosion.playing = savedInstanceState.getBoolean("Explosion_mIsExploding", explosion.playing);
            return;
        } else {
            // getting saved settings for details of level and planets from shared
            // preferences
            final SharedPreferences settings = getPreferences(
                    Context.MODE_PRIVATE);
            final GameView gameView = getGameView();
            synchronized (gameView.surfaceHolder) {
                gameView.loadFromPrefs(settings);
            }
        }
        // getting level from intent & setting real map and background of level
        if ((this.incomingLevel = gameIntent.getIntExtra("mLevel", 9999999))
                != 9999999) {

            getGameView().setMLevel(incomingLevel);

            getGameView().setMScore(getGameView().getMLevels()[incomingLevel].score);
            getGameView().setMHighscore(getGameView().getMLevels()[incomingLevel].highScore);
            getGameView().setMPlanetCounter(getGameView().getMLevels()[incomingLevel].planetCounter);
            // Same formula as the bundle restore, so level 0 gives 20 planets.
            getGameView().setMPlanetsPerLevel((int) (Math.pow(1.2f, incomingLevel) * 20));
            incomingLevel = 9999999;
        }
    }

    /**
     * @see Activity
     */
    @Override
    public final void onPause() {
        super.onPause();

        // When finishing, the game is saved and released here, and finishing is set so that onStop
        // does not repeat it. Otherwise only the music and the game are paused, and onStop does
        // the saving.
        if (isFinishing()) {
            this.finishing = true;
            // Putting attributes of class GameView to Preferences
            final SharedPreferences.Editor editor = getPreferences(
                    Context.MODE_PRIVATE)
                    .edit();
            getGameView().savePrefsCommit(editor);
            // release resources
            getGameView().releaseActivity();
        } else {
            if (getGameView().getMMusic()) {
                getGameView().getMMusicSound().music.pause();
            }
            getGameView().setMDoNothing(true);
        }
    }

    /**
     * @see Activity
     */
    @Override
    public final void onResume() {
        super.onResume();

        // This undoes the non-finishing half of onPause: music restarts only when enabled, and the
        // game runs again.
        if (getGameView().getMMusic()) {
            getGameView().getMMusicSound().music.start();
        }
        getGameView().setMDoNothing(false);
    }

    /**
     * Takes up again what onStop released, when a stopped game comes back.
     *
     * @see Activity
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        getGameView().musicSound = new SoundManager(this);
        getGameView().setMPlayActivity(this);
    }

    /**
     * First important method of the activity saving data of the user's progress
     * and the game state to the given bundle. Also responsible for resuming the game
     * session.
     *
     * @param outState ...
     * @see Bundle
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        final GameView gameView = getGameView();
        final Level[] levels = gameView.levels;
        final int currentLevel = gameView.levelIndex;
        final int score = gameView.levelScore;
        // The current level's entry is brought up to date first, because only the levels array
        // carries score, high score and counter, and onCreate derives the live values from it. The
        // high score only ever rises.
        if (levels[currentLevel].highScore < score) {
            levels[currentLevel].highScore = score;
        }
        levels[currentLevel].score = score;
        levels[currentLevel].planetCounter = gameView.planetCounter;
        for (int i = 0; i < 16; i++) {
            final Level levelData = gameView.levels[i];
            outState.putInt(levelData.name + "_mScore", levelData.score);
            outState.putInt(levelData.name + "_mHighScore", levelData.highScore);
            outState.putInt(levelData.name + "_mBlnCounter", levelData.planetCounter);
            outState.putBoolean(levelData.name + "_mUnlocked", levelData.unlocked);
        }
        // Every key here must match its read in onCreate. Since each read has a default, a renamed
        // key silently drops that value on restore.
        outState.putInt("mLevel", gameView.levelIndex);
        outState.putInt("mMissileX", gameView.missileX);
        outState.putInt("mMissileY", gameView.missileY);
        outState.putBoolean("mMusic", gameView.musicOn);
        outState.putBoolean("mSound", gameView.soundOn);
        outState.putBoolean("mDoNothing", gameView.doNothing);
        outState.putBoolean("mCrossed", gameView.crossed);
        final BackgroundSprite background = gameView.background;
        outState.putInt("mY1", background.y);
        outState.putInt("mY2", background.y2);
        outState.putFloat("mSpeedElapsedY", background.progress);
        final ArrowSprite arrow = gameView.arrow;
        outState.putInt("Arch_mX", arrow.x);
        outState.putInt("Arch_mY", arrow.y);
        outState.putInt("Arch_mCurrentIndex", arrow.frameIndex);
        outState.putInt("Arch_mCurrentNo", arrow.frameCount);
        outState.putFloat("Arch_mFrameElapsed", arrow.elapsed);
        outState.putFloat("Arch_mSpeedElapsedX", arrow.speedElapsedX);
        outState.putFloat("Arch_mSpeedElapsedY", arrow.speedElapsedY);
        final PlanetSprite planet = gameView.planet;
        outState.putInt("Balloon_mX", planet.posX);
        outState.putInt("Balloon_mY", planet.posY);
        outState.putInt("Balloon_mCurrentIndex", planet.currentIndex);
        outState.putInt("Balloon_mCurrentNo", planet.frameCount);
        outState.putInt("Balloon_mRandomIndex", planet.randomIndex);
        outState.putFloat("Balloon_mFrameElapsed", planet.frameElapsed);
        outState.putFloat("Balloon_mSpeedElapsedX", planet.speedElapsedX);
        outState.putFloat("Balloon_mSpeedElapsedY", planet.speedElapsedY);
        outState.putFloat("Balloon_mCoefficientX", planet.scaleX);
        outState.putFloat("Balloon_mCoefficientY", planet.scaleY);
        final Asteroid asteroid = gameView.asteroid;
        outState.putInt("Missile_mX", asteroid.posX);
        outState.putInt("Missile_mY", asteroid.posY);
        outState.putInt("Missile_mCurrentIndex", asteroid.frame);
        outState.putInt("Missile_mCurrentNo", asteroid.frameLimit);
        outState.putInt("Missile_mRandomIndex", asteroid.groupIndex);
        outState.putFloat("Missile_mFrameElapsed", asteroid.elapsed);
        outState.putFloat("Missile_mSpeedElapsedX", asteroid.speedElapsedX);
        outState.putFloat("Missile_mSpeedElapsedY", asteroid.speedElapsedY);
        final Explosion explosion = gameView.explosion;
        outState.putInt("Explosion_mX", explosion.posX);
        outState.putInt("Explosion_mY", explosion.posY);
        outState.putInt("Explosion_mCurrentIndex", explosion.mFrameIndex);
        outState.putInt("Explosion_mCurrentNo", explosion.mFrameCount);
        outState.putFloat("Explosion_mFrameElapsed", explosion.mElapsed);
        outState.putFloat("Explosion_mSpeedElapsedX", explosion.velocityX);
        outState.putFloat("Explosion_mSpeedElapsedY", explosion.velocityY);
        outState.putBoolean("Explosion_mIsExploding", explosion.playing);
    }

    /**
     * Passes the touch events to the game view's gesture tracking.
     *
     * @param v     ...
     * @param event ...
     * @return ...
     * @see View
     * @see MotionEvent
     */
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // deliver touch event to gesture class
        final AsteroidField gesture = getGameView().getMGesture();
        // getActionIndex names the pointer that changed in DOWN and POINTER_DOWN. For MOVE,
        // tracked pointers are looked up by id instead.
        final int idx = event.getActionIndex();
        final int x = (int) event.getX(idx);
        final int y = (int) event.getY(idx);
        switch (event.getActionMasked()) {
            // A further finger that lands on a shape takes the first tracker whose stored pointer
            // id is absent from this event. If both trackers are in use, the finger is ignored.
            case MotionEvent.ACTION_POINTER_DOWN:
                for (int i = 0; i < gesture.shapeCount; i++) {
                    if (gesture.getShapes()[i].containsPoint(x, y)) {
                        // check for a free tracker
                        if (event.findPointerIndex(gesture.leftTracker.pointerId) == -1) {
                            gesture.leftTracker.pointerId = event.getPointerId(idx);
                            gesture.leftTracker.lastX = x;
                            gesture.leftTracker.lastY = y;
                            gesture.leftTracker.setAsteroid(gesture.getShapes()[i]);
                            return true;
                        } else if (event.findPointerIndex(gesture.rightTracker.pointerId) == -1) {
                            gesture.rightTracker.pointerId = event.getPointerId(idx);
                            gesture.rightTracker.lastX = x;
                            gesture.rightTracker.lastY = y;
                            gesture.rightTracker.setAsteroid(gesture.getShapes()[i]);
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A first finger begins a new gesture, so both trackers are cleared before the
                // left one is bound. The right one only ever takes a later finger.
                gesture.leftTracker.reset();
                gesture.rightTracker.reset();
                //iterate through shape/asteroid array
                for (int i = 0; i < gesture.shapeCount; i++) {
                    //check if point is inside shape/asteroid
                    if (gesture.getShapes()[i].containsPoint(x, y)) {
                        //store pointer ID, it will remain the same during the whole touch event
                        gesture.leftTracker.pointerId = event.getPointerId(idx);
                        gesture.leftTracker.lastX = x;
                        gesture.leftTracker.lastY = y;
                        //set the asteroid with pointerID to actively track dx/dy values
                        gesture.leftTracker.setAsteroid(gesture.getShapes()[i]);
                        break;
                    }
                }
                break;
            // Lifting the last finger or a cancelled gesture frees both trackers.
            case MotionEvent.ACTION_UP:
                gesture.leftTracker.reset();
                gesture.rightTracker.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                gesture.leftTracker.reset();
                gesture.rightTracker.reset();
                break;
            case MotionEvent.ACTION_MOVE:
                //the index is not the pointerID
                int indexAux = event.findPointerIndex(gesture.leftTracker.pointerId);
                // ACTION_POINTER_UP is not handled, so a lifted finger's tracker is cleared on the
                // next move whose pointers lack its id.
                if (indexAux != -1) {
                    final int xCoordinate = (int) event.getX(indexAux);
                    final int yCoordinate = (int) event.getY(indexAux);
                    gesture.leftTracker.trackTouch(xCoordinate, yCoordinate);
                } else {
                    //there is no pointer with the above ID,
                    //so we must clear the tracker
                    gesture.leftTracker.reset();
                }
                indexAux = event.findPointerIndex(gesture.rightTracker.pointerId);
                if (indexAux != -1) {
                    final int xAux = (int) event.getX(indexAux);
                    final int yAux = (int) event.getY(indexAux);
                    gesture.rightTracker.trackTouch(xAux, yAux);
                } else {
                    //there is no pointer with the above ID,
                    //so we must clear the tracker
                    gesture.rightTracker.reset();
                }
            // MOVE falls through to here, which only breaks.
            default:
                break;
        }
        // Returning true for every event, including an ACTION_DOWN that hits no shape, keeps the
        // rest of the gesture coming to this listener.
        return true;
    }

    public final GameView getGameView() {
        return this.gameView;
    }

    /**
     * Called by the game view when the current level is finished: marks that level unlocked.
     */
    public final void onLevelComplete() {
        final GameView gameView = getGameView();
        gameView.levels[gameView.levelIndex].unlocked = true;
    }

    @Override
    public final void onBackPressed() {
        // Back opens the options screen as the pause button does, without the interstitial,
        // instead of leaving the activity.
        final Intent i = new Intent(this, OptionsActivity.class);
        // putting attributes of class GameView to new activity
        i.putExtra("mMusic", getGameView().getMMusic());
        i.putExtra("mSound", getGameView().getMSound());

        // stop gameview
        getGameView().setMDoNothing(true);
        // starting activity with result
        startActivityForResult(i, 4950345);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Saves and releases unless onPause already did so for a finishing activity.
        if (!this.finishing) {
            // Putting attributes of class GameView to Preferences
            final SharedPreferences.Editor editor = getPreferences(
                    Context.MODE_PRIVATE)
                    .edit();
            getGameView().savePrefsCommit(editor);
            // release resources
            getGameView().releaseActivity();
        }
    }
}
