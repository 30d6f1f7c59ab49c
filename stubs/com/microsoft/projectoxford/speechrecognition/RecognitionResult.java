// Stand-in for Microsoft Project Oxford's com.microsoft.projectoxford.speechrecognition.RecognitionResult
// (not served): what a recognition returned.
package com.microsoft.projectoxford.speechrecognition;

public class RecognitionResult {

    public enum ConfidenceLevel {
        None, Low, Normal, High
    }

    public static class RecognizedPhrase {
        public String DisplayText;
    }

    public RecognitionStatus RecognitionStatus;
    public ConfidenceLevel Confidence;
    public RecognizedPhrase[] Results;
}
