/*
 * Base support-library fragment that tells Umeng's MobclickAgent one fixed page name starts on
 * each resume and ends on each pause.
 */
package com.mitenia.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment基类
 */
public class CoreFragment extends Fragment {
	
	/**
	 * Fragment再次显示时调用
	 */
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("MainScreen");
	}
	
	/**
	 * fragment当前不可见时调用
	 */
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("MainScreen");
	}
}
