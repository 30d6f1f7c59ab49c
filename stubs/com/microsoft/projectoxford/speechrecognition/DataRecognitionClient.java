// Stand-in for Microsoft Project Oxford's
// com.microsoft.projectoxford.speechrecognition.DataRecognitionClient (not served). The recognition
// service is not rebuilt: audio sent here goes nowhere.
package com.microsoft.projectoxford.speechrecognition;

public class DataRecognitionClient {

    public void sendAudio(byte[] buffer, int actualAudioBytesInBuffer) {
    }

    public void endAudio() {
    }
}
