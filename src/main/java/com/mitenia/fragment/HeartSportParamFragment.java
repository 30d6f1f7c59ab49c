/*
 * Shows a grid of sport items supplied by the host HeatRateSportActivity as an overlay that opens
 * with a circular reveal and closes with the reverse animation. The binder Bundle must be set
 * before the view is created: the reveal centre comes from "x" and "y", the first disabled grid
 * cell comes from "newIndex", and a tap also forwards "id" and "index". Releasing the close button
 * or calling cloce collapses the panel with nothing selected. Tapping a cell disables that cell
 * and collapses the panel with its item. Closing notifies the host through animationStart (only
 * when an item was chosen), animationEnd once the view is hidden, and setRecordStatus.
 */
package com.mitenia.fragment;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.seldato.skin.manager.base.BaseFragment;

import com.mitenia.bean.ClickableItem;
import com.mitenia.f002.HeatRateSportActivity;
import com.mitenia.f002.R;

public class HeartSportParamFragment extends BaseFragment {
    private GridView gridView;
    private SportGridAdapter adapter;
    View rootView = null;
    /**
     * Holds the launch parameters read by revealOnLayout, the adapter constructor and the click
     * handlers; it is never null-checked, so setBinder must run before onCreateView.
     */
    private Bundle binder;
    /**
     * Taken from the host in onCreateView; the adapter looks entries up by grid position, so the
     * keys are treated as positions 0 to size-1.
     */
    private SparseArray<ClickableItem> sportDatas;
    private ImageButton closeButton;

    /**
     * 沉浸式动画展开
     */
    private void revealOnLayout() {
        int centerX = binder.getInt("x");
        int centerY = binder.getInt("y");
        // The check is strictly greater than LOLLIPOP, so on API 21 itself there is no reveal and
        // the panel just appears.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The view's size is unknown until layout, so the animation waits for the first global
            // layout pass.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @TargetApi(21)
                        @Override
                        public void onGlobalLayout() {
                            // The end radius is the distance from the parent's origin to the
                            // view's bottom-right corner; for a view at 0,0 that is its diagonal,
                            // e.g. hypot(1080, 1920) ≈ 2203 px, so the circle covers the whole
                            // view from any centre inside it.
                            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(rootView,centerX, centerY, 0, (float) Math.hypot(rootView.getRight(), rootView.getBottom()));
                            revealAnimator.setDuration(700);
                            revealAnimator.start();
                            // Removing the listener makes the reveal run once; without this, every
                            // later layout pass would replay it.
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }
    }

    /**
     * Collapses toward the point the panel opened from. It passes null ids and -1 for position and
     * index, so the host gets animationEnd but no animationStart.
     */
    public void cloce(){
        int x = binder.getInt("x");
        int y = binder.getInt("y");
        endAnimation(null,null,x,y,-1,-1);
    }

    /**
     * 沉浸式动画收回事件
     *
     * @param ids
     * @param item
     */
    public void endAnimation(final int[] ids, final ClickableItem item, int x, int y, final int position, final int index) {
        // Same strict API check as the reveal; on API 21 and below the host callbacks run at once
        // with no animation.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Reverse of the reveal: around x,y the radius shrinks from the corner distance to 0
            // over 700 ms.
            Animator anim = ViewAnimationUtils.createCircularReveal(rootView,x,y, (float) Math.hypot(rootView.getRight(), rootView.getBottom()), 0).setDuration(700);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Null ids mark a plain close, so animationStart is skipped and only the end
                    // callback fires.
                    if (ids != null) {
                        ((HeatRateSportActivity) getActivity()).animationStart(ids, item, position, index);
                    }
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Setting GONE once the circle reaches zero stops the collapsed overlay from
                    // drawing or taking space. The null check covers the fragment being detached
                    // while the animation ran.
                    animation.removeListener(this);
                    rootView.setVisibility(View.GONE);
                    HeatRateSportActivity frontActivity = (HeatRateSportActivity) getActivity();
                    if (frontActivity != null) {
                        frontActivity.animationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // start returns at once, so the setRecordStatus call after this branch runs before the
            // collapse finishes.
            anim.start();
        } else {
            // Without animation, the start and end callbacks run back to back, in the same order
            // as on the animated path.
            HeatRateSportActivity frontActivity = (HeatRateSportActivity) getActivity();
            if (ids != null) {
                frontActivity.animationStart(ids, item, position, index);
            }
            frontActivity.animationEnd();
        }
        ((HeatRateSportActivity)getActivity()).setRecordStatus();
    }

    public Bundle getBinder() {
        return binder;
    }

    public void setBinder(Bundle binder) {
        this.binder = binder;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Consuming every touch on the root stops taps from falling through the overlay to the
        // activity's views underneath.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's params are ignored; the parent check
        // below only matters if this view is already attached somewhere.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_heartparams, null);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        //防止重复添加
        if (parent != null) {
            parent.removeAllViews();
        }
        closeButton = rootView.findViewById(R.id.sport_display_close);
        gridView = rootView.findViewById(R.id.gv_display);
        // Only registers the layout listener; the reveal itself starts on the first layout pass
        // after this view is added.
        revealOnLayout();
        closeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every action keeps the gesture on this button, so ACTION_UP
                // arrives. The collapse is centred on the raw screen position of the release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        endAnimation(null,null,x,y,-1,-1);
                        break;
                }
                return true;
            }
        });
        // The host must be a HeatRateSportActivity. The data is read here because the adapter
        // created below needs it as well as the binder.
        sportDatas = ((HeatRateSportActivity)getActivity()).getHeartSportDatas();
        adapter = new SportGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new SportItemClickListener());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    class SportGridAdapter extends BaseAdapter {
        /**
         * Marks the position drawn as disabled; it starts from the binder's "newIndex" and each
         * tap replaces it.
         */
        private int clickIndex;

        public SportGridAdapter() {
            clickIndex = binder.getInt("newIndex");
        }

        public void setClickIndex(int clickIndex) {
            this.clickIndex = clickIndex;
        }

        @Override
        public int getCount() {
            return HeartSportParamFragment.this.sportDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return HeartSportParamFragment.this.sportDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View itemView = null;
            ViewHolder holder = null;
            // Standard holder reuse: a recycled view already carries its ViewHolder in its tag, so
            // findViewById runs only on fresh inflation.
            if (convertView == null) {
                holder = new ViewHolder();
                itemView = LayoutInflater.from(HeartSportParamFragment.this.getActivity()).inflate(R.layout.activity_gv_display, null);
                holder.icon = itemView.findViewById(R.id.iv_display_item);
                holder.label = itemView.findViewById(R.id.tv_display_item);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ViewHolder) itemView.getTag();
            }

            ClickableItem item = HeartSportParamFragment.this.sportDatas.get(position);

            holder.icon.setBackgroundResource(item.getBg());
            String name = item.getName();
            // Drops everything from the first "(" on, e.g. "Cycling(km)" becomes "Cycling"; names
            // without "(" are shown whole.
            int start = name.indexOf("(");
            if (start != -1) {
                name = name.substring(0, start);
            }
            holder.label.setText(name);
            // Enabled is set explicitly for every cell because a recycled view may still carry the
            // disabled state of its previous position.
            holder.icon.setEnabled(position != clickIndex);
            holder.label.setEnabled(position != clickIndex);
            return itemView;
        }
    }

    private static class ViewHolder {
        private ImageView icon;
        private TextView label;
    }


    /**
     * Declares the host callbacks. This fragment reaches animationStart and animationEnd by
     * casting to HeatRateSportActivity, not through this type.
     */
    public interface AnimationCallback {
        void animationStart(int[] id, ClickableItem item, int position, int index);

        void animationEnd();

        void clickItem();
    }

    //itemGrid点击事件
    class SportItemClickListener implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The grid is redrawn first so the tapped cell turns disabled. The panel then
            // collapses with the chosen item, the binder's "id", "x", "y" and "index", and the
            // tapped position.
            adapter.setClickIndex(position);
            adapter.notifyDataSetChanged();
            int[] ids = HeartSportParamFragment.this.binder.getIntArray("id");
            int x = HeartSportParamFragment.this.binder.getInt("x");
            int y = HeartSportParamFragment.this.binder.getInt("y");
            int index = HeartSportParamFragment.this.binder.getInt("index");
            endAnimation(ids, HeartSportParamFragment.this.sportDatas.get(position), x,y,position,index);
        }
    }
}
