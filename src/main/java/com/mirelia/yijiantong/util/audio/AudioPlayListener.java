/*
 * Callbacks, each given the clip's Uri; AudioPlayer calls at most one of onStop and onComplete per
 * clip.
 */
package com.mirelia.yijiantong.util.audio;

import android.net.Uri;

/**
 * Callbacks of AudioPlayer for the clip it plays.
 */
public interface AudioPlayListener {

    void onStart(Uri uri);

    /**
     * Playback was stopped, or failed, before the end.
     */
    void onStop(Uri uri);

    void onComplete(Uri uri);
}
