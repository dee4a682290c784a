/*
 * Keeps at most one MediaPlayer in a process-wide singleton. The play method first releases any
 * current player through stop, then sets up the new file synchronously with prepare and starts it.
 * Both completion and a failed setup go through stop, which releases the player and clears the
 * field, so the next play or stop starts from nothing.
 */
package com.mb.picvisionlive.live_im.im.business.timchat.utils;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays the voice messages of the chat, one at a time.
 */
public class MessageManager {

    private static final String TAG = MessageManager.class.getSimpleName();
    private static MessageManager instance;

    private MediaPlayer player;

    public static synchronized MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    /**
     * Stops what is playing and plays the file at path.
     */
    public void play(String path) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + path + ": " + e);
            stop();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stop();
            }
        });
        player.start();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
