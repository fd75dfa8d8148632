package com.lannorel.planetdestroyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.game.render.ArrowSprite;
import app.game.render.Asteroid;
import app.game.render.AsteroidField;
import app.game.render.BackgroundSprite;
import app.game.render.Explosion;
import app.game.render.Level;
import app.game.render.PlanetSprite;
import app.game.render.SoundManager;

/**
 * Game surface that holds the 16 level states and the current level's score, planet counter and
 * target. It starts the game thread once the surface has a size.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private Context appContext;
	ArrowSprite arrow;
	PlanetSprite planet;
	Asteroid asteroid;
	Explosion explosion;
	AsteroidField gesture;
	Resources resources;
	SoundManager musicSound;
	BackgroundSprite background;
	GameThread gameThread = null;
	SurfaceHolder surfaceHolder;
	Activity activity = null;
	Digits digitsScore, digitsLevel, digitsLives;
	// Array of levels
    Level[] levels = new Level[16];
	int pendingScore, bestScore, levelScore;
	int screenWidth, screenHeight, planetStartX, spawnHeight;
	int missileX, missileY;
	int hitCount;
	long lastFrameTime;
    // Initial state of the game
	int levelIndex = 0;
    boolean musicOn = true;
    boolean soundOn = true;
    boolean doNothing = false;
    boolean paused = false;
    // Set once the state has been restored from a bundle
    boolean restored = false;
    boolean crossed = false;
    // Number of the current planet of the level, from 1
    int planetCounter = 1;
    // Score target of the current level
    int levelTarget = 20;
				
    // Constructor
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		appContext = context;
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		surfaceHolder = holder;
		Resources res = context.getResources();
		musicSound = new SoundManager(context);
		background = new BackgroundSprite(res);
		arrow = new ArrowSprite(res);
		planet = new PlanetSprite(res);
		asteroid = new Asteroid(res);
		explosion = new Explosion(res);
		// Initialize levels
		for(int i=0; i<16; i++) {
			levels[i] = new Level();
			levels[i].name = Level.PRESETS[i];
		}
		gesture = new AsteroidField();
		gesture.setMissile(asteroid);
	}
	
	// Notify the play activity
	private void notifyActivity() {
		((PlayActivity)activity).onLevelComplete();
	}
	
	// Reset the game
	public void resetGame() {
		int i;
		for(i=0; i<16; i++) {
			levels[i].reset();
		};
		
		bestScore = 0;
		levelScore = 0;
		levelIndex = 0;
		planetCounter = 1;
		levelTarget = 20;
		musicOn = true;
		soundOn = true;
		crossed = false;
		
        asteroid.posX = missileX;
        asteroid.posY = missileY;
        asteroid.setScreenSize(1.25f, 0.75f, screenWidth, screenHeight);
        planet.posX = planetStartX;
        planet.posY = screenHeight;
        planet.setSize(0.1875f, 0.1125f, screenWidth, screenHeight);
        if (gameThread != null)
        	gameThread.pause();
	}

	// Public preferences functions
    public void saveToPrefs(SharedPreferences.Editor editor) {
    	// Persistent prefs keep the best score but zero the current score, so a relaunch always
    	// starts the level from 0. The bundle path keeps the score instead.
    	if (levels[levelIndex].highScore < levelScore)
    		levels[levelIndex].highScore = levelScore;
    	levels[levelIndex].score = 0;
    	for(int i=0; i<16; i++)
    		levels[i].saveToPrefs(editor);
    	editor.putInt("mLevel", levelIndex);
    	editor.putBoolean("mMusic", musicOn);
    	editor.putBoolean("mSound", soundOn);
    	editor.putBoolean("mDoNothing", doNothing);
    	background.saveToPrefs(editor);
    }
    
    public void loadFromPrefs(SharedPreferences settings) {
    	for(int i=0; i<16; i++)
    		levels[i].loadFromPrefs(settings);
    	// The stored index is used directly as an array index, so it must be in 0..15.
    	levelIndex = settings.getInt("mLevel", 0);
    	levelScore = levels[levelIndex].score;
    	bestScore = levels[levelIndex].highScore;
    	// Closed-form target, truncated. For example, index 2 gives 20*1.44 = 28.8, which becomes
    	// 28.
    	levelTarget = (int) (20*Math.pow(1.2f, levelIndex));
        musicOn = settings.getBoolean("mMusic", true);
        soundOn = settings.getBoolean("mSound", true);
        doNothing = settings.getBoolean("mDoNothing", false);
		background.loadFromPrefs(settings);
    }
	    
    
	// Update music
	public void updateMusic() {
		musicSound.update(musicOn);
	}
	
	// Save settings and commit them
	public void savePrefsCommit(SharedPreferences.Editor editor) {
        // Holds the surfaceHolder lock so saving does not interleave with other code that locks
        // the same holder.
        synchronized (surfaceHolder) {
        	saveToPrefs(editor);
    		editor.commit();
        }
	}
	
	// Load settings in a thread-safe way
	public void loadPrefsSynced(SharedPreferences settings) {
        synchronized (surfaceHolder) {
        	loadFromPrefs(settings);
        }
	}
	
	// Release the activity and music
	public void releaseActivity() {
		musicSound.release();
		activity = null;
	}
	
	// Start NextActivity and pause
	public void startNextActivity() {
		// Requires a non-null PlayActivity and a running game thread, otherwise the casts and
		// calls here throw.
		Intent intent;
		notifyActivity();

		if (bestScore < levelScore) {
			bestScore = levelScore;
			levels[levelIndex].highScore = levelScore;
		}
		// The finished level's score and planet counter are cleared so replaying it starts fresh.
		// Only its best score survives.
		levels[levelIndex].score = 0;
		levels[levelIndex].planetCounter = 1;
		levelScore = 0;
		planetCounter = 1;
		// Pause the thread
		gameThread.pause();
		intent = new Intent(activity, NextActivity.class);
		// Set before the next screen opens, and saved in both prefs and bundle.
		doNothing = true;
		activity.startActivityForResult(intent, 3399492);
	}
	
	// Pause the thread
	public void pauseGameThread() {
		if (gameThread != null)
			gameThread.pause();
	}
	
	// Go to the next level
	public void nextLevel() {
		// Update level index
		levelIndex++;
		// After the 16th level, play wraps to level 0 with the starting speed and a target of 20.
		if (levelIndex == 16) {
			planet.setSize(0.1875f, 0.1125f, planet.width, planet.height);
			levelTarget = 20;
			levelIndex = 0;
		}
		else {
			// The same closed form as a load, truncated: 20 becomes 24, then 28.
			levelTarget = (int) (20*Math.pow(1.2f, levelIndex));
			planet.setSize(planet.scaleX + 0.0625f, planet.scaleY + 0.0375f, planet.width, planet.height);
		}
		// The new level's stored score, planet counter and best score become current.
		levelScore = levels[levelIndex].score;
		planetCounter = levels[levelIndex].planetCounter;
		bestScore = levels[levelIndex].highScore;
		gameThread.pause();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The thread is created here, not in surfaceCreated, because it needs the surface size.
		// Later calls only pass on the new size.
		if (gameThread == null ) {
			gameThread = new GameThread(this, appContext, new ThreadCallback(this));
			surfaceHolder = holder;
			gameThread.setSurfaceSize(width, height);
			gameThread.running = true;
			gameThread.start();
		}
		else {
			surfaceHolder = holder;
			gameThread.setSurfaceSize(width, height);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        // Clears the run flag, then waits for the thread to exit. Dropping the reference lets the
        // next surfaceChanged start a new thread.
        gameThread.running = false;
        while (retry) {
            try {
                gameThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
        gameThread = null;
	}

	// Accessors used by PlayActivity
	public boolean getMMusic() {
		return musicOn;
	}

	public void setMMusic(boolean musicOn) {
		this.musicOn = musicOn;
	}

	public boolean getMSound() {
		return soundOn;
	}

	public void setMSound(boolean soundOn) {
		this.soundOn = soundOn;
	}

	public void setMDoNothing(boolean doNothing) {
		this.doNothing = doNothing;
	}

	public void setMPlayActivity(Activity activity) {
		this.activity = activity;
	}

	public void setMLevel(int levelIndex) {
		this.levelIndex = levelIndex;
	}

	public void setMScore(int levelScore) {
		this.levelScore = levelScore;
	}

	public void setMHighscore(int bestScore) {
		this.bestScore = bestScore;
	}

	public void setMPlanetCounter(int planetCounter) {
		this.planetCounter = planetCounter;
	}

	public void setMPlanetsPerLevel(int levelTarget) {
		this.levelTarget = levelTarget;
	}

	public Level[] getMLevels() {
		return levels;
	}

	public SoundManager getMMusicSound() {
		return musicSound;
	}

	public AsteroidField getMGesture() {
		return gesture;
	}
}
