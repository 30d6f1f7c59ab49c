/*
 * Turns a SparseArray of beans into list rows drawn from nine layouts, picking the layout by each
 * bean's type, and adds one header row with four selectable tabs whose labels come from groupData.
 * getView inflates a layout only for a new row view, keeps its child views in an ItemViewHolder
 * stored as the view tag, and rebinds text and images on every call. Images go through BitmapUtils
 * together with the shared LruCache. getHeaderView builds the tab header and marks the tab at
 * currentPosition as selected by disabling its icon and text. It also attaches click handlers that
 * update currentPosition and pass the tab index to the registered OnGroupClickListener. Because
 * currentPosition is shared between the header binder and the click handler, a re-bound header
 * keeps the last chosen tab.
 */
package com.mitenia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mitenia.bean.HeatSetCommonoperationsBean;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.BitmapUtils;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.view.HeaderListAdapter;
import com.mitenia.utils.DensityUtils;

/**
 * Besides the BaseAdapter contract, it implements HeaderListAdapter for the tab header and
 * SectionIndexer with one fixed section.
 */
public class HeatSetAdapter extends BaseAdapter implements HeaderListAdapter, SectionIndexer {

    /**
     * Row data indexed by position. getCount uses size(), while getItem and getItemViewType look
     * beans up by key, so the keys must run from 0 to size()-1 with no gaps for every position to
     * find its bean.
     */
    private SparseArray<HeatSetCommonoperationsBean> bottomData;
    /**
     * Raw SparseArray whose values at keys 0 to 3 are cast to String and used as the four tab
     * labels. Only the six-argument constructor sets it.
     */
    private SparseArray groupData;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored only by the six-argument constructor; getView declares its own local of the same
     * name, taken from the bean's type.
     */
    private int type;
    /**
     * Returned by getViewTypeCount. The list keeps one recycle pool per view type, so every bean
     * type has to be smaller than this value; getView handles types 0 to 8.
     */
    private int viewTypeCount;
    /**
     * Handed unchanged to every BitmapUtils.setImageBitmap call made while binding rows.
     */
    private LruCache<String, Bitmap> lruCache;
    private OnGroupClickListener groupClickListener;
    /**
     * Index of the selected header tab, 0 to 3. It is written by setCurrentPosition and
     * HeaderClickListener and read by getHeaderView when it re-applies the tab state.
     */
    private int currentPosition = 0;

    /**
     * Child views cached per row view, so findViewById runs only when a row is inflated. Only the
     * fields of the row's type are filled: types 3, 4, 7 and 8 share the Type3 fields, types 5 and
     * 6 share the Type5 fields, type 1 uses Type1, type 2 uses Type2 and type 0 uses titleText.
     */
    static class ItemViewHolder {
        TextView titleText;
        TextView spareText1;
        TextView spareText2;

        ImageView mainIconType1;
        ImageView smallIconType1A;
        ImageView smallIconType1B;
        ImageView smallIconType1C;
        ImageView smallIconType1D;
        TextView labelType1A;
        TextView labelType1B;
        TextView labelType1C;
        TextView labelType1D;
        TextView spareText5;

        ImageView mainIconType2;
        ImageView smallIconType2A;
        ImageView smallIconType2B;
        ImageView smallIconType2C;
        ImageView smallIconType2D;
        TextView labelType2A;
        TextView labelType2B;
        TextView labelType2C;
        TextView labelType2D;
        TextView spareText6;

        ImageView mainIconType3;
        ImageView smallIconType3A;
        ImageView smallIconType3B;
        ImageView smallIconType3C;
        ImageView smallIconType3D;
        ImageView smallIconType3E;
        ImageView spareIcon;
        TextView labelType3A;
        TextView labelType3B;
        TextView labelType3C;
        TextView labelType3D;
        TextView labelType3E;
        TextView labelType3F;
        TextView spareText3;
        TextView spareText4;

        ImageView mainIconType5;
        ImageView smallIconType5A;
        ImageView smallIconType5B;
        ImageView smallIconType5C;
        TextView labelType5A;
        TextView labelType5B;
        TextView labelType5C;
    }

    /**
     * Views of the tab header, kept as the tag of the inflated header root. HeaderClickListener
     * finds the holder again by walking up from the clicked tab layout.
     */
    class HeaderHolder {
        ImageView eleIcon;
        ImageView styleIcon;
        ImageView zaoIcon;
        ImageView voideIcon;

        TextView eleText;
        TextView styleText;
        TextView zaoText;
        TextView voideText;

        LinearLayout eleLayout;
        LinearLayout styleLayout;
        LinearLayout zaoLayout;
        LinearLayout voideLayout;
        LinearLayout topLayout;
    }

    /**
     * Called after the header has already updated its own tab state. The position stays -1 only
     * when the clicked view id matches none of the four tab layouts.
     */
    public interface OnGroupClickListener {
        /**
         * 组头点击监听
         *
         * @param view     被点击的View
         * @param position 序号
         */
        void onGroupClick(View view, int position);
    }

    /**
     * @param mContext       上下文
     * @param bottomData     gridview每个条目的信息
     * @param viewTypeCount  gridview条目的布局个数
     * @param mLrcCache      图片缓存
     */
    public HeatSetAdapter(Context mContext,SparseArray<HeatSetCommonoperationsBean> bottomData, int viewTypeCount, LruCache<String, Bitmap> mLrcCache) {
        // This constructor leaves type at 0 and groupData null; only the six-argument constructor
        // supplies the header labels.
        this.context = mContext;
        this.bottomData = bottomData;
        this.viewTypeCount = viewTypeCount;
        this.lruCache = mLrcCache;
        // The inflater is fetched once here and reused by both getView and getHeaderView.
        inflater = LayoutInflater.from(mContext);
    }
    /**
     * @param mContext       上下文
     * @param type           类型
     * @param bottomData     gridview每个条目的信息
     * @param groupData      顶部数据
     * @param viewTypeCount  gridview条目的布局个数
     * @param mLrcCache      图片缓存
     */
    public HeatSetAdapter(Context mContext, int type, SparseArray<HeatSetCommonoperationsBean> bottomData, SparseArray groupData, int viewTypeCount, LruCache<String, Bitmap> mLrcCache) {
        this.bottomData = bottomData;
        this.context = mContext;
        this.type = type;
        this.groupData = groupData;
        this.viewTypeCount = viewTypeCount;
        this.lruCache = mLrcCache;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears every reference the adapter holds, including the context and the bitmap cache.
     * getHeaderView checks bottomData for null and hides its top layout in that case.
     */
    public void cleanData() {
        this.bottomData = null;
        this.groupData = null;
        this.context = null;
        this.inflater = null;
        this.lruCache = null;
    }

    @Override
    public int getCount() {
        // The row count is the number of entries in bottomData, not the largest key plus one.
        return bottomData.size();
    }

    /**
     * 必须重写的方法，BaseAdapter中的抽象方法
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        // Looks the bean up by key, so it returns null when nothing is stored under this position.
        return bottomData.get(position);
    }

    /**
     * 提供gridview条目的id给系统，最好能唯一标识条目
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // The position itself serves as the id; since hasStableIds returns true, the list treats
        // the id at a position as fixed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    /**
     * 每个条目对应9种布局 通过type值来决定当前条目采用哪种布局
     */
    @Override
    public int getItemViewType(int position) {
        // The bean's own type chooses the layout. It must lie in 0 to viewTypeCount-1, and getView
        // builds rows for the values 0 to 8.
        return bottomData.get(position).getType();
    }

    /**
     * Lets the owner read the selected tab index kept by the header.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only stores the value and does not redraw anything; the new tab state takes effect on the
     * next getHeaderView call.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Fetched once, before both switches, so the inflate step and the bind step use the same
        // bean.
        HeatSetCommonoperationsBean  bean= bottomData.get(position);
        // Example: a bean whose getType() is 4 inflates heat_set_show_type_five, fills the shared
        // Type3 fields, and then has four small icons and five labels bound.
        final int type = getItemViewType(position);
        // A recycled convertView already carries an ItemViewHolder of the same type, because the
        // list returns views only from the pool of that view type.
        if (convertView == null) {
            holder = new ItemViewHolder();
            switch (type) {
                case 0:
                    // Type 0 is a plain title row that holds a single TextView.
                    convertView = inflater.inflate(R.layout.heat_set_show_type_one, null);
                    // Inflated without a parent, so the layout params of the XML root are not
                    // kept. The title row therefore gets full width and an explicit height
                    // computed from 62.0f by DensityUtils.dip2px. The other types set no params here.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 62.0f)));
                    holder.titleText= (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_one_title);
                    convertView.setTag(holder);
                    break;
                case 1:
                    // Type 1 has a main icon and four small icons, each with a label beside it.
                    convertView = inflater.inflate(R.layout.heat_set_show_type_two, null);

                    holder.mainIconType1 = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_two_icon);
                    holder.smallIconType1A = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_two_one_click);
                    holder.smallIconType1B = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_two_two_click);
                    holder.smallIconType1C = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_two_three_click);
                    holder.smallIconType1D = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_two_four_click);

                    holder.labelType1A = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_two_one_click_show);
                    holder.labelType1B = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_two_two_click_show);
                    holder.labelType1C = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_two_three_click_show);
                    holder.labelType1D = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_two_four_click_show);
                    convertView.setTag(holder);
                    break;
                case 2:
                    // Type 2 has the same shape as type 1 but uses its own layout and its own
                    // holder fields.
                    convertView = inflater.inflate(R.layout.heat_set_show_type_three, null);

                    holder.mainIconType2 = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_three_icon);
                    holder.smallIconType2A = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_three_one_click);
                    holder.smallIconType2B = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_three_two_click);
                    holder.smallIconType2C = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_three_three_click);
                    holder.smallIconType2D = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_three_four_click);

                    holder.labelType2A = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_three_one_click_show);
                    holder.labelType2B = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_three_two_click_show);
                    holder.labelType2C = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_three_three_click_show);
                    holder.labelType2D = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_three_four_click_show);
                    convertView.setTag(holder);
                    break;
                case 3:
                    // Type 3 fills five small icons, spareIcon and six labels. The bind step below
                    // sets images on slots A, B, C and E and sets text on all six labels.
                    convertView = inflater.inflate(R.layout.heat_set_show_type_four, null);

                    holder.mainIconType3 = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_four_icon);
                    holder.smallIconType3A = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_four_one_click);
                    holder.smallIconType3B = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_four_two_click);
                    holder.smallIconType3C = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_four_three_click);
                    holder.smallIconType3D = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_four_four_click);
                    holder.smallIconType3E = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_four_five_click);
                    holder.spareIcon = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_four_six_click);

                    holder.labelType3A = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_four_one_click_show);
                    holder.labelType3B = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_four_two_click_show);
                    holder.labelType3C = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_four_three_click_show);
                    holder.labelType3D = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_four_four_click_show);
                    holder.labelType3E = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_four_five_click_show);
                    holder.labelType3F = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_four_six_click_show);

                    convertView.setTag(holder);
                    break;
                case 4:
                    // Type 4 reuses the Type3 fields, filling four small icons and five labels
                    // from its own layout.
                    convertView = inflater.inflate(R.layout.heat_set_show_type_five, null);
                    holder.mainIconType3 = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_five_icon);
                    holder.smallIconType3A = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_five_one_click);
                    holder.smallIconType3B = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_five_two_click);
                    holder.smallIconType3C = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_five_three_click);
                    holder.smallIconType3D = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_five_four_click);

                    holder.labelType3A = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_five_one_click_show);
                    holder.labelType3B = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_five_two_click_show);
                    holder.labelType3C = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_five_three_click_show);
                    holder.labelType3D = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_five_four_click_show);
                    holder.labelType3E= (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_five_five_click_show);

                    convertView.setTag(holder);
                    break;
                case 5:
                    // Types 5 and 6 both fill the Type5 fields with three small icons and three
                    // labels, and differ only in the inflated layout.
                    convertView = inflater.inflate(R.layout.heat_set_show_type_six, null);
                    holder.mainIconType5 = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_six_icon);
                    holder.smallIconType5A = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_six_one_click);
                    holder.smallIconType5B = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_six_two_click);
                    holder.smallIconType5C = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_six_three_click);

                    holder.labelType5A = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_six_one_click_show);
                    holder.labelType5B = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_six_two_click_show);
                    holder.labelType5C = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_six_three_click_show);
                    convertView.setTag(holder);
                    break;
                case 6:
                    convertView = inflater.inflate(R.layout.heat_set_show_type_seven, null);
                    holder.mainIconType5 = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_seven_icon);
                    holder.smallIconType5A = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_seven_one_click);
                    holder.smallIconType5B = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_seven_two_click);
                    holder.smallIconType5C = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_seven_three_click);

                    holder.labelType5A = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_seven_one_click_show);
                    holder.labelType5B = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_seven_two_click_show);
                    holder.labelType5C = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_seven_three_click_show);
                    convertView.setTag(holder);
                    break;
                case 7:
                    // Type 7 reuses the Type3 fields with five small icons and five labels.
                    convertView = inflater.inflate(R.layout.heat_set_show_type_eight, null);
                    holder.mainIconType3 = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_eight_icon);
                    holder.smallIconType3A = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_eight_one_click);
                    holder.smallIconType3B = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_eight_two_click);
                    holder.smallIconType3C = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_eight_three_click);
                    holder.smallIconType3D = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_eight_four_click);
                    holder.smallIconType3E = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_eight_five_click);

                    holder.labelType3A = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_eight_one_click_show);
                    holder.labelType3B = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_eight_two_click_show);
                    holder.labelType3C = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_eight_three_click_show);
                    holder.labelType3D = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_eight_four_click_show);
                    holder.labelType3E= (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_eight_five_click_show);

                    convertView.setTag(holder);
                    break;
                case 8:
                    // Type 8 reuses the Type3 fields with four small icons and four labels.
                    convertView = inflater.inflate(R.layout.heat_set_show_type_nine, null);
                    holder.mainIconType3 = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_nine_icon);
                    holder.smallIconType3A = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_nine_one_click);
                    holder.smallIconType3B = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_nine_two_click);
                    holder.smallIconType3C = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_nine_three_click);
                    holder.smallIconType3D = (ImageView) convertView.findViewById(R.id.iv_heat_set_show_type_nine_four_click);

                    holder.labelType3A = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_nine_one_click_show);
                    holder.labelType3B = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_nine_two_click_show);
                    holder.labelType3C = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_nine_three_click_show);
                    holder.labelType3D = (TextView) convertView.findViewById(R.id.tv_heat_set_show_type_nine_four_click_show);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            // Reuses the cached child views instead of searching the view tree again.
            holder = (ItemViewHolder) convertView.getTag();
        }
        // 直接通过从集合中获取的数据，设置显示
        switch (type) {
            // Binding runs on every call, for both fresh and recycled views, so every field this
            // step touches is overwritten with the current bean's values.
            case 0:
                holder.titleText.setText(bean.getTilte());
                break;
            case 1:
                // Each BitmapUtils call receives the context, the shared cache, the target view, a
                // fixed name string and the bean's icon value. The name string varies with the
                // slot and the row type.
                BitmapUtils.setImageBitmap(context, lruCache, holder.mainIconType1, "heat_set_main_anc_button_img", bean.getMainOneIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType1A, "one_click", bean.getTypeOneSmallOneIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType1B, "two_click", bean.getTypeOneSmallTwoIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType1C, "three_click", bean.getTypeOneSamllThressIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType1D, "one_click_hold", bean.getTypeOneSmallFourIcon());

                holder.labelType1A.setText(bean.getTypeOneSmallOneName());
                holder.labelType1B.setText(bean.getTypeOneSmallTwoName());
                holder.labelType1C.setText(bean.getTypeOneSmallThreeName());
                holder.labelType1D.setText(bean.getTypeOneSmallFourName());
                break;
            case 2:
                BitmapUtils.setImageBitmap(context, lruCache, holder.mainIconType2, "heat_set_main_panel", bean.getMainTwoIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType2A, "shang_xia_hua", bean.getTypeTwoSmallOneIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType2B, "zou_you_hua", bean.getTypeTwoSmallTwoIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType2C, "shang_xia_stop", bean.getTypeTwoSmallThreeIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType2D, "zou_you_hua_stop", bean.getTypeTwoSmallFourIcon());

                holder.labelType2A.setText(bean.getTypeTwoSmallOneName());
                holder.labelType2B.setText(bean.getTypeTwoSmallTwoName());
                holder.labelType2C.setText(bean.getTypeTwoSmallThreeName());
                holder.labelType2D.setText(bean.getTypeTwoSmallFourName());
                break;
            // Types 3, 4, 7 and 8 all read getMainThreeIcon and the getTypeThree getters. They
            // differ in the layout, the name strings passed and the number of slots bound.
            case 3:
                BitmapUtils.setImageBitmap(context, lruCache, holder.mainIconType3, "heat_set_main_line_f002", bean.getMainThreeIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3A, "one_click", bean.getTypeThreeSmallOneIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3B, "one_click_hold", bean.getTypeThreeSmallTwoIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3C, "two_click", bean.getTypeThreeSmallThreeIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3E, "three_click", bean.getTypeThreeSmallFiveIcon());

                holder.labelType3A.setText(bean.getTypeThreeSmallOneName());
                holder.labelType3B.setText(bean.getTypeThreeSmallTwoName());
                holder.labelType3C.setText(bean.getTypeThreeSmallThreeName());
                holder.labelType3D.setText(bean.getTypeThreeSmallFourName());
                holder.labelType3E.setText(bean.getTypeThreeSmallFiveName());
                holder.labelType3F.setText(bean.getTypeThressSmallSixName());
                break;
            case 4:
                BitmapUtils.setImageBitmap(context, lruCache, holder.mainIconType3, "heat_set_main_line_f001", bean.getMainThreeIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3A, "one_click", bean.getTypeThreeSmallOneIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3B, "one_click_hold", bean.getTypeThreeSmallTwoIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3C, "two_click", bean.getTypeThreeSmallThreeIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3D, "three_click", bean.getTypeThreeSmallFourIcon());

                holder.labelType3A.setText(bean.getTypeThreeSmallOneName());
                holder.labelType3B.setText(bean.getTypeThreeSmallTwoName());
                holder.labelType3C.setText(bean.getTypeThreeSmallThreeName());
                holder.labelType3D.setText(bean.getTypeThreeSmallFourName());
                holder.labelType3E.setText(bean.getTypeThreeSmallFiveName());
                break;
            // Types 5 and 6 read the same getTypeFour getters. Type 6, like type 8, passes null in
            // place of the name string.
            case 5:
                BitmapUtils.setImageBitmap(context, lruCache, holder.mainIconType5, "heat_set_main_anc_button_img", bean.getMainFourIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType5A, "one_click", bean.getTypeFourSmallOneIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType5B, "two_click", bean.getTypeFourSmallTwoIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType5C, "three_click", bean.getTypeFourSamllThressIcon());

                holder.labelType5A.setText(bean.getTypeFourSmallOneName());
                holder.labelType5B.setText(bean.getTypeFourSmallTwoName());
                holder.labelType5C.setText(bean.getTypeFourSmallThreeName());
                break;
            case 6:
                BitmapUtils.setImageBitmap(context, lruCache, holder.mainIconType5, null, bean.getMainFourIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType5A, null, bean.getTypeFourSmallOneIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType5B, null, bean.getTypeFourSmallTwoIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType5C, null, bean.getTypeFourSamllThressIcon());

                holder.labelType5A.setText(bean.getTypeFourSmallOneName());
                holder.labelType5B.setText(bean.getTypeFourSmallTwoName());
                holder.labelType5C.setText(bean.getTypeFourSmallThreeName());
                break;
            case 7:
                BitmapUtils.setImageBitmap(context, lruCache, holder.mainIconType3, "heat_set_main_line_f001", bean.getMainThreeIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3A, "one_click", bean.getTypeThreeSmallOneIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3B, "one_click_hold", bean.getTypeThreeSmallTwoIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3C, "two_click", bean.getTypeThreeSmallThreeIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3D, "three_click", bean.getTypeThreeSmallFourIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3E, "four_click", bean.getTypeThreeSmallFiveIcon());

                holder.labelType3A.setText(bean.getTypeThreeSmallOneName());
                holder.labelType3B.setText(bean.getTypeThreeSmallTwoName());
                holder.labelType3C.setText(bean.getTypeThreeSmallThreeName());
                holder.labelType3D.setText(bean.getTypeThreeSmallFourName());
                holder.labelType3E.setText(bean.getTypeThreeSmallFiveName());
                break;
            case 8:
                BitmapUtils.setImageBitmap(context, lruCache, holder.mainIconType3, null, bean.getMainThreeIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3A, null, bean.getTypeThreeSmallOneIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3B, null, bean.getTypeThreeSmallTwoIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3C, null, bean.getTypeThreeSmallThreeIcon());
                BitmapUtils.setImageBitmap(context, lruCache, holder.smallIconType3D, null, bean.getTypeThreeSmallFourIcon());

                holder.labelType3A.setText(bean.getTypeThreeSmallOneName());
                holder.labelType3B.setText(bean.getTypeThreeSmallTwoName());
                holder.labelType3C.setText(bean.getTypeThreeSmallThreeName());
                holder.labelType3D.setText(bean.getTypeThreeSmallFourName());
                break;
        }
        // Returns the view built or recycled above, with its holder still stored in the tag.
        return convertView;
    }

    /**
     * 返回显示到头部的view.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderHolder groupHolder;
        View childView;
        if (convertView == null) {
            groupHolder = new HeaderHolder();
            // Inflated against the parent with attachToRoot false, so the XML root's layout params
            // are kept, unlike in the row layouts.
            childView = inflater.inflate(R.layout.expandable_top_view, parent, false);
            groupHolder.eleLayout = (LinearLayout) childView.findViewById(R.id.ll_set_ele);
            groupHolder.styleLayout = (LinearLayout) childView.findViewById(R.id.ll_set_style);
            groupHolder.zaoLayout = (LinearLayout) childView.findViewById(R.id.ll_set_zao);
            groupHolder.voideLayout = (LinearLayout) childView.findViewById(R.id.ll_set_voide);

            groupHolder.eleIcon = (ImageView) childView.findViewById(R.id.iv_set_ele);
            groupHolder.styleIcon = (ImageView) childView.findViewById(R.id.iv_set_style);
            groupHolder.zaoIcon = (ImageView) childView.findViewById(R.id.iv_set_zao);
            groupHolder.voideIcon = (ImageView) childView.findViewById(R.id.iv_set_voide);

            groupHolder.eleText = (TextView) childView.findViewById(R.id.tv_set_ele);
            groupHolder.styleText = (TextView) childView.findViewById(R.id.tv_set_style);
            groupHolder.zaoText = (TextView) childView.findViewById(R.id.tv_set_zao);
            groupHolder.voideText = (TextView) childView.findViewById(R.id.tv_set_voide);

            // topLayout is the block that is hidden when the adapter has no row data.
            groupHolder.topLayout = (LinearLayout) childView.findViewById(R.id.ll_heat_set_top);

            // The holder must be tagged on this root. HeaderClickListener reads it through two
            // getParent calls from a tab layout, so each ll_set_ layout has to sit exactly two
            // levels below this root.
            childView.setTag(groupHolder);


        } else {
            groupHolder = (HeaderHolder) convertView.getTag();
            childView = convertView;
        }
        // When bottomData is null, as cleanData leaves it, the tabs are hidden and the method
        // returns before groupData or the other holder views are read.
        if(bottomData==null){
            groupHolder.topLayout.setVisibility(View.GONE);
            return childView;
        }else{
            groupHolder.topLayout.setVisibility(View.VISIBLE);
        }

        // Re-applies the stored selection, so a header that is rebuilt or recycled after a tab was
        // chosen still shows that tab as selected.
        applyHeaderState(groupHolder, this.currentPosition);

        // groupData must hold Strings at keys 0 to 3, in the tab order ele, style, zao, voide; a
        // non-String value throws ClassCastException at these casts.
        groupHolder.eleText.setText(((String) groupData.get(0)));
        groupHolder.styleText.setText(((String) groupData.get(1)));
        groupHolder.zaoText.setText(((String) groupData.get(2)));
        groupHolder.voideText.setText(((String) groupData.get(3)));
        // A new listener object is attached on every bind. It keeps no per-tab state and works out
        // the tab from the clicked view's id.
        groupHolder.eleLayout.setOnClickListener(new HeaderClickListener());
        groupHolder.styleLayout.setOnClickListener(new HeaderClickListener());
        groupHolder.zaoLayout.setOnClickListener(new HeaderClickListener());
        groupHolder.voideLayout.setOnClickListener(new HeaderClickListener());

        return childView;
    }

    @Override
    public long getHeaderId(int position) {
        // Returns the same header id, 0, for every position, so all rows share one header id.
        return 0;
    }


    @Override
    public boolean hasStableIds() {
        // Pairs with getItemId, which returns the position.
        return true;
    }

    @Override
    public int getPositionForSection(int section) {
        // A single section: every section index maps to position 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        // A one-element array whose only entry is null, matching the single section.
        return new Object[1];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to section 0.
        return 0;
    }

    /**
     * 设置头部点击事件
     */
    private class HeaderClickListener extends SingleClickListener {

        /**
         * Runs through SingleClickListener. While MainActivity reports its menu as open the click
         * is ignored, and neither the tab state nor the listener is touched. The context must be a
         * MainActivity because it is cast directly.
         */
        @Override
        public void singleClick(View v) {
            if (((MainActivity) context).getMenuStateIsOpen()) return;
            // The holder is read from the clicked layout's grandparent, which is the header root
            // tagged in getHeaderView.
            HeaderHolder groupHolder = (HeaderHolder) ((View) v.getParent().getParent()).getTag();
            int position = -1;
            // Example: tapping ll_set_zao disables zao's icon and text, re-enables the other three
            // tabs, stores 2 in currentPosition and reports position 2.
            switch (v.getId()) {
                case R.id.ll_set_ele:
                    applyHeaderState(groupHolder, 0);
                    position = 0;
                    currentPosition = 0;
                    break;
                case R.id.ll_set_style:
                    applyHeaderState(groupHolder, 1);
                    position = 1;
                    currentPosition = 1;
                    break;
                case R.id.ll_set_zao:
                    applyHeaderState(groupHolder, 2);
                    position = 2;
                    currentPosition = 2;
                    break;
                case R.id.ll_set_voide:
                    applyHeaderState(groupHolder, 3);
                    position = 3;
                    currentPosition = 3;
                    break;
            }

            // The listener is optional; the header state has already been updated whether or not
            // one is set.
            if (groupClickListener != null) {
                groupClickListener.onGroupClick(v, position);
            }
        }
    }

    /**
     * 将选中项的图标和文字置为不可用，其余项置为可用
     *
     * @param groupHolder 头部holder
     * @param position    选中项序号
     */
    private void applyHeaderState(HeaderHolder groupHolder, int position) {
        // All four tabs are re-enabled first so that at most one pair ends up disabled. A position
        // outside 0 to 3 leaves all four enabled.
        enableAllHeaderViews(groupHolder);

        switch (position) {
            case 0:
                groupHolder.eleIcon.setEnabled(false);
                groupHolder.eleText.setEnabled(false);
                break;
            case 1:
                groupHolder.styleIcon.setEnabled(false);
                groupHolder.styleText.setEnabled(false);
                break;
            case 2:
                groupHolder.zaoIcon.setEnabled(false);
                groupHolder.zaoText.setEnabled(false);
                break;
            case 3:
                groupHolder.voideIcon.setEnabled(false);
                groupHolder.voideText.setEnabled(false);
                break;
        }
    }

    /**
     * Resets the icon and the text of all four tabs to enabled.
     */
    private void enableAllHeaderViews(HeaderHolder groupHolder) {
        groupHolder.eleIcon.setEnabled(true);
        groupHolder.eleText.setEnabled(true);
        groupHolder.styleIcon.setEnabled(true);
        groupHolder.styleText.setEnabled(true);
        groupHolder.zaoIcon.setEnabled(true);
        groupHolder.zaoText.setEnabled(true);
        groupHolder.voideIcon.setEnabled(true);
        groupHolder.voideText.setEnabled(true);
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one, and passing null removes it.
     */
    public void setOnGroupClickListner(OnGroupClickListener mOnGroupClickListner) {
        this.groupClickListener = mOnGroupClickListner;
    }

}
