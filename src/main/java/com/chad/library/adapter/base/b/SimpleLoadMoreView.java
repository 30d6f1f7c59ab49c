/*
 * Supplies the layout and the ids of the loading, load-failed and load-ended views that the
 * LoadMoreView base uses for its load-more footer.
 */
package com.chad.library.adapter.base.b;

import com.chad.library.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
