/*
 * Contract for what the SDK offers an app: a Bluetooth link opened by initBtHandler with an sn and
 * ended with release, device recording and its stored audio files fetched by page, file-based
 * recognition and translation, live recording recognition, text translation and summary, and an
 * authentication check. Results come back through callback interfaces passed with each call or set
 * beforehand with the set*Callback methods.
 */
package com.garnevo.sdk.api;

import ble.DeviceRecordStateListener;

import com.ralrenex.aliagentsdk.callback.BtMsgCallback;
import com.ralrenex.aliagentsdk.callback.IFileSaveCallback;
import com.ralrenex.aliagentsdk.callback.OnBtInitStateListener;
import com.garnevo.sdk.req.LanguageType;
import com.garnevo.sdk.req.TTsFormat;
import com.garnevo.sdk.req.TTsType;
import com.garnevo.sdk.resp.DeviceAudioFile;

import java.io.File;

/**
 * Device and speech operations returned by GarneVoSdk.getApi. GarneVoSdk.init must run first
 * so the implementation has a context.
 */
public interface IGarneVoApi {
    void initBtHandler(String sn, OnBtInitStateListener listener);
    boolean isConnected();
    void setBtMsgCallBack(BtMsgCallback callback);
    void release();
    void startDeviceRecord();
    void stopDeviceRecord();
    void setConnectionCallback(IConnectionCallback callback);
    void downLoadFile(DeviceAudioFile fileInfo, IFileDownLoadCallback callback);
    void getDeviceAudioFiles(int pageIndex, IGetFileCallback callback);
    void asr(File file, int pageIndex, boolean withStamp, LanguageType languageType, IFileAsrCallback callback);
    void setAudioSaveCallback(IFileSaveCallback callback);
    void setBtAsrCallback(IAsrCallback callback);
    /**
     * The startRecordAsr overloads add, in turn, translation between two languages and then speech
     * synthesis with format, type and voice name.
     */
    void startRecordAsr(IAsrCallback callback);
    @Deprecated
    void startRecordAsr();
    void stopRecordAsr();
    void setBtTranslateLanguage(LanguageType fromLanguage, LanguageType toLanguage);
    void setOnDeviceRecordStateListener(DeviceRecordStateListener listener);
    void startRecordAsr(boolean translate, LanguageType fromLanguage, LanguageType toLanguage, IAsrCallback callback);
    void translateByText(String text, LanguageType fromLanguage, LanguageType toLanguage, ITextSummaryCallback callback);
    void summaryByText(String text, LanguageType language, ITextSummaryCallback callback);
    /**
     * Unlike translateByText, results arrive through IFileAsrCallback, the same callback type that
     * asr uses.
     */
    void translateByFile(File file, int pageIndex, LanguageType fromLanguage, LanguageType toLanguage, IFileAsrCallback callback);
    void startRecordAsr(boolean translate, LanguageType fromLanguage, LanguageType toLanguage, boolean tts, TTsFormat ttsFormat, TTsType ttsType, String voiceName, IAsrCallback callback);
    boolean hasAuthentication();
}
