/*
 * Singleton that holds the current music state and shared helpers for the music screens. It reads
 * tracks from the Android MediaStore and from an app database, fuzzy-matches titles and artists
 * through TextMatcher, passes play, pause and switch requests to registered MusicPlayListener
 * instances, and syncs the favourites list with a server. Deleting selected tracks runs as a
 * chain. A dialog click listener starts a background task, and the task posts a delete event for
 * the first selected item and arms a 10 second timeout. The DeleteListener stored in
 * deleteMusicInfoListener is then called back; it removes that item and posts the next, until none
 * is left and the handler gets message 0. All of these steps share the timeout task field and
 * cancel it on each reply.
 */
package com.mitenia.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mitenia.adapter.CommonAdapter;
import com.mitenia.bean.AppConstants;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.EnjoyUpMusicInfo;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bean.MusicTrack;
import com.mitenia.bean.SongInfo;
import com.mitenia.bean.TransportMusicBean;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MusicActivity;
import com.mitenia.f002.R;
import com.mitenia.hsmusic.HSMusicActivity;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.analytics.MobclickAgent;
import com.sydalix.TextMatcher;

import app.database.MusicDatabase;
import app.lorvara.callback.CheckResultListener;
import app.lorvara.callback.DeleteListener;
import app.lorvara.callback.MusicPlayListener;
import app.lorvara.callback.PlaylistListener;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * All state lives in fields of the one instance, so every caller of getInstance shares the same
 * track info, listeners and cache until cleanMusicUtils drops the instance.
 */
public class MusicManager implements Contants{
	/**
	 * Created lazily by getInstance. cleanMusicUtils sets it back to null, and the next
	 * getInstance then builds a new instance with every field at its default.
	 */
	private static MusicManager instance = null;
	private List<MusicTrack> kuwoList;
	private List<SongInfo> spotifyList;
	private CheckResultListener juliUpdateListener;
	private PlaylistListener playlistListener;
	private ArrayList<MusicPlayListener> heatSetPlayListeners;
	private String musicSong;
	private String musicArt;
	private String musicMessage;
	private String musicPath;
	private String spotifyPath;
	private String searchInfo="";
	private int musicIndex;
	/**
	 * Held softly, so the garbage collector may drop the list under memory pressure; every reader
	 * checks get() for null as well as the reference itself.
	 */
	private SoftReference<List<MusicFileInformation>> localMusicCache;
	private int listIndex;
	private DeleteListener deleteMusicInfoListener;
	private boolean spotiSuc;
	private String saveLogInfo;
	private Context context;
	private Timer timer;
	/**
	 * Package-visible so the nested delete callbacks can cancel the pending timeout directly;
	 * scheduleTimeout replaces it on each call.
	 */
	TimerTask timerTask;
	private MusicManager() {
	}
	public static void cleanMusicUtils(){
		instance = null;
	}
	public static MusicManager getInstance() {
		if (instance == null) {
			synchronized (MusicManager.class) {
				if (instance == null)
					instance = new MusicManager();
			}
		}
		return instance;
	}
	/**
	 * With isAll true, the item is removed from the current user's favourites list, and
	 * DeviceOperation(13) is posted only when the item was actually in that list. With isAll
	 * false, the item is removed from the full music list and no event is posted. Both match by
	 * MusicFileInformation.equals, and a null list leaves nothing to do.
	 */
	final void removeMusicInfo(Context context,MusicFileInformation info,boolean isAll){
		if(isAll){
			ArrayList<MusicFileInformation> enjoyList = MusicInfoManager.getInstanse().getEnjoyMusicInfos(context,FiilManager.getInstance().getDeviceInfo().getUserid());
			if(enjoyList!=null){
				if(enjoyList.contains(info)){
					enjoyList.remove(info);
					EventBus.getDefault().post(new DeviceOperation(13));
				}
			}
		}else{
			ArrayList<MusicFileInformation>	allMusicList = MusicInfoManager.getInstanse().getAllMusicInfo();
			if(allMusicList!=null){
				allMusicList.remove(info);
			}
		}
	}
	/**
	 * Returns the position of the first entry equal to info in the current user's full music list,
	 * or -1 when it is absent; that list must not be null. The favourites delete chain uses this
	 * to turn a favourites entry into the index it sends with the delete event.
	 */
	final int indexOfMusic(Context context,MusicFileInformation info){
		ArrayList<MusicFileInformation>	allMusicList = MusicInfoManager.getInstanse().setContext(context).getAllMusicInfo(FiilManager.getInstance().getDeviceInfo().getUserid());
		if(allMusicList.contains(info)){
			for(int index = 0;index<allMusicList.size();index++){
				MusicFileInformation finfo = allMusicList.get(index);
				if(finfo.equals(info)){
					return index;
				}
			}
		}
		return -1;
	}
	// Restarts the 10 second timeout that posts a transport event when it runs out
	final void scheduleTimeout(){
		if(timer == null){
			timer = new Timer();
		}
		// Cancelling the previous task keeps only the newest deadline alive, so a reply that leads
		// to a new send leaves no older timeout to fire. The Timer itself is created once and
		// reused.
		if(timerTask!=null){
			timerTask.cancel();
		}
		timerTask = new TimerTask() {
			
			@Override
			public void run() {
				// On expiry it posts the same TransportMusicBean(6, null) that the delete
				// callbacks post on error, so a missing reply is reported the same way as a failed
				// one.
				timerTask.cancel();
				EventBus.getDefault().post(new TransportMusicBean(6,null));
			}
		};
		// The delay is 10*1000 milliseconds, i.e. 10 seconds after this call.
		timer.schedule(timerTask, 10*1000);
	}
	/**
	 * Scales by powers of 1024 and keeps two decimals through "#.00". For example, 1536 becomes
	 * "1.50K" and 3145728 becomes "3.00M". Zero returns "0M" early, and sizes under 1024 print as
	 * bytes, so 512 gives "512.00B".
	 */
	public String FormetFileSize(long fileS) {
		if(fileS ==0L){
			return "0M";
		}
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}
		return fileSizeString;
	}


	
	
	/**
	 * Clears the cached list in place, so any caller still holding it from getLocalMusicList or
	 * getLocalAlreadyExists sees it empty. It then drops the reference so the next
	 * getLocalMusicList rebuilds the list. If the collector has already cleared the reference,
	 * nothing changes here.
	 */
	public void cleanLocalMusicList(){
		if(localMusicCache!=null&&localMusicCache.get()!= null){
			localMusicCache.get().clear();
			localMusicCache.clear();
			localMusicCache = null;
			
		}
	}
	
	public void cleanTransportTable(Context context){
		 new MusicDatabase(context).deleteAllTransportInfo();
	}
	
	/**
	 * Counts the selected items and records event "21063" with that count. The count goes to the
	 * activity log (only for MusicActivity or HSMusicActivity) and to the analytics call. It then
	 * opens the confirm dialog, whose listener runs the full-list delete chain.
	 */
	public void deleteAllListData(final Context context,final List<MusicFileInformation> data,final CommonAdapter adapter, final Handler handle) {
				// A one-element array, so the click listener, the task and the callbacks all share
				// the same count; they use it as the total shown in the progress display.
				final int[] deleteNum = new int[1];
				for(int index = 0; index<data.size();index++){
					MusicFileInformation info = data.get(index);
					if(info.isSelect()){
						deleteNum[0]++;
					}
				}
				Map<String,String> map = new HashMap<String,String>();
				map.put("isLog", "1");
				if(context instanceof MusicActivity){
					((MusicActivity)context).saveLog("21063", String.valueOf(deleteNum[0]));
				}else if(context instanceof HSMusicActivity){
					((HSMusicActivity)context).saveLog("21063", String.valueOf(deleteNum[0]));
				}

				MobclickAgent.onEventValue(context, "21063", map, deleteNum[0]);
				DeleteDialogManager.getInstance().delectMusicDialog(context, deleteNum[0], new DeleteAllClickListener(this, data, context, handle, deleteNum, adapter));
	}
	
	/**
	 * Same as deleteAllListData but without logging; the dialog listener runs the favourites
	 * delete chain.
	 */
	public void deleteEnjoyDate(final Context context,final List<MusicFileInformation> data,final CommonAdapter adapter, final Handler handle) {
				final int[] selectSize = new int[1];
				for(int index = 0 ;index<data.size();index++){
					MusicFileInformation info = data.get(index);
					if(info.isSelect()){
						selectSize[0]++;
					}
				}
				DeleteDialogManager.getInstance().delectMusicDialog(context, selectSize[0], new DeleteEnjoyClickListener(this, data, context, handle, selectSize, adapter));
	}
	

	
	
	/**
	 * Reads all tracks from the app database and gives each sort 3. Each gets favor 2 when the
	 * database lists its location as a favourite of the current user, or favor 1 otherwise, which
	 * costs one isEnjoy lookup per track.
	 */
	public ArrayList<MusicFileInformation> getAllMusicList(Context context){
		MusicDatabase musicDatabase = new MusicDatabase(context);
		ArrayList<MusicFileInformation> data = musicDatabase.getMusicInfo();
		for(int index = 0 ;index<data.size();index++){
			data.get(index).setSort(3);
			if(musicDatabase.isEnjoy(data.get(index).getLocation(), FiilManager.getInstance().getDeviceInfo().getUserid())){
				data.get(index).setFavor(2);
			}else{
				data.get(index).setFavor(1);
			}
		}
		return data;
	}
	/**
	 * Picks the MediaStore artist name that TextMatcher judges closest to artist. It returns the
	 * last MediaStore row with exactly that artist, or null when nothing matches.
	 */
	public MusicFileInformation getBestGoodArtist(Context context,String artist){
		ArrayList<String> allMusicArtist = getLocalArtist(context);
		String text = TextMatcher.getOptString(artist, allMusicArtist);
		MusicFileInformation info;
		if(text!=null){
			info = selectMusicArtByPhone(context, text);
		}else{
			info = null;
		}
		return info;
	}
	
	/**
	 * Same as getBestGoodArtist but for titles: returns the last MediaStore row whose title equals
	 * the best match.
	 */
	public MusicFileInformation getBestGoodMusic(Context context,String song){
		ArrayList<String> localBundleList = getLocalMusic(context);
		String text = TextMatcher.getOptString(song, localBundleList);
		MusicFileInformation info;
		if(text!=null){
			info = selectMusicByPhone(context, text);
		}else{
			info = null;
		}
		return info;
	}
	
	/**
	 * Scores song against two title lists and returns a track from the better one. Element 0 of
	 * each TextMatcher result is read as the score and element 1 as the position of the matched
	 * title. A tie goes to the app database list, and a database score of 0 in that case returns
	 * null. For example, scores 3 and 3 pick the database, 2 and 5 pick MediaStore, and 0 and 0
	 * return null.
	 */
	public MusicFileInformation getBestMusic(Context context,String song,String artist){
		MusicDatabase musicDatabase = new MusicDatabase(context);
		String address = SpUtils.getString(context, "blueaddress");
		ArrayList<String> localBundleList = null;
		// The database list is loaded only when the stored "blueaddress" equals the MD5 of the
		// connected device's Bluetooth address, so titles saved for another device are not
		// matched.
		if (Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()).equals(address)) {
			localBundleList = musicDatabase.getAllMusic();
		}
		ArrayList<String> AllList = getLocalMusic(context);
		// Stays a one-element array of 0 unless one of the two connection checks below holds.
		// Element 1 is read only when element 0 is non-zero, which this default never is.
		int[] bundleInt = new int[1];
		int[] localInt;
		if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilCaratPro()) {
			bundleInt = TextMatcher.getBastOptString(song, localBundleList);
		}
		localInt = TextMatcher.getBastOptString(song, AllList);
		if(bundleInt[0]>=localInt[0]){
			if(bundleInt[0]!=0){
				List<MusicFileInformation> list = null;
				if(localBundleList!=null){
					 list = selectMusicListByDatabase(context,localBundleList.get(bundleInt[1]));

				}
				if(list!=null){
					// With no artist, the first matching row wins. Otherwise the first row whose
					// artist contains the given text wins, and the result is null if none does.
					if((artist == null)||("".equals(artist))){
						if(list.size() > 0){
							return list.get(0);
						}else{
							return null;
						}
					}else{
						if(list.size() > 0){
							for(MusicFileInformation info : list){
								if(info.getArtist().contains(artist)){
									return info;
								}
							}
						}
					}
				}
			}
		}else{
			// The MediaStore path applies the same artist rule to rows whose title equals the
			// matched title.
			List<MusicFileInformation> list = selectMusicListByPhone(context,AllList.get(localInt[1]));
			if((artist == null)||("".equals(artist))){
				if(list.size() > 0){
					return list.get(0);
				}else{
					return null;
				}
			}else{
				if(list.size() > 0){
					for(MusicFileInformation info : list){
						if(info.getArtist().contains(artist)){
							return info;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Uses the same scoring as getBestMusic but returns only the matched title with its source.
	 * The result is {"1", title} for the app database, {"2", title} for MediaStore, or a
	 * one-element array holding null for an empty song or no match.
	 */
	public String[] getOptMusic(Context context, String song, String artist) {
		if (TextUtils.isEmpty(song)) {
			return new String[1];
		}
		MusicDatabase musicDatabase = new MusicDatabase(context);
		ArrayList<String> localBundleList = musicDatabase.getAllMusic();
		int[] bundleInt;
		int[] localInt;
		if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilCaratPro()) {
			bundleInt = TextMatcher.getDoubleOptString(song, localBundleList);
		} else {
			bundleInt = new int[1];
		}
		ArrayList<String> AllList = getLocalMusic(context);
		localInt = TextMatcher.getDoubleOptString(song, AllList);
		if (bundleInt[0] >= localInt[0]) {
			if (bundleInt[0] != 0) {
				return new String[] { "1", localBundleList.get(bundleInt[1]) };
			}
		} else {
			return new String[] { "2", AllList.get(localInt[1]) };
		}
		return new String[1];
	}
	
	/**
	 * Formats epoch milliseconds in the device's default time zone, with hyphens in place of
	 * colons in the time part.
	 */
	public String getDataFormat(long date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");  
		return sdf.format(date);
	}  
	
	public DeleteListener getDeleteMusicInfoListener() {
		return deleteMusicInfoListener;
	}
	
	/**
	 * Loads the current user's favourites and gives each favor 3, sort 2, and a favorSort equal to
	 * its position in database order.
	 */
	public ArrayList<MusicFileInformation> getEnjoyMusicList(Context context){
		MusicDatabase musicDatabase = new MusicDatabase(context);
		ArrayList<MusicFileInformation> data = musicDatabase.getEnjoyMusicInfo(FiilManager.getInstance().getDeviceInfo().getUserid());
		if (data != null) {
			for (int index = 0; index < data.size(); index++) {
				MusicFileInformation fileInfo = data.get(index);
				fileInfo.setFavor(3);
				fileInfo.setSort(2);
				fileInfo.setFavorSort(index);
			}
		}
		return data;
	}
	/**
	 * Hands info to every registered play listener in registration order; with none registered it
	 * does nothing.
	 */
	public void getHeatSetPlayMusicListener(MusicFileInformation info){
		if(heatSetPlayListeners!=null){
			for(int index = 0;index < heatSetPlayListeners.size();index++){
				heatSetPlayListeners.get(index).play(info);
			}
		}
	}
	public int getHeatSetPlayMusicListenerSize(){
		if(heatSetPlayListeners!=null){
			return heatSetPlayListeners.size();
		}
		return 0;
	}

	public CheckResultListener getJULIUpdateListener() {
		return juliUpdateListener;
	}

	public List<MusicTrack> getKuwoList() {
		return kuwoList;
	}
	public int getListIndex() {
		return listIndex;
	}
	/**
	 * Returns the cached list without building it, so null means it was either never loaded or
	 * dropped by the collector.
	 */
	public List<MusicFileInformation> getLocalAlreadyExists(){
		if (localMusicCache != null && localMusicCache.get() != null) {
			return localMusicCache.get();
		}
		return null;
	}
	/**
	 * Collects the distinct artist names from MediaStore, in the order of their first row under
	 * TITLE_KEY ordering. The contains check makes this quadratic in the number of rows. Returns
	 * null when there is no resolver or when the query fails before the list exists.
	 */
	public ArrayList<String> getLocalArtist(Context context){
		ContentResolver resolver = context.getContentResolver();
		if (resolver == null)
			return null;
		Cursor cursor;
		ArrayList<String> artistList = null;
		try {
			cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
			artistList = new ArrayList<String>();
			while (cursor.moveToNext()) {
				String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
				if(!artistList.contains(artist)){
					artistList.add(artist);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return artistList;
	}
	/**
	 * Same as getLocalArtist but collects distinct track titles.
	 */
	public ArrayList<String> getLocalMusic(Context context) {
		ContentResolver resolver = context.getContentResolver();
		if (resolver == null)
			return null;
		Cursor cursor;
		ArrayList<String> musiclist = null;
		try {
			cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
			musiclist = new ArrayList<String>();
			while (cursor.moveToNext()) {
				String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
				if(!musiclist.contains(title)){
					musiclist.add(title);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return musiclist;
	}

	/**
	 * Loads the database's local tracks. For each file no longer on disk, it deletes the database
	 * row (by title) and the list entry. The remaining tracks get sort 0 when the "isTimeSort"
	 * preference is on, or 1 otherwise.
	 */
	public ArrayList<MusicFileInformation> getLocalMusicData(Context context ,boolean isShort) {
		ContentResolver resolver = context.getContentResolver();
		if (resolver == null)
			return null;
		MusicDatabase musicDatabase = new MusicDatabase(context);
		ArrayList<MusicFileInformation> data = musicDatabase.getLocalMusic();
		int size = data.size();
		for(int index=0;index<size;index++) {
			MusicFileInformation fileInfo = data.get(index);
			File file = new File(fileInfo.getPath());
			if (file.exists()) {
				if(SpUtils.getBoolean(context,"isTimeSort")){
					fileInfo.setSort(0);
				}else{
					fileInfo.setSort(1);
				}
			}else{
				musicDatabase.deleteLocalMusic(fileInfo.getTitle());
				data.remove(fileInfo);
				// Removing an entry shifts the next one into this slot, so index steps back to
				// revisit it and size shrinks to stay equal to data.size().
				index--;
				size--;
			}
		}
		return data;
	}
	
	/**
	 * Builds the list from getPhoneHouseMusicInfo plus the database's local tracks, sorts it by
	 * the natural order of MusicFileInformation, and caches it softly. The second null check
	 * inside the class lock stops two threads from both building it. Callers receive the cached
	 * list itself, so any change they make is seen by every later caller.
	 */
	public List<MusicFileInformation> getLocalMusicList(Context context,boolean isShort){
		this.context = context;
		if(localMusicCache == null||localMusicCache.get()==null){
			synchronized (MusicManager.class) {
				if(localMusicCache == null||localMusicCache.get()==null){
					List<MusicFileInformation> data = getPhoneHouseMusicInfo(context,isShort);
					data.addAll(new MusicDatabase(context.getApplicationContext()).getLocalMusic());
					Collections.sort(data);
					localMusicCache = new SoftReference<List<MusicFileInformation>>(data);
					return data;
				}
			}
		}
		return localMusicCache.get();
	}
	public String getMusicArt() {
		return musicArt;
	}
	public int getMusicIndex() {
		return musicIndex;
	}
	public String getMusicMessage() {
		return musicMessage;
	}
	public String getMusicPath() {
		return musicPath;
	}
	public String getMusicSong() {
		return musicSong;
	}
	
	/**
	 * Returns a new, empty, modifiable list; getLocalMusicList relies on this when it appends the
	 * database tracks.
	 */
	public ArrayList<MusicFileInformation> getPhoneHouseMusicInfo(Context context, boolean isShort){
		return new ArrayList<MusicFileInformation>();
	}
	public PlaylistListener getPlaylistListener() {
		return playlistListener;
	}
	
	public String getSaveLogInfo() {
		return saveLogInfo;
	}
	public String getSearchInfo() {
		return searchInfo;
	}
	public List<SongInfo> getSpotifyList() {
		return spotifyList;
	}
	public String getSpotifyPath() {
		return spotifyPath;
	}
	
	
	public ArrayList<MusicFileInformation> getTransportMusicList(Context context){
		MusicDatabase musicDatabase = new MusicDatabase(context);
		return musicDatabase.selectTransportData();
	}
	
	public int getTransportCount(Context context){
		return 0;
	}
	/**
	 * True when MediaStore has at least one audio row whose file path equals path. The loop breaks
	 * after the first row, so it only tests whether a row exists.
	 */
	public boolean isAddPhoneMediaDatabase(Context context,String path){
		ContentResolver resolver = context.getContentResolver();
		if (resolver == null)
			return false;
		Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.DATA+"=?", new String[]{path}, null);
		boolean hasData = false;
		while (cursor.moveToNext()) {
			hasData = true;
			break;
		}
		cursor.close();
		return hasData;
	}
	
	public boolean isSpotiSuc() {
		return spotiSuc;
	}
	/**
	 * 检查是否支持指定设备
	 */
	public boolean isSupportEarType(int dtype){
		for(int appDeviceType:AppConstants.EMPTY_INT_ARRAY){
			if(appDeviceType == dtype){
				return true;
			}
		}
		return false;
	}
	/**
	 * The list is created on first registration. The same listener can be added twice and is then
	 * called twice per event.
	 */
	public void registHeatSetPlayMusicListener(MusicPlayListener listener){
		if(heatSetPlayListeners==null){
			heatSetPlayListeners = new ArrayList<MusicPlayListener>();
		}
		heatSetPlayListeners.add(listener);
	}
	public void registJULIUpdateListener(CheckResultListener juliUpdateListener) {
		this.juliUpdateListener = juliUpdateListener;
	}
	/**
	 * Fuzzy-matches artist against the artists in the app database and returns the database entry
	 * for the best match, or null.
	 */
	public MusicFileInformation selectArtistByDatabase(Context context,String artist) {
		MusicDatabase musicDatabase = new MusicDatabase(context);
		ArrayList<String> allMusicArtist = musicDatabase.getAllArtist();
		String text = TextMatcher.getOptString(artist, allMusicArtist);
		MusicFileInformation info;
		if(text!=null){
			info = musicDatabase.selectMusicArtByHeatSet(text);
		}else{
			info = null;
		}
		return info;
	}
	
	
	/**
	 * Queries MediaStore for an exact artist and fills a fresh object per row, so the last row
	 * wins and null means no row. Rate is (size/duration)*8, with the integer division done first.
	 * MediaStore reports duration in milliseconds, so bytes per millisecond times 8 gives roughly
	 * kilobits per second: 4,100,000 bytes over 200,000 ms gives 20*8 = 160. A zero duration
	 * leaves the rate unset.
	 */
	public MusicFileInformation selectMusicArtByPhone(Context context,String artist){
		ContentResolver resolver = context.getContentResolver();
		if (resolver == null)
			return null;
		Cursor cursor = resolver.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
				"artist=?", new String[]{artist}, null);
		MusicFileInformation info = null;
		while (cursor.moveToNext()) {
			info = new MusicFileInformation();
			int id = cursor.getInt(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
			String title = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
			String album = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
			String artist1 = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
			String path = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
			int duration = cursor.getInt(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
			long size = cursor.getLong(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
			long data = cursor.getLong(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
			info.setTitle(title);
			info.setAlbumName(album);
			info.setArtist(artist1);
			info.setPath(path);
			info.setDuration(duration);
			info.setData(data);
			info.setSize(size);
			if(duration>0){
				info.setRate((size/duration)*8);
			}
		}
		cursor.close();
		return info;
	}
	
	public MusicFileInformation selectMusicByDatabase(Context context,String name){
		MusicDatabase musicDatabase = new MusicDatabase(context);
		return musicDatabase.selectMusicByHeatSet(name);
	}
	
	/**
	 * Fuzzy-matches name against all database titles with TextMatcher.getMusOptString and returns
	 * the database entry for the best title, or null.
	 */
	public MusicFileInformation selectMusicOptByDatabase(Context context,String name){
		MusicDatabase musicDatabase = new MusicDatabase(context);
		ArrayList<String> allMusic = musicDatabase.getAllMusic();
		String text = TextMatcher.getMusOptString(name, allMusic);
		MusicFileInformation info;
		if(text!=null){
			info = musicDatabase.selectMusicByHeatSet(text);
		}else{
			info = null;
		}
		return info;
	}
	
	public MusicFileInformation selectMusicByDatabase(Context context,String name,String artist){
		MusicDatabase musicDatabase = new MusicDatabase(context);
		return musicDatabase.selectInfoByTitleAndArtist(name, artist);
	}
	
	/**
	 * Exact-title lookup in MediaStore, with the same last-row-wins and rate rules as
	 * selectMusicArtByPhone. A null name returns null without querying.
	 */
	public MusicFileInformation selectMusicByPhone(Context context,String name){
		ContentResolver resolver = context.getContentResolver();
		if (resolver == null||name==null)
			return null;
		Cursor cursor = resolver.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
				"title=?", new String[]{name}, null);
		MusicFileInformation info = null;
		while (cursor.moveToNext()) {
			info = new MusicFileInformation();
			int id = cursor.getInt(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
			String title = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
			String album = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
			String artist = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
			String path = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
			int duration = cursor.getInt(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
			long size = cursor.getLong(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
			long data = cursor.getLong(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
			info.setTitle(title);
			info.setAlbumName(album);
			info.setArtist(artist);
			info.setPath(path);
			info.setDuration(duration);
			info.setData(data);
			info.setSize(size);
			if(duration>0){
				info.setRate((size/duration)*8);
			}
		}
		cursor.close();
		return info;
	}
	/**
	 * Returns every MediaStore row whose title equals name, in query order, each marked with
	 * comform 2. The list is empty when nothing matches, and null only for a null name or a
	 * missing resolver.
	 */
	public List<MusicFileInformation> selectMusicListByPhone(Context context,String name){
		ContentResolver resolver = context.getContentResolver();
		if (resolver == null||name==null)
			return null;
		Cursor cursor = resolver.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
				"title=?", new String[]{name}, null);
		List<MusicFileInformation> list = new ArrayList<MusicFileInformation>();
		list.clear();
		MusicFileInformation info;
		while (cursor.moveToNext()) {
			info = new MusicFileInformation();
			int id = cursor.getInt(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
			String title = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
			String album = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
			String artist = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
			String path = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
			int duration = cursor.getInt(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
			long size = cursor.getLong(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
			long data = cursor.getLong(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
			info.setTitle(title);
			info.setAlbumName(album);
			info.setArtist(artist);
			info.setPath(path);
			info.setDuration(duration);
			info.setData(data);
			info.setSize(size);
			info.setComform(2);
			if(duration>0){
				info.setRate((size/duration)*8);
			}
			list.add(info);
		}
		cursor.close();
		return list;
	}
	
	public List<MusicFileInformation> selectMusicListByDatabase(Context context,String name){
		MusicDatabase musicDatabase = new MusicDatabase(context);
		return musicDatabase.selectMusicListByHeatSet(name);
	}
	public void setDeleteMusicInfoListener(
			DeleteListener deleteMusicInfoListener) {
		this.deleteMusicInfoListener = deleteMusicInfoListener;
	}
	public void setKuwoList(List<MusicTrack> kuwoList) {
		this.kuwoList = kuwoList;
	}
	public void setListIndex(int listIndex) {
		this.listIndex = listIndex;
	}
	public void setMusicArt(String musicArt) {
		this.musicArt = musicArt;
	}
	public void setMusicIndex(int musicIndex) {
		this.musicIndex = musicIndex;
	}
	public void setMusicMessage(String musicMessage) {
		this.musicMessage = musicMessage;
	}
	
	public void setMusicPath(String musicPaht) {
		this.musicPath = musicPaht;
	}
	public void setMusicSong(String musicSong) {
		this.musicSong = musicSong;
	}	
	/**
	 * Sends pause to every registered play listener in registration order.
	 */
	public void setPause() {
		if(heatSetPlayListeners!=null){
			for(int index = 0;index < heatSetPlayListeners.size();index++){
				heatSetPlayListeners.get(index).pause();
			}
		}
	}
	public void setPlayMode(Context context, byte[] data) {
	}
	// data[0..1]: playlist, data[2..3]: track index (unsigned bytes)
	public void setPlayMusicInfo(Context context, byte[] data) {
		// Needs two bytes for the playlist and two for the index; shorter packets are ignored.
		if (data.length < 4) {
			return;
		}
		MusicFileInformation info = null;
		int high = 0;
		// Java bytes are signed, so negative values are masked back into 0..255; for example,
		// (byte)0x81 is -127 and becomes 129.
		if(data[2]<0){
			high = data[2] & 0xFF;
		}else{
			high = data[2];
		}
		int lower = 0;
		if(data[3]<0){
			lower = data[3] & 0xFF;
		}else{
			lower = data[3];
		}
		int finalIndex = 0;
		// When this connection check holds, the index is treated as one-based and one is
		// subtracted. For example, high 1 and lower 5 give 261, or 260 here. An index of 0 then
		// becomes -1, which get rejects with an exception caught below.
		if(FiilManager.getInstance().isConnectFiilDivaPro()){
			finalIndex = high*256+lower-1;
		}else{
			finalIndex = high*256+lower;
		}
		try {
			// The playlist bytes are combined without masking, so only {0, 1} selects the full
			// list and only {0, 2} the favourites. Any other value leaves info null, and nothing
			// is played.
			if(data[0]*256 + data[1] == 1){
				if(MusicInfoManager.getInstanse().getAllMusicInfo()!=null){
					info = MusicInfoManager.getInstanse().getAllMusicInfo().get(finalIndex);
				}
			}else if (data[0]*256 + data[1] == 2) {
				if(MusicInfoManager.getInstanse().getEnjoyMusicInfo(context, FiilManager.getInstance().getDeviceInfo().getUserid())!=null){
					info = MusicInfoManager.getInstanse().getEnjoyMusicInfo(context, FiilManager.getInstance().getDeviceInfo().getUserid()).get(finalIndex);
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// An index past the end of the list is printed and leaves info null.
			e.printStackTrace();
		}
		
		// Only a resolved track reaches the play listeners.
		if(info!= null){
			MusicManager.getInstance().getHeatSetPlayMusicListener(info);
		}
	}
	/**
	 * Same dispatch as the byte version, but the playlist and a zero-based index are already
	 * decoded.
	 */
	public void setPlayMusicInfo(Context context, int finalPlayList, int index) {
		MusicFileInformation info = null;
		try {
			if(finalPlayList == 1){
				if(MusicInfoManager.getInstanse().getAllMusicInfo()!=null){
					info = MusicInfoManager.getInstanse().getAllMusicInfo(FiilManager.getInstance().getDeviceInfo().getUserid()).get(index);
				}
			}else if (finalPlayList == 2) {
				if(MusicInfoManager.getInstanse().getEnjoyMusicInfo(context, FiilManager.getInstance().getDeviceInfo().getUserid())!=null){
					info = MusicInfoManager.getInstanse().getEnjoyMusicInfo(context, FiilManager.getInstance().getDeviceInfo().getUserid()).get(index);
				}
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
		if(info!= null){
			MusicManager.getInstance().getHeatSetPlayMusicListener(info);
		}
	}
	public void setPlaylistListener(PlaylistListener playlistListener) {
		this.playlistListener = playlistListener;
	}
	public void setSaveLogInfo(String saveLogInfo) {
		this.saveLogInfo = saveLogInfo;
	}
	public void setSearchInfo(String searchInfo) {
		this.searchInfo = searchInfo;
	}
	public void setSpotiSuc(boolean spotiSuc) {
		this.spotiSuc = spotiSuc;
	}
	public void setSpotifyList(List<SongInfo> spotifyList) {
		this.spotifyList = spotifyList;
	}
	public void setSpotifyPath(String spotifyPath) {
		this.spotifyPath = spotifyPath;
	}
	/**
	 * Sends switchMusic to every registered play listener.
	 */
	public void switchMusic() {
		if(heatSetPlayListeners!=null){
			for(int index = 0;index < heatSetPlayListeners.size();index++){
				heatSetPlayListeners.get(index).switchMusic();
			}
		}
	}
	public void unRegistJULIUpdateListener() {
		this.juliUpdateListener = null;
	}
	/**
	 * Removes one occurrence and drops the list once it is empty, so a later registration starts a
	 * fresh list.
	 */
	public void unregistHeatSetPlayMusicListener(MusicPlayListener listener){
		if(heatSetPlayListeners!=null){
			heatSetPlayListeners.remove(listener);
		}
		if(heatSetPlayListeners!=null&&heatSetPlayListeners.size()==0){
			heatSetPlayListeners = null;
		}
	}
	
	/**
	 * Reconciles the favourites of the user id stored under "userIDforEAR" with a server response.
	 * If the server timestamp is newer than the newest local favourite time, the favourites are
	 * rebuilt from the server items. Otherwise, and also when the response is null, the local
	 * favourites are uploaded by POST, but only for a non-zero user id.
	 */
	public void updataEnjoyListNet(Context context,final EnjoyUpMusicInfo response2) {
		int userId = SpUtils.getInt(context, "userIDforEAR");
		if (response2 != null) {
			MusicDatabase database = new MusicDatabase(context);
			if(response2.getTimer()>database.getEnjoyNewTime(userId)){
				//获取新的enjoylist
				ArrayList<MusicFileInformation> finalList = new ArrayList<>();
				ArrayList<EnjoyUpMusicInfo.EnjoyUpMusicItem> datas  = response2.getData();
			    if(datas!=null){
					ArrayList<MusicFileInformation>	allMusicList = MusicInfoManager.getInstanse().setContext(context).getAllMusicInfo();
			    	if(allMusicList!=null){
			    		// Each server item is matched on both title and artist against the full
			    		// music list, and every matching track is added. The result therefore
			    		// follows server order, and a track present twice in the library appears
			    		// twice.
			    		for(int sindex = 0; sindex < datas.size(); sindex++){
							for(int lindex = 0; lindex < allMusicList.size(); lindex++){
								MusicFileInformation info = allMusicList.get(lindex);
								if(datas.get(sindex).getTitle().equals(info.getTitle())&&datas.get(sindex).getArtist().equals(info.getArtist())){
									finalList.add(info);
								}
							}
						}
			    		// The rebuilt list is stored for the user, then DeviceCommand 6 and 7 are
			    		// queued in that order.
			    		MusicInfoManager.getInstanse().setEnjoyMusicInfo(userId, finalList);
			    		MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(6,userId));
			    		MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(7,userId));
			    	}
			    }
			}else{
				if(userId!=0){
					// Local favourites are loaded into MusicInfoManager before the upload, so the
					// list in memory matches what is sent.
					EnjoyUpMusicInfo info = database.getUpEnjoyMusic(userId);
					ArrayList<MusicFileInformation> finalList = database.getEnjoyMusicInfo(userId);
					MusicInfoManager.getInstanse().setEnjoyMusicInfo(userId, finalList);
					String param = JSON.toJSONString(info);
					// The body carries oper 1, the user id as acc, the favourites as fastjson JSON
					// in music, and the MD5 of the device Bluetooth address in mac.
					Map<String,String> params = new HashMap<String,String>();
					params.put("oper", String.valueOf(1));
					params.put("acc", String.valueOf(userId));
					params.put("music", param);
					params.put("mac", Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
					NetworkRequest.getInstance().requestByPost("http://api.example/core.fill", params, null, 123);
				}
			}
		}else{
			// Reads the same preference key as userId above, so both variables hold the same
			// value.
			int userid = SpUtils.getInt(context, "userIDforEAR");
			if(userid!=0){
				MusicDatabase database = new MusicDatabase(context);
				EnjoyUpMusicInfo info = database.getUpEnjoyMusic(userId);
				String param = JSON.toJSONString(info);
				Map<String,String> params = new HashMap<String,String>();
				params.put("oper", String.valueOf(1));
				params.put("acc", String.valueOf(userid));
				params.put("music", param);
				params.put("mac", Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
				NetworkRequest.getInstance().requestByPost("http://api.example/core.fill", params, null, 123);
			}
		}
	}
	
	/**
	 * Builds one upload record per cached local track. Null album, artist and type become "",
	 * other strings are trimmed, any non-zero favourite flag becomes 1, and mac is left empty. The
	 * list is the shared cache, so a change from another thread during the loop shows up as
	 * ConcurrentModificationException. That exception is printed, like the other two caught
	 * errors.
	 */
	public void updataLocalMusicInfoToServer(Context context){
		try {
			List<MusicFileInformation> list = MusicManager.getInstance().getLocalMusicList(context, !SpUtils.getBoolean(context, "musicShort"));
			List<MusicInfoSync.UpMusicInfo> data = new ArrayList<MusicInfoSync.UpMusicInfo>();
			for(int index = 0;index<list.size();index++){
				MusicInfoSync.UpMusicInfo uploadInfo = new MusicInfoSync.UpMusicInfo();
				data.add(uploadInfo);
				MusicFileInformation info = list.get(index);
				uploadInfo.albumName = info.getAlbumName()==null ? "":info.getAlbumName().trim();
				uploadInfo.size = info.getSize();
				uploadInfo.isFavor = info.isFavor()==0 ? 0 : 1;
				uploadInfo.artist = info.getArtist()==null? "":info.getArtist().trim();
				uploadInfo.fileType = info.getType()==null? "":info.getType().trim();
				uploadInfo.title = info.getTitle().trim();
				uploadInfo.uid = info.getUid();
				uploadInfo.mac = "";
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}catch(ConcurrentModificationException e1){
			e1.printStackTrace();
		}catch(SecurityException e2){
			e2.printStackTrace();
		}
	}
	
	
	/**
	 * True only for types 1, 3, 10, 15 and 16.
	 */
	public boolean isHeadsetPlus(int type){
		if(type == 1||type == 3 ||type == 10 ||type == 15||type == 16){
			return true;
		}
		return false;
	}
	
	/**
	 * Handles the confirm dialog for the full-list delete. cancel only dismisses the dialog,
	 * set_name starts the delete chain, and any other view id is ignored.
	 */
	final static class DeleteAllClickListener implements View.OnClickListener {
		final MusicManager musicManager;
		final List musicFileInformations;
		final Context context;
		final Handler handler;
		final int[] selectedCount;
		final CommonAdapter adapter;

		DeleteAllClickListener(MusicManager musicManager, List musicFileInformations, Context context, Handler handler,int[] selectedCount,CommonAdapter adapter) {
			this.musicManager = musicManager;
			this.musicFileInformations = musicFileInformations;
			this.context = context;
			this.handler = handler;
			this.selectedCount = selectedCount;
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel:
				DeleteDialogManager.getInstance().getAlertDialog().dismiss();
				break;
			case R.id.set_name:
				// Posts DeviceOperation(17) and resets the current play index to -1 before it may
				// be recomputed below.
				EventBus.getDefault().post(new DeviceOperation(17));
				DeviceState.setCurrentPlayIndex(-1);
				DeleteDialogManager.getInstance().getAlertDialog().dismiss();
				// When the full list (playlist 1) is active, this counts selected items whose
				// index is below the device's play index and sets the current play index to the
				// device's play index less that count.
				if(FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1){
					int deleleIndex = 0;
					for(int index = 0;index<musicFileInformations.size();index++){
						if(((MusicFileInformation)musicFileInformations.get(index)).isSelect()){
							if(((MusicFileInformation)musicFileInformations.get(index)).getIndex()<FiilManager.getInstance().getDeviceInfo().getPlayIndex()){
								deleleIndex++;
							}
						}
					}
					// For example, with play index 5 and selected items at indexes 1, 3 and 7, two
					// lie below it, so the index becomes 3.
					DeviceState.setCurrentPlayIndex(FiilManager.getInstance().getDeviceInfo().getPlayIndex()-deleleIndex);
				}
				// Progress numerator shared by the task and every success step; it starts at 0.
				final int[] counter = new int[1];
				// The context must be an Activity, because the executor is obtained for it.
				AppStateUtils.getInstance().getExecutorServe((Activity)context).execute(new DeleteAllTask(this, counter));
				break;
			}
			
		}
	}

	/**
	 * Runs off the UI thread. It registers the callback first, so a reply cannot arrive while no
	 * listener is set. It then posts DeviceOperation(14) with the position of the first selected
	 * item, arms the timeout, and shows progress 0 of the selected count. If no item is selected,
	 * no event is posted and the handler gets no message from here.
	 */
	final static class DeleteAllTask implements Runnable {
		final DeleteAllClickListener clickListener;
		final int[] counter;
		
		DeleteAllTask( final DeleteAllClickListener clickListener, final int[] counter){
			this.clickListener = clickListener;
			this.counter = counter;
		}
		@Override
		public void run() {
			final int[] index = new int[1];
			final int[] size = new int[1];
			size[0] = clickListener.musicFileInformations.size();
			MusicManager.getInstance().setDeleteMusicInfoListener(new DeleteAllCallback(this, index, size));
			
			index[0] = 0;
			// An empty list returns before any progress is shown.
			if (index[0] >= size[0]) {
				return;
			}
			index[0] = 0;
			while (index[0] < size[0]) {
				if (((MusicFileInformation) clickListener.musicFileInformations.get(index[0])).isSelect()) {
					EventBus.getDefault().post(new DeviceOperation(14,index[0]));
					clickListener.musicManager.scheduleTimeout();
					break;
				}
				index[0]++;
			}
			if (clickListener.context instanceof MusicActivity) {
				((MusicActivity) clickListener.context).deleteMusicProgress(counter[0],clickListener.selectedCount[0]);
			}else if(clickListener.context instanceof HSMusicActivity){
				((HSMusicActivity) clickListener.context).deleteMusicProgress(counter[0],clickListener.selectedCount[0]);
			}
		}
	}
	
	/**
	 * Receives the answer to each delete event through deleteMusicInfoListener. index and total
	 * are the arrays created by the task, so both see the same position of the outstanding item
	 * and the same current list length.
	 */
	static final class DeleteAllCallback implements DeleteListener{
		
		final  DeleteAllTask task;
		/* index 既是上次删除成功的下标,又是下次删除的下标  */
		final int[] index;
		final int[] total;
		DeleteAllCallback( final  DeleteAllTask task,final int[] index,final int[] total){
			this.task = task;
			this.index = index;
			this.total = total;
		}
		
		/**
		 * Stops the chain. The timeout is cancelled, and if a handler was given, the failure event
		 * is posted and message 0 is sent. Remaining selected items are not sent.
		 */
		@Override
		public void deleteError() {
			if(task.clickListener.musicManager.timerTask!=null){
				task.clickListener.musicManager.timerTask.cancel();
			}
			if(task.clickListener.handler!=null){
				EventBus.getDefault().post(new TransportMusicBean(6,null));
				task.clickListener.handler.sendEmptyMessage(0);
			}
		}

		/**
		 * Moves to the UI thread because the success step removes an item from the adapter's list
		 * and notifies the adapter.
		 */
		@Override
		public void deleteSuccess() {
			((Activity) task.clickListener.context).runOnUiThread(new DeleteAllSuccessTask(this));
		}

	}
	
	final static  class DeleteAllSuccessTask implements Runnable{
		final DeleteAllCallback callback;
		DeleteAllSuccessTask(final DeleteAllCallback callback){
			this.callback = callback;
		}

		@Override
		public void run() {
			if(callback.task.clickListener.musicManager.timerTask!=null){
				callback.task.clickListener.musicManager.timerTask.cancel();
			}
			
			// An index at or past the end means nothing was outstanding, so the chain only reports
			// completion.
			if (callback.index[0] >= callback.total[0]) { 
				if(callback.task.clickListener.handler!=null){
					callback.task.clickListener.handler.sendEmptyMessage(0);
				}
				return;
			}
			// One more item is confirmed; progress now shows counter out of selectedCount.
			callback.task.counter[0] = callback.task.counter[0] + 1;
			if (callback.task.clickListener.context instanceof MusicActivity) {
				((MusicActivity) callback.task.clickListener.context).deleteMusicProgress(callback.task.counter[0],callback.task.clickListener.selectedCount[0]);
			}else if(callback.task.clickListener.context instanceof HSMusicActivity){
				((HSMusicActivity) callback.task.clickListener.context).deleteMusicProgress(callback.task.counter[0],callback.task.clickListener.selectedCount[0]);
			}
			// Queues DeviceCommand 3 for the confirmed item and removes it from the favourites
			// list (removeMusicInfo with isAll true) before taking it out of the displayed list.
			MusicInfoManager.getInstanse().setContext(callback.task.clickListener.context.getApplicationContext()).offer(new DeviceCommand(3,(MusicFileInformation)callback.task.clickListener.musicFileInformations.get(callback.index[0])));
			callback.task.clickListener.musicManager.removeMusicInfo(callback.task.clickListener.context ,(MusicFileInformation)callback.task.clickListener.musicFileInformations.get(callback.index[0]),true);
			// index[0] is an int, so the raw List's remove(int) overload removes by position. The
			// item was read above, before this shifts the list.
			callback.task.clickListener.musicFileInformations.remove(callback.index[0]);
			callback.task.clickListener.adapter.notifyItemRemoved(callback.index[0]);
			callback.total[0]--;
			// Scanning restarts at 0 because removal shifts later items left. For example, with
			// [A*, B, C*], confirming A leaves [B, C*], and the scan posts index 1 for C.
			callback.index[0] = 0;
			while(callback.index[0]<callback.total[0]){
				if(((MusicFileInformation)callback.task.clickListener.musicFileInformations.get(callback.index[0])).isSelect()){
					EventBus.getDefault().post(new DeviceOperation(14,callback.index[0]));
					callback.task.clickListener.musicManager.scheduleTimeout();
					break;
				}
				callback.index[0] ++;
			}
			// No selected item is left, so if a handler was given, the timeout is cancelled and
			// the handler gets message 0.
			if(callback.index[0]>=callback.total[0]){
				if(callback.task.clickListener.handler!=null){
					if(callback.task.clickListener.musicManager.timerTask!=null){
						callback.task.clickListener.musicManager.timerTask.cancel();
					}
					callback.task.clickListener.handler.sendEmptyMessage(0);
				}
			}
		}}

/**
 * Confirm dialog for the favourites delete. It behaves like DeleteAllClickListener but checks
 * playlist 2 and starts DeleteEnjoyTask.
 */
final static class DeleteEnjoyClickListener implements View.OnClickListener {
	final MusicManager musicManager;
	final List musicFileInformations;
	final Context context;
	final Handler handler;
	final int[] selectedCount;
	final CommonAdapter adapter;

	DeleteEnjoyClickListener(MusicManager musicManager, List musicFileInformations, Context context, Handler handler,int[] selectedCount,CommonAdapter adapter) {
		this.musicManager = musicManager;
		this.musicFileInformations = musicFileInformations;
		this.context = context;
		this.handler = handler;
		this.selectedCount = selectedCount;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			DeleteDialogManager.getInstance().getAlertDialog().dismiss();
			break;
		case R.id.set_name:
			EventBus.getDefault().post(new DeviceOperation(17));
			DeviceState.setCurrentPlayIndex(-1);
			DeleteDialogManager.getInstance().getAlertDialog().dismiss();
			final int[] counter = new int[1];
			counter[0] = 0;
			// For the favourites list (playlist 2), selected items are counted against the
			// device's play index in the same way.
			if(FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2){
				int deleleIndex = 0;
				for(int index = 0;index<musicFileInformations.size();index++){
					if(((MusicFileInformation)musicFileInformations.get(index)).isSelect()){
						if(((MusicFileInformation)musicFileInformations.get(index)).getIndex()<FiilManager.getInstance().getDeviceInfo().getPlayIndex()){
							deleleIndex++;
						}
					}
				}
				DeviceState.setCurrentPlayIndex(FiilManager.getInstance().getDeviceInfo().getPlayIndex()-deleleIndex);
			}
			AppStateUtils.getInstance().getExecutorServe((Activity)context).execute(new DeleteEnjoyTask(this, counter));
			break;
		}
		
	}
}

/**
 * Like DeleteAllTask, but it shows progress before sending. The index posted with
 * DeviceOperation(14) is the item's position in the full music list from indexOfMusic, not its
 * position in the favourites list. An item missing from the full list ends the chain at once, with
 * the failure event and handler message 0.
 */
final static  class DeleteEnjoyTask implements Runnable{
	final DeleteEnjoyClickListener clickListener;
	final int[] counter;
	DeleteEnjoyTask(final DeleteEnjoyClickListener clickListener, final int[] counter){
		this.clickListener = clickListener;
		this.counter = counter;
	}

	@Override
	public void run() {
		final int[] index = new int[1];
		final int[] size = new int[1];
		size[0] = clickListener.musicFileInformations.size();
		MusicManager.getInstance().setDeleteMusicInfoListener(new DeleteEnjoyCallback(this, index, size));

		// An empty list returns before progress is shown or any event is posted.
		if (size[0] <= index[0]) {
			return;
		}
		if (clickListener.context instanceof MusicActivity) { 
			((MusicActivity) clickListener.context).deleteMusicProgress(counter[0],clickListener.selectedCount[0]);
		}else if(clickListener.context instanceof HSMusicActivity){
			((HSMusicActivity) clickListener.context).deleteMusicProgress(counter[0],clickListener.selectedCount[0]);
		}
		index[0] = 0;
		while (index[0] < size[0]) {
			if (((MusicFileInformation) clickListener.musicFileInformations.get(index[0])).isSelect()) {
				// indexOfMusic scans the full list again on each call.
				if(clickListener.musicManager.indexOfMusic(clickListener.context, (MusicFileInformation)clickListener.musicFileInformations.get(index[0]))!=-1){
					if(FiilManager.getInstance().getDeviceInfo().getEarType() == 5){
						EventBus.getDefault().post(new DeviceOperation(14,clickListener.musicManager.indexOfMusic(clickListener.context, (MusicFileInformation)clickListener.musicFileInformations.get(index[0]))));
					}else{
						EventBus.getDefault().post(new DeviceOperation(14,clickListener.musicManager.indexOfMusic(clickListener.context, (MusicFileInformation)clickListener.musicFileInformations.get(index[0]))));
					}
					clickListener.musicManager.scheduleTimeout();
				}else{
					EventBus.getDefault().post(new TransportMusicBean(6,null));
					clickListener.handler.sendEmptyMessage(0);
				}
				break;
			}
			index[0]++;
		}
	}
}

/**
 * Unlike DeleteAllCallback, success handling runs directly on whichever thread calls
 * deleteSuccess. Both ending paths also record event "21071" with the selected count.
 */
static final class DeleteEnjoyCallback implements DeleteListener{
	
	final  DeleteEnjoyTask task;
	/* index 既是上次删除成功的下标,又是下次删除的下标  */
	final int[] index;
	final int[] total;
	DeleteEnjoyCallback( final  DeleteEnjoyTask task,final int[] index,final int[] total){
		this.task = task;
		this.index = index;
		this.total = total;
	}
	
	/**
	 * Cancels the timeout, reports failure through the handler when one was given, and logs
	 * "21071". The context must be the base activity type cast below for the saveLog call.
	 */
	@Override
	public void deleteError() {
		if(task.clickListener.musicManager.timerTask!=null){
			task.clickListener.musicManager.timerTask.cancel();
		}
		if(task.clickListener.handler!=null){
			EventBus.getDefault().post(new TransportMusicBean(6,null));
			task.clickListener.handler.sendEmptyMessage(0);
		}
		Map<String,String> map = new HashMap<String,String>();
		map.put("isLog", "1");
		((FiilBaseActivity)task.clickListener.context).saveLog("21071", String.valueOf(task.clickListener.selectedCount[0]));
		MobclickAgent.onEventValue(task.clickListener.context, "21071", map, task.clickListener.selectedCount[0]);
	}
	
	@Override
	public void deleteSuccess() {
		if(task.clickListener.musicManager.timerTask!=null){
			task.clickListener.musicManager.timerTask.cancel();
		}
		if (index[0] >= total[0]) { 
			if(task.clickListener.handler!=null){
				task.clickListener.handler.sendEmptyMessage(0);
			}
			return;
		}
		task.counter[0] = task.counter[0] + 1;
		if (task.clickListener.context instanceof MusicActivity) {
			((MusicActivity) task.clickListener.context).deleteMusicProgress(task.counter[0],task.clickListener.selectedCount[0]);
		}else if(task.clickListener.context instanceof HSMusicActivity){
			((HSMusicActivity) task.clickListener.context).deleteMusicProgress(task.counter[0],task.clickListener.selectedCount[0]);
		}
		// The DeviceCommand is built from the full-list entry found by indexOfMusic, so it must be
		// queued before removeMusicInfo below removes that entry; after the removal, the lookup
		// would return -1.
		MusicInfoManager.getInstanse().setContext(task.clickListener.context.getApplicationContext()).offer(
				new DeviceCommand(3,MusicInfoManager.getInstanse().getAllMusicInfo().get(task.clickListener.musicManager.indexOfMusic(task.clickListener.context, (MusicFileInformation)task.clickListener.musicFileInformations.get(index[0])))));
		// isAll false removes the track from the full music list.
		task.clickListener.musicManager.removeMusicInfo(task.clickListener.context ,(MusicFileInformation)task.clickListener.musicFileInformations.get(index[0]),false);
		task.clickListener.musicFileInformations.remove(index[0]);
		task.clickListener.adapter.notifyItemRemoved(index[0]);
		total[0]--;
		index[0] = 0;
		while(index[0]<total[0]){
			if(((MusicFileInformation)task.clickListener.musicFileInformations.get(index[0])).isSelect()){
				if(task.clickListener.musicManager.indexOfMusic(task.clickListener.context, (MusicFileInformation)task.clickListener.musicFileInformations.get(index[0]))!=-1){
					// Under this connection check, the index sent is one greater. It is the same
					// check under which setPlayMusicInfo subtracts one from an incoming index.
					if(FiilManager.getInstance().isConnectFiilDivaPro()){
						EventBus.getDefault().post(new DeviceOperation(14,task.clickListener.musicManager.indexOfMusic(task.clickListener.context, (MusicFileInformation)task.clickListener.musicFileInformations.get(index[0]))+1));
					}else{
						EventBus.getDefault().post(new DeviceOperation(14,task.clickListener.musicManager.indexOfMusic(task.clickListener.context, (MusicFileInformation)task.clickListener.musicFileInformations.get(index[0]))));
					}
					task.clickListener.musicManager.scheduleTimeout();
				}else{
					EventBus.getDefault().post(new TransportMusicBean(6,null));
					task.clickListener.handler.sendEmptyMessage(0);
				}
				break;
			}
			index[0] ++;
		}
		// Completion also logs "21071", but only when the scan found no further selected item.
		if(index[0]>=total[0]){
			if(task.clickListener.handler!=null){
				if(task.clickListener.musicManager.timerTask!=null){
					task.clickListener.musicManager.timerTask.cancel();
				}
				task.clickListener.handler.sendEmptyMessage(0);
			}
			Map<String,String> map = new HashMap<String,String>();
			map.put("isLog", "1");
			((FiilBaseActivity)task.clickListener.context).saveLog("21071", String.valueOf(task.clickListener.selectedCount[0]));
			MobclickAgent.onEventValue(task.clickListener.context, "21071", map, task.clickListener.selectedCount[0]);
		}
		}
	
	
}

	/**
	 * Player control for music played from the phone; the field is private, so it is reached only
	 * through the accessors below.
	 */
	private PhonePlayMusicListener phonePlayMusicListener;
	/**
	 * 当前播放的音乐是否来自手机
	 */
	private boolean sourcesComPhone;
	private boolean plaingPhone;

	public PhonePlayMusicListener getPhonePlayMusicListener() {
		return phonePlayMusicListener;
	}

	public void setPhonePlayMusicListener(PhonePlayMusicListener phonePlayMusicListener) {
		this.phonePlayMusicListener = phonePlayMusicListener;
	}

	public boolean isSourcesComPhone() {
		return sourcesComPhone;
	}

	public void setSourcesComPhone(boolean sourcesComPhone) {
		this.sourcesComPhone = sourcesComPhone;
	}

	public void setPlaingPhone(boolean plaingPhone) {
		this.plaingPhone = plaingPhone;
	}

	/**
	 * 手机端播放器的控制
	 */
	public interface PhonePlayMusicListener {
		void stop();

		void pause();

		void restart();
	}
}
