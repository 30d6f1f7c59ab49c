/*
 * Runs recording database work on a shared thread pool and delivers the results on the main
 * thread. Each public method queues a private worker that calls RecordingDao. The worker then
 * posts a Message to ResultHandler, whose what field picks the callback: 1 for a list, 2 for an
 * int state code, 3 for a single bean. ResultHandler drops messages once the Activity is collected
 * or finishing. The delete paths remove the audio and translation files before removing the rows.
 */
package com.mitenia.main.recording.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.mitenia.main.db.FiilDataBase;
import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.main.db.recording.RecordingDao;
import com.mitenia.utils.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 数据库查询
 */
public class RecordingRepository {
    /**
     * Every method defaults to empty, so a caller overrides only the results it wants.
     */
    public interface QueryCallback {
        default void queryList(List<F48RecordingListBean> result) {
        }

        default void updateState(int state) {
        }

        default void queryBean(F48RecordingListBean recordBean) {
        }
    }

    private final ResultHandler handler;

    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
    /**
     * Shared by all instances: 5 core threads, growing toward 9 only after the 128-slot queue
     * fills; with 9 busy threads and a full queue, execute throws RejectedExecutionException.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 9, 10, TimeUnit.SECONDS, workQueue);

    /**
     * Fetched once per instance from the database singleton, at construction.
     */
    private final RecordingDao dao = FiilDataBase.getInstance().f48RecordingDao();


    public RecordingRepository(Activity activity, QueryCallback callback) {
        this.handler = new ResultHandler(activity, callback);
    }

    /**
     * Collects both the recording path and the translation path of each bean, so two beans give a
     * four-entry list for FileUtils.deleteFiles.
     */
    private void deleteFiles( F48RecordingListBean ... files) {
        List<String> filePaths = new ArrayList<>();
        for (F48RecordingListBean file : files) {
            filePaths.add(file.getPath());
            filePaths.add(file.getTranslatePath());
        }
        FileUtils.deleteFiles(filePaths);
    }

    /**
     * 删除单个bean
     *
     * @param bean
     */
    private void deleteOne(F48RecordingListBean bean) {
        deleteFiles(bean);
        dao.deleteRecording(bean);
        // State codes sent to updateState: 1 single delete, 2 batch delete, 3 update, 4 insert.
        sendState(1);
    }

    /**
     * 批量删除
     *
     * @param beans
     */
    private void deleteMany(F48RecordingListBean[] beans) {
        deleteFiles(beans);
        dao.deleteRecordings(beans);
        sendState(2);
    }

    /**
     * 插入
     *
     * @param bean
     */
    private void insertOne(F48RecordingListBean bean) {
        dao.insertRecord(bean);
        sendState(4);
    }

    /**
     * 根据路径查询
     *
     * @param path
     */
    private void queryByPath(String path) {
        F48RecordingListBean recordBean = dao.queryPathBean(path);
        // The DAO result is posted as is, with no null check.
        sendBean(recordBean);
    }

    /**
     * @param type 1. 按创建时间的降序 2. 按创建时间的升序 3. 按录音时长的降序 4. 按录音时长的升序
     */
    private void queryAllSorted(int type) {
        List<F48RecordingListBean> fl = null;
        // An unknown type leaves fl null, and the line below turns that into an empty list.
        switch (type) {
            case 1:
                fl = dao.queryTimeListDesc(); //降序
                break;
            case 2:
                fl = dao.queryTimeListAsc(); //升序
                break;
            case 3:
                fl = dao.queryDurationListDesc(); //降序
                break;
            case 4:
                fl = dao.queryDurationListAsc(); //升序
                break;
        }
        List<F48RecordingListBean> result = fl == null ? new ArrayList<>() : fl;
        sendList(result);
    }

    /**
     * @param type 1. 按创建时间的降序 2. 按创建时间的升序 3. 按录音时长的降序 4. 按录音时长的升序
     * @param sectionType 录音类型
     */
    private void queryTypeSorted(int type, int sectionType) {
        List<F48RecordingListBean> fl = null;
        switch (type) {
            case 1:
                fl = dao.queryTypeTimeListDesc(sectionType); //降序
                break;
            case 2:
                fl = dao.queryTypeTimeListAsc(sectionType); //升序
                break;
            case 3:
                fl = dao.queryTypeDurationListDesc(sectionType); //降序
                break;
            case 4:
                fl = dao.queryTypeDurationListAsc(sectionType); //升序
                break;
        }
        sendList(fl);
    }

    /**
     * The argument must already contain its % wildcards, as searchKeyWord builds it.
     */
    private void searchByKeyword(String ks) {
        List<F48RecordingListBean> fl = dao.searchKeyword(ks);
        sendList(fl);
    }

    /**
     * 更新数据
     *
     * @param bean
     */
    private void updateOne(F48RecordingListBean bean) {
        dao.updateRecording(bean);
        sendState(3);
    }

    /**
     * @param type 1. 按创建时间的降序 2. 按创建时间的升序 3. 按录音时长的降序 4. 按录音时长的升序
     */
    private void queryAllSortedAsync(int type) {
        // Used by queryTypeSortList when sectionType is 0, meaning all types.
        executor.execute(() -> queryAllSorted(type));
    }

    private void sendBean(F48RecordingListBean bean) {
        Message message = this.handler.obtainMessage();
        message.obj = bean;
        message.what = 3;
        handler.sendMessage(message);
    }

    private void sendList(List<F48RecordingListBean> fl) {
        // A null list becomes an empty one, so queryList never receives null.
        List<F48RecordingListBean> result = fl == null ? new ArrayList<>() : fl;
        Message message = this.handler.obtainMessage();
        message.obj = result;
        message.what = 1;
        this.handler.sendMessage(message);
    }

    private void sendState(int state) {
        Message message = this.handler.obtainMessage();
        message.obj = state;
        message.what = 2;
        this.handler.sendMessage(message);
    }

    /**
     * 删除指定F48录音数据
     *
     * @param bean 表数据
     */
    public void delete(F48RecordingListBean bean) {
        if (bean == null) {
            return;
        }
        executor.execute(() -> deleteOne(bean));
    }

    /**
     * 变长数组方式删除数据
     *
     * @param beans 表数据
     */
    public void deleteList(F48RecordingListBean... beans) {
        // An empty varargs call queues nothing and produces no callback.
        if (beans.length == 0) {
            return;
        }
        executor.execute(() -> deleteMany(beans));
    }

    /**
     * 插入
     *
     * @param bean 表数据
     */
    public void insert(F48RecordingListBean bean) {
        executor.execute(() -> insertOne(bean));
    }

    /**
     * 异步查询bean
     *
     * @param path
     */
    public void queryBean(String path) {
        executor.execute(() -> queryByPath(path));
    }

    /**
     * 根据条件从数据库获取降序或升序列表
     *
     * @param sort 1. 按创建时间的降序 2. 按创建时间的升序 3. 按录音时长的降序 4. 按录音时长的升序
     * @param sectionType 录音类型，0为全部
     */
    public void queryTypeSortList(int sort, int sectionType) {
        // 0 queries all types; any other value filters by that type, so (1, 3) gives type 3 newest
        // first.
        if (sectionType == 0) {
            queryAllSortedAsync(sort);
        } else {
            executor.execute(() -> queryTypeSorted(sort,sectionType));
        }

    }

    /**
     * 根据条件从数据库模糊搜索关键字
     *
     * @param key 关键字
     */
    public void searchKeyWord(String key) {
        if (key.isEmpty()) {
            return;
        }
        // Wraps the key in % wildcards, so "rec" becomes "%rec%"; an empty key returns early with
        // no callback.
        String ks = "%" + key + "%";
        executor.execute(() -> searchByKeyword(ks));
    }

    /**
     * 更新表数据bean
     *
     * @param bean 表数据
     */
    public void update(F48RecordingListBean bean) {
        executor.execute(() -> updateOne(bean));
    }

    /**
     * 消息处理
     */
    private final static class ResultHandler extends Handler {
        /**
         * Weak, so a pending message does not keep a destroyed Activity alive.
         */
        private final WeakReference<Activity> activityRef;
        private final QueryCallback callback;

        public ResultHandler(Activity activity, QueryCallback callback) {
            // Bound to the main looper, so callbacks run on the UI thread whichever pool thread
            // sent the message.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            if (callback != null) {
                // The codes match those set in sendList, sendState and sendBean; any other value
                // is ignored.
                switch (msg.what) {
                    case 1:
                        callback.queryList((List<F48RecordingListBean>) msg.obj);
                        break;
                    case 2:
                        callback.updateState((int) msg.obj);
                        break;
                    case 3:
                        callback.queryBean((F48RecordingListBean) msg.obj);
                        break;
                }
            }

        }
    }
}
