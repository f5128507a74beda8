package ad.mediation;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the app's short sounds (res/raw, getInstance().play(context, id)) and, from an instance
 * of create(), one song from its address, which pause() stops and resume() goes on with.
 */
public class SoundPlayer {
    public static SoundPlayer instance;
    public MediaPlayer player;
    public boolean prepared;
    public boolean wanted;

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public static SoundPlayer create() {
        return new SoundPlayer();
    }

    public void play(Context context, int rawId) {
        MediaPlayer sound = MediaPlayer.create(context, rawId);
        if (sound != null) {
            sound.setOnCompletionListener(MediaPlayer::release);
            sound.start();
        }
    }

    /** Starts the song at url from its beginning, in place of the one before. */
    public void play(String url) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        prepared = false;
        wanted = true;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (wanted) {
                mp.start();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            Logger2.error("SoundPlayer", "play " + url + ": " + e);
        }
    }

    public void pause() {
        wanted = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        wanted = true;
        if (prepared && !player.isPlaying()) {
            player.start();
        }
    }
}
