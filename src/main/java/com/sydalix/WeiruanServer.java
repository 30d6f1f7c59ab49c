/*
 * Wraps a speech-recognition microphone client as a process-wide singleton driven by a Bluetooth
 * service. setInit or setInitSetting store the context and handler, then, on the service's
 * executor, create the microphone client once and start recognition through StartButton_Click.
 * setInitSetting first ends any running recognition and stops the recorder. Recognition events
 * arrive on recognitionListener, which logs the text and reports outcomes to the service's result
 * method as code 2 or 3 with a confidence; its callbacks cast the context to BlueToothService
 * unconditionally, so a service context must be set first.
 */
package com.sydalix;

import android.app.Service;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.RecordManager;
import com.mitenia.utils.SpUtils;
import com.microsoft.projectoxford.speechrecognition.DataRecognitionClient;
import com.microsoft.projectoxford.speechrecognition.ISpeechRecognitionServerEvents;
import com.microsoft.projectoxford.speechrecognition.MicrophoneRecognitionClient;
import com.microsoft.projectoxford.speechrecognition.RecognitionResult;
import com.microsoft.projectoxford.speechrecognition.RecognitionStatus;
import com.microsoft.projectoxford.speechrecognition.SpeechRecognitionMode;
import com.microsoft.projectoxford.speechrecognition.SpeechRecognitionServiceFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WeiruanServer {
	/**
	 * Created on the first getWeiruanServer call and returned to every later caller.
	 */
	private static WeiruanServer instance;
	
	Context context;
	Handler handler;
	
	MicrophoneRecognitionClient micClient = null;
	FinalResponseStatus finalResponseStatus = FinalResponseStatus.NotReceived;
	boolean autoRestart = true;
	/**
	 * Gates onFinalResponseReceived: while false, final responses are ignored and the status stays
	 * unchanged.
	 */
	boolean ready = true;
	float threshold = 10000;
	
	public enum FinalResponseStatus { NotReceived, OK, Timeout }
	/**
	 * Streams a file to a data recognition client on a background thread in 1024-byte chunks, then
	 * ends the audio.
	 */
	private class AudioSendTask extends AsyncTask<Void, Void, Void> {
		
		DataRecognitionClient client;
		SpeechRecognitionMode mode;
		File audioFile;
		String text;
		
		
		AudioSendTask(DataRecognitionClient client,
				SpeechRecognitionMode mode, String text) {
			super();
			this.client = client;
			this.mode = mode;
			this.text = text;
		}
		
		AudioSendTask(DataRecognitionClient client,
				SpeechRecognitionMode mode, File audioFile) {
			super();
			this.client = client;
			this.mode = mode;
			this.audioFile = audioFile;
		}

		@Override
		protected Void doInBackground(Void... params) {
			BufferedInputStream in = null;
	    	try {
	    		in = new BufferedInputStream(new FileInputStream(audioFile));
		    	byte buf[] = new byte[1024];
		    	int len = 0;
	        	// read returns -1 at end of stream, so a 2500-byte file sends 1024, 1024 and 452
	        	// bytes, then stops.
	        	do {
					len = in.read(buf);
					if (len > -1) {
						client.sendAudio(buf, len);
					}
				} while (len > 0);
			}
	    	catch (Throwable ex) {
				ex.printStackTrace();
			}
	    	finally {
	    		// Runs in finally so the client is told the audio has ended even when opening or
	    		// reading the file fails.
	    		client.endAudio();
	    		if (in != null) {
	    			try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
	    		}
	    	}
			return null;
		}
		
	}
	
	public static WeiruanServer getWeiruanServer(){
		if(instance == null){
			instance = new WeiruanServer();
		}
		return instance;
	}
	
	/**
	 * Only a BlueToothService context starts anything; any other context is merely stored, and no
	 * client is created.
	 */
	public void setInit(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
		if(context instanceof BlueToothService){
			AppStateUtils.getInstance().getExecutorServe((BlueToothService)context).execute(new Runnable() {
				
				@Override
				public void run() {
					// Create the microphone client on first use
					if (null == micClient) {
						micClient = SpeechRecognitionServiceFactory.createMicrophoneClient(context, getRecognitionMode(), getLanguage(), recognitionListener,
										RecordManager.getInstance().getMode());
						String uri = RecordManager.SPEECH_SERVICE_AUTHENTICATION_URI;
						// A null authentication URI is replaced by an empty string before it is
						// passed to the client.
						if (uri == null) {
							uri = "";
						}
						micClient.setAuthenticationUri(uri);
					}
					StartButton_Click();
				}
			});
		}
	}
	
	/**
	 * Unlike setInit, this ends any recognition in progress and stops the recorder before starting
	 * again, so a new setting takes effect on a fresh session.
	 */
	public void setInitSetting(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
		if(context instanceof BlueToothService){
			AppStateUtils.getInstance().getExecutorServe((BlueToothService)context).execute(new Runnable() {
				
				@Override
				public void run() {
					if (null == micClient) {
						micClient = SpeechRecognitionServiceFactory.createMicrophoneClient(context, getRecognitionMode(), getLanguage(), recognitionListener,
										RecordManager.getInstance().getMode());
						String uri = RecordManager.SPEECH_SERVICE_AUTHENTICATION_URI;
						if (uri == null) {
							uri = "";
						}
						micClient.setAuthenticationUri(uri);
					}
					if(null!=micClient) {
						// Marks the stop as deliberate before ending the microphone and
						// recognition.
						micStopped = true;
						micClient.endMicAndRecognition();
					}
					
					logMessage(""+RecordManager.getInstance().stopRecord());
					
					StartButton_Click();
				}
			});
		}
	}
	
	/**
	 * Any message ends recognition, but only if no final response has arrived yet. The status then
	 * becomes Timeout, so a later message does nothing.
	 */
	Handler timeoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (finalResponseStatus == FinalResponseStatus.NotReceived) {
				finalResponseStatus = FinalResponseStatus.Timeout;
				if(null!=micClient) {
					micStopped = true;
					micClient.endMicAndRecognition();
				}
				
			}
		}
	};

	/**
	 * Tells the service code 3 with confidence 0 before starting. If the client is still null, it
	 * is only created after 1500 ms; that path does not start recognition, so a later call is
	 * needed.
	 */
	public void StartButton_Click() {
		logMessage("--- Start speech \u8bf7\u5f00\u59cb\u8bf4\u8bdd   ----");
		if(context instanceof BlueToothService){
			((BlueToothService) context).result(3, 0);
		}
		if (null != micClient) {
			micClient.startMicAndRecognition();
			micStopped = false;

		} else {
			// The client is not ready yet; create it after a short delay
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (null == micClient) {
						micClient = SpeechRecognitionServiceFactory.createMicrophoneClient(context, getRecognitionMode(), getLanguage(), recognitionListener,
										RecordManager.getInstance().getMode());
						String uri = RecordManager.SPEECH_SERVICE_AUTHENTICATION_URI;
						if (uri == null) {
							uri = "";
						}
						micClient.setAuthenticationUri(uri);
					}
				}
			}, 1500);
		}
	}
	
	boolean micStopped = false;
	
	ISpeechRecognitionServerEvents recognitionListener = new ISpeechRecognitionServerEvents() {
		@Override
		public void onPartialResponseReceived(final String arg0) 
		{
		}
		
		@Override
		public void onResponseReceived(RecognitionResult response) {
				logMessage("--- onFinal Response:");
				// Integer arithmetic on the enum ordinal: ordinal 2 gives 200 / 3 = 66, and
				// ordinal 3 gives 100.
				int confidence = (response.Confidence.ordinal() * 100) / 3;
				// No results yields an empty string, which makes the report below use code 3.
				String displayText = response.Results.length > 0 ? response.Results[0].DisplayText : "";
				// In the verified state, a fixed string is logged in place of the recognized text.
				if ( ((BlueToothService)context).state == BlueToothService.STATE_VERIFIED){
					((BlueToothService)context).logMessage("一斛珠");
				}else{
					((BlueToothService)context).logMessage(displayText);
				}
				// Non-empty text reports code 2 with the computed confidence; empty text reports
				// code 3.
				if(displayText.length()>0){
					((BlueToothService)context).result(2, confidence);
				}else {
					((BlueToothService)context).result(3, confidence);
				}
		}
    	

		public void onFinalResponseReceived(final RecognitionResult response) {

			if (ready) {
				finalResponseStatus = FinalResponseStatus.OK;
				// Only a silence timeout or a recognition error reports anything here, and only
				// while the service is verifying; that report is code 2 with confidence 0.
				if (response.RecognitionStatus == RecognitionStatus.InitialSilenceTimeout || response
								.RecognitionStatus == RecognitionStatus.RecognitionError) {
					
					if ( ((BlueToothService)context).state == BlueToothService.STATE_VERIFYING){
						((BlueToothService)context).result(2, 0);
					}
				}
				
			}
		}

		@Override
		public void onIntentReceived(final String arg0) {
		}
		

		@Override
		public void onError(final int errorCode, final String response) {
		}

		@Override
		public void onAudioEvent(boolean recording) {
		    logMessage("--- Microphone status change received by onAudioEvent() : "+ recording);
		    // Only the start of recording is reported (code 3, confidence 0); the end of recording
		    // is ignored.
		    if (recording == false){
		    	
		    }else{
		    	((BlueToothService)context).result(3, 0);
		    }
		}
	};

	private void logMessage(final String message) {
		AppLogger.i("数值+" + message);
	}

	/**
	 * Gets the current speech recognition mode.
	 *
	 * @return The speech recognition mode.
	 */
	private SpeechRecognitionMode getRecognitionMode() {
		return SpeechRecognitionMode.ShortPhrase;
	}

	/**
	 * Gets the recognition language from the search language setting.
	 *
	 * @return "zh-cn" when the setting is 0, otherwise "en-US".
	 */
	final String getLanguage() {
		// Read on each call, but it is only used when the client is created, so a changed
		// preference applies after the client is rebuilt.
		int searchLanguage = SpUtils.getIntforSearch(context, "searchlanguage");
		if (searchLanguage == 0) {
			return "zh-cn";
		} else {
			return "en-US";
		}
	}
	
	/**
	 * Creates the Speex encoder only when the recorder opens. It then makes sure a record thread
	 * exists and starts it with its running flag set.
	 */
	private void startBackgroundTask(final Service service){
		AppStateUtils.getInstance().getExecutorServe(service).execute(new Runnable() {
			@Override
			public void run() {
				if (RecordManager.getInstance().openRecord()) {
					RecordManager.getInstance().createSpeex(context);
				}
				
				if (RecordManager.getSpeexRecordThread() == null) {
					RecordManager.setSpeexRecordThread(new RecordManager.SpeexRecordThread());
				}
				if (RecordManager.getSpeexRecordThread() != null) {
					RecordManager.getSpeexRecordThread().setRunning(true);
					RecordManager.getSpeexRecordThread().start();
				}
				
			
			}
		});
		
	}
	
	public void recordFinish(){
		RecordManager.getInstance().stopRecord();
	}

}
