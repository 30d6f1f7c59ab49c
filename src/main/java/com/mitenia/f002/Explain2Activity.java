/*
 * Three-tab paged guide. Each tab swaps the ViewPager's adapter for a MyPagerAdapter built with
 * that tab's page count and index, resets the label to "1/N", and hides the left arrow. tabIndex
 * selects the total shown from pageCounts and the last zero-based position from altPageCounts,
 * where the right arrow hides. The page listener writes pageOffset, analyticsValue and the arrows,
 * and onStop reports analyticsValue as an event value. setTranslucentStatus returns every selected
 * tab image to its unselected drawable and clears all flags before a tab marks itself selected.
 * Two static helpers decode downsampled bitmaps.
 */
package com.mitenia.f002;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.adapter.MyPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class Explain2Activity extends CoreActivity implements View.OnClickListener {

	private Button backButton;
	private ViewPager pager;
	private MyPagerAdapter pagerAdapter;
	
	TextView pageText;
	ImageView leftArrow;
	ImageView rightArrow;
	
	/**
	 * Zero-based position of the current page, written by the page listener.
	 */
	int pageOffset = 0;
	
	/**
	 * One-based number of the last page selected. It stays 0 until a page change and is reported
	 * in onStop.
	 */
	int analyticsValue = 0;
	
	private ImageButton f001Button;
	private ImageButton f002Button;
	private ImageButton f003Button;
	
	private Button fiilTab;
	private Button fwTab;
	private Button f003Tab;
	
	/**
	 * Since setTranslucentStatus clears all three before a tab sets its own, at most one is true.
	 * Clicking a tab whose flag is already true does nothing.
	 */
	private Boolean fiilSelected = false;
	private Boolean fwSelected = false;
	private Boolean f003Selected = false;
	
	int tabIndex = 0;
	
	/**
	 * Page totals per tab, used for the label and the adapter size. altPageCounts holds each total
	 * minus one, the last zero-based position. For example, tab 1 has 14 pages and hides the right
	 * arrow at position 13.
	 */
	int[] pageCounts = {12, 14, 6};
	int[] altPageCounts = {11, 13, 5};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_explain2);
		this.flushEvents();

		// The first tab starts on its first page, so the label reads "1/12" and the left arrow is
		// hidden.
		this.pageText.setText("1/" + pageCounts[tabIndex]);
		leftArrow.setVisibility(View.GONE);
		pager.setOnPageChangeListener(new ExplainPageChangeListener(this));
	}

	/**
	 * 翻页时更新页码与左右箭头, 记录当前页
	 */
	static class ExplainPageChangeListener implements ViewPager.OnPageChangeListener {
		private final Explain2Activity activity;

		ExplainPageChangeListener(Explain2Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			activity.pageOffset = position;
			activity.analyticsValue = position + 1;
			// Position is zero-based: position 4 on tab 1 shows "5/14".
			activity.pageText.setText((position + 1) + "/" + activity.pageCounts[activity.tabIndex]);
			activity.leftArrow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
			// The right arrow hides only on the tab's last position, for example 11 on tab 0.
			activity.rightArrow.setVisibility(position == activity.altPageCounts[activity.tabIndex] ? View.GONE : View.VISIBLE);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.explain, menu);
		return false;
	}

	/**
	 * Binds views and gives click listeners only to the back button and the three tab Buttons; the
	 * three ImageButtons are only re-skinned. The screen opens on tab 0 with its adapter.
	 */
	private void flushEvents() {
		this.backButton = (Button) this.findViewById(R.id.btn_explain_back);

		this.pager = (ViewPager) this.findViewById(R.id.vp);
		this.pageText = (TextView) this.findViewById(R.id.tv_explain_page);
		this.leftArrow = (ImageView) this.findViewById(R.id.iv_explain_left);
		this.rightArrow = (ImageView) this.findViewById(R.id.iv_explain_right);
		
		fiilTab = (Button)this.findViewById(R.id.btn_explain_fiil);
		fwTab = (Button)this.findViewById(R.id.btn_explain_fw);	
		f003Tab = (Button)this.findViewById(R.id.btn_explainf003);
		
		f001Button = (ImageButton)this.findViewById(R.id.btn_explain_f001);
		f002Button = (ImageButton)this.findViewById(R.id.btn_explain_f002);
		f003Button = (ImageButton)this.findViewById(R.id.btn_explain_f003);

		this.backButton.setOnClickListener(this);
		this.fiilTab.setOnClickListener(this);
		this.fwTab.setOnClickListener(this);
		this.f003Tab.setOnClickListener(this);
		
		// All flags are still false here, so no image is reset; the call only makes the right
		// arrow visible before tab 0 is marked selected.
		setTranslucentStatus();
		f001Button.setBackgroundResource(R.drawable.explain_f0012);
		fiilSelected = true;

		this.pagerAdapter = new MyPagerAdapter(this, pageCounts[0], 0);
		this.pager.setAdapter(pagerAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_explain_back:
			this.finish();
			break;
		case R.id.btn_explain_fiil:
			if(!fiilSelected){
				setTranslucentStatus();
				f001Button.setBackgroundResource(R.drawable.explain_f0012);
				fiilSelected = true;				
				tabIndex = 0;
	        	pageText.setText("1/" + pageCounts[tabIndex]);
	        	
				// The old adapter is recycled before a new one for tab 0 replaces it.
				this.pagerAdapter.recycle();
				this.pagerAdapter = new MyPagerAdapter(this, pageCounts[0], 0);
				this.pager.setAdapter(pagerAdapter);
				this.leftArrow.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_explain_fw:
			if(!fwSelected){
				//fw设置
				tabIndex = 1;
	        	// tabIndex is set first so the label and later page callbacks use tab 1's counts.
	        	pageText.setText("1/" + pageCounts[tabIndex]);
				
				setTranslucentStatus();
				f002Button.setBackgroundResource(R.drawable.explain_f0022);
				fwSelected = true;
				
				
				this.pagerAdapter = new MyPagerAdapter(this, pageCounts[1], 1);
				this.pager.setAdapter(pagerAdapter);
				this.leftArrow.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_explainf003:
			if(!f003Selected){
				tabIndex = 2;
	        	pageText.setText("1/" + pageCounts[tabIndex]);
				
				setTranslucentStatus();
				f003Button.setBackgroundResource(R.drawable.explain_f0032);
				f003Selected = true;
				
				this.pagerAdapter = new MyPagerAdapter(this, pageCounts[2], 2);
				this.pager.setAdapter(pagerAdapter);
				this.leftArrow.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only the image of the tab whose flag is set is reverted. The right arrow is shown again
	 * because every tab restarts on page 1.
	 */
	private void setTranslucentStatus(){
		if(fiilSelected){
			f001Button.setBackgroundResource(R.drawable.explain_f0011);
		}
		if(fwSelected){
			f002Button.setBackgroundResource(R.drawable.explain_f0021);
		}
		if(f003Selected){
			f003Button.setBackgroundResource(R.drawable.explain_f0031);
		}
		
		fiilSelected = fwSelected = f003Selected = false;
		rightArrow.setVisibility(View.VISIBLE);
	}
	
	@SuppressWarnings("unused")
	private int[] getExplainImages(int type) {
		int[] images = null;
		switch(type) {
		case 0:
			images = new int[] { R.drawable.iv_explain1, R.drawable.iv_explain2,
					R.drawable.iv_explain3, R.drawable.iv_explain4, R.drawable.iv_explain5,
					R.drawable.iv_explain6, R.drawable.iv_explain7, R.drawable.iv_explain8,
					R.drawable.iv_explain9, R.drawable.iv_explain10, R.drawable.iv_explain11,
					R.drawable.iv_explain12 };break;
		case 1:
			images = new int[] { R.drawable.iv1_explain1, R.drawable.iv1_explain2,
					R.drawable.iv1_explain3, R.drawable.iv1_explain4, R.drawable.iv1_explain5,
					R.drawable.iv1_explain6, R.drawable.iv1_explain7, R.drawable.iv1_explain8,
					R.drawable.iv1_explain9, R.drawable.iv1_explain10, R.drawable.iv1_explain11,
					R.drawable.iv1_explain12, R.drawable.iv1_explain13, R.drawable.iv1_explain14};break;
		case 2:
			images = new int[] {R.drawable.iv2_explain1, R.drawable.iv2_explain2,
					R.drawable.iv2_explain3, R.drawable.iv2_explain4, R.drawable.iv2_explain5,
					R.drawable.iv2_explain6};break;
		}
		return images;
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		// The braces only form a scope block. Every stop sends event "10501" with isLog=1 and the
		// last one-based page number.
		Map<String, String> map = new HashMap<String, String>();{
			map.put("isLog", "1");
			com.umeng.analytics.MobclickAgent.onEventValue(this, "10501", map, analyticsValue);
		}
	}
	
	/**
	 * Returns 1 when the image fits both bounds. Otherwise it takes the smaller of the rounded
	 * height and width ratios, so neither side shrinks far below its target. For example, height
	 * 2000 and width 1000 against 500 by 500 gives ratios 4 and 2, so the result is 2.
	 */
	public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
   
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    
	    int inSampleSize = 1;
	   
	    if (height > reqHeight || width > reqWidth) {
	   
	      
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);
	  
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	    }
	    return inSampleSize;
	}
	/**
	 * Decodes in two passes. The bounds-only pass fills outWidth and outHeight without allocating
	 * pixels, and the sample size computed from them drives the real decode.
	 */
	public static Bitmap decodeSampledBitmap(Resources res,int resId,
		        int reqWidth, int reqHeight) {

		  
		    BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;

		    BitmapFactory.decodeResource(res, resId, options);
		    
		    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		  
		    options.inJustDecodeBounds = false;
		    return BitmapFactory.decodeResource(res, resId, options);
		}

}
