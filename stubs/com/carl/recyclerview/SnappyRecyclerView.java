// Stand-in for the carl SnappyRecyclerView library's com.carl.recyclerview.SnappyRecyclerView (not
// served): a horizontal RecyclerView that snaps to items (androidx SnapHelper) and reports the index
// it settles on; built by SnappyRecyclerView.Builder.
package com.carl.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class SnappyRecyclerView extends RecyclerView {

    /** Snap one whole item per fling, like a pager; other values snap to the nearest item. */
    public static final int SNAP_METHOD_PAGER = 2;

    public interface OnPagerScrollListener {
        void onScrollIndex(int index);
    }

    private SnapHelper snapHelper;
    private OnPagerScrollListener listener;
    private int lastIndex = NO_POSITION;

    public SnappyRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setOnPagerScrollListener(OnPagerScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null) return;
        View snapView = snapHelper.findSnapView(getLayoutManager());
        int index = snapView == null ? NO_POSITION : getChildAdapterPosition(snapView);
        if (index != NO_POSITION && index != lastIndex) {
            lastIndex = index;
            listener.onScrollIndex(index);
        }
    }

    public static class Builder {
        private final Context context;
        private RecyclerView.Adapter adapter;
        private int headTailMarginDp;
        private final int[] itemMarginDp = new int[4];
        private int snapMethod;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /** Extra space before the first and after the last item. */
        public Builder setHeadTailExtraMarginDp(int margin) {
            headTailMarginDp = margin;
            return this;
        }

        public Builder setItemMarginDp(int left, int top, int right, int bottom) {
            itemMarginDp[0] = left;
            itemMarginDp[1] = top;
            itemMarginDp[2] = right;
            itemMarginDp[3] = bottom;
            return this;
        }

        public Builder setSnapMethod(int method) {
            snapMethod = method;
            return this;
        }

        public SnappyRecyclerView build() {
            SnappyRecyclerView view = new SnappyRecyclerView(context);
            final float density = context.getResources().getDisplayMetrics().density;
            int headTail = Math.round(headTailMarginDp * density);
            view.setPadding(headTail, 0, headTail, 0);
            view.setClipToPadding(false);
            view.addItemDecoration(new ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View v, @NonNull RecyclerView parent, @NonNull State state) {
                    outRect.set(Math.round(itemMarginDp[0] * density), Math.round(itemMarginDp[1] * density),
                            Math.round(itemMarginDp[2] * density), Math.round(itemMarginDp[3] * density));
                }
            });
            view.snapHelper = snapMethod == SNAP_METHOD_PAGER ? new PagerSnapHelper() : new LinearSnapHelper();
            view.snapHelper.attachToRecyclerView(view);
            view.setAdapter(adapter);
            return view;
        }
    }
}
