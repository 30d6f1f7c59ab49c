/*
 * Binds the views of the fragment_f48_voice_recognition layout to typed final fields so callers
 * reach them without repeated lookups. The two inflate methods turn the layout resource into a
 * view tree and hand its root to bind. bind looks up each required child by ID, casts it to its
 * expected type and passes them all to the private constructor. A binding only holds references,
 * keeps no other state and cannot change once built. If any required view is absent, bind throws
 * instead of returning a partial binding, so every field of a built object is non-null.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.main.recording.view.CustomViewPager;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class FragmentF48VoiceRecognitionBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view object handed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, whose visibility setting applies to the views it references rather
     * than acting as a container for them.
     */
    @NonNull
    public final Group guide;

    @NonNull
    public final ImageView ivListSort;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final ImageView ivRecordingClick;

    @NonNull
    public final ImageView ivRecordingEar;

    @NonNull
    public final ImageView ivRecordingLongClick;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivStartRecording;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final LinearLayout layoutIndicator;

    @NonNull
    public final ConstraintLayout layoutNoData;

    @NonNull
    public final ConstraintLayout layoutWindow;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RecyclerView rvTitleList;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvExportFile;

    @NonNull
    public final TextView tvNoDataTip;

    @NonNull
    public final TextView tvRecordingEar;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    @NonNull
    public final CustomViewPager viewPager2;

    @NonNull
    public final ImageView ivManage;

    /**
     * Private so instances come only from bind, which has already null-checked each argument; the
     * constructor itself only stores references and checks nothing.
     */
    private FragmentF48VoiceRecognitionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group guide, @NonNull ImageView ivListSort, @NonNull ImageView ivNoData,
            @NonNull ImageView ivRecordingClick, @NonNull ImageView ivRecordingEar,
            @NonNull ImageView ivRecordingLongClick, @NonNull ImageView ivRefresh,
            @NonNull ImageView ivStartRecording, @NonNull ConstraintLayout layoutContent,
            @NonNull LinearLayout layoutIndicator, @NonNull ConstraintLayout layoutNoData,
            @NonNull ConstraintLayout layoutWindow, @NonNull RecyclerView rvList,
            @NonNull RecyclerView rvTitleList, @NonNull TextView tvDelete, @NonNull TextView tvExit,
            @NonNull TextView tvExportFile, @NonNull TextView tvNoDataTip,
            @NonNull TextView tvRecordingEar, @NonNull TextView tvSearch,
            @NonNull TextView tvSelectAll, @NonNull TextView tvSkip, @NonNull TextView tvTitle,
            @NonNull View vLine, @NonNull CustomViewPager viewPager2, @NonNull ImageView ivManage) {
        this.rootView = rootView;
        this.guide = guide;
        this.ivListSort = ivListSort;
        this.ivNoData = ivNoData;
        this.ivRecordingClick = ivRecordingClick;
        this.ivRecordingEar = ivRecordingEar;
        this.ivRecordingLongClick = ivRecordingLongClick;
        this.ivRefresh = ivRefresh;
        this.ivStartRecording = ivStartRecording;
        this.layoutContent = layoutContent;
        this.layoutIndicator = layoutIndicator;
        this.layoutNoData = layoutNoData;
        this.layoutWindow = layoutWindow;
        this.rvList = rvList;
        this.rvTitleList = rvTitleList;
        this.tvDelete = tvDelete;
        this.tvExit = tvExit;
        this.tvExportFile = tvExportFile;
        this.tvNoDataTip = tvNoDataTip;
        this.tvRecordingEar = tvRecordingEar;
        this.tvSearch = tvSearch;
        this.tvSelectAll = tvSelectAll;
        this.tvSkip = tvSkip;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.viewPager2 = viewPager2;
        this.ivManage = ivManage;
    }

    /**
     * Returns the view that bind received, which is the view a fragment would return as its
     * content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment; with no parent, the root's own
     * layout_ attributes cannot be turned into layout parameters at inflation time.
     */
    @NonNull
    public static FragmentF48VoiceRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static FragmentF48VoiceRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here even when attachToParent is true: the parent is used only to
        // build layout parameters for the root. inflate then returns the layout's own root rather
        // than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_f48_voice_recognition, parent, false);
        // Adding the view after inflation keeps the returned root pointing at the layout root
        // whether or not it is attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root from any source, such as a view a fragment already inflated. The root must be
     * a ConstraintLayout or the final cast throws ClassCastException, and each child found under
     * an ID must have the type listed for it.
     */
    @NonNull
    public static FragmentF48VoiceRecognitionBinding bind(@NonNull View rootView) {
        // Every view is required; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets every failed lookup jump to the single error path below with
        // break. Reaching the return inside means all lookups succeeded, so the code after the
        // block runs only on failure.
        missingId: {
            // Each lookup stores its ID in id before searching, so after a break, id still names
            // the view that was not found. For example, if ivRefresh is missing, the six lookups
            // before it succeed and id equals R.id.ivRefresh when the message is built.
            id = R.id.guide;
            // findViewById searches the root and its descendants and returns the first view
            // carrying the ID.
            Group guide = (Group) rootView.findViewById(id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.ivListSort;
            ImageView ivListSort = (ImageView) rootView.findViewById(id);
            if (ivListSort == null) {
                break missingId;
            }

            id = R.id.ivNoData;
            ImageView ivNoData = (ImageView) rootView.findViewById(id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.ivRecordingClick;
            ImageView ivRecordingClick = (ImageView) rootView.findViewById(id);
            if (ivRecordingClick == null) {
                break missingId;
            }

            id = R.id.ivRecordingEar;
            ImageView ivRecordingEar = (ImageView) rootView.findViewById(id);
            if (ivRecordingEar == null) {
                break missingId;
            }

            id = R.id.ivRecordingLongClick;
            ImageView ivRecordingLongClick = (ImageView) rootView.findViewById(id);
            if (ivRecordingLongClick == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageView ivRefresh = (ImageView) rootView.findViewById(id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.ivStartRecording;
            ImageView ivStartRecording = (ImageView) rootView.findViewById(id);
            if (ivStartRecording == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            ConstraintLayout layoutContent = (ConstraintLayout) rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutIndicator;
            LinearLayout layoutIndicator = (LinearLayout) rootView.findViewById(id);
            if (layoutIndicator == null) {
                break missingId;
            }

            id = R.id.layoutNoData;
            ConstraintLayout layoutNoData = (ConstraintLayout) rootView.findViewById(id);
            if (layoutNoData == null) {
                break missingId;
            }

            id = R.id.layoutWindow;
            ConstraintLayout layoutWindow = (ConstraintLayout) rootView.findViewById(id);
            if (layoutWindow == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.rvTitleList;
            RecyclerView rvTitleList = (RecyclerView) rootView.findViewById(id);
            if (rvTitleList == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = (TextView) rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvExit;
            TextView tvExit = (TextView) rootView.findViewById(id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tvExportFile;
            TextView tvExportFile = (TextView) rootView.findViewById(id);
            if (tvExportFile == null) {
                break missingId;
            }

            id = R.id.tvNoDataTip;
            TextView tvNoDataTip = (TextView) rootView.findViewById(id);
            if (tvNoDataTip == null) {
                break missingId;
            }

            id = R.id.tvRecordingEar;
            TextView tvRecordingEar = (TextView) rootView.findViewById(id);
            if (tvRecordingEar == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = (TextView) rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = (TextView) rootView.findViewById(id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = (TextView) rootView.findViewById(id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            // No cast is needed because the field is declared as plain View, so any view type
            // under this ID is accepted.
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            // If a different view class carries this ID, the cast fails with ClassCastException
            // rather than the missing-view exception.
            CustomViewPager viewPager2 = (CustomViewPager) rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The last lookup. Adding a view to the binding needs a lookup step like this one, a
            // constructor parameter and a field, kept in matching argument order.
            id = R.id.ivManage;
            ImageView ivManage = (ImageView) rootView.findViewById(id);
            if (ivManage == null) {
              break missingId;
            }

            // Arguments follow the constructor's parameter order. Many share a type such as
            // ImageView or TextView, so swapping two would still compile yet bind fields to the
            // wrong views.
            return new FragmentF48VoiceRecognitionBinding((ConstraintLayout) rootView, guide,
                    ivListSort, ivNoData, ivRecordingClick, ivRecordingEar, ivRecordingLongClick,
                    ivRefresh, ivStartRecording, layoutContent, layoutIndicator, layoutNoData,
                    layoutWindow, rvList, rvTitleList, tvDelete, tvExit, tvExportFile, tvNoDataTip,
                    tvRecordingEar, tvSearch, tvSelectAll, tvSkip, tvTitle, vLine, viewPager2, ivManage);
        }
        // getResourceName gives the full package:type/entry form of the ID, so the message names
        // the exact layout entry. It throws Resources.NotFoundException for an ID these resources
        // do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as an unchecked NullPointerException, so no caller is forced to
        // catch it; the message carries the resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
