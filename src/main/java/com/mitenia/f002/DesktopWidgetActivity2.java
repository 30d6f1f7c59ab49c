/*
 * Shows the widgets of a bound WidgetService2 as titled rows of one-line grids, so the user can
 * switch single widgets on or off and drag rows into a new order. The row titles and widget lists
 * come from the service through refreshData; `names` and `widgets` are parallel by index, and each
 * grid adapter wraps one inner list. The service connects asynchronously, and only then is the row
 * adapter created, so taps and reorders require a live service. A move runs remove then insert,
 * which saves the order through the service and rebuilds the adapter. onPause reports each row's
 * first widget as a numeric code.
 */
package com.mitenia.f002;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.widget.DragListView2;
import com.mitenia.widget.UserGridView;
import com.mitenia.widget.WidgetBean;
import com.mitenia.widget.WidgetCommandEvent;
import com.mitenia.widget.WidgetService2;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DesktopWidgetActivity2 extends FillBaseActivity {

    /**
     * Drag list whose adapter is swapped on connection and after each insert.
     */
    DragListView2 listView;
    /**
     * Inner lists, one per row, fetched from the service. Index i lines up with names index i.
     */
    private List<List<WidgetBean>> widgets;

    private ArrayList<String> names;

    /**
     * Overwritten on each row bind, so it refers only to the last row's adapter.
     */
    private WidgetGridAdapter gridAdapter;
    Resources resources;
    /***
     * 返回
     */
    private ImageView backButton;

    /***
     * 位置是否发生改变
     */
    private boolean positionChanged = false;

    /**
     * Null until the connection callback sets it. Everything that uses it runs only after the
     * adapter exists.
     */
    WidgetService2 service;

    WidgetRowAdapter rowAdapter;

    private int pendingCount;
    private LayoutInflater inflater;


    /**
     * Toggles one widget in a row and stores its new state through the widget service.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //用户打开的的widget数量
                if (pendingCount == 4) {
                    return;
                }
                int checkedCount = pendingCount;

            // The holder tag set in WidgetGridAdapter.getView gives the bean shown in the tapped
            // cell.
            WidgetBean bean = ((WidgetHolder) view.getTag()).bean;
            // Finds the row holding the bean by equals. If no row has it, the tap is dropped.
            ArrayList<WidgetBean> row = findRow(bean);
            if (row == null) {
                return;
            }
            // Only checked beans in this row count toward the limit.
            checkedCount = countChecked(row);

            //用户点击
            int checkedIndex = row.indexOf(bean);
            WidgetBean checkBean = row.get(checkedIndex);
            // Only states 0 and 1 toggle. Other values change nothing and store nothing.
            if (0 == checkBean.getIsCheck()) {
                // The count is raised before the test, so the limit reads as more than 4. Example:
                // with 4 already checked the count becomes 5, the toast shows, and the bean stays
                // unchecked.
                checkedCount++;
                //超出限制范围，提示用户
                if (checkedCount > 4) {
                    toast(getString(R.string.toast_reach_max));
                    return;
                }
                // The bean is flipped before being stored, then the cell at child index position
                // is enabled so it updates without a rebind.
                checkBean.setIsCheck(1);
                service.updateIsCheck(1, checkBean.getName(), checkBean.getStyle());
                ((ImageView)parent.getChildAt(position).findViewById(R.id.iv_widget_grid)).setEnabled(true);
                ((TextView)parent.getChildAt(position).findViewById(R.id.tv_widget)).setEnabled(true);
            } else if (1 == checkBean.getIsCheck()) {
                // Unchecking has no lower bound.
                checkBean.setIsCheck(0);
                checkedCount--;
                service.updateIsCheck(0, checkBean.getName(), checkBean.getStyle());
                ((ImageView)parent.getChildAt(position).findViewById(R.id.iv_widget_grid)).setEnabled(false);
                ((TextView)parent.getChildAt(position).findViewById(R.id.tv_widget)).setEnabled(false);
            }

        }
    };


    /**
     * Views of one list row, cached in the row view's tag.
     */
    class RowHolder {
        TextView titleView;
        UserGridView gridView;
        ImageView iconView;
    }

    /**
     * Picks the icon by comparing the title with four string resources. Other titles leave the
     * current icon in place.
     */
    public void setWidgetSetIcon(ImageView iconView, String name) {
        if (resources.getString(R.string.ele_set).equals(name)) { //电量
            iconView.setImageResource(R.mipmap.widget_set_barrayr);
        } else if (resources.getString(R.string.voide_set).equals(name)) { //实时音量
            iconView.setImageResource(R.mipmap.widget_set_voideo);
        } else if (resources.getString(R.string.style_set).equals(name)) { //均衡模式
            iconView.setImageResource(R.mipmap.widget_set_style);
        } else if (resources.getString(R.string.zao_set).equals(name)) { //环境噪声
            iconView.setImageResource(R.mipmap.widget_set_zaosheng);
        }
    }

    /**
     * Adapter over the rows of widgets, reading names at the same index for titles.
     */
    public class WidgetRowAdapter extends BaseAdapter {
        /**
         * Views keyed by position string, stored only when freshly inflated and cleared by insert.
         */
        private HashMap<String, ViewGroup> viewCache = new HashMap<String, ViewGroup>();
        /**
         * Hold the row removed by remove until insert adds it back.
         */
        private String removedName;
        private ArrayList removedRow;

        @Override
        public int getCount() {
            return widgets.size();
        }

        @Override
        public ArrayList getItem(int position) {
            return (ArrayList) widgets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RowHolder rowHolder = null;
            if (convertView == null) {
                rowHolder = new RowHolder();
                convertView = inflater.inflate(R.layout.item_desktop_widget, null);
                rowHolder.titleView = (TextView) convertView.findViewById(R.id.tv_item_desktop_widget);
                // 调整字体大小
                rowHolder.titleView.setTextSize(DensityUtil.px2dip(51));
                rowHolder.gridView = (UserGridView) convertView.findViewById(R.id.ugv_style);
                rowHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_widget_set_icon);
                convertView.setTag(rowHolder);

                viewCache.put(String.valueOf(position), (ViewGroup) convertView);
            } else {
                rowHolder = (RowHolder) convertView.getTag();
            }

            String name = names.get(position);
            rowHolder.titleView.setText(name);
            setWidgetSetIcon(rowHolder.iconView, name);
            // Wraps the live inner list, so changes made by the listener show on later binds.
            gridAdapter = new WidgetGridAdapter((ArrayList<WidgetBean>) widgets.get(position));
            // Column count equals row size, keeping all the row's widgets on one line.
            rowHolder.gridView.setNumColumns(widgets.get(position).size());
            rowHolder.gridView.setSelector(new ColorDrawable(resources.getColor(R.color.desktor_widget_click)));
            rowHolder.gridView.setAdapter(gridAdapter);
            rowHolder.gridView.setOnItemClickListener(itemClickListener);
            return convertView;
        }

        /**
         * Removes the row from both lists by value, so with duplicate titles the first equal name
         * goes. It also flags the order change for onPause.
         */
        public void remove(int position) {
            Log.e("TAG", position + "");
            removedRow = getItem(position);
            removedName = names.get(position);
            widgets.remove(removedRow);
            names.remove(removedName);
            positionChanged = true;
        }

        /**
         * Must follow remove. It reinserts at destPosition, saves the order, reloads the lists
         * from the service, and sets a fresh adapter so all rows rebind.
         */
        public void insert(int destPosition) {
            widgets.add(destPosition, removedRow);
            names.add(destPosition, removedName);
            service.updataNameOrder();
            viewCache.clear();
            refreshData();
            rowAdapter = new WidgetRowAdapter();
            listView.setAdapter(rowAdapter);
        }


        /**
         * Null for positions not freshly inflated, or after insert cleared the cache.
         */
        public ViewGroup getItemView(int position) {
            return viewCache.get(String.valueOf(position));
        }
    }

    /**
     * Holds the bean so the listener can identify the tapped widget.
     */
    class WidgetHolder {
        ImageView iconView;
        TextView labelView;
        WidgetBean bean;
    }


    /**
     * Cells of a single row. Its widgets field hides the activity's field of the same name.
     */
    class WidgetGridAdapter extends BaseAdapter {
        private ArrayList<WidgetBean> widgets;

        WidgetGridAdapter(ArrayList<WidgetBean> widgets) {
            this.widgets = widgets;
        }

        @Override
        public int getCount() {
            return widgets.size();
        }

        @Override
        public Object getItem(int position) {
            return widgets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WidgetHolder holder;
            if (convertView == null) {
                holder = new WidgetHolder();
                convertView = inflater.inflate(R.layout.item_widget_gridview, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_widget_grid);
                holder.labelView = (TextView) convertView.findViewById(R.id.tv_widget);
                convertView.setTag(holder);
            } else {
                holder = (WidgetHolder) convertView.getTag();
            }
            WidgetBean bean = widgets.get(position);
            holder.iconView.setImageResource(bean.getImage());
            holder.labelView.setText(bean.getName());
            holder.labelView.setTag(bean);
            holder.bean = bean;
            // States other than 0 and 1 leave a recycled cell's old enabled state.
            if (bean.getIsCheck() == 0) {
                holder.iconView.setEnabled(false);
                holder.labelView.setEnabled(false);
            } else if (bean.getIsCheck() == 1) {
                holder.iconView.setEnabled(true);
                holder.labelView.setEnabled(true);
            }
            return convertView;
        }
    }

    /**
     * Uses its own layout and view ids. The list is empty until the service connects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_widget2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        resources = getResources();
        listView = (DragListView2) findViewById(R.id.dlv_desktop_widget2);
        backButton = (ImageView)findViewById(R.id.iv_widget_back2);
        inflater = LayoutInflater.from(this);
        listView.setDividerHeight(1);

        // 绑定Widget服务
        bindWidgetService();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uploadLogs();
    }

    /**
     * Sends the open event with a fixed label to MobclickAgent and records it through saveLog
     * under the same id.
     */
    private void uploadLogs() {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("isLog", "4*2的");
        MobclickAgent.onEventValue(this, "11204", hashMap, 0);
        saveLog("11204", "4*2的");
    }

    /**
     * 绑定Widget服务
     */
    private void bindWidgetService(){
        // BIND_AUTO_CREATE starts the service if needed, and the binder arrives in
        // serviceConnection.
        Intent intent = new Intent(this, WidgetService2.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service2) {
            // The binder must be a WidgetService2.WidgetBinder. Data loads before the adapter is
            // built because the adapter reads both lists.
            service = ((WidgetService2.WidgetBinder)service2).getService();
            refreshData();
            rowAdapter = new WidgetRowAdapter();
            listView.setAdapter(rowAdapter);
        }

        // Leaves service pointing at the old instance.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 从Service获取最新数据
     */

    final  void refreshData() {
        // Replaces both references with the service's lists, so the service must be connected.
        names  = service.getName();
        widgets = service.getWidgets();
    }

    @Override
    protected void onDestroy() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }


    /**
     * Counts beans in state 1. An empty row gives 0.
     */
    private int countChecked(ArrayList<WidgetBean> row) {
        int count = 0;
        for (int index = 0; index < row.size(); index++) {
            WidgetBean bean = row.get(index);
            if (1 == bean.getIsCheck()) {
                count++;
            }
        }
        return count;
    }


    /**
     * First row containing the bean, or null.
     */
    private ArrayList<WidgetBean> findRow(WidgetBean beanToResolve) {
        for (int index = 0; index < widgets.size(); index++) {
            ArrayList<WidgetBean> row = (ArrayList<WidgetBean>) widgets.get(index);
            if (row.contains(beanToResolve)) {
                return row;
            }
        }
        return null;
    }





    /**
     * Posts a WidgetCommandEvent on each pause. positionChanged stays true afterwards, so later
     * pauses report again.
     */
    @Override
    public void onPause() {
        EventBus.getDefault().post(new WidgetCommandEvent(10));
        if (positionChanged) {
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("isLog", "位置发生改变");
            MobclickAgent.onEventValue(this, "11205", hashMap, 0);
            saveLog("11205", "位置发生改变");
            for(int i=0; i<widgets.size(); i++){
                // Each row must hold at least one bean, because its first bean is read.
                WidgetBean bean = widgets.get(i).get(0);
                String eventID = null;
                // Rows 0 to 3 map to distinct event ids. Rows from index 4 on keep a null id.
                if(i == 0){
                    eventID = "11206";
                }else if(i == 1){
                    eventID = "11207";
                }else if(i == 2){
                    eventID = "11208";
                }else if(i == 3){
                    eventID = "11209";
                }
                // The first resource string ending with the bean's style sets the code: style_set
                // gives 2, ele_set 1, voide_set 3 and zao_set 4. With no match it stays 0, and the
                // row is still reported.
                int boxId=0;
                if(resources.getString(R.string.style_set).endsWith(bean.getStyle())){
                    boxId=2;
                }else if(resources.getString(R.string.ele_set).endsWith(bean.getStyle())){
                    boxId=1;
                }else if(resources.getString(R.string.voide_set).endsWith(bean.getStyle())){
                    boxId=3;
                }else if(resources.getString(R.string.zao_set).endsWith(bean.getStyle())){
                    boxId=4;
                }
                HashMap<String,String> hashMap1 = new HashMap<>();
                hashMap1.put("isLog", String.valueOf(boxId));
                MobclickAgent.onEventValue(this, eventID, hashMap1, 0);
                saveLog(eventID,String.valueOf(boxId));
            }
        }
        super.onPause();
    }
}
