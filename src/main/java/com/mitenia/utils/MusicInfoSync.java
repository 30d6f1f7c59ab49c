/*
 * Turns music lists reported over Bluetooth into the app's stored lists and upload records, and
 * turns offline sport data into CaratProDataBean objects. The two list methods log an event
 * through the BlueToothService context and the analytics library, copy the entries, then hand them
 * to the MusicInfoManager singleton between queued DeviceCommand objects. getEnjoyInfo also reads
 * back the stored full list for the current user and writes it as JSON to the service log. One
 * offline-data method delegates to NewBlueToothUtils; the other unpacks a key-value map. The
 * context passed to the list methods must be a BlueToothService, or the cast throws
 * ClassCastException.
 */
package com.mitenia.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.CaratProDataBean;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.bean.MusicFileInformation;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.analytics.MobclickAgent;

import com.mitenia.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音乐列表同步的工具类
 */

public class MusicInfoSync implements Contants{
    private MusicInfoSync(){

    }
    /**
     * Lazily created single shared instance; it is written only inside getInstance.
     */
    private static MusicInfoSync instance;

    public static MusicInfoSync getInstance(){
        // The first null check skips locking once the instance exists; the second, under the class
        // lock, stops two threads that both passed the first check from creating two instances.
        if (instance == null){
            synchronized (MusicInfoSync.class){
                if (instance == null){
                    instance = new MusicInfoSync();
                }
            }
        }
        return instance;
    }


    /**
     * 同步所有音乐列表
     */
    public void getAllListInfo(final Context context, List<MusicFileInformation> list) {
        ((BlueToothService)context).saveLog("21051", "");
        Map<String,String> params = new HashMap<>();
        params.put("isLog","1");
        // The analytics event carries the list size as its value, so an empty list reports 0; a
        // null list has already failed at this point with NullPointerException, before anything is
        // stored.
        MobclickAgent.onEventValue(context,"21051",params, list.size());
        // Each SDK entry is copied field by field into the app's own bean type before it is handed
        // to MusicInfoManager.
        ArrayList<com.mitenia.bean.MusicFileInformation> list1 = new ArrayList<>();
        // Input and copy have the same bean type here, so each copy is a fresh object holding only
        // these ten fields; any other field keeps whatever a new bean holds.
        for (int i = 0;i<list.size();i++) {
            com.mitenia.bean.MusicFileInformation musicFileInformation = new com.mitenia.bean.MusicFileInformation();
            MusicFileInformation musicFileInformation1 = list.get(i);
            musicFileInformation.setTitle(musicFileInformation1.getTitle());
            musicFileInformation.setArtist(musicFileInformation1.getArtist());
            musicFileInformation.setType(musicFileInformation1.getType());
            musicFileInformation.setAlbumName(musicFileInformation1.getAlbumName());
            musicFileInformation.setFolder(musicFileInformation1.getFolder());
            musicFileInformation.setIndex(musicFileInformation1.getIndex());
            musicFileInformation.setLocation(musicFileInformation1.getLocation());
            musicFileInformation.setParent(musicFileInformation1.getParent());
            musicFileInformation.setSize(musicFileInformation1.getSize());
            musicFileInformation.setTag(musicFileInformation1.getTag());
            list1.add(musicFileInformation);
        }
        // Storing the list sits between command 1 and command 2 on the manager's queue, so the
        // order of these three calls is kept as written.
        MusicInfoManager.getInstanse().setContext(context).offer(new com.mitenia.bean.DeviceCommand(1));
        MusicInfoManager.getInstanse().setAllMusicInfo(list1);
        MusicInfoManager.getInstanse().setContext(context).offer(new com.mitenia.bean.DeviceCommand(2));
    }

    public void getEnjoyInfo(final Context context, List<MusicFileInformation> list) {
        ArrayList<com.mitenia.bean.MusicFileInformation> list1 = new ArrayList<>();
        // Same ten-field copy as in getAllListInfo; adding each bean before filling it works
        // because the list holds the reference.
        for (int i = 0;i<list.size();i++) {
            com.mitenia.bean.MusicFileInformation musicFileInformation = new com.mitenia.bean.MusicFileInformation();
            list1.add(musicFileInformation);
            MusicFileInformation musicFileInformation1 = list.get(i);
            musicFileInformation.setTitle(musicFileInformation1.getTitle());
            musicFileInformation.setArtist(musicFileInformation1.getArtist());
            musicFileInformation.setType(musicFileInformation1.getType());
            musicFileInformation.setAlbumName(musicFileInformation1.getAlbumName());
            musicFileInformation.setFolder(musicFileInformation1.getFolder());
            musicFileInformation.setIndex(musicFileInformation1.getIndex());
            musicFileInformation.setLocation(musicFileInformation1.getLocation());
            musicFileInformation.setParent(musicFileInformation1.getParent());
            musicFileInformation.setSize(musicFileInformation1.getSize());
            musicFileInformation.setTag(musicFileInformation1.getTag());
        }
        ((BlueToothService)context).saveLog("21058",""+list.size());
        Map<String,String> params = new HashMap<>();
        params.put("isLog","1");
        MobclickAgent.onEventValue(context,"21058",params, list.size());

        // Command 6 is queued with the current user id before the favourites are stored under that
        // same id; the id is read from the device info again at each use.
        MusicInfoManager.getInstanse().setContext(context).offer(new com.mitenia.bean.DeviceCommand(6,FiilManager.getInstance().getDeviceInfo().getUserid()));

        MusicInfoManager.getInstanse().setEnjoyMusicInfo(FiilManager.getInstance().getDeviceInfo().getUserid(),list1);
        //获取所有音乐列表
        List<com.mitenia.bean.MusicFileInformation> list2 = MusicInfoManager.getInstanse().getAllMusicInfo(FiilManager.getInstance().getDeviceInfo().getUserid());
        // Builds one upload record per entry of the stored full list, not only of the favourites
        // just passed in.
        List<UpMusicInfo> upMusicInfos = new ArrayList<UpMusicInfo>();
        for (int i = 0;i<list2.size();i++) {
            UpMusicInfo upMusicInfo = new UpMusicInfo();
            upMusicInfos.add(upMusicInfo);
            com.mitenia.bean.MusicFileInformation musicFileInformation = list2.get(i);
            // Each trim() needs its string field to be non-null; a null one throws
            // NullPointerException and ends the method before command 7 is queued.
            upMusicInfo.setAlbumName(musicFileInformation.getAlbumName().trim());
            upMusicInfo.setSize(musicFileInformation.getSize());
            // Any nonzero favour value collapses to 1, e.g. 2 becomes 1 while 0 stays 0.
            upMusicInfo.setIsFavor(musicFileInformation.isFavor()==0?0:1);
            upMusicInfo.setArtist(musicFileInformation.getArtist().trim());
            upMusicInfo.setFileType(musicFileInformation.getType().trim());
            upMusicInfo.setTitle(musicFileInformation.getTitle().trim());
            upMusicInfo.setUid(musicFileInformation.getUid());
            // The same trimmed Bluetooth address is stamped on every record.
            upMusicInfo.setMac(FiilManager.getInstance().getDeviceInfo().getBlueAddress().trim());
        }
        // Serialising the whole list to JSON can exhaust memory on long lists; catching
        // OutOfMemoryError drops only this log line, so command 7 is still queued afterwards.
        try {

            ((BlueToothService)context).saveLog("21049", FiilManager.getInstance().getDeviceInfo().getEarType()+","+JSON.toJSON(upMusicInfos),true);

        }
        catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        // Offered without setContext, unlike the two earlier offers in this class.
        MusicInfoManager.getInstanse().offer(new com.mitenia.bean.DeviceCommand(7,FiilManager.getInstance().getDeviceInfo().getUserid()));
    }

    public CaratProDataBean getOffLineData(Context context,byte[] s){
        // Raw offline sport bytes are parsed entirely by NewBlueToothUtils; this overload only
        // forwards the context and bytes.
        return NewBlueToothUtils.getInstance().getOffLineSprotData(context,s);
    }

    /**
     * The map values must already have the cast types: lists for the series keys, Integer for the
     * totals and type, and a String for startdata; a value of another type throws
     * ClassCastException.
     */
    public CaratProDataBean getOffLineData(Context context,Map params){
        CaratProDataBean bean = new CaratProDataBean();
        bean.setCalr((ArrayList)params.get("calr"));
        bean.setCals((ArrayList)params.get("cals"));
        bean.setDis1s((ArrayList)params.get("distance"));
        bean.setHrs((ArrayList)params.get("heartrate"));
        bean.setSteps((ArrayList)params.get("step"));
        bean.setSps((ArrayList)params.get("speed"));
        bean.setVo2s((ArrayList)params.get("vo2"));
        bean.setStepRates((ArrayList)params.get("steprate"));
        bean.setSigns((ArrayList)params.get("singnalflagandquality"));
        bean.setAvgHeartRate((Integer)params.get("heartrateavg"));
        bean.setTotalDistance((Integer)params.get("totaldistance"));
        bean.setVo2Max((Integer)params.get("maxvo2"));
        bean.setTotalSteps((Integer) params.get("totalsteps"));
        // String.valueOf turns a missing totalSecond key into the text "null" rather than failing.
        bean.setDuration(String.valueOf(params.get("totalSecond")));
        bean.setMode((Integer)params.get("type"));
        // The user id comes from shared preferences, not from the map.
        bean.setUid(SpUtils.getInt(context,"userIDforEAR"));
        // The MAC is stored as its MD5 hash, unlike the trimmed raw address put into UpMusicInfo.
        bean.setMac(Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
        bean.setStartDate(String.valueOf(DateUtils.getFormatDateMin((String) params.get("startdata"))));
        return bean;
    }

    /**
     * Flat upload record for one music entry; fastjson serialises it through these getters when
     * getEnjoyInfo logs the list.
     */
    public static class UpMusicInfo {

        public long size;
        public String albumName;
        public int isFavor;
        public String artist;
        public String fileType;
        public String title;
        public int uid;
        public String mac;

        public String getAlbumName() {
            return albumName;
        }

        public String getArtist() {
            return artist;
        }

        public String getFileType() {
            return fileType;
        }

        public int getIsFavor() {
            return isFavor;
        }

        public String getMac() {
            return mac;
        }

        public long getSize() {
            return size;
        }

        public String getTitle() {
            return title;
        }

        public int getUid() {
            return uid;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setIsFavor(int isFavor) {
            this.isFavor = isFavor;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setTitle(String titile) {
            this.title = titile;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            // Trims every string field, so all four must be non-null or this throws
            // NullPointerException.
            return "UpMusicInfo{" +
                    "size=" + size +
                    ", isFavor=" + isFavor +
                    ", uid=" + uid +
                    ", mac='" + mac.trim() + '\'' +
                    ", artist='" + artist.trim() + '\'' +
                    ", title='" + title.trim() + '\'' +
                    ", albumName='" + albumName.trim() + '\'' +
                    ", fileType='" + fileType.trim() + '\'' +
                    '}';
        }
    }
}
