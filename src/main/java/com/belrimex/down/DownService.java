/*
 * Queues music downloads by id and runs them one at a time as a started Android service. Intents
 * arriving in onStartCommand add, cancel, pause, resume or restart tasks by editing the static id
 * lists and the download database. startTask takes the head of prepareTasks, reads its database
 * row, asks the music API for a URL, and submits a DownloadTask to a single-thread executor. Each
 * finish, error, pause or cancel callback clears currentTask and calls startTask again, which
 * moves the queue forward. Changes are announced with taskChangesAction broadcasts, and the static
 * getters let other classes read the same lists and counters.
 */
package com.belrimex.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.belrimex.MusicApi;
import com.belrimex.bean.MediaInfo;
import com.belrimex.musiccache.MemoryUtils;
import com.belrimex.network.MusicServiceFactory;
import com.mitenia.f002.R;
import com.mitenia.service.BaseServer;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;

import app.database.DownloadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DownService extends BaseServer {

  private static final String localizedTitle = "下载音乐";
  //增加下载任务
  public static final String downTaskAddAction = "com.belrimex.down.downtaskadd";
  //多选下载任务
  public static final String multiDownTaskAddAction = "com.belrimex.down.multidowntaskadd";
  //删除下载任务
  public static final String cancelTaskAction = "com.belrimex.down.cacletask";
  //删除所有的下载任务
  public static final String cancelAllTaskAction = "com.belrimex.down.caclealltask";
  //开始所有下载任务
  public static final String startAllTaskAction = "com.belrimex.down.startalltask";
  //重新开始下载任务
  public static final String resumeStartTaskAction = "com.belrimex.down.resumestarttask";
  //暂停下载任务
  public static final String pauseTaskAction = "com.belrimex.down.pausetask";
  //暂停所有下载任务
  public static final String pauseAllTaskAction = "com.belrimex.down.pausealltask";
  //暂停多选下载任务
  public static final String pausePartTaskAction = "com.belrimex.down.pauseparttask";
  //删除多选下载任务
  public static final String cancelPartTaskAction = "com.belrimex.down.cancleparttask";
  //更新下载进度
  public static final String updateDownAction = "com.belrimex.down.updatedown";
  //下载开始
  public static final String taskStartAction = "com.belrimex.down.taskstart";
  //下载任务变化
  public static final String taskChangesAction = "com.belrimex.down.taskchanges";

  //下载完成
  public static final String downSuccessAction = "com.down.down.success";
  //消耗流量
  public static final String freeFlowAction = "com.down.free.flow";

  //下载的任务列表，不仅仅是下载中的任务
  private static ArrayList<String> prepareTasks = new ArrayList<>();
  /**
   * Holds ids added by either add action; completion, cancel and part-cancel remove them, but
   * pause does not, so DownloadLauncher still rejects a paused track as already added.
   */
  private static ArrayList<String> downTotalList = new ArrayList<>();
  /**
   * Filled on add and rebuilt by start-all from the database; pause and completion remove ids, and
   * pause-all clears it only when more than one id is queued.
   */
  private static ArrayList<String> clickStarList = new ArrayList<>();
  /**
   * Stays null while idle and during the URL lookup; while it is non-null, startTask returns at
   * once, so at most one download is submitted at a time.
   */
  private DownloadTask currentTask;
  /**
   * Set just before the URL request and cleared in its onNext or onError, so a second startTask
   * call in between cannot start a parallel lookup for the same queue head.
   */
  private boolean lookupPending;

  //已下载完成的个数
  private static int downCompleted;
  //下载文件的总数
  private static int downTotal;
  //已下载完成的id的集合
  private static HashSet<String> downCompletedSet = new HashSet<>();

  /**
   * Has one thread, so submitted tasks also run one after another; this thread is where
   * downloadListener is called.
   */
  private ExecutorService executor;
  private Context context;
  /**
   * Assigned only in onCreate, so every path that reaches the database needs the service to have
   * been created first.
   */
  private static DownloadManager downloadDb;

  /**
   * Returns the live list rather than a copy, so callers see and change the same queue the service
   * uses.
   */
  public static ArrayList<String> getPrepareTasks() {
    return prepareTasks;
  }

  public static ArrayList<String> getClickStarList() {
    return clickStarList;
  }

  public static void setClickStarList(ArrayList<String> clickStarList) {
    DownService.clickStarList = clickStarList;
  }

  public static ArrayList<String> getDownTotalList() {
    return downTotalList;
  }

  public static void setDownTotalList(ArrayList<String> downTotalList) {
    DownService.downTotalList = downTotalList;
  }

  /**
   * 获取下载完成的文件个数
   */
  public static int getDownCompleted() {
    return downCompleted;
  }

  public static void setDownCompleted(int downCompleted) {
    DownService.downCompleted = downCompleted;
  }

  public static HashSet<String> getDownCompletedSet() {
    return downCompletedSet;

  }

  /**
   * Empties the set in place instead of replacing it, so references already taken through
   * getDownCompletedSet also see it empty.
   */
  public static void setDownCompletedSet() {
    if (null != downCompletedSet) {
      downCompletedSet.clear();
    }
  }

  /**
   * 获取下载列表中文件的总数
   */
  public static int getDownTotal() {
    return downTotal;
  }

  public static void setDownTotal(int downTotal) {
    DownService.downTotal = downTotal;
  }


  /**
   * Maps a connectivity change to one of three outcomes: mobile only, Wi-Fi only, or neither. It
   * acts by sending intents back to this service, except for the direct pause. When both networks
   * report CONNECTED, none of the branches matches and nothing happens.
   */
  class NetworkChangeReceiver extends BroadcastReceiver {
    NetworkInfo.State wifiState = null;
    NetworkInfo.State mobileState = null;
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
        // 获取ConnectivityManager
        ConnectivityManager manager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取NetworkInfo对象
        wifiState = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        // 获取有关移动网络的NetworkInfo对象
        mobileState = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        // 如果只有移动网络连接
        if (wifiState != null && mobileState != null
            && NetworkInfo.State.CONNECTED != wifiState
            && NetworkInfo.State.CONNECTED == mobileState) {
          // When NetworkUtils reports mobile data without Wi-Fi, the running download is paused.
          // Otherwise downloads resume through start-all.
          if (NetworkUtils.isMobileNotWifi(DownService.this.context)) {
            pauseForChangeNetwork();
          } else {
            // Downloads restart only when the stored "third_acc" string is non-empty. Sending
            // startService routes the request through onStartCommand, so it runs under the same
            // lock as user actions.
            if (!TextUtils.isEmpty(SpUtils.getString(context, "third_acc"))) {
              Intent inten = new Intent(startAllTaskAction);
              inten.setPackage("com.mitenia.f002");
              startService(inten);
            }
          }
          return;
        }
        // 如果有wifi连接
        if (wifiState != null && mobileState != null
            && NetworkInfo.State.CONNECTED == wifiState
            && NetworkInfo.State.CONNECTED != mobileState) {
          // With Wi-Fi up and mobile down, every downloading row in the database is queued again
          // through start-all, under the same "third_acc" condition.
          if (!TextUtils.isEmpty(SpUtils.getString(context, "third_acc"))) {
            Intent inten = new Intent(startAllTaskAction);
            inten.setPackage("com.mitenia.f002");
            startService(inten);
          }
          return;

        }
        // 如果wifi和移动网络都没有连接
        if (wifiState != null && mobileState != null
            && NetworkInfo.State.CONNECTED != wifiState
            && NetworkInfo.State.CONNECTED != mobileState) {
          // With no network at all, a toast is shown, and if "third_acc" is set, pause-all stops
          // the running task.
          Toast.makeText(context, "手机没有任何网络...", Toast.LENGTH_SHORT).show();
          if (!TextUtils.isEmpty(SpUtils.getString(context, "third_acc"))) {
            Intent inten = new Intent(pauseAllTaskAction);
            inten.setPackage("com.mitenia.f002");
            startService(inten);
          }
        }
      }
    }
  }

  /**
   * 创建下载任务
   * @param id       音乐的id
   * @param songName 音乐的名字
   * @param singer   音乐的歌手
   * @param path     音乐的下载地址
   */
  private void addTask(String id, String songName, String singer, String path) {
    //创建文件实体类
    MediaInfo fileInfo = new MediaInfo("" + id, 0l, 0l, path, getDownloadDirectory(), songName, singer, "kuwo", -1);
    // The row is inserted before the id is queued because startTask reads the row back by id and
    // drops ids that have no row.
    downloadDb.insert(fileInfo);
    prepareTasks.add(fileInfo.getDownloadId());
    // downTotal grows with every add and is never lowered in this class; only setDownTotal resets
    // it.
    downTotal++;
    downTotalList.add(id);
    clickStarList.add(id);

    refreshState();
    ToastUtils.showToast(context, context.getResources().getString(R.string.music_down_task_add));
    final Intent intent = new Intent(downTaskAddAction);
    intent.putExtra("musicId", id);
    context.sendBroadcast(intent);

    // If a task is already running, the new id waits in the queue until a listener callback calls
    // startTask.
    if (null != currentTask) {
      return;
    }
    startTask();
  }

  /**
   * 创建下载任务
   * @param songNames 音乐的名字数组
   * @param singers   音乐的歌手数组
   * @param musicIds  音乐的id数组
   */
  private void addTasks(String[] songNames, String[] singers, String[]musicIds) {
    // The three arrays are read in parallel by index over musicIds, so names and singers must be
    // at least as long. Example: ids {a, b} with nothing running gives queue [a, b], one toast
    // instead of two, and a lookup for a.
    for (int j = 0; j < musicIds.length; j++) {
      //创建文件实体类
      MediaInfo fileInfo = new MediaInfo("" + musicIds[j], 0l, 0l, musicIds[j], getDownloadDirectory(), songNames[j], singers[j], "kuwo", -1);
      downloadDb.insert(fileInfo);
      prepareTasks.add(fileInfo.getDownloadId());
      downTotal++;
      downTotalList.add(musicIds[j]);
      clickStarList.add(musicIds[j]);

      final Intent intent = new Intent(downTaskAddAction);
      intent.putExtra("musicId", musicIds[j]);
      context.sendBroadcast(intent);
    }

    ToastUtils.showToast(context, context.getResources().getString(R.string.music_down_task_add));
    refreshState();

    if (null != currentTask) {
      return;
    }

    startTask();
  }

  /**
   * 删除之前的通知栏的提示
   */
  private void removeForeground() {
    // Called when the queue is empty; stopForeground(true) also removes the service's
    // notification.
    stopForeground(true);
  }


  /**
   * 获取下载路径
   */
  private String getDownloadDirectory() {

    // Returns a directory path ending in "/" or null. A null result comes only when storage is not
    // mounted or the directory cannot be created, and each case shows a toast.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//检查sd卡是否存在
      String path = "";
      // download_route 0 selects built-in storage. Any other value tries the extended memory path
      // and falls back to built-in storage when no card is found or MemoryUtils reports it
      // unusable.
      if (SpUtils.getInt(this, "download_route") == 0) {
        //自带存储
        path = StorageUtils.getBelriMexStore(true);
      } else {
        //外扩存储
        String extend_sdcard_path = MemoryUtils.getExtendedMemoryPath(this);
        if (TextUtils.isEmpty(extend_sdcard_path)) {//没找到内存卡
          path = StorageUtils.getBelriMexStore(true);

        } else if (!MemoryUtils.getMemoryInfoIsCanUse(this, extend_sdcard_path)){
          path = StorageUtils.getBelriMexStore(true);
        } else {
          //外扩存储上的下载目录
          path = extend_sdcard_path + this.getString(R.string.storage_external_path)
              + "/";
        }

      }


      // A missing directory is created with mkdirs. If creation fails, null is returned, and that
      // null flows into the MediaInfo built by addTask.
      File file = new File(path);

      if (!file.exists()) {
        boolean mkdirs = file.mkdirs();
        if (!mkdirs) {
          Toast.makeText(context, R.string.mkdir_fail, Toast.LENGTH_SHORT).show();
          return null;
        } else {
          return file.getAbsolutePath() + "/";
        }
      } else {
        return file.getAbsolutePath() + "/";
      }
    } else {
      Toast.makeText(context, R.string.no_storger, Toast.LENGTH_SHORT).show();
      return null;
    }
  }

  /**
   * setPackage limits delivery to receivers in the "com.mitenia.f002" package.
   */
  private void broadcastAction(String action) {
    Intent intent = new Intent();
    intent.setAction(action);
    intent.setPackage("com.mitenia.f002");
    sendBroadcast(intent);
  }

  private void refreshState() {
    // 当前没有需要刷新的界面状态
    if (currentTask == null) {
    }
  }

  /**
   * Stops the running task only if its id matches, marking it with status 3. The id is then
   * removed from the queue, the database and downTotalList. There is no startTask call here;
   * moving to the next track is left to the listener callbacks.
   */
  public void cancel(String clickId) {
    if (currentTask != null && clickId.equals(currentTask.getId())) {
      currentTask.cancel();
      currentTask.setDownloadStatus(3);
    }
    if (prepareTasks.contains(clickId)) {
      prepareTasks.remove(clickId);
    }
    // Clearing currentTask once the queue is empty lets the next add start at once instead of
    // waiting behind a stopped task.
    if (prepareTasks.size() == 0) {
      currentTask = null;
    }
    downloadDb.deleteTask(clickId);
    downTotalList.remove(clickId);
    refreshState();
    broadcastAction(taskChangesAction);
  }

  /**
   * Each terminal callback follows the same chain: drop the id, clear currentTask, then call
   * startTask. This chain keeps downloads strictly sequential. The callbacks lock on the service,
   * the same lock onStartCommand holds.
   */
  private DownloadListener downloadListener = new DownloadListener() {

    @Override
    public void onPrepare(DownloadTask downloadTask) {

    }

    @Override
    public void onStart(DownloadTask downloadTask) {
      final Intent intent = new Intent(taskStartAction);
      intent.putExtra("completesize", downloadTask.getCompletedSize());
      intent.putExtra("totalsize", downloadTask.getTotalSize());
      intent.setPackage("com.mitenia.f002");
      sendBroadcast(intent);
    }

    @Override
    public void onNext(DownloadTask downloadTask, String task_id) {
      synchronized (DownService.this) {
        if (currentTask != null && task_id.equals(currentTask.getId())) {
          currentTask.pause();
        }
        if (prepareTasks.size() > 0) {
          prepareTasks.remove(task_id);
        }
        broadcastAction(taskChangesAction);
        currentTask = null;
        startTask();
      }
    }

    @Override
    public void onDownloading(DownloadTask downloadTask) {
      final Intent intent = new Intent(updateDownAction);
      intent.putExtra("completesize", downloadTask.getCompletedSize());
      intent.putExtra("totalsize", downloadTask.getTotalSize());
      intent.setPackage("com.mitenia.f002");
      sendBroadcast(intent);
    }

    @Override
    public void onError(DownloadTask downloadTask, int code) {
      // The error code is ignored. The id removed is currentTask's, not downloadTask's, and the
      // queue advances.
      synchronized (DownService.this) {
        if (prepareTasks.size() > 0 && null != currentTask) {
          prepareTasks.remove(currentTask.getId());
        }
        currentTask = null;
        startTask();
      }
    }

    @Override
    public void onCompleted(DownloadTask downloadTask) {
      // Example: queue [a, b] with a running. Completion of a leaves [b], adds 1 to downCompleted,
      // puts a in downCompletedSet, and starts the lookup for b. The counter and set update even
      // when the guarded list removals are skipped.
      synchronized (DownService.this) {
        broadcastAction(taskChangesAction);
        if (prepareTasks.size() > 0 && null != currentTask) {
          prepareTasks.remove(currentTask.getId());
          downTotalList.remove(currentTask.getId());
          clickStarList.remove(currentTask.getId());
        }
        downCompleted++;
        downCompletedSet.add(downloadTask.getId());

        currentTask = null;
        startTask();
      }
    }

    @Override public void onCancel(DownloadTask downloadTask) {
      // Cancel and pause end the same way: the current id leaves the queue and the next track
      // starts.
      synchronized (DownService.this) {
        broadcastAction(taskChangesAction);

        if (prepareTasks.size() > 0 && null != currentTask) {
          prepareTasks.remove(currentTask.getId());
        }
        currentTask = null;
        refreshState();
        startTask();
      }
    }

    @Override
    public void onPause(DownloadTask downloadTask) {
      synchronized (DownService.this) {
        broadcastAction(taskChangesAction);
        if (prepareTasks.size() > 0 && null != currentTask) {
          prepareTasks.remove(currentTask.getId());
        }
        currentTask = null;
        refreshState();
        startTask();
      }
    }
  };

  @Override
  public void onCreate() {
    // All three fields must be set before onStartCommand runs, because its branches use them
    // without checks.
    context = this;
    executor = Executors.newSingleThreadExecutor();
    downloadDb = DownloadManager.getInstance(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }


  /**
   * Synchronized on the service, so user actions cannot interleave with listener or lookup
   * callbacks that lock on the same object.
   */
  @Override
  public synchronized int onStartCommand(Intent intent, int flags, int startId) {
    //判断action是否为空
    String action = null;
    // A restarted service can receive a null intent. The resulting NullPointerException is caught,
    // and a null action skips the switch.
    try {
      action = intent.getAction();
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
    if (null == action) {
      return super.onStartCommand(intent, flags, startId);
    }

    switch (action) {
      // Reads the extras "id", "name", "artist" and "url", which are the keys DownloadLauncher
      // sets.
      case downTaskAddAction:
        String nameAdd = intent.getStringExtra("name");
        String artistAdd = intent.getStringExtra("artist");
        String addMusicUrl = intent.getStringExtra("url");
        String musicId = intent.getStringExtra("id");
        addTask(musicId, nameAdd, artistAdd, addMusicUrl);
        break;
        //多选创建任务
      case multiDownTaskAddAction:
        String[] names = intent.getStringArrayExtra("names");
        String[] artists = intent.getStringArrayExtra("artists");
        // The ids come from the "musicId" array extra, are stored in a variable named urls, and
        // are passed as musicIds.
        String[] urls = intent.getStringArrayExtra("musicId");
        addTasks(names, artists, urls);
        break;
      case cancelTaskAction:
        String clickId = intent.getStringExtra("downloadid");
        if (prepareTasks.contains(clickId)) {
          prepareTasks.remove(clickId);
        }
        cancel(clickId);
        break;
      case cancelAllTaskAction:
        //判断当前下载里面是否有下载任务
        if (prepareTasks.size() > 1) {
          prepareTasks.clear();
          if (null != currentTask) {
            prepareTasks.add(currentTask.getId());
          }
        }
        if(null != currentTask) {
          cancel(currentTask.getId());
        }
        downloadDb.deleteDowningTasks();
        broadcastAction(taskChangesAction);
        break;
      case cancelPartTaskAction:
        ArrayList<String> downloadPartIds = intent.getStringArrayListExtra("downloadIdPart");
        // A selected running task is cancelled first. Other selected ids leave the queue only
        // while more than one id is still queued, but all of them leave downTotalList and the
        // database.
        if (null != currentTask && downloadPartIds.contains(currentTask.getId())) {
          prepareTasks.add(currentTask.getId());
          cancel(currentTask.getId());
        }
        if (prepareTasks.size() > 1) {
          for (String downloadId : downloadPartIds) {
            if(prepareTasks.contains(downloadId)) {
              prepareTasks.remove(downloadId);
            }
          }
        }
        for (String str :downloadPartIds) {
          downTotalList.remove(str);
        }
        downloadDb.deleteDowningPartTasks(downloadPartIds);
        broadcastAction(taskChangesAction);
        break;
      case pauseTaskAction:
        String pausedId = intent.getStringExtra("downloadid");
        // Pausing an id also removes it from clickStarList, while downTotalList keeps it.
        pause(pausedId);
        if (clickStarList.size() > 0) {
          clickStarList.remove(pausedId);
        }
        break;
      case pausePartTaskAction:
        ArrayList<String> downloadIds = intent.getStringArrayListExtra("downloadIdPart");
        // A selected running task is re-added and then paused, which removes one copy of its id.
        // Other selected ids leave the queue only while more than one id is queued.
        if (null != currentTask && downloadIds.contains(currentTask.getId())) {
          prepareTasks.add(currentTask.getId());
          pause(currentTask.getId());
        }

        if (prepareTasks.size() > 1) {
          for (String id : downloadIds){
            if (prepareTasks.contains(id)) {
              prepareTasks.remove(id);
            }
          }
        }
        break;
      case pauseAllTaskAction:
        //判断当前下载里面是否有下载任务
        if (prepareTasks.size() > 1) {
          prepareTasks.clear();
            if (null != currentTask) {
              prepareTasks.add(currentTask.getId());
            }
            clickStarList.clear();
        }

        if(null != currentTask) {
          pause(currentTask.getId());
        }
        break;
      case resumeStartTaskAction:
        String startId1 = intent.getStringExtra("downloadid");
        resume(startId1);
        break;
      case startAllTaskAction:
        // Every downloading id in the database is queued unless it is already present,
        // clickStarList is rebuilt from the same ids, and startTask runs only if nothing is
        // running or being looked up.
        String[] allTaskId = downloadDb.getDownLoadedListAllDowningIds();
        clickStarList.clear();
        for (int i = 0; i < allTaskId.length; i++) {
          if (!prepareTasks.contains(allTaskId[i])) {
            prepareTasks.add(allTaskId[i]);
          }
          clickStarList.add(allTaskId[i]);
        }
        startTask();
        break;
      default:
    }
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * Only the first matching occurrence is removed from the queue. currentTask stays set while
   * other ids remain queued, until the task's onPause callback clears it.
   */
  public void pause(String clickId) {
    if (null != currentTask && clickId.equals(currentTask.getId())) {
      currentTask.pause();
    }
    prepareTasks.remove(clickId);
    if (prepareTasks.size() == 0) {
      currentTask = null;
    }
    refreshState();
    broadcastAction(taskChangesAction);
  }

  /**
   * 网络切换到移动网络时，暂停当前下载任务
   */
  public void pauseForChangeNetwork(){
    if (null != currentTask) {
      currentTask.pause();
      prepareTasks.remove(currentTask.getId());
    }
    if (prepareTasks.size() == 0) {
      currentTask = null;
    }
    refreshState();
    broadcastAction(taskChangesAction);
  }

  /**
   * Called from the lookup callbacks when no usable URL is returned. It pauses the matching task,
   * logs the failure, drops the id, clears currentTask and starts the next track.
   */
  public void error(String id) {
    if (null != currentTask && id.equals(currentTask.getId())) {
      currentTask.pause();
    }
    saveLog("30078","地址失效");
    if (prepareTasks.size() > 0) {
      prepareTasks.remove(id);
    }
    broadcastAction(taskChangesAction);
    currentTask = null;
    startTask();
  }

  /**
   * Appends the id without a contains check, unlike start-all, and starts a download only when
   * none is running.
   */
  public void resume(String clickId) {
    prepareTasks.add(clickId);
    refreshState();
    broadcastAction(taskChangesAction);
    if (currentTask == null) {
      startTask();
    }
  }

  /**
   * 开始下载
   */
  public void startTask(){
    //当前已有任务在下载就直接返回
    if (null != currentTask || lookupPending) {
      return;
    }

    //判断是否需要下载
    if (prepareTasks.size() <= 0) {
      // An empty queue ends the foreground state, which is the only place this service leaves it.
      removeForeground();
      return;
    }
    // The head of prepareTasks is always the next track. If the database has no row for it,
    // the id is dropped from the queue and the next one is tried.
    final MediaInfo media = downloadDb.getDownLoadedList(prepareTasks.get(0));
    // Example: queue [x, y] with no row for x. x is removed and startTask recurses to look up y.
    if (null == media) {
        prepareTasks.remove(0);
        startTask();
        return;
    }
    MusicApi api = MusicServiceFactory.getMusicBeanRx(this, 138);
    final HashMap<String, String> params = new HashMap<>();
    params.put("musicid", media.getDownloadId());
    // The quality preference is stored as an int and sent as its decimal string.
    params.put("quality", String.valueOf(SpUtils.getInt(context, "download_quality")));
    final MediaInfo finalMedia = media;



    // No observeOn is applied, so the observer callbacks below run on an io scheduler thread, and
    // the download listener runs on the executor thread. They change currentTask and the static
    // lists under the same lock as onStartCommand, which runs the user's actions.
    lookupPending = true;
    // The request runs on an io thread. Both observer callbacks clear lookupPending, so later
    // startTask calls can proceed once a result or failure arrives.
    api.getRxjavaBody(params)
        .subscribeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .flatMap(new Function<ResponseBody, ObservableSource<?>>() {
          // Parses the response body as JSON. When a "data" object exists, its "url" is written
          // into the queued media and that media is emitted.
          @Override public ObservableSource<MediaInfo> apply(ResponseBody responseBody) throws Exception {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            final JSONObject music_Info = jsonObject.optJSONObject("data");
            // A "401" code updates the song house, but the download still goes ahead when data
            // is present.
            if ("401".equals(jsonObject.optString("code"))) {
              com.mitenia.music.MusicApi.updateSongHouse(media.getDownloadId(), media.getFileName(), media.getArtist());
            }
            if (null != music_Info) {
              String url = music_Info.optString("url");
              String bitrate = music_Info.optString("quality");
              finalMedia.setUrl(url);
              return Observable.just(finalMedia);
            }
            return null;
          }
        }).subscribe(new Observer<Object>() {
        @Override public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Object o) {
          synchronized (DownService.this) {
            lookupPending = false;
            DownloadTask task;
            MediaInfo mediaInfo = (MediaInfo) o;
            if (null != mediaInfo) {
              // An empty URL counts as a failure. error already moves the queue on before the row
              // is saved with status 7.
              if (TextUtils.isEmpty(mediaInfo.getUrl())) {
                error(mediaInfo.getDownloadId());
                mediaInfo.setDownloadStatus(7);
                downloadDb.update(mediaInfo);
                return;
              }
              task = DownloadTask.parse(mediaInfo, context);
            } else {
              task = null;
            }
            if (task == null) {
              return;
            }
            // A task parsed with status 5 is not submitted. Its id is dropped from the queue and
            // the next track starts.
            if (task.getDownloadStatus() == 5) {
              prepareTasks.remove(mediaInfo.getDownloadId());
              startTask();
              return;
            }
            // update state
            task.setDownloadStatus(0);
            task.setdownFileStore(downloadDb);
            task.setHttpClient(new OkHttpClient());
            task.addDownloadListener(downloadListener);
            // The task is submitted before currentTask is assigned, but both happen inside the
            // lock. Listener callbacks need the same lock, so they always see currentTask already
            // set.
            executor.submit(task);
            currentTask = task;
            refreshState();
            broadcastAction(taskChangesAction);
          }
        }

        @Override
        public void onError(Throwable e) {
          // Network or parse failures take the same path as an empty URL: advance the queue, then
          // save the row with status 7.
          synchronized (DownService.this) {
            lookupPending = false;
            error(media.getDownloadId());
            media.setDownloadStatus(7);
            downloadDb.update(media);
          }

        }

        @Override public void onComplete() {

        }
      });


  }

  /**
   * Returns null, so the service can only be started with intents, never bound.
   */
  @Nullable @Override public IBinder onBind(Intent intent) {
    return null;
  }
}
