/*
 * A lazily created singleton keeps at most one MediaPlayer, along with the path and callback it
 * belongs to; starting a new path first stops the old one, whose callback hears false.
 */
package uz.musaffomobile.communicate.utils;

import android.media.MediaPlayer;

/**
 * Plays one voice message at a time through MediaPlayer. Its callback hears of the end of playback,
 * whether it completed, failed or was stopped.
 */
public class AudioLib {

    private static AudioLib instance;

    private MediaPlayer player;
    private String playingPath;
    private OnMediaPlayComplete callback;

    public interface OnMediaPlayComplete {
        void onPlayComplete(boolean success);
    }

    public static AudioLib getInstance() {
        if (instance == null) instance = new AudioLib();
        return instance;
    }

    public boolean isPlaying(String path) {
        return player != null && path != null && path.equals(playingPath);
    }

    public void playAudio(String path, OnMediaPlayComplete callback) {
        stopPlay();
        player = new MediaPlayer();
        playingPath = path;
        this.callback = callback;
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> end(true));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            end(false);
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            end(false);
        }
    }

    public void stopPlay() {
        end(false);
    }

    private void end(boolean success) {
        // An idle player makes this a no-op, so a callback is never told twice.
        if (player == null) return;
        player.release();
        player = null;
        playingPath = null;
        // The fields are cleared before the callback runs, so a callback that starts another
        // playback is not undone afterwards.
        OnMediaPlayComplete done = callback;
        callback = null;
        done.onPlayComplete(success);
    }
}
