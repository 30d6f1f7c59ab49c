/*
 * Keeps in-memory caches of the full song list, favorites per uid and heart-rate records, and runs
 * database work through a command queue. offer puts a DeviceCommand on a bounded queue.
 * processQueue takes one command at a time and runs it in an AsyncTask whose onPostExecute starts
 * the next, so queued commands run one after another in order. setContext must come before
 * commands or lazy loads, because every database access builds a MusicDatabase from that context.
 * Some commands read the caches when they run, not when they are queued.
 */
package com.mitenia.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.mitenia.bean.CaratProDataBean;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.EnjoyUpMusicInfo;
import com.mitenia.bean.MusicFileInformation;
import com.zaldevio.sdk.manager.FiilManager;

import app.database.MusicDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 处理数据库操作的manager
 */
public class MusicInfoManager {
    private static MusicInfoManager instance;
    /**
     * Cached full song list. Null means not loaded yet, and getAllMusicInfo then loads it from the
     * database.
     */
    private static ArrayList<MusicFileInformation> allMusicInfo;
    /**
     * Favorites cached per uid. cleanDate replaces it with an empty map.
     */
    private static Map<Integer, ArrayList<MusicFileInformation>> enjoyMusicMap = new HashMap<>();
    private Context context;
    //心率的集合对象
    private static ArrayList<CaratProDataBean> heartDataList;
    /**
     * Latest single heart-rate reading, which addArrayHeartDataOnTime appends to heartDataList.
     */
    private static CaratProDataBean currentHeartData;
    /**
     * Command codes matched by processQueue against DeviceCommand.getCommand(). Codes 4, 5 and 17
     * have no case there, so they fall to default and do nothing.
     */
    public static final int CMD_DELETE_ALL_MUSIC = 1;
    public static final int CMD_INSERT_MUSIC = 2;
    public static final int CMD_DELETE_MUSIC_ITEM = 3;

    public static final int CMD_RESERVED_4 = 4;
    public static final int CMD_RESERVED_5 = 5;
    public static final int CMD_CLEAN_ENJOY_LIST = 6;
    public static final int CMD_INSERT_ENJOY_LIST = 7;
    public static final int CMD_INSERT_ENJOY_BY_INDEX = 8;
    public static final int CMD_INSERT_SPORT_DATA = 9;
    public static final int CMD_INSERT_SPORT_DATA_LIST = 10;

    public static final int CMD_INSERT_HEART_RATE = 11;
    public static final int CMD_UPDATE_HEART_RATE = 12;
    public static final int CMD_UPDATE_UPLOAD_DATA = 13;
    public static final int CMD_DELETE_NULL_DATA = 14;
    public static final int CMD_DELETE_HEART_DATA = 15;
    public static final int CMD_GET_HEART_DATA = 16;

    public static final int CMD_RESERVED_17 = 17;

    /**
     * Created together with the singleton in getInstanse, with room for 128 commands. When the
     * queue is full, LinkedBlockingQueue.offer returns false instead of waiting, so offer silently
     * drops the command.
     */
    private static LinkedBlockingQueue<DeviceCommand> commandQueue;
    /**
     * True from onPreExecute until onPostExecute of the running task; offer starts the chain only
     * while it is false.
     */
    private boolean isProcessing = false;

    private MusicInfoManager() {
    }

    private void processQueue() {
        // An empty queue ends the chain and leaves isProcessing false, so the next offer restarts
        // it.
        final DeviceCommand command = commandQueue.poll();
        if (command != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    isProcessing = false;
                    processQueue();
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // onPreExecute runs inside execute, so the flag is already set when offer
                    // returns.
                    isProcessing = true;

                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // A new database helper is built for each command from the context current
                    // when the task runs. After cleanDate that context is null.
                    MusicDatabase musicDatabase = new MusicDatabase(context);
                    switch (command.getCommand()) {
                        case CMD_DELETE_ALL_MUSIC:
                            musicDatabase.deleteAllMusicInfo();
                            break;
                        case CMD_INSERT_MUSIC:
                            // Writes whatever allMusicInfo holds when this runs. It then stores in
                            // preferences the MD5 of the connected device's Bluetooth address
                            // under blueaddress and its update time under heatset_time.
                            musicDatabase.insertMusicInfo(allMusicInfo);
                            //记录设备蓝牙地址的MD5值
                            SpUtils.setString(context, "blueaddress", Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
                            SpUtils.setInt(context, "heatset_time", FiilManager.getInstance().getDeviceInfo().getUpdateTime()); //记录刷新更新的时间
                            break;
                        case CMD_DELETE_MUSIC_ITEM:
                            musicDatabase.deleteMoreItem(command.getMusicFileInformation());
                            break;
                        case CMD_CLEAN_ENJOY_LIST:
                            musicDatabase.cleanEnjoyList(command.getUid());
                            break;
                        case CMD_INSERT_ENJOY_LIST:
                            // Favorites are read from the cache at run time; a uid with no cached
                            // list writes nothing.
                            ArrayList<MusicFileInformation> informations = enjoyMusicMap.get(command.getUid());
                            if (informations != null) {
                                musicDatabase.insertEnjoyTable(informations, command.getUid());
                            }
                            break;
                        case CMD_INSERT_ENJOY_BY_INDEX:
                            musicDatabase.insertEnjoyTable(command.getIndex(), command.getUid());
                            break;

                        case CMD_INSERT_SPORT_DATA:
                            musicDatabase.insertSportData(command.getSportDateBean());
                            break;
                        case CMD_INSERT_SPORT_DATA_LIST:
                            musicDatabase.insertSportData(command.getSportDateBeens());
                            break;
                        case CMD_INSERT_HEART_RATE:
                            musicDatabase.insertHeartRateData(command.getCaratProDataBean());
                            break;
                        case CMD_UPDATE_HEART_RATE:
                            musicDatabase.updateHeartRateData(command.getName(), command.getValue(), command.getTimer(),command.getUid());
                            break;
                        case CMD_UPDATE_UPLOAD_DATA:
                            musicDatabase.updateUpdaloadData(command.getCaratProDataBean());
                            break;
                        case CMD_DELETE_NULL_DATA:
                            musicDatabase.deleteNullData();
                            break;
                        case CMD_DELETE_HEART_DATA:
                            musicDatabase.deleteHeartData(Long.valueOf(command.getCaratProDataBean().getExcode()));
                            break;
                        case CMD_GET_HEART_DATA:
                            // Replaces heartDataList from the background thread, so
                            // getCaratProDataBeens returns the new list only after this command
                            // has finished.
                            heartDataList = musicDatabase.getHeartData(command.getUid());
                            break;
                        default:
                            break;
                    }
                    return null;
                }
            }.execute();
        }
    }


    /**
     * Double-checked locking. The queue is created with the instance, so offer works on any
     * instance obtained here.
     */
    public static MusicInfoManager getInstanse() {
        if (instance == null) {
            synchronized (MusicInfoManager.class) {
                if (instance == null) {
                    instance = new MusicInfoManager();
                    commandQueue = new LinkedBlockingQueue<>(128);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the singleton so calls can be chained, as in
     * getInstanse().setContext(ctx).getAllMusicInfo().
     */
    public MusicInfoManager setContext(Context context) {
        this.context = context;
        return instance;
    }

    public void addArrayHeartDataOnTime() {
        // Nothing is added unless both a current reading and a list exist; the same reading object
        // can be appended more than once.
        if (currentHeartData != null && heartDataList != null) {
            heartDataList.add(currentHeartData);
        }
    }

    public void setCaratProDataBeens(ArrayList<CaratProDataBean> caratProDataBeens) {
        heartDataList = caratProDataBeens;
    }

    public void setCaratProDataBean(CaratProDataBean caratProDataBean) {
        currentHeartData = caratProDataBean;
    }

    public CaratProDataBean getCaratProDataBean() {
        return currentHeartData;
    }

    public ArrayList<CaratProDataBean> getCaratProDataBeens() {
        return heartDataList;
    }

    /**
     * 对收藏的数据进行处理
     */
    public void addEnjoyMusicInfo(MusicFileInformation information, int uid) {
        // A new uid gets an empty list cached first. A song whose title and artist equal an
        // existing entry's is skipped, so adding the same song twice leaves one entry.
        ArrayList<MusicFileInformation> informations = enjoyMusicMap.get(uid);
        if (informations == null) {
            informations = new ArrayList<>();
            enjoyMusicMap.put(uid, informations);
        }
        for (int i = 0; i < informations.size(); i++) {
            if (informations.get(i).getTitle().equals(information.getTitle()) && informations.get(i).getArtist().equals(information.getArtist())) {
                return;
            }
        }
        informations.add(information);
    }

    public void removeEnjoyMusicInfo(MusicFileInformation information, int uid) {
        ArrayList<MusicFileInformation> informations = enjoyMusicMap.get(uid);
        // An unknown uid is left uncached, and only the first matching entry is removed.
        if (informations == null) {
            return;
        }
        for (int i = 0; i < informations.size(); i++) {
            if (informations.get(i).getTitle().equals(information.getTitle()) && informations.get(i).getArtist().equals(information.getArtist())) {
                informations.remove(i);
                return;
            }
        }
    }

    //清除内存中的数据
    public void cleanDate() {
        // Drops the song cache, all cached favorites and the context, but keeps the heart-rate
        // fields. Afterwards getAllMusicInfo() returns null until setContext is called again.
        allMusicInfo = null;
        enjoyMusicMap = new HashMap<>();
        context = null;
        System.gc();
    }

    public void setAllMusicInfo(ArrayList<MusicFileInformation> informations) {
        allMusicInfo = informations;
    }

    //获取收藏歌曲的字段
    public EnjoyUpMusicInfo getEnjoyUpMusicInfo(int uid) {
        EnjoyUpMusicInfo enjoyUpMusicInfo = new EnjoyUpMusicInfo();
        // Stamped with the current time. Each cached favorite adds its artist, title and location,
        // and an uncached uid gives an empty data list.
        enjoyUpMusicInfo.setTimer(System.currentTimeMillis());
        ArrayList<MusicFileInformation> informations = enjoyMusicMap.get(uid);
        ArrayList<EnjoyUpMusicInfo.EnjoyUpMusicItem> items = new ArrayList<>();
        if (informations != null) {
            for (int i = 0; i < informations.size(); i++) {
                EnjoyUpMusicInfo.EnjoyUpMusicItem item = enjoyUpMusicInfo.new EnjoyUpMusicItem();
                item.setArtist(informations.get(i).getArtist());
                item.setTitle(informations.get(i).getTitle());
                item.setLocation(informations.get(i).getLocation());
                items.add(item);
            }
        }
        enjoyUpMusicInfo.setData(items);
        return enjoyUpMusicInfo;
    }

    public int[] getEnjoyLocation(int uid) {
        ArrayList<MusicFileInformation> informations = enjoyMusicMap.get(uid);
        // Locations come in the cached favorites' order. An uncached uid yields an empty array
        // without reading the database.
        if (informations == null) {
            return new int[0];
        }
        int i[] = new int[informations.size()];
        for (int j = 0; j < i.length; j++) {
            i[j] = informations.get(j).getLocation();
        }
        return i;
    }

    public ArrayList<MusicFileInformation> getAllMusicInfo() {
        // Without a context this returns null, even when the list is already cached.
        if (context == null) {
            return null;
        }
        if (allMusicInfo == null) {
            MusicDatabase musicDatabase = new MusicDatabase(context);
            allMusicInfo = musicDatabase.getMusicInfo();
        }
        return allMusicInfo;
    }

    /**
     * 在全部歌曲中标记出收藏的歌曲
     *
     * @return java.util.ArrayList<com.mitenia.bean.MusicFileInformation>
     */
    public ArrayList<MusicFileInformation> getAllMusicInfo(int uid) {
        // Unlike the no-argument overload, this loads without checking the context.
        if (allMusicInfo == null) {
            MusicDatabase musicDatabase = new MusicDatabase(context);
            allMusicInfo = musicDatabase.getMusicInfo();
        }
        // Every song is first reset to favor 1 and unselected, so marks from an earlier call or
        // another uid do not carry over.
        for (int i = 0; i < allMusicInfo.size(); i++) {
            MusicFileInformation nInformation = allMusicInfo.get(i);
            nInformation.setFavor(1);
            nInformation.setSelect(false);
        }
        ArrayList<MusicFileInformation> eInformations = enjoyMusicMap.get(uid);
        if (eInformations == null || eInformations.size() == 0) {
            return allMusicInfo;
        }
        // For each favorite, the first song with the same title and artist gets favor 2 and
        // replaces the favorite's entry, so the cache and allMusicInfo then share that object. For
        // example, two favorites that match songs 3 and 7 leave those songs at favor 2 and all
        // others at 1.
        for (int i = 0; i < eInformations.size(); i++) {
            for (int j = 0; j < allMusicInfo.size(); j++) {
                MusicFileInformation information = allMusicInfo.get(j);
                if (eInformations.get(i).getTitle().equals(information.getTitle())
                        && eInformations.get(i).getArtist().equals(information.getArtist())) {
                    information.setFavor(2);
                    eInformations.set(i, information);
                    break;
                }
            }
        }
        return allMusicInfo;
    }

    public ArrayList<MusicFileInformation> getEnjoyMusicInfo(Context mcontext, int uid) {
        ArrayList<MusicFileInformation> informations = enjoyMusicMap.get(uid);
        if (informations == null) {
            MusicDatabase database = new MusicDatabase(mcontext);
            // The database result is cached only when non-null, so a null result is fetched again
            // on the next call.
            informations = database.getEnjoyMusicInfo(uid);
            if (informations != null) {
                enjoyMusicMap.put(uid, informations);
            }
        }
        if (informations != null) {
            for (int i = 0; i < informations.size(); i++) {
                MusicFileInformation musicFileInformation = informations.get(i);
                musicFileInformation.setSelect(false);
                // Sets every cached favorite to favor 3 and unselected. After getAllMusicInfo(uid)
                // these are the same objects held in allMusicInfo, so their favor changes there
                // too.
                musicFileInformation.setFavor(3);
            }
        }
        return informations;
    }

    public ArrayList<MusicFileInformation> getEnjoyMusicInfos(Context mcontext, int uid) {
        ArrayList<MusicFileInformation> informations = enjoyMusicMap.get(uid);
        if (informations == null) {
            MusicDatabase database = new MusicDatabase(mcontext);
            // Same cache-or-load as getEnjoyMusicInfo, but favor and select are left untouched.
            informations = database.getEnjoyMusicInfo(uid);
            if (informations != null) {
                enjoyMusicMap.put(uid, informations);
            }
        }
        return informations;
    }

    public void setEnjoyMusicInfo(int uid, ArrayList<MusicFileInformation> information) {
        // Storing null here makes the next getEnjoyMusicInfo or getEnjoyMusicInfos call reload
        // from the database.
        enjoyMusicMap.put(uid, information);
    }

    public void offer(DeviceCommand bean) {
        // Must be called on the UI thread, because processQueue calls AsyncTask.execute. While a
        // task is running, the new command waits until the chain reaches it.
        commandQueue.offer(bean);
        if (!isProcessing) {
            processQueue();
        }
    }
}
