/*
 * Hosts the list driven by EnjoyMusicPresenter on the same heatset_music_list layout as the full
 * list. It inflates and injects the widgets, then wires listeners in onActivityCreated and exposes
 * the widgets to the presenter through the MusicListView getters. Unlike the full list, it starts
 * the presenter on every onResume and on an explicit start() call. It also routes the
 * btn_scan_whole button to presenter.login(). Refreshing the other list, interception, shadow and
 * progress calls go to the hosting HSMusicActivity.
 */
package com.mitenia.hsmusic.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.view.ThreeSaveStyleView;

import com.mitenia.f002.R;
import com.mitenia.hsmusic.HSMusicActivity;
import com.mitenia.hsmusic.contract.MusicListPresenter;
import com.mitenia.hsmusic.contract.MusicListView;
import com.mitenia.hsmusic.enjoy.EnjoyMusicPresenter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EnjoyListFragment extends Fragment implements MusicListView {
    @ViewInject(value = R.id.ll_music_list)
    private LinearLayout wholeLayout;
    @ViewInject(value = R.id.music_list_play_all)
    private ImageView playAllView;
    @ViewInject(value = R.id.cb_music_whole_select)
    private CheckBox wholeSelectBox;
    @ViewInject(value = R.id.tv_alread_select_music)
    private TextView selectedCountText;
    @ViewInject(value = R.id.list_manager)
    private ImageView listManagerView;
    @ViewInject(value = R.id.tv_list_cancel)
    private TextView cancelText;
    @ViewInject(value = R.id.rv_music_house)
    private RecyclerView recycleView;
    @ViewInject(value = R.id.tstv_music_progress)
    private ThreeSaveStyleView diskView;
    @ViewInject(value = R.id.ll_musiclist_option)
    private LinearLayout optionLayout;
    @ViewInject(value = R.id.ll_music_empty)
    private LinearLayout emptyLayout;
    @ViewInject(value = R.id.tv_empty)
    private TextView emptyText;
    /**
     * Hidden in onActivityCreated and returned by no getter.
     */
    @ViewInject(value = R.id.tv_scan_try)
    private TextView scanTryText;
    /**
     * Unlike in the full list, this button gets a click listener, which leads to
     * presenter.login().
     */
    @ViewInject(value = R.id.btn_scan_whole)
    private Button scanWholeButton;
    @ViewInject(value = R.id.ll_musiclist_option1)
    private LinearLayout option1Layout;
    @ViewInject(value = R.id.ll_musiclist_option2)
    private LinearLayout option2Layout;
    /**
     * Created with the fragment object, before any view is injected, so the getters it calls
     * return null until onCreateView has run.
     */
    private MusicListPresenter presenter = new EnjoyMusicPresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup parents = (ViewGroup) getView(container).getParent();
        if (parents != null) {
            parents.removeAllViews();
        }
        // This second inflation is the view returned and injected; attachToRoot is false, so the
        // fragment manager attaches it to container.
        View view = getView(container);
        x.view().inject(this, view);
        return view;
    }

    @Nullable
    public View getView(@Nullable ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.heatset_music_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scanTryText.setVisibility(View.GONE);
        // Every click listener must be set after injection, since the fields are null before
        // onCreateView.
        scanWholeButton.setOnClickListener(new ActionClickListener());
        playAllView.setOnClickListener(new ActionClickListener());
        listManagerView.setOnClickListener(new ActionClickListener());
        cancelText.setOnClickListener(new ActionClickListener());
        option1Layout.setOnClickListener(new ActionClickListener());
        option2Layout.setOnClickListener(new ActionClickListener());
        // Fires on any checked-state change, including a setChecked through getCBMusicSelect, so
        // such changes also reach onAllSelect.
        wholeSelectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onAllSelect(isChecked);
            }
        });
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public LinearLayout getEmptyView() {
        return emptyLayout;
    }

    @Override
    public TextView getEmptyTile() {
        return emptyText;
    }

    @Override
    public Button getEmptyButton() {
        return scanWholeButton;
    }

    @Override
    public LinearLayout getOptionView() {
        return optionLayout;
    }

    @Override
    public LinearLayout getOptionView2() {
        return option2Layout;
    }

    /**
     * Child 0 of an option layout must be an ImageView and child 1 a TextView; another order makes
     * the cast throw, and a missing child yields null.
     */
    @Override
    public ImageView getOptionView1ChildImage() {
        return (ImageView) option1Layout.getChildAt(0);
    }

    @Override
    public TextView getOptionView1ChildText() {
        return (TextView) option1Layout.getChildAt(1);
    }

    @Override
    public ImageView getListManager() {
        return listManagerView;
    }

    @Override
    public RecyclerView getRecycleView() {
        return recycleView;
    }


    @Override
    public LinearLayout getOptionView1() {
        return option1Layout;
    }

    @Override
    public ImageView getOptionView2ChildImage() {
        return (ImageView) option2Layout.getChildAt(0);
    }

    @Override
    public TextView getOptionView2ChildText() {
        return (TextView) option2Layout.getChildAt(1);
    }

    @Override
    public TextView getTextManager() {
        return cancelText;
    }


    @Override
    public TextView getTVMusicNumber() {
        return selectedCountText;
    }


    @Override
    public CheckBox getCBMusicSelect() {
        return wholeSelectBox;
    }

    @Override
    public LinearLayout getWholeView() {
        return wholeLayout;
    }

    @Override
    public ThreeSaveStyleView getDiskView() {
        return diskView;
    }

    @Override
    public ImageView getlistPlayView() {
        return playAllView;
    }

    @Override
    public void refalshList(boolean update) {
        presenter.refalshList(update);
    }

    /**
     * The enjoy list asks the activity to reload the full list; the cast throws if the host is not
     * HSMusicActivity, and getContext is null once the fragment is detached.
     */
    @Override
    public void refalshOtherList() {
        ((HSMusicActivity) getViewContext()).refalshAllList();
    }

    /**
     * This and the next three methods forward their arguments unchanged to the activity and need
     * the same host.
     */
    @Override
    public void setIntercepter(boolean isIntercept) {
        ((HSMusicActivity) getViewContext()).setIntercepter(isIntercept);
    }

    @Override
    public void setShaderView(boolean isShow) {
        ((HSMusicActivity) getViewContext()).showGrayShandow(isShow);
    }

    @Override
    public void setProgressText(String text) {
        ((HSMusicActivity) getViewContext()).setProgressText(text);
    }

    @Override
    public void setProgressView(int max, int progress) {
        ((HSMusicActivity) getViewContext()).setProgressView(max, progress);
    }


    /**
     * The presenter is notified after the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
    }

    /**
     * The presenter restarts on each resume, so onStart runs again whenever the fragment returns
     * to the foreground, not only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    /**
     * Lets a caller trigger the same presenter.onStart without waiting for a resume.
     */
    public void start() {
        presenter.onStart();
    }

    /**
     * Passes the visibility flag to the presenter's onVisbible.
     */
    public void show(boolean visibility) {
        presenter.onVisbible(visibility);
    }


    /**
     * Dispatches on the clicked view id, so the separate instances set on each view behave alike;
     * ids without a case are ignored.
     */
    private class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.music_list_play_all:
                    presenter.playAll();
                    break;
                case R.id.list_manager:
                    presenter.onManager(true);
                    break;
                case R.id.tv_list_cancel:
                    presenter.onManager(false);
                    break;
                case R.id.ll_musiclist_option1:
                    presenter.onOption1();
                    break;
                case R.id.ll_musiclist_option2:
                    presenter.onOption2();
                    break;
                // Reached only here, because only this fragment registers a listener on
                // btn_scan_whole.
                case R.id.btn_scan_whole:
                    presenter.login();
                    break;
            }
        }
    }
}
