package app.game.render;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.lannorel.planetdestroyer.R;

import java.util.Random;

/**
 * Encapsulates the sound players of this game.
 */
public final class SoundManager {
  /** The ids of the loaded asteroid sounds. */
  public int[] asteroidSounds;

  /** The ids of the loaded explosion sounds. */
  public int[] explosionSounds;

  /** The pool for loading sounds. */
  public SoundPool pool;

  /** The player for playing music. */
  public MediaPlayer music;

  /** Flag that determines whether the music is enabled or not. */
  public boolean musicEnabled;

  /** Flag that determines whether the sound is enabled or not. */
  public boolean soundEnabled;

  /** The random number generator. */
  public Random random;

  /**
   * Creates a new instance.
   * @param context the context for loading the sounds
   */
  public SoundManager(final Context context) {
    // Asteroid sounds
    asteroidSounds = new int[4];
    // Explosion sounds
    explosionSounds = new int[6];
    random = new Random();

    // The music is only prepared here. Looping is set below, before any playback.
    MediaPlayer music = MediaPlayer.create(context, R.raw.music);
    this.music = music;
    musicEnabled = true;
    soundEnabled = true;

    SoundPool.Builder builder = new SoundPool.Builder();
    music.setLooping(true);
    // At most four sounds play at the same time from this pool.
    builder.setMaxStreams(4);
    AudioAttributes attrs = new AudioAttributes
      .Builder()
      .setUsage(AudioAttributes.USAGE_GAME)
      .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
      .build();
    builder.setAudioAttributes(attrs);
    SoundPool pool = builder.build();
    this.pool = pool;
    // load returns a sound id at once, but decoding is asynchronous, so playing an id before its
    // load completes may produce no sound. The array sizes above must match the number of loads.
    asteroidSounds[0] = pool.load(context, R.raw.asteroid_1, 1);
    asteroidSounds[1] = pool.load(context, R.raw.asteroid_2, 1);
    asteroidSounds[2] = pool.load(context, R.raw.asteroid_3, 1);
    asteroidSounds[3] = pool.load(context, R.raw.asteroid_4, 1);
    explosionSounds[0] = pool.load(context, R.raw.explosion_1, 1);
    explosionSounds[1] = pool.load(context, R.raw.explosion_2, 1);
    explosionSounds[2] = pool.load(context, R.raw.explosion_3, 1);
    explosionSounds[3] = pool.load(context, R.raw.explosion_4, 1);
    explosionSounds[4] = pool.load(context, R.raw.explosion_5, 1);
    explosionSounds[5] = pool.load(context, R.raw.explosion_6, 1);
  }

  /**
   * Starts or pauses the music to match the given setting.
   * @param enabled whether the music is enabled
   */
  public void update(final boolean enabled) {
    musicEnabled = enabled;
    if (enabled) {
      if (!music.isPlaying()) {
        music.start();
      }
    } else if (music.isPlaying()) {
      music.pause();
    }
  }

  /**
   * Releases the music player and the sound pool.
   */
  public void release() {
    music.release();
    pool.release();
  }
}
