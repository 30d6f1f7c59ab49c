/*
 * Holds one shared set of FOTA session state: single and dual action configs, a queue of stages
 * with the current one, files and streams for boot, FOTA and NVR images, progress, timing and
 * status bytes. The class defines only the lazily created singleton accessor, so all other access
 * goes through the fields themselves, public ones from anywhere and protected ones from the
 * package or subclasses.
 */
package com.lorvevel.libfota1562.model;

import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libfota1562.constant.DualFotaInfo;
import com.lorvevel.libfota1562.constant.FotaSingleInfo;
import com.lorvevel.libfota1562.stage.ILorvevelFotaStage;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.File;
import java.io.InputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public class FotaDataManager {
    private static final String LOG_TAG = "MgrFotaData";
    private static FotaDataManager instance = null;
    /**
     * Guards creation of instance in getInstance.
     */
    private static Object instanceLock = new Object();
    private LorvevelLogger logger = LorvevelLogger.getInstance();
    public  static final int STATE_IDLE  = 0;
    private AwsPeerNode fotaListener;
    /**
     * ConcurrentHashMap rejects null keys and values.
     */
    private ConcurrentHashMap<String, byte[]> pendingBinaries;
    private ConcurrentHashMap<String, byte[]> cachedBinaries;
    private String dataFileName;
    private String partitionFileName;
    private String dualFileName;
    private String addressFileName;
    public Queue<ILorvevelFotaStage> stageQueue;
    public ILorvevelFotaStage currentStage;
    public int retryCount;
    public int progress;
    protected File bootFile;
    protected File fotaFile;
    protected File nvrFile;
    protected InputStream bootStream;
    protected InputStream fotaStream;
    protected InputStream nvrStream;
    protected long startTime;
    protected long endTime;
    protected long bytesSent;
    protected int lastPartition = 0xFFFF;
    protected int lastAddress = 0xFFFF;
    protected boolean running = false;
    private boolean aborted = false;
    /**
     * These objects are created with the instance, so the singleton yields one of each per
     * process.
     */
    protected FotaSingleActionConfig singleConfig = new FotaSingleActionConfig();
    protected FotaDualActionConfig dualConfig = new FotaDualActionConfig();
    protected DualFotaInfo recoveryState = new DualFotaInfo();
    protected FotaSingleInfo transferState = new FotaSingleInfo();
    protected boolean cancelled = false;
    private int maxIndex = 255;
    private byte currentPartition = (byte)0xFF;
    private boolean paused = false;
    protected boolean stopped;
    private byte lastCommand = (byte)0xFF;
    private byte lastStatus = (byte)0xFF;
    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private FotaDataManager(){}

    /**
     * FotaDataManager is singleton
     * @return FotaDataManager single instance
     */
    public static FotaDataManager getInstance() {
        // Every call takes the lock, so racing first calls still create just one instance; the
        // return then reads a value this thread already saw inside the lock.
        synchronized (instanceLock){
            if(instance == null){
                instance = new FotaDataManager();
            }
        }
        return instance;
    }

}
