// Stand-in for Microsoft Project Oxford's
// com.microsoft.projectoxford.speechrecognition.SpeechRecognitionMode (not served).
package com.microsoft.projectoxford.speechrecognition;

public enum SpeechRecognitionMode {
    ShortPhrase
}
