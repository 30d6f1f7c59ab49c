/*
 * Screen for editing one burn item's schedule: an hour picker, a minute picker and seven weekday
 * toggle buttons. The "time" extra has the form "HH:MM|days", days joined by "、", and gTime and
 * gDate split it to seed the pickers and toggles, falling back to 21:00 and all seven days. The
 * day handlers in onClick keep week_selectnum equal to the number of selected days and refuse to
 * clear the last one. Saving rebuilds a string in the same form, stores it on the item fetched by
 * the "id" extra, commits locally and over HTTP, broadcasts it and closes the screen.
 */
package com.lorvinor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.PickerView;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnSingle;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BurnTimeActivity extends FiilBaseActivity implements View.OnClickListener {

    @ViewInject(R.id.btn_conn_back)
    private Button btn_back;
    @ViewInject(R.id.tv_conn_fill)
    private TextView tv_tittle;
    @ViewInject(R.id.btn_burntime_sun)
    private Button btn_sun;
    @ViewInject(R.id.btn_burntime_mon)
    private Button btn_mon;
    @ViewInject(R.id.btn_burntime_tue)
    private Button btn_tue;
    @ViewInject(R.id.btn_burntime_wed)
    private Button btn_wed;
    @ViewInject(R.id.btn_burntime_thu)
    private Button btn_thu;
    @ViewInject(R.id.btn_burntime_fri)
    private Button btn_fri;
    @ViewInject(R.id.btn_burntime_sat)
    private Button btn_sat;
    @ViewInject(R.id.tv_burntime_save)
    private TextView tv_save;
    /**
     * Raw schedule text from the intent, e.g. "21:00|一、三"; null, blank or a string without "|"
     * makes both gTime and gDate use their defaults.
     */
    private String time;
    private String id;
    /**
     * Each flag mirrors the selected state of its day button; initWeek sets them once, onClick
     * flips them and saveTiming reads them.
     */
    private Boolean b_mon;
    private Boolean b_tue;
    private Boolean b_wed;
    private Boolean b_thu;
    private Boolean b_fri;
    private Boolean b_sat;
    private Boolean b_sun;
    /**
     * Number of flags that are true; starts at 0 and is raised by initWeek, then kept in step by
     * onClick.
     */
    private int week_selectnum;

    @ViewInject(R.id.pv_hour)
    private PickerView pv_hour;
    @ViewInject(R.id.pv_minute)
    private PickerView pv_minute;

    /**
     * Current picker text, always two digits such as "07"; seeded from gTime and replaced on each
     * picker selection.
     */
    private String selectHour;
    private String selectMinu;

    /**
     * Day names starting with Sunday; index 0 to 6 matches bsar and the b_ flags, and the "、"
     * separator must match the one used by saveTiming.
     */
    private String week = "日、一、二、三、四、五、六";
    private BurnRepository burnRepository = BurnRepository.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_burn_time);
        x.view().inject(this);

        // initPv and initWeek read the time field, so they run only after the intent extras are
        // copied below.
        initView();

        Intent intent = getIntent();
        time = intent.getStringExtra("time");
        id    = intent.getStringExtra("id");

        initPv();
        initWeek();
    }



    private void initWeek(){
        // Days are matched with contains on the stored text, so "一、三" gives bsar false, true,
        // false, true, false, false, false and a count of 2.
        String str = gDate();
        String[] weeks = week.split("、");
        Boolean[] bsar = new Boolean[7];
        for (int i = 0;i<weeks.length;i++ ){
            bsar[i] = str.contains(weeks[i]);
            if(bsar[i]){
                week_selectnum++;
            }
        }
        b_sun = bsar[0];
        b_mon = bsar[1];
        b_tue = bsar[2];
        b_wed = bsar[3];
        b_thu = bsar[4];
        b_fri = bsar[5];
        b_sat = bsar[6];
        btn_mon.setSelected(b_mon);
        btn_tue.setSelected(b_tue);
        btn_wed.setSelected(b_wed);
        btn_thu.setSelected(b_thu);
        btn_fri.setSelected(b_fri);
        btn_sat.setSelected(b_sat);
        btn_sun.setSelected(b_sun);
    }

    private void initPv(){
        // For "07:30" the hour becomes "07" and the minute "30"; the text before ":" must parse as
        // an integer for the picker index below.
        String[] strings = gTime().split(":");
        selectHour = strings[0];
        selectMinu = strings[1];
        pv_hour.setLeft(true);
        pv_minute.setLeft(false);
        // Hour labels are zero-padded the same way as minutes, so each label parses back to its
        // own list index.
        List hours = new ArrayList();
        List<String> mins = new ArrayList<>();
        for (int i =0;i<24;i++){
            if(i<10){
                hours.add("0"+i);
            }else{
                hours.add(String.valueOf(i));
            }
        }
        for(int i=0;i<60;i++){
            mins.add((i<10?"0":"")+i);
        }
        pv_hour.setData(hours);
        pv_hour.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                selectHour = text;
            }
        });
        pv_minute.setData(mins);
        pv_minute.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                selectMinu = text ;
            }
        });
        // Both lists start at 0 and step by 1, so the parsed value is also the item index, e.g.
        // "07" selects index 7.
        pv_hour.setSelected(Integer.parseInt(strings[0]));
        pv_minute.setSelected(Integer.parseInt(strings[1]));
    }

    private void initView(){
        btn_back.setOnClickListener(this);
        btn_sun.setOnClickListener(this);
        btn_mon.setOnClickListener(this);
        btn_tue.setOnClickListener(this);
        btn_wed.setOnClickListener(this);
        btn_thu.setOnClickListener(this);
        btn_fri.setOnClickListener(this);
        btn_sat.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        tv_tittle.setVisibility(View.VISIBLE);
        tv_tittle.setText(getResources().getText(R.string.burntime_tittle));
    }

    /**
     * The old timing and timing ids are read before setTiming overwrites the timing, and both are
     * passed with the changed item to updateBurnSigleForTiming.
     */
    private void saveTiming(){
        BurnSingle burnSigle = burnRepository.getBurnSigle(id);
        String oldTime = burnSigle.getTiming();
        String oldTimingids = burnSigle.getTimingids();
        Integer hour = Integer.parseInt(selectHour);
        Integer min  = Integer.parseInt(selectMinu);
        // Pads hour and minute to two digits: hour 7 and minute 5 give "07:05", hour 21 and minute
        // 30 give "21:30".
        String newTiming = (min<10?(hour<10?("0"+hour+":0"): (hour+":0")):(hour<10?"0"+hour+":":(hour+":")))+min;

        // Days are always written Sunday first, each followed by "、"; the line below removes the
        // last separator, so Monday and Wednesday with 21:30 give "21:30|一、三".
        String weekStr = (b_sun?"日、":"")+(b_mon?"一、":"")+(b_tue?"二、":"")+(b_wed?"三、":"")
                +(b_thu?"四、":"")+(b_fri?"五、":"")+(b_sat?"六、":"");
        newTiming = newTiming+"|"+(weekStr.length()>0?weekStr.substring(0,weekStr.length()-1):weekStr);
        burnSigle.setTiming(newTiming);
        burnRepository.updateBurnSigleForTiming(burnSigle,oldTime,oldTimingids);

        // Commits locally first, then over HTTP.
        burnRepository.commitLocal();
        burnRepository.commitHttp();
        // Broadcast on the same action SoundService uses for play totals, told apart by BurnType 3
        // here and 1 there.
        Intent intent = new Intent();
        intent.putExtra("timing", newTiming);
        intent.putExtra("BurnType",3);
        intent.setAction("com.burnSigle.TotalTime");
        sendBroadcast(intent);
        finish();
    }

    /**
    * 星期文字
    **/
    public String gDate(){
        // Returns the text after "|", e.g. "21:00|一、三" gives "一、三"; all seven days when time is
        // null, blank or has no "|".
        String date;
        if(time==null||time.trim().equals("")){
            date = "日、一、二、三、四、五、六";
        }else{
            // split takes a regular expression, so "|" must be escaped to split on the literal
            // bar.
            String[] strings = time.split("\\|");
            if(strings==null||strings.length<2){
                date = "日、一、二、三、四、五、六";
            }else{
                date = strings[1];
            }
        }
        return date;
    }

    /**
     * 时间
     **/
    public String gTime(){
        // Returns the text before "|", e.g. "06:45|日" gives "06:45"; a string without "|" such as
        // "08:00" gives "21:00", not "08:00".
        String date;
        if(time==null||time.trim().equals("")){
            date = "21:00";
        }else{
            String[] strings = time.split("\\|");
            if(strings==null||strings.length<2){
                date = "21:00";
            }else{
                date = strings[0];
            }
        }
        return date;
    }

    @Override
    public void onClick(View v) {
        // Each day case changes its button, its flag and week_selectnum together so the three
        // never disagree.
        switch (v.getId()){
            case R.id.btn_conn_back:
                finish();
                break;
            case R.id.btn_burntime_sun:
                if(b_sun){
                    // Clearing the only selected day is ignored, so at least one day stays
                    // selected once initWeek found one.
                    if(week_selectnum == 1){
                        return;
                    }
                    btn_sun.setSelected(false);
                    b_sun = false;
                    week_selectnum--;
                }else{
                    btn_sun.setSelected(true);
                    b_sun = true;
                    week_selectnum++;
                }
                break;
            case R.id.btn_burntime_mon:
                if(b_mon){
                    if(week_selectnum == 1){
                        return;
                    }
                    btn_mon.setSelected(false);
                    b_mon = false;
                    week_selectnum--;
                }else{
                    btn_mon.setSelected(true);
                    b_mon = true;
                    week_selectnum++;
                }
                break;
            case R.id.btn_burntime_tue:
                if(b_tue){
                    if(week_selectnum == 1){
                        return;
                    }
                    btn_tue.setSelected(false);
                    b_tue = false;
                    week_selectnum--;
                }else{
                    btn_tue.setSelected(true);
                    b_tue = true;
                    week_selectnum++;
                }
                break;
            case R.id.btn_burntime_wed:
                if(b_wed){
                    if(week_selectnum == 1){
                        return;
                    }
                    btn_wed.setSelected(false);
                    b_wed = false;
                    week_selectnum--;
                }else{
                    btn_wed.setSelected(true);
                    b_wed = true;
                    week_selectnum++;
                }
                break;
            case R.id.btn_burntime_thu:
                if(b_thu){
                    if(week_selectnum == 1){
                        return;
                    }
                    btn_thu.setSelected(false);
                    b_thu = false;
                    week_selectnum--;
                }else{
                    btn_thu.setSelected(true);
                    b_thu = true;
                    week_selectnum++;
                }
                break;
            case R.id.btn_burntime_fri:
                if(b_fri){
                    if(week_selectnum == 1){
                        return;
                    }
                    btn_fri.setSelected(false);
                    b_fri = false;
                    week_selectnum--;
                }else{
                    btn_fri.setSelected(true);
                    b_fri = true;
                    week_selectnum++;
                }
                break;
            case R.id.btn_burntime_sat:
                if(b_sat){
                    if(week_selectnum == 1){
                        return;
                    }
                    btn_sat.setSelected(false);
                    b_sat = false;
                    week_selectnum--;
                }else{
                    btn_sat.setSelected(true);
                    b_sat = true;
                    week_selectnum++;
                }
                break;
            case R.id.tv_burntime_save://保存
                // The count is 0 only when the stored days text matched no day name; the toast
                // asks the user to select at least one day.
                if(week_selectnum==0){
                    ToastUtils.showToast(this,"至少选择某一天");
                    return;
                }
                saveTiming();
                break;
        }
    }
}
