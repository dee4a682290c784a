package com.mb.picvisionlive.live_im.im.business.timchat.utils;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message from the microphone into a new file.
 */
public class AudioRecorder {

    private static final String TAG = AudioRecorder.class.getSimpleName();

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long timeInterval;

    /**
     * A recording that cannot start (no microphone, no permission) leaves nothing to stop and
     * counts as 0 seconds.
     */
    public void startRecording() {
        stopRecording();
        File file = FileUtil.createFile(FileUtil.FileType.AUDIO);
        if (file == null) {
            return;
        }
        filePath = file.getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot record: " + e);
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Ends the recording; one too short to hold any sound counts as 0 seconds.
     */
    public void stopRecording() {
        if (recorder == null) {
            timeInterval = 0;
            return;
        }
        timeInterval = (SystemClock.elapsedRealtime() - startTime) / 1000L;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            timeInterval = 0;
        }
        recorder.release();
        recorder = null;
    }

    /**
     * Seconds of the last recording.
     */
    public long getTimeInterval() {
        return timeInterval;
    }

    public String getFilePath() {
        return filePath;
    }
}
