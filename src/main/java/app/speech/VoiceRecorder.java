/*
 * Captures 16 kHz mono 16-bit microphone audio on a background thread, streams it in batches to
 * BtAsrManager and the app callback, and keeps a full copy of the take. start2 resets the state
 * and starts recordLoop. stopRecordAsr then clears recording, joins recordThread and reads
 * audioBuffer. When the loop ends it flushes the remainder, stops the microphone, waits one
 * second, sends the end marker and onStop, clears GarneVoApiImpl's confirmed text and releases the
 * AudioRecord.
 */
package app.speech;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import ble.RecordCallback;

import java.io.ByteArrayOutputStream;

import com.mitenia.utils.AudioCodec;

import com.mitenia.utils.AppLog;

public final class VoiceRecorder {

    /**
     * Computed once for 16 kHz mono 16-bit input, and used both as the AudioRecord buffer size and
     * as the size of every read.
     */
    public static final int MIN_BUFFER_SIZE = AudioRecord.getMinBufferSize(
            16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    public AudioRecord recorder;
    /**
     * Set by start2 and cleared by stopRecordAsr or on an exception; the record loop runs while it
     * is true.
     */
    public boolean recording = false;
    /**
     * The holder from start2; AudioSendTask reads it to report the saved file.
     */
    public RecordCallback pendingCallback;
    /**
     * Joined by stopRecordAsr so the take is complete before audioBuffer is read.
     */
    public Thread recordThread;
    // Every recorded chunk since start, handed on when recording stops
    public byte[] audioBuffer = new byte[0];

    @SuppressLint("MissingPermission")
    public void start2(AsrCallbackHolder listener) {
        // A second start while recording is ignored, keeping the first callback and buffer.
        if (recording) return;
        recording = true;
        // Each take starts with an empty buffer, and the earlier array stays with whoever read it.
        audioBuffer = new byte[0];
        pendingCallback = listener;

        recorder = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                MIN_BUFFER_SIZE
        );
        recordThread = new Thread(() -> recordLoop(listener));
        recordThread.start();
    }

    private void recordLoop(RecordCallback listener) {
        // Keeps this take's AudioRecord so that finally releases it even if start2 later replaces
        // the recorder field.
        AudioRecord activeRecorder = recorder;
        try {
            byte[] buffer = new byte[MIN_BUFFER_SIZE];
            recorder.startRecording();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int count = 0;
            int size = 0;
            while (recording) {
                // Each pass reads one buffer and adds it both to the batch stream and to the
                // full-take copy.
                recorder.read(buffer, 0, MIN_BUFFER_SIZE);

                outputStream.write(buffer);
                audioBuffer = AudioCodec.concat(audioBuffer, buffer);
                count++;

                // Batches go out every tenth read. If the buffer were 1280 bytes, each batch would
                // be 12800 bytes, delivered to onVoiceRecord and to BtAsrManager.sendAudio.
                if (count < 10) {
                    continue;
                }
                // send recording data
                if (listener != null) {
                    byte[] recordData = outputStream.toByteArray();
                    if (((AsrCallbackHolder) listener).callback != null) {
                        ((AsrCallbackHolder) listener).callback.onVoiceRecord(recordData);
                    }
                    if (BtAsrManager.getInstance() != null) {
                        AppLog.log("send data..." + recordData.length);
                        BtAsrManager.getInstance().sendAudio(recordData);
                    }
                    // Reset so the next batch holds only new audio.
                    outputStream.reset();
                }
                count = 0;
            }
            // Up to nine leftover reads since the last batch are flushed after the loop ends.
            size = outputStream.size();
            if (listener != null && size > 0) {
                byte[] recordData = outputStream.toByteArray();
                if (((AsrCallbackHolder) listener).callback != null) {
                    ((AsrCallbackHolder) listener).callback.onVoiceRecord(recordData);
                }
                if (BtAsrManager.getInstance() != null) {
                    AppLog.log("send data..." + recordData.length);
                    BtAsrManager.getInstance().sendAudio(recordData);
                }
                outputStream.reset();
            }

            recorder.stop();
            // The end marker goes out one second after the microphone stops, and stopRecordAsr
            // stays blocked in join for that time.
            Thread.sleep(1000);

            if (listener != null) {
                // After onStop, the shared confirmed text in GarneVoApiImpl is cleared for the
                // next session.
                sendEndAndStop(listener);
                ((AsrCallbackHolder) listener).api.finalTexts.clear();
                AppLog.log("on record stop...");
            }
        } catch (Exception e) {
            // Any exception ends the loop; the flag is cleared and the end marker and onStop still
            // go out, so the session closes and a later start is accepted.
            recording = false;
            e.printStackTrace();
            if (listener != null) {
                sendEndAndStop(listener);
            }
        } finally {
            // Released on every exit path, normal or exceptional.
            activeRecorder.release();
        }
    }

    /** The end marker goes to BtAsrManager, then the listener's callback gets onStop. */
    private void sendEndAndStop(RecordCallback listener) {
        if (BtAsrManager.getInstance() != null) {
            BtAsrManager.getInstance().sendEnd();
        }
        if (((AsrCallbackHolder) listener).callback != null) {
            ((AsrCallbackHolder) listener).callback.onStop("");
        }
    }
}
