// Stand-in for Microsoft Project Oxford's com.microsoft.projectoxford.speechrecognition.RecognitionStatus
// (not served).
package com.microsoft.projectoxford.speechrecognition;

public enum RecognitionStatus {
    RecognitionSuccess, InitialSilenceTimeout, RecognitionError
}
