/*
 * Shows a horizontal list of burn entries in which each entry's getRemainingNum doubles as its
 * view type: 0 inflates a leading spacer of width startWidth, 1 a full card, and any other value a
 * trailing spacer of width endWidth. Cards show the mode icon, name, progress ring, reminder
 * settings and a start button whose label follows the global BurnState id and burning flag.
 * Delete, rename, start and reminder-time clicks are handed to the BurnFragment set through
 * setFragemnt, so it must be set before any card is clicked. Reminder checkbox changes are saved
 * both in SpUtils under the entry id and in BurnRepository.
 */
package com.lorvinor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.view.BurnHeatSetCircleView;

import com.mitenia.f002.R;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.SlideUpDelete;
import com.lorvinor.BurnFragment;
import com.lorvinor.burn.BurnSingle;
import com.lorvinor.burn.BurnState;
import com.lorvinor.burn.BurnRepository;

import java.util.List;

public class BurnViewAdapter extends RecyclerView.Adapter<BurnViewAdapter.BurnViewHolder> {

    /**
     * Kept by reference and passed to fragment.remove, so removals made there change the same list
     * that getItemCount and binding read.
     */
    private List<BurnSingle> burnSingles;
    private String[] weekDays;//星期名称
    private BurnFragment fragment;
    private Activity activity;
    /**
     * Widths given to the leading and trailing spacer views; both stay 0 when dparray is null or
     * has fewer than two elements.
     */
    private int startWidth;
    private int endWidth;
    protected LayoutInflater inflater;

    public BurnViewAdapter(Activity act, List<BurnSingle> datas, int[] dparray,
                           String[] weekDay, LayoutInflater mLayoutInflater) {
        activity = act;
        burnSingles = datas;
        // Only the first two elements are read; index 0 sizes the leading spacer and index 1 the
        // trailing one.
        if(dparray!=null && dparray.length>=2){
            startWidth=dparray[0];
            endWidth=dparray[1];
        }
        weekDays = weekDay;
        inflater = mLayoutInflater;
    }


    @Override
    public int getItemCount() {
        return burnSingles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Binding and inflation both branch on this value: 0 means leading spacer, 1 means card,
        // and anything else means trailing spacer.
        return burnSingles.get(position).getRemainingNum();
    }

    /**
     * Every card click listener calls methods on this fragment, so it must be assigned before the
     * user can tap a card.
     */
    public void setFragemnt(BurnFragment fragemnt) {
        fragment = fragemnt;
    }

    @Override
    public void onBindViewHolder(final BurnViewHolder holder, int position) {
        final BurnSingle burnSingle = burnSingles.get(position);//模式实体类
        // Spacer rows carry none of the card's views, so only type 1 rows are bound.
        if (getItemViewType(position) != 1) {//判断是否是内容
            return;
        }
        // Burn types not matched here set no image, so a recycled card keeps whatever icon it
        // showed last.
        switch (burnSingle.getBurntype()) {
            case 2:
                holder.modeImage.setImageResource(R.mipmap.fiil_mode_burn8);
                break;
            case 3:
                holder.modeImage.setImageResource(R.mipmap.fiil_mode_burn3);
                break;
            case 6:
                holder.modeImage.setImageResource(R.mipmap.fiil_mode_burn6);
                break;
            case 8:
                holder.modeImage.setImageResource(R.mipmap.fiil_mode_burn8);
                break;
            case 10:
                holder.modeImage.setImageResource(R.mipmap.fiil_mode_burn3);
                break;
            case 17:
                holder.modeImage.setImageResource(R.mipmap.fiil_mode_burn3);
                break;
            case 20:
                holder.modeImage.setImageResource(R.mipmap.fiil_mode_burn3);
                break;
        }

        // A card whose entry is recorded as open is closed on rebind. The listener below then
        // keeps the entry's open flag in step with later slides.
        if (burnSingle.isOpen()) {
            holder.slideDelete.close();
        }

        holder.slideDelete.setOnStateChangeListener(new SlideUpDelete.StateListener() {  //滑动监听
            @Override
            public void onClose(SlideUpDelete swapView) {
                burnSingle.setOpen(false);
            }

            @Override
            public void onOpean(SlideUpDelete swapView) {
                burnSingle.setOpen(true);
            }

            @Override
            public boolean onDown(SlideUpDelete swapView) {
                return true;
            }
        });

        holder.nameText.setText(burnSingle.getSname());

        holder.progressView.setTotalTime(activity.getString(R.string.burn_heatset_total_time));
        // gFinishPercent returns a string that must parse as an integer, or binding throws
        // NumberFormatException.
        holder.progressView.setProgress(Integer.parseInt(burnSingle.gFinishPercent()), burnSingle.gFinishMin());

        // The reminder on/off state is read from shared preferences keyed by entry id, not from
        // the entry itself.
        Boolean ischeck = SpUtils.getBoolean(activity, burnSingle.getId());
        // Detaching the listener first stops setChecked on a recycled view from firing the
        // previous row's listener and writing its value under that row's id.
        holder.promptCheckBox.setOnCheckedChangeListener(null);
        holder.promptCheckBox.setChecked(ischeck);
        holder.promptTimeMore.setEnabled(ischeck);
        holder.promptTimeText.setEnabled(ischeck);
        holder.promptWeekText.setEnabled(ischeck);

        holder.promptTimeText.setText(burnSingle.gTime());
        holder.promptWeekText.setText(burnSingle.gDate(weekDays));
        // With no current burn id, every card offers "start". Otherwise only the card whose id
        // matches and whose burn is running shows the selected "burning" state.
        if (BurnState.getId() == null || "".equals(BurnState.getId())) {
            holder.startButton.setSelected(false);
            holder.startButton.setText(activity.getResources().getString(R.string.start_burn_heatset));
        } else{
            if (BurnState.getId().equals(burnSingle.getId()) && BurnState.isBurning()) {
                holder.startButton.setSelected(true);
                holder.startButton.setText(activity.getResources().getString(R.string.burn_heatset_burning));
            }else{
                holder.startButton.setText(activity.getResources().getString(R.string.start_burn_heatset));
                holder.startButton.setSelected(false);
            }
        }

        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // because rows can shift after removals.
                fragment.remove(holder.getLayoutPosition(), holder.wholeLayout, burnSingles);
            }
        });
        holder.editNameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.updataHeatSetName(holder.getLayoutPosition(), "改变名称。。");
            }
        });
        holder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests one step past the current ring progress; for example, progress 40 is
                // sent as 41, together with the fixed value "300".
                fragment.updataData(holder.getLayoutPosition(), holder.progressView.getProgress() + 1, "300");
            }
        });
        holder.promptCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.setBoolean(activity, burnSingle.getId(), isChecked);
                // The same entry is passed as both arguments, and commitLocal persists the
                // repository change right away.
                BurnRepository.getInstance().updateBurnSigleOpen(burnSingle, burnSingle, isChecked);
                BurnRepository.getInstance().commitLocal();
                holder.promptTimeMore.setEnabled(isChecked);
                holder.promptTimeText.setEnabled(isChecked);
                holder.promptWeekText.setEnabled(isChecked);

            }
        });
        holder.promptTimeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends fixed time and text values for the tapped row.
                fragment.updataPrompt(holder.getLayoutPosition(), "17:00", "llijljjals");
            }
        });


    }

    @Override
    public BurnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BurnViewHolder burnViewHolder = null;
        // Spacers use AbsListView.LayoutParams with the configured width and full parent height;
        // type 1 keeps the card layout's own parameters.
        if (viewType == 0) {//开始间隔布局
            view = inflater.inflate(R.layout.burn_jiange, parent, false);
            view.setLayoutParams(new AbsListView.LayoutParams(startWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            burnViewHolder = new BurnViewHolder(view);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.item_pager_burn, parent, false);
            burnViewHolder = new BurnViewHolder(view);
        } else {//后半部分间隔
            view = inflater.inflate(R.layout.burn_jiange, parent, false);
            view.setLayoutParams(new AbsListView.LayoutParams(endWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            burnViewHolder = new BurnViewHolder(view);
        }
        return burnViewHolder;
    }

    /**
     * One holder class serves all three view types; its view fields are only read for type 1 rows.
     */
    class BurnViewHolder extends RecyclerView.ViewHolder {
        ImageView modeImage;//模式图标
        TextView nameText;//名称
        BurnHeatSetCircleView progressView;//进度
        ImageView editNameImage;//编辑
        Button startButton;//中间按钮
        CheckBox promptCheckBox;//提示选择
        TextView deleteText;
        SlideUpDelete slideDelete;//滑动控件
        TextView promptTimeText;
        TextView promptWeekText;
        RelativeLayout promptTimeMore;
        LinearLayout wholeLayout;

        public BurnViewHolder(View itemView) {
            super(itemView);

            modeImage = (ImageView) itemView.findViewById(R.id.iv_burn_heatset_mode);
            editNameImage = (ImageView) itemView.findViewById(R.id.iv_burn_edit_name);
            nameText = (TextView) itemView.findViewById(R.id.tv_burn_name);
            progressView = (BurnHeatSetCircleView) itemView.findViewById(R.id.eac_progress);
            startButton = (Button) itemView.findViewById(R.id.btn_start_burn_heatset);
            promptCheckBox = (CheckBox) itemView.findViewById(R.id.cb_show_tishi);
            deleteText = (TextView) itemView.findViewById(R.id.tv_burn_delete);
            slideDelete = (SlideUpDelete) itemView.findViewById(R.id.burn_sud);
            promptTimeText = (TextView) itemView.findViewById(R.id.tv_burn_prompt_time);
            promptWeekText = (TextView) itemView.findViewById(R.id.tv_burn_prompt_week);
            promptTimeMore = (RelativeLayout) itemView.findViewById(R.id.rl_burn_prompt_time_more);
            wholeLayout = (LinearLayout) itemView.findViewById(R.id.ll_burn_whole_layout);
        }
    }
}
