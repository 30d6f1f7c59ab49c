/*
 * Shows the widgets of a bound WidgetService1 as a list of titled rows, each holding a one-line
 * grid of cells, and lets the user switch single widgets on or off and reorder rows. The row and
 * grid data are held in the lists that refreshData fetches from the service; `names` and `widgets`
 * share indices. The service arrives asynchronously, and only then is a WidgetRowAdapter built, so
 * rows, taps and reorders all run after the connection. When a row is moved, remove keeps it,
 * insert puts it back at its new index and saves the order through the service, and onPause
 * reports the new order to analytics.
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

import com.mitenia.widget.DragListView1;
import com.mitenia.widget.UserGridView;
import com.mitenia.widget.WidgetBean;
import com.mitenia.widget.WidgetCommandEvent;
import com.mitenia.widget.WidgetService1;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DesktopWidgetActivity1 extends FillBaseActivity {

    /**
     * Drag list whose adapter is replaced on each service connection and after every insert.
     */
    DragListView1 listView;
    /**
     * One inner list per row, taken from the service by refreshData. Index i matches names index
     * i, and each grid adapter binds to one of these inner lists.
     */
    private List<List<WidgetBean>> widgets;

    private ArrayList<String> names;

    /**
     * Overwritten on every row bind, so it refers only to the adapter of the row bound last.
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
     * Null until onServiceConnected. The listener, insert and refreshData dereference it, and they
     * can only run once the adapter exists, which is built after the connection.
     */
    WidgetService1 service;

    WidgetRowAdapter rowAdapter;

    private int pendingCount;
    private LayoutInflater inflater;


    /**
     * Toggles one widget in a row and stores its new state through the widget service.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // The limit is per row. Checked beans in other rows do not count toward the four.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //用户打开的的widget数量
                if (pendingCount == 4) {
                    return;
                }
                int checkedCount = pendingCount;

                // The tag is the WidgetHolder set in WidgetGridAdapter.getView, so this is the
                // bean the tapped cell currently shows.
                WidgetBean bean = ((WidgetHolder) view.getTag()).bean;
                // Looks for the row list containing the bean by equals. If none holds it, the tap
                // is ignored.
                ArrayList<WidgetBean> row = findRow(bean);
                if (row == null) {
                    return;
                }
                checkedCount = countChecked(row);

                //用户点击
                int checkedIndex = row.indexOf(bean);
                // This is the first element of the row equal to bean, so the row list's own object
                // is what gets changed.
                WidgetBean checkBean = row.get(checkedIndex);
                // Only states 0 and 1 toggle. Any other value leaves the bean as it is and stores
                // nothing.
                if (0 == checkBean.getIsCheck()) {
                    // Example: a five-cell row with four checked gives checkedCount 4, so tapping
                    // a fifth shows the toast and changes nothing. Unchecking is still allowed at
                    // any count.
                    if (checkedCount >= 4) {
                        toast(getString(R.string.toast_reach_max));
                        return;
                    }
                    checkBean.setIsCheck(1);
                    checkedCount++;
                    // This is stored after the bean is flipped. The cell is then enabled directly,
                    // with position used as the grid's child index, so it looks right without a
                    // rebind.
                    service.updateIsCheck(1, checkBean.getName(), checkBean.getStyle());
                    ((ImageView)parent.getChildAt(position).findViewById(R.id.iv_widget_grid)).setEnabled(true);
                    ((TextView)parent.getChildAt(position).findViewById(R.id.tv_widget)).setEnabled(true);
                } else if (1 == checkBean.getIsCheck()) {
                    // There is no lower bound, so a row may end up with no widget switched on.
                    checkBean.setIsCheck(0);
                    checkedCount--;
                    service.updateIsCheck(0, checkBean.getName(), checkBean.getStyle());
                    ((ImageView)parent.getChildAt(position).findViewById(R.id.iv_widget_grid)).setEnabled(false);
                    ((TextView)parent.getChildAt(position).findViewById(R.id.tv_widget)).setEnabled(false);
                }
        }
    };


    /**
     * Views of one list row, kept in the row view's tag so recycled rows skip findViewById.
     */
    class RowHolder {
        TextView titleView;
        UserGridView gridView;
        ImageView iconView;
    }

    /**
     * Matches the row title against four string resources and sets that icon. Any other title sets
     * nothing, so a recycled row view keeps its previous icon.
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
     * One list item per inner list of widgets, with titles read from names at the same index.
     */
    public class WidgetRowAdapter extends BaseAdapter {
        /**
         * Keyed by position as a string. Only a freshly inflated view is stored, recycled views
         * are not re-registered, and insert empties it.
         */
        private HashMap<String, ViewGroup> viewCache = new HashMap<String, ViewGroup>();
        /**
         * The row taken out by remove, held here until insert places it again.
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

                // Caches the view under the position it was first created for.
                viewCache.put(String.valueOf(position), (ViewGroup) convertView);
            } else {
                rowHolder = (RowHolder) convertView.getTag();
            }

            String name = names.get(position);
            rowHolder.titleView.setText(name);
            setWidgetSetIcon(rowHolder.iconView, name);
            // The grid adapter wraps the live inner list, so toggles made by the listener change
            // the same beans the cells render.
            gridAdapter = new WidgetGridAdapter((ArrayList<WidgetBean>) widgets.get(position));
            // One column per bean, so a row's widgets all sit on a single line.
            rowHolder.gridView.setNumColumns(widgets.get(position).size());
            rowHolder.gridView.setSelector(new ColorDrawable(resources.getColor(R.color.desktor_widget_click)));
            rowHolder.gridView.setAdapter(gridAdapter);
            rowHolder.gridView.setOnItemClickListener(itemClickListener);
            return convertView;
        }

        /**
         * Takes the row out of both lists by value. names.remove drops the first equal string, so
         * with duplicate titles it removes the first match. It also marks the order as changed for
         * onPause.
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
         * Needs a prior remove to have set removedRow and removedName. After adding them back it
         * saves the order through the service, reloads both lists from it, and installs a new
         * adapter so every row rebinds.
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
         * Returns null for positions never inflated fresh or for any position after insert cleared
         * the cache.
         */
        public ViewGroup getItemView(int position) {
            return viewCache.get(String.valueOf(position));
        }
    }

    /**
     * The bean is kept beside the views so the click listener can tell which widget a cell shows.
     */
    class WidgetHolder {
        ImageView iconView;
        TextView labelView;
        WidgetBean bean;
    }


    /**
     * Cells for one row. Its own widgets field holds a single inner list and hides the activity's
     * field of the same name.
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
            // Only states 0 and 1 set the enabled state. A recycled cell with any other state
            // keeps the look of its previous bean.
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
     * The list stays empty after this method until the service connection delivers data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_widget);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        resources = getResources();
        listView = (DragListView1) findViewById(R.id.dlv_desktop_widget);
        backButton = (ImageView)findViewById(R.id.iv_widget_back);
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
     * Sends one open event with a fixed label to MobclickAgent and writes the same label through
     * saveLog.
     */
    private void uploadLogs() {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("isLog", "4*1的");
        MobclickAgent.onEventValue(this, "11204", hashMap, 0);
        saveLog("isLog", "4*1的");
    }

    /**
     * 绑定Widget服务
     */
    private void bindWidgetService(){
        // BIND_AUTO_CREATE starts the service if needed. The result arrives later in
        // serviceConnection.
        Intent intent = new Intent(this, WidgetService1.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service1) {
            // The cast requires the service to return a WidgetService1.LocalBinder. Data is then
            // loaded and the adapter is built in that order, because the adapter reads names and
            // widgets.
            service = ((WidgetService1.LocalBinder)service1).getService();
            refreshData();
            rowAdapter = new WidgetRowAdapter();
            listView.setAdapter(rowAdapter);
        }

        // Nothing is cleared here, so service keeps its last reference.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 从Service获取最新数据
     */

    final  void refreshData() {
        // Replaces both references with the service's current lists. The service must already be
        // connected.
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
     * Counts only beans whose state is exactly 1. An empty row gives 0.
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
     * Returns the first row that contains the bean, or null.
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
     * Posts a WidgetCommandEvent on every pause. positionChanged is never reset here, so each
     * later pause reports the order again.
     */
    @Override
    public void onPause() {
        EventBus.getDefault().post(new WidgetCommandEvent(10));
        if (positionChanged) {
            HashMap<String,String> hashMap2 = new HashMap<>();
            hashMap2.put("isLog", "位置发生改变");
            MobclickAgent.onEventValue(this, "11205", hashMap2, 0);
            saveLog("11205", "位置发生改变");
            for(int i=0; i<widgets.size(); i++){
                // Reads the first bean of each row, so every row must hold at least one bean.
                WidgetBean bean = widgets.get(i).get(0);
                String eventID = null;
                // Rows 0 to 3 get their own event id. For index 4 and above, eventID stays null.
                if(i == 0){
                    eventID = "11206";
                }else if(i == 1){
                    eventID = "11207";
                }else if(i == 2){
                    eventID = "11208";
                }else if(i == 3){
                    eventID = "11209";
                }
                HashMap<String,String> hashMap = new HashMap<>();
                // The first of the four resource strings that ends with the bean's style decides
                // the label. If none match, nothing is sent for that row.
                if(resources.getString(R.string.style_set).endsWith(bean.getStyle())){
                    hashMap.put("isLog", resources.getString(R.string.style_set));
                    MobclickAgent.onEventValue(this, eventID, hashMap, 0);
                    saveLog(eventID,resources.getString(R.string.style_set));
                }else if(resources.getString(R.string.ele_set).endsWith(bean.getStyle())){
                    hashMap.put("isLog", resources.getString(R.string.ele_set));
                    MobclickAgent.onEventValue(this, eventID, hashMap, 0);
                    saveLog(eventID,resources.getString(R.string.ele_set));
                }else if(resources.getString(R.string.voide_set).endsWith(bean.getStyle())){
                    hashMap.put("isLog", resources.getString(R.string.voide_set));
                    MobclickAgent.onEventValue(this, eventID, hashMap, 0);
                    saveLog(eventID,resources.getString(R.string.voide_set));
                }else if(resources.getString(R.string.zao_set).endsWith(bean.getStyle())){
                    hashMap.put("isLog", resources.getString(R.string.zao_set));
                    MobclickAgent.onEventValue(this, eventID, hashMap, 0);
                    saveLog(eventID,resources.getString(R.string.zao_set));
                }
            }
        }
        super.onPause();
    }
}
