/*
 * A lazily created singleton owns at most one MediaPlayer at a time. play stops the current clip
 * first, which reports onStop to the old listener, then prepares the new one asynchronously and
 * starts it when it is prepared. Completion, errors and stop all go through release, which clears
 * the player, listener and Uri together, so each clip reports to its listener only until it ends.
 */
package com.mirelia.yijiantong.util.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip at a time; starting a clip stops the one playing.
 */
public class AudioPlayer {
    private static AudioPlayer instance;

    private MediaPlayer mediaPlayer;
    private AudioPlayListener listener;
    private Uri uri;

    /**
     * Only creation is synchronized; play and stop themselves are not.
     */
    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void play(Context context, Uri audioUri, AudioPlayListener playListener) {
        stop();
        uri = audioUri;
        listener = playListener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The listener is saved before release clears it and called afterwards, so a
                // listener that starts a new clip from onComplete does not have that clip wiped.
                AudioPlayListener done = listener;
                release();
                if (done != null) {
                    // Uses audioUri from the closure, since release has already cleared uri.
                    done.onComplete(audioUri);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Errors go through stop, so the listener hears onStop; returning true keeps
                // MediaPlayer from also calling onCompletion.
                stop();
                return true;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (listener != null) {
                    listener.onStart(audioUri);
                }
            }
        });
        try {
            // Prepared off the main thread, since the clip is often a remote URL.
            mediaPlayer.setDataSource(context, audioUri);
            // Playback starts in the prepared callback, not here.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A source that cannot be set is reported to the listener as onStop.
            stop();
        }
    }

    /**
     * Stops the clip playing, if any, and tells its listener.
     */
    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        // Copied first, because release nulls these fields before the callback runs.
        AudioPlayListener stopped = listener;
        Uri stoppedUri = uri;
        try {
            // isPlaying can throw IllegalStateException in some player states, hence the catch.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Runs even when stopping failed, so the player is always released.
        release();
        if (stopped != null) {
            stopped.onStop(stoppedUri);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    private void release() {
        // Callers reach this only with a non-null player: stop checks first, and completion runs
        // on the live player.
        mediaPlayer.release();
        mediaPlayer = null;
        listener = null;
        uri = null;
    }
}
