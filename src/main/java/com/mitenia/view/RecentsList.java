package com.mitenia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import app.lorvara.callback.CardDataSource;
import com.mitenia.bean.RecentsEvent;
import com.mitenia.f002.R;
import com.mitenia.utils.ImageLoader;
import com.mitenia.utils.AppLogger;
import com.nineoldandroids.view.ViewHelper;

import org.greenrobot.eventbus.EventBus;

public class RecentsList extends FrameLayout implements
		GestureDetector.OnGestureListener {
	static int animationStep = 10;
	/**
	 * Every touch reaches this detector from dispatchTouchEvent; onScroll and onFling are the
	 * callbacks below that change state and report the event as consumed.
	 */
	GestureDetector gestureDetector = new GestureDetector(this); // 手势监听器
	/**
	 * Holds fling state started by startFling; doScrolling reads it after each draw and copies its
	 * clamped position into scrollOffset.
	 */
	Scroller scroller;
	/**
	 * Hit rectangle of each child in this view's coordinates, indexed like the children. onLayout
	 * replaces it with empty rects, the layout routines fill it, and dispatchTouchEvent uses it to
	 * choose a child and shift events into that child's coordinates.
	 */
	Rect[] itemRects;
	private int childCountCache;
	/**
	 * Current top (the translationY) of each child by index. It has a fixed size of 16, so the
	 * adapter count must stay at or below 16. layoutRecoveringChildren and setUnfold read the
	 * previous values, not just the ones they write.
	 */
	private int[] itemTops;
	/**
	 * Scroll position in pixels, kept in 0..getMaxScroll by onScroll and doScrolling. Each layout
	 * routine subtracts half of it from every top, so a scroll of 200 moves the cards up by 100.
	 */
	int scrollOffset = 0;

	// 数据适配器
	CardDataSource adapter;
	/**
	 * Kept for inflating layouts, loading drawables and passing to ImageLoader in rebuildViews.
	 */
	private Context context;
	/**
	 * Width passed to setAdapter; rebuildViews only compares it with 1400.
	 */
	private int screenWidth;
	/**
	 * Step threshold compared with animProgress, set in setUnfold to getFistMoveMin()/30. With a
	 * height of 1000: 130/30 = 4, so moveUnitDouble is 8 and moveUnitTriple is 12. Heights below
	 * 300 give 0.
	 */
	private int moveUnit;
	/**
	 * Animation step count. The layout routines compare it with the moveUnit thresholds and
	 * multiply it by 30 to get a pixel shift. onScroll resets it to 0.
	 */
	int animProgress;
	int moveUnitDouble;
	/**
	 * Adapter position of the card passed to setUnfold; the fold layouts arrange every other card
	 * relative to it.
	 */
	private int clickedIndex;
	/**
	 * When false, dispatchDraw always uses the resting layoutChildren and ignores foldState.
	 */
	private boolean isUnfold;
	/**
	 * Picks the unfolded layout in dispatchDraw: 0 runs layoutRecoveringChildren, 1 runs
	 * layoutFirstChildren or layoutRestoreChildren, 2 runs layoutBeyondChildren. setUnfold sets 0
	 * or 2.
	 */
	int foldState = 0;
	int moveUnitTriple;
	/**
	 * Index of the card that was open when fold state 1 first drew. setUnfold and
	 * layoutBeyondChildren compare a newly clicked index with it.
	 */
	private int firstBeyond;
	/**
	 * Counts the setup passes of fold state 1 in dispatchDraw; the setup runs only while it is
	 * below 2. setUnfold clears it.
	 */
	private int foldCount = 0;
	/**
	 * When false, rebuildViews hides two views in the bottom view and getMaxScroll drops its extra
	 * two item heights. It is read only there, so set it before setAdapter.
	 */
	private boolean isShow;
	/**
	 * Set by the fold-state-1 setup in dispatchDraw, once a card is open. setUnfold uses it to
	 * choose between its two paths, and onScroll uses it to fold back instead of scrolling.
	 * onScroll clears it.
	 */
	private boolean isAnimating = false;
	/**
	 * Target tops for the first ten positions, filled by setUnfold. Entries 10 to 15 stay 0 from
	 * init.
	 */
	private int[] unfoldOffsets;
	/**
	 * layoutBeyondChildren compares it with moveUnitTriple to choose between its two sets of
	 * formulas.
	 */
	int lastOffset;
	/**
	 * Set by onScroll when it folds an open card back. Fold state 1 then draws with
	 * layoutRestoreChildren instead of layoutFirstChildren.
	 */
	private boolean running = false;
	private int clickY;
	private ScaleAnimation cardAnimation;
	int unusedLevel;
	private int moveUnitMax;

	/**
	 * Placeholder drawables indexed by the adapter's item type. rebuildViews uses only indices 0
	 * to 15, and index 0 is the fallback for types outside 1..15.
	 */
	private int[] imageResIds = {R.mipmap.select_f001,
			R.mipmap.select_f001, R.mipmap.select_f002,
			R.mipmap.select_f003, R.mipmap.select_f004,
			R.mipmap.select_f005, R.mipmap.select_f006,
			R.mipmap.select_f007, R.mipmap.select_f008,
			R.mipmap.select_f009, R.mipmap.select_f008,
			R.mipmap.select_f008, R.mipmap.select_f009,
			R.mipmap.select_f008, R.mipmap.select_f008,
			R.mipmap.select_f015, R.mipmap.select_f008,
			R.mipmap.select_f008};

	Handler handler = new RecentsListHandler(this);

	/**
	 * Every constructor stores the context and calls init, so the arrays and scroller exist before
	 * any layout, draw or touch. This overload needs API 21.
	 */
	@TargetApi(21)
	public RecentsList(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		init();
	}

	public RecentsList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public RecentsList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public RecentsList(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Both arrays get 16 slots, which caps how many children the layout routines can position.
	 */
	private void init() {
		itemTops = new int[16];
		scroller = new Scroller(getContext());
		unfoldOffsets = new int[16];
	}

	/**
	 * item 单项点击监听
	 */
	OnItemClickListener itemClickListener;

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public CardDataSource getAdapter() {
		return adapter;
	}

	/**
	 * Stores the adapter and immediately rebuilds every child from it. The width affects only the
	 * scale animation in rebuildViews. Until this is called, onLayout does nothing beyond the
	 * FrameLayout default.
	 */
	public void setAdapter(CardDataSource adapter, int width) {
		this.adapter = adapter;
		screenWidth = width;
		rebuildViews();
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * Opens the card at index, or moves the view to it. Y is used only in the log.
	 */
	public void setUnfold(boolean isUnfold, int index, int Y) {
		// With a height of 1000, getViewHeightMin is 170, so the targets are 0, 170, 340, then 340
		// repeated up to index 9.
		unfoldOffsets[0] = 0;
		unfoldOffsets[1] = getViewHeightMin();
		unfoldOffsets[2] = (unfoldOffsets[1] * 2);
		unfoldOffsets[3] = unfoldOffsets[2];
		unfoldOffsets[4] = unfoldOffsets[2];
		unfoldOffsets[5] = unfoldOffsets[2];
		unfoldOffsets[6] = unfoldOffsets[2];
		unfoldOffsets[7] = unfoldOffsets[2];
		unfoldOffsets[8] = unfoldOffsets[2];
		unfoldOffsets[9] = unfoldOffsets[2];

		// If a card is already open (isAnimating), the whole stack is moved with animateToY and
		// drawn in fold state 2. Otherwise the clicked card is moved with animateBy and drawn in
		// fold state 0.
		if(isAnimating){
			this.isUnfold = isUnfold;
			clickY = Y;
			clickedIndex = index;
			running = false;
			// The thresholds are recomputed on every click because they depend on the current
			// height.
			moveUnit = getFistMoveMin() / 30;
			moveUnitDouble = moveUnit * 2;
			moveUnitTriple = moveUnit * 3;
			Log.i("TAG","得到的y值"+itemTops[clickedIndex]+"第几次点击WWWWWW++"+Y);

			// Clicking above the previously open card: if firstBeyond is at most 2 the offset is
			// 0; if it is 3 the offset is -min; otherwise it is -(firstBeyond - index) * min.
			// Example: firstBeyond 5, index 2, min 170 gives -510. Clicking at or below it uses 0
			// for index up to 2 and +min beyond.
			if(firstBeyond > index){
				if(firstBeyond <= 2){
					animateToY(0);
				}else if(firstBeyond == 3){
					animateToY(-getViewHeightMin());
				}else{
					animateToY(-((firstBeyond - index) * getViewHeightMin()));
				}
			}else if(index <= 2){
				animateToY(0);
			}else{
				animateToY(getViewHeightMin());
			}
			// foldCount is cleared so that the setup in dispatchDraw can run again the next time
			// fold state 1 is drawn.
			foldCount = 0;
			foldState = 2;

		}else{
			this.isUnfold = isUnfold;
			clickY = Y;
			clickedIndex = index;
			running = false;
			moveUnit = getFistMoveMin() / 30;
			moveUnitDouble = moveUnit * 2;
			moveUnitTriple = moveUnit * 3;
			Log.i("TAG","得到的y值"+itemTops[clickedIndex]+"第几次点击++"+Y+"要到达的位置"+unfoldOffsets[clickedIndex]);
			// Moves the card by the gap between its current top and its target. Example:
			// itemTops[3] = 600 and target 340 gives 260.
			animateBy(itemTops[clickedIndex]-unfoldOffsets[clickedIndex]);
			foldCount = 0;
			foldState = 0;
		}
	}

	/**
	 * Rebuilds the children if their count no longer matches the adapter. It then places every
	 * child at top 0 and replaces itemRects; the vertical positions come only from the
	 * translations set in dispatchDraw.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		Log.i("TAG", " 画控件距离");

			if (adapter != null) {
				if (getChildCount() != adapter.getCount()) {
					rebuildViews();
				}

				// The new rects are empty, so no child receives a routed touch until a draw has
				// filled them.
				itemRects = new Rect[getChildCount()];
				for (int i = 0; i < getChildCount(); i++) {
					// The last child is the bottom view from rebuildViews and gets 65% of the
					// height; cards get 56%. At a height of 1000 that is 650 and 560.
					if (i == getChildCount() - 1) {
						getChildAt(i).layout(0, 0, getWidth(), getStartView());
					} else {
						getChildAt(i).layout(0, 0, getWidth(),
								getViewHeightMax());
					}

					itemRects[i] = new Rect();
				}
			}
	}

	/**
	 * 为list添加数据
	 */
	private void rebuildViews() {
		// Each adapter position except the last becomes a card; the last position becomes the
		// bottom view. This needs a non-null adapter, which setAdapter provides and onLayout
		// checks.
		removeAllViews();

		for (int i = 0; i < adapter.getCount(); i++) {
			if (i != (adapter.getCount() - 1)) {
				View contentView = View
						.inflate(getContext(), R.layout.recent_card, null);
				TextView recentTitle = (TextView) contentView
						.findViewById(R.id.materialrecents_recentTitle);
				recentTitle.setText(adapter.getTitle(i));

				TextView recentMessage = (TextView) contentView
						.findViewById(R.id.materialrecents_recentmessage);
				recentMessage.setText(adapter.getContent(i));

				View rcHeadView = contentView
						.findViewById(R.id.materialrecents_recentHeader);
				rcHeadView.setBackgroundResource(adapter.getHeaderColor(i));
				ImageView imageView = (ImageView) contentView
						.findViewById(R.id.materialrecents_recentContent);

				AppLogger.i("Http+++++嘴鸥后的电机的问题+上爱民的+earList.size()" + adapter.getHeaderColor(i) + "宽度+" + screenWidth);

				// Types 1 to 15 choose their own placeholder; any other type uses entry 0. The
				// same drawable is passed for both drawable arguments.
				int type=adapter.getType(i);
				if(type>0&&type<16){
					ImageLoader.getInstens().bingImageView(context,adapter.getViewUrl(i),imageView, context.getResources().getDrawable(imageResIds[type]), context.getResources().getDrawable(imageResIds[type]));
				}else{
					ImageLoader.getInstens().bingImageView(context,adapter.getViewUrl(i),imageView, context.getResources().getDrawable(imageResIds[0]), context.getResources().getDrawable(imageResIds[0]));
				}
				// Above a width of 1400, the image gets a ScaleAnimation from 1 to 1 on both axes,
				// pivoting at its bottom-right corner, with zero duration and fillAfter set.
				if (screenWidth > 1400) {
					AppLogger.i("Http+++++嘴鸥后的电机的问题+上爱民的+earList.size()" + adapter.getHeaderColor(i));

					cardAnimation = new ScaleAnimation(1, 1, 1, 1,
							ScaleAnimation.RELATIVE_TO_SELF, 1,
							ScaleAnimation.RELATIVE_TO_SELF, 1);
					cardAnimation.setDuration(0);
					cardAnimation.setFillAfter(true);
					imageView.setAnimation(cardAnimation);
				}

				// Each child is inserted at its adapter position, so child index, adapter
				// position, itemTops and itemRects all share one index. The click listener gets
				// that index.
				addView(contentView, i, generateDefaultLayoutParams());
				contentView.setOnClickListener(new ItemClickListener(this,
						contentView, i));
			} else {
				AppLogger.i("Http+++++++++++++++de孩子安居房fnnf+" + i);
				// The bottom view is made focusable. The two views hidden when isShow is false use
				// INVISIBLE, so they keep their space in the layout.
				View contentView = View.inflate(getContext(),
						R.layout.recent_buttom, null);
				contentView.setFocusable(true);

				TextView textView = (TextView) contentView.findViewById(R.id.recents_noear);
				View viewView = contentView.findViewById(R.id.recents_view);
				TextView viewTv = (TextView) contentView.findViewById(R.id.recents_look);
				if(!isShow){
					viewView.setVisibility(INVISIBLE);
					viewTv.setVisibility(INVISIBLE);
				}

				addView(contentView, i, generateDefaultLayoutParams());
				contentView.setOnTouchListener(new BottomTouchListener(this));
			}
		}
	}

	ItemSelectCallback onClickItemCallback;

	/**
	 * This is a non-static inner abstract class, so a subclass instance needs an enclosing
	 * RecentsList.
	 */
	public abstract class ItemSelectCallback {
		public abstract void onItem(int x);
	}

	public void setOnClickItem(ItemSelectCallback callback) {

		this.onClickItemCallback = callback;
	}

	/**
	 * Resting layout: each card is 3 item heights below the previous one, minus half the scroll.
	 * At a height of 1000 the step is 600 / 2 = 300, so with a scroll of 200 card 2 sits at 600 -
	 * 100 = 500.
	 */
	private void layoutChildren() {
		int top = 0;
		int height = getItemHeight() * 6;
		childCountCache = getChildCount();
		for (int i = 0; i < getChildCount(); i++) {
			top = (height * i) / 2 - scrollOffset / 2;
			itemTops[i] = top;
			if (i == 0) {
				Log.i("TAG", "layoutChildren()方法执行+scroll+的值+"
						+ scrollOffset + "y的值+" + top + "高度"
						+ getHeight() + "+宽度+" + getWidth() + "孩子数目"
						+ getChildCount());
			}

			if (i == getChildCount() - 1) {
				AppLogger.i("Http+++++" + "layoutChildren()方法执行+getChildCount() - 1+的值" + i + "y1y1y1得值" + top);
				Log.i("TAG", "layoutChildren()方法执行+scroll+的值+"
						+ scrollOffset + "y的值+" + top);
			}
			// The hit area covers only the top half of the open card height (280 at 1000). The 300
			// step leaves a 20 px strip that no rect covers.
			itemRects[i].set(0, top, getWidth(), top + getViewHeightMax() / 2);
			ViewHelper.setTranslationY(getChildAt(i), top);
		}
	}

	/**
	 * Cards up to the clicked one are spaced by min. The clicked card gets a hit area of the full
	 * open height, and later cards are pushed down by max - min + 10. At a height of 1000 with
	 * clicked = 2 and no scroll, the tops are 0, 170, 340, then 510 + 400 = 910.
	 */
	private void layoutFirstChildren(int clickedIndex) {
		int top = 0;
		int height = getViewHeightMin();

		for (int i = 0; i < getChildCount(); i++) {
			if (i <= clickedIndex) {
				if (i < clickedIndex) {
					top = i * height - scrollOffset / 2;
					itemTops[i] = top;
					itemRects[i].set(0, top, getWidth(), top + height);
					ViewHelper.setTranslationY(getChildAt(i), top);
				} else {
					top = i * height - scrollOffset / 2;
					itemTops[i] = top;
					itemRects[i].set(0, top, getWidth(), top
							+ getViewHeightMax());
					ViewHelper.setTranslationY(getChildAt(i), top);
				}

			} else {
				top = i * height - scrollOffset / 2 + (getViewHeightMax())
						- height + 10;
				itemTops[i] = top;

				if (i == 0) {
					Log.i("TAG", "layoutFirstChildren()方法执行+scroll+的值+"
							+ scrollOffset + "y的值+" + top + "高度"
							+ getHeight() + "+宽度+" + getWidth());
				}

				if (i == getChildCount() - 1) {
					Log.i("TAG", "layoutFirstChildren()方法执行+scroll+的值+"
							+ scrollOffset + "y的值+" + top);
				}

				itemRects[i].set(0, top, getWidth(), top + height);
				ViewHelper.setTranslationY(getChildAt(i), top);
			}

		}
	}

	/**
	 * Folding layout spaced at half the open height (280 at 1000). Until animProgress reaches half
	 * of moveUnit, cards shift 30 px per step, scaled by their distance from the clicked card.
	 * After that they use fixed quarter-height offsets, and cards below the clicked one hold their
	 * final offsets once moveUnit is reached.
	 */
	private void layoutFoldingChildren() {
		int top = 0;
		int height = getViewHeightMax();
		for (int i = 0; i < getChildCount(); i++) {
			if (i <= clickedIndex) {
				if (animProgress < moveUnit / 2) {
					if (i < clickedIndex) {
						top = (height * i) / 2 - scrollOffset / 2
								+ animProgress * 30 * (clickedIndex - i);
					} else {
						top = (height * i) / 2 - scrollOffset / 2;
					}
				} else {
					if (i < clickedIndex) {
						top = (height * i) / 2 - scrollOffset / 2
								+ (clickedIndex - i) * getViewHeightMax() / 4;
					} else {
						top = (height * i) / 2 - scrollOffset / 2;
					}
				}

				Log.i("TAG", "调用新的方法，哥哥哥自己换" + animProgress);
				Log.i("TAG", "调用新的方法，哥哥哥自己换" + animProgress + "scroll得值"
						+ scrollOffset);

				itemTops[i] = top;
				itemRects[i].set(0, top, getWidth(), top
						+ getViewHeightMax());
				ViewHelper.setTranslationY(getChildAt(i), top);

			} else {
				if (animProgress < moveUnit) {
					if (animProgress < moveUnit / 2) {
						if (i > clickedIndex + 1) {
							top = (height * i) / 2
									- scrollOffset / 2
									+ animProgress * 30
									* (i - clickedIndex - 1);
						} else {
							top = (height * i) / 2 - scrollOffset / 2
									+ animProgress * 30;
						}
					} else {
						top = (height * i) / 2 - scrollOffset / 2
								+ animProgress * 30
								- (i - clickedIndex - 1)
								* getViewHeightMax() / 4;
					}
					itemTops[i] = top;
					itemRects[i].set(0, top, getWidth(), top
							+ getViewHeightMax());
					ViewHelper.setTranslationY(getChildAt(i), top);
				} else {
					top = (height * i) / 2 - scrollOffset / 2
							- (i - clickedIndex - 3)
							* getViewHeightMax() / 4;
					itemTops[i] = top;
					itemRects[i].set(0, top, getWidth(), top
							+ getViewHeightMax());
					ViewHelper.setTranslationY(getChildAt(i), top);
				}
			}
		}
	}

	/**
	 * Fold state 0. The clicked card and later cards are recomputed on the 300 px resting step;
	 * the cards above it are stepped from their stored itemTops. This routine does not touch
	 * itemRects, so hit areas keep their last values.
	 */
	private void layoutRecoveringChildren() {

		int top = 0;
		int height = getItemHeight() * 6;
		for (int i = 0; i < getChildCount(); i++) {
			if (i <= clickedIndex) {
				if (i == clickedIndex) {
					top = (height * i) / 2 - scrollOffset / 2;
					Log.i("TAG", "调用新的方法，哥哥哥自己换" + animProgress);
					Log.i("TAG", "调用新的方法，哥哥哥自己换" + animProgress
							+ "scroll得值" + scrollOffset);
					itemTops[i] = top;
					ViewHelper.setTranslationY(getChildAt(i), top);
				}

				// Each draw moves a card above the clicked one 40 px toward its target (0,
				// unfoldOffsets[1] or -unfoldOffsets[1]) and snaps it once it is within 20 px.
				// Example: -130, -90, -50, -10, then 0. Progress therefore depends on draws
				// continuing.
				if (clickedIndex == 1) {
					if (i == 0) {
						Log.i("TAG", "调用新的方法，哥哥哥自己换,现在是local[0]++"
								+ itemTops[i]);
						if (-20 < itemTops[i] && itemTops[i] < 20) {
							itemTops[i] = 0;
							ViewHelper.setTranslationY(getChildAt(i),
									itemTops[i]);
						} else {
							itemTops[i] = itemTops[i] + 40;
							ViewHelper.setTranslationY(getChildAt(i),
									itemTops[i]);
						}
						Log.i("TAG", "调用新的方法，哥哥哥自己换,现在是local[0]++"
								+ itemTops[i+0]);
					}
				} else if (clickedIndex == 2) {
					if (i == 0) {
						if (-20 < itemTops[i] && itemTops[i] < 20) {
							itemTops[i] = 0;
							ViewHelper.setTranslationY(getChildAt(i),
									itemTops[i]);
						} else {
							itemTops[i] = itemTops[i] + 40;
							ViewHelper.setTranslationY(getChildAt(i),
									itemTops[i]);
						}
					} else if (i == 1) {
						if (unfoldOffsets[i] - 20 < itemTops[i]
								&& itemTops[i] < unfoldOffsets[i] + 20) {
							itemTops[i] = unfoldOffsets[i];
							ViewHelper.setTranslationY(getChildAt(i),
									itemTops[i]);
						} else {
							if (itemTops[i] > unfoldOffsets[i]) {
								itemTops[i] = itemTops[i] - 40;
							} else {
								itemTops[i] = itemTops[i] + 40;
							}
							ViewHelper.setTranslationY(getChildAt(i),
									itemTops[i]);
						}
					}
				} else if (clickedIndex - i >= 3) {
					if (-unfoldOffsets[1] - 20 < itemTops[i]
							&& itemTops[i] < -unfoldOffsets[1] + 20) {
						itemTops[i] = -unfoldOffsets[1];
						ViewHelper.setTranslationY(getChildAt(i), itemTops[i]);
					} else {
						itemTops[i] = itemTops[i] - 40;
						ViewHelper.setTranslationY(getChildAt(i), itemTops[i]);
					}
				} else if (clickedIndex - i >= 2) {
					if (-20 < itemTops[i] && itemTops[i] < 20) {
						itemTops[i] = 0;
						ViewHelper.setTranslationY(getChildAt(i), itemTops[i]);
					} else {
						if (itemTops[i] > 0) {
							itemTops[i] = itemTops[i] - 40;
						} else {
							itemTops[i] = itemTops[i] + 40;
						}
						ViewHelper.setTranslationY(getChildAt(i), itemTops[i]);
					}
				} else if (clickedIndex - i >= 1) {
					if (unfoldOffsets[1] - 20 < itemTops[i]
							&& itemTops[i] < unfoldOffsets[1] + 20) {
						itemTops[i] = unfoldOffsets[1];
						ViewHelper.setTranslationY(getChildAt(i), itemTops[i]);
					} else {
						if (itemTops[i] > unfoldOffsets[1]) {
							itemTops[i] = itemTops[i] - 40;
						} else {
							itemTops[i] = itemTops[i] + 40;
						}
						ViewHelper.setTranslationY(getChildAt(i), itemTops[i]);
					}
				}

			} else {
				if (clickedIndex + 1 == i) {
					// 恢复到初始位置
					if (animProgress < moveUnitDouble) {
						top = (height * i) / 2 - scrollOffset / 2
								+ animProgress * 30;
						itemTops[i] = top;
						ViewHelper.setTranslationY(getChildAt(i), top);
					} else {
						top = (height * i) / 2 - scrollOffset / 2
								+ getViewHeightMax() / 2;
						itemTops[i] = top;
						ViewHelper.setTranslationY(getChildAt(i), top);
					}
				} else if (clickedIndex + 2 == i) {
					if (animProgress < moveUnitDouble) {
						top = (height * i) / 2 - scrollOffset / 2
								+ (animProgress * 30) / 2;
						itemTops[i] = top;
						ViewHelper.setTranslationY(getChildAt(i), top);
					} else {
						top = (height * i) / 2 - scrollOffset / 2
								+ getViewHeightMax() / 2;
						itemTops[i] = top;
						ViewHelper.setTranslationY(getChildAt(i), top);
					}
				} else {
					top = (height * i) / 2 - scrollOffset / 2;
					itemTops[i] = top;
					ViewHelper.setTranslationY(getChildAt(i), top);
				}
			}
		}
	}

	/**
	 * Fold state 2, spaced by min (170 at 1000). The three branches depend on whether the newly
	 * clicked card is below, at or above firstBeyond. Only the cards between the two indices
	 * animate, at 30 px per step until moveUnitTriple; after that they settle at a fixed formula.
	 */
	private void layoutBeyondChildren() {
		int top = 0;
		int height = getViewHeightMin() * 2;
		for (int i = 0; i < getChildCount(); i++) {
			if (firstBeyond < clickedIndex) {
				if (lastOffset > moveUnitTriple) {
					// Cards after firstBeyond up to the clicked one start max - min lower (390 at
					// 1000) and rise 30 px per step. At progress 11 they are 60 px above their
					// spacing; at 12 they snap onto it.
					if (i > firstBeyond && i <= clickedIndex) {
						if (animProgress < moveUnitTriple) {
							top = (height * i) / 2 - (scrollOffset / 2)
									- animProgress * 30 + (getViewHeightMax())
									- getViewHeightMin();
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top
									+ (getViewHeightMax()));
							ViewHelper.setTranslationY(getChildAt(i), top);
						} else {
							top = (height * i) / 2 - scrollOffset / 2;
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top
									+ (getViewHeightMax()));
							ViewHelper.setTranslationY(getChildAt(i), top);

						}
					} else if (i <= firstBeyond) {
						top = (height * i) / 2 - scrollOffset / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top
								+ (getViewHeightMax()));
						ViewHelper.setTranslationY(getChildAt(i), top);
					}
				} else {
					// In this branch, cards outside the range from firstBeyond + 1 to clicked are
					// not repositioned, and they keep their last translation.
					if (i > firstBeyond && i <= clickedIndex) {
						if (animProgress < moveUnitTriple) {
							top = (height * i) / 2 - (scrollOffset / 2)
									- animProgress * 30 + (getViewHeightMax())
									- getViewHeightMin();
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top
									+ (getViewHeightMax()));
							ViewHelper.setTranslationY(getChildAt(i), top);
						} else {
							top = (height * i) / 2 - scrollOffset / 2;
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top
									+ (getViewHeightMax()));
							ViewHelper.setTranslationY(getChildAt(i), top);
						}

					}
				}

			} else if (firstBeyond == clickedIndex) {
				if (i <= clickedIndex) {
					top = (height * i) / 2 - scrollOffset / 2;
					itemTops[i] = top;
					itemRects[i].set(0, top, getWidth(), top
							+ (getViewHeightMax()));
					ViewHelper.setTranslationY(getChildAt(i), top);
				} else {
					top = (height * i) / 2 - scrollOffset / 2
							+ (getViewHeightMax()) / 2;
					itemTops[i] = top;
					itemRects[i].set(0, top, getWidth(), top
							+ (getViewHeightMax()));
					ViewHelper.setTranslationY(getChildAt(i), top);
				}
			} else {
				// With the clicked card above firstBeyond, the cards between the two slide down 30
				// px per step until moveUnitTriple. They then rest max - min lower, or half the
				// open height lower in the other branch.
				if (lastOffset > moveUnitTriple) {
					if (clickedIndex < i && i <= firstBeyond) {
						if (animProgress < moveUnitTriple) {
							top = (height * i) / 2 - scrollOffset / 2
									+ animProgress * 30;
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top
									+ (getViewHeightMax()));
							ViewHelper.setTranslationY(getChildAt(i), top);
						} else {
							top = (height * i) / 2 - scrollOffset / 2
									+ getViewHeightMax() - getViewHeightMin();
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top
									+ (getViewHeightMax()));
							ViewHelper.setTranslationY(getChildAt(i), top);
						}
					} else if (i <= clickedIndex) {
						top = (height * i) / 2 - scrollOffset / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top
								+ (getViewHeightMin()));
						ViewHelper.setTranslationY(getChildAt(i), top);
					} else {
						top = (height * i) / 2 - scrollOffset / 2
								+ getViewHeightMax() - getViewHeightMin();
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top
								+ (getViewHeightMin()));
						ViewHelper.setTranslationY(getChildAt(i), top);
					}
				} else {
					if (clickedIndex < i && i <= firstBeyond) {
						if (animProgress < moveUnitTriple) {
							top = (height * i) / 2 - scrollOffset / 2
									+ animProgress * 30;
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top
									+ (getViewHeightMax()));
							ViewHelper.setTranslationY(getChildAt(i), top);
						} else {
							top = (height * i) / 2 - scrollOffset / 2
									+ getViewHeightMax() / 2;
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top
									+ (getViewHeightMax()));
							ViewHelper.setTranslationY(getChildAt(i), top);
						}
					}
				}
			}
		}
	}

	/**
	 * Used while running, after onScroll folds an open card back. Cards up to and around the
	 * clicked one move from min spacing by fractions of animProgress * 30. Cards beyond them jump
	 * to 3 item heights per index, the same step as layoutChildren.
	 */
	private void layoutRestoreChildren() {

		int top = 0;
		int min = getViewHeightMin();
		int max = getItemHeight() * 3;
		for (int i = 0; i < getChildCount(); i++) {
			// This logs once per child on every draw.
			Log.i("TAG", "得到的 整整的恢复得值恢复恢复设置的操作" + animProgress);
			if (clickedIndex == 0) {
				if (i <= clickedIndex) {
					if (i < clickedIndex) {
						top = min * i - scrollOffset / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					} else {
						top = min * i - scrollOffset / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					}
				} else {
					// With card 0 clicked, card 1 starts max - min lower and rises 30 px per step,
					// and card 2 rises 15 px per step.
					if (i == 1) {
						top = min * i - scrollOffset / 2
								+ (getViewHeightMax()) - min - animProgress
								* 30;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					} else if (i == 2) {
						top = min * i - scrollOffset / 2
								+ (getViewHeightMax()) - min - (animProgress
										* 30) / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					} else {
						top = max * i - scrollOffset / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					}
				}
			} else if (clickedIndex == 1) {
				if (i <= clickedIndex) {
					if (i < clickedIndex) {
						top = min * i - scrollOffset / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					} else {
						top = min * i - scrollOffset / 2 + (animProgress * 30)
								/ 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					}
				} else {
					if (i == 2) {
						top = min * i - scrollOffset / 2
								+ (getViewHeightMax()) - min - (animProgress
										* 30) / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					} else {
						top = max * i - scrollOffset / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					}
				}
			} else if (clickedIndex == 2) {
				if (i <= clickedIndex) {
					if (i == 0) {
						top = min * i - scrollOffset / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					} else if (i == 1) {
						top = min * i - scrollOffset / 2 + (animProgress * 30)
								/ 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					} else {
						top = min * i - scrollOffset / 2 + (animProgress * 30);
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					}
				} else {
					top = max * i - scrollOffset / 2;
					itemTops[i] = top;
					itemRects[i].set(0, top, getWidth(), top + max);
					ViewHelper.setTranslationY(getChildAt(i), top);
				}
			} else {
				if (clickedIndex >= 3) {
					if (i <= clickedIndex) {
						if (i == 0) {
							top = min * i - scrollOffset / 2;
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top + max);
							ViewHelper.setTranslationY(getChildAt(i), top);
						} else if (i == 1) {
							top = min * i - scrollOffset / 2
									+ (animProgress * 30) / 2;
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top + max);
							ViewHelper.setTranslationY(getChildAt(i), top);
						} else {
							// For a clicked index of 3 or more, card i moves down (animProgress *
							// 30) / 2 * i, so cards further down move faster. Example: at progress
							// 2, card 4 moves 120 px.
							top = min * i - scrollOffset / 2
									+ (animProgress * 30) / 2 * i;
							itemTops[i] = top;
							itemRects[i].set(0, top, getWidth(), top + max);
							ViewHelper.setTranslationY(getChildAt(i), top);
						}
					} else {
						top = max * i - scrollOffset / 2;
						itemTops[i] = top;
						itemRects[i].set(0, top, getWidth(), top + max);
						ViewHelper.setTranslationY(getChildAt(i), top);
					}
				}
			}
		}
	}

	/**
	 * 获取最大滚动偏移量
	 * 
	 * @return 最大滚动偏移量
	 */
	private int getMaxScroll() {
		// Example with 8 children at a height of 1000: 4 * 600 = 2400, plus 200 when isShow.
		// Halved by the layouts, that scrolls 1200 px, which is four 300 px card steps. With fewer
		// than 4 children the result is negative, and the clamps hold scrollOffset at 0.
		if (isShow) {
			return (getChildCount() - 4) * (getItemHeight() * 6)
					+ (getItemHeight() * 2);
		} else {
			return (getChildCount() - 4) * (getItemHeight() * 6);
		}
	}

	@Override
	protected void dispatchDraw(@NonNull Canvas canvas) {
		// The layout routine runs before super.dispatchDraw, so the translations it sets apply to
		// the frame being drawn.
		Log.i("TAG", " dispatchDraw方法执行+layoutChildren（）+方法+ requestLayout();+isRun得值" + running);
		childCountCache = getChildCount();
		if (isUnfold) {
			if (foldState == 1) {
				// The first two fold-state-1 draws set the scroll so the clicked card lands on
				// unfoldOffsets[2]. With clicked = 5 and min = 170, the scroll is 340 * 3 = 1020,
				// halved to 510, and 5 * 170 - 510 = 340. They also mark a card as open and record
				// it in firstBeyond.
				if (foldCount < 2) {
					if (clickedIndex > 2) {
						scrollOffset = (getViewHeightMin() * 2)
								* (clickedIndex - 2);
					} else {
						scrollOffset = 0;
					}
					foldCount++;
					isAnimating = true;
					firstBeyond = clickedIndex;
					Log.i("TAG", " dispatchDraw方法执行" + "isFirstBeyond"
							+ "isFirstBeyond" + "isFirstBeyond"
							+ "isFirstBeyond" + ";");
				}

				if (running) {
					// 恢复时使用
					layoutRestoreChildren();
				} else {
					// 操作完成后
					layoutFirstChildren(clickedIndex);
				}
			} else if (foldState == 2) {
				layoutBeyondChildren();
				Log.i("TAG", " dispatchDraw方法执(isFirstBeyond == 2)(isFirstBeyond == 2)222222222");
			}

			if (foldState == 0) {
				// 折叠后恢复到初始位置
				layoutRecoveringChildren();
			}
		} else {
			// 重新调整view的位置
			layoutChildren();
		}
		// doScrolling runs after drawing, and its postInvalidate keeps the frame loop going while
		// a fling lasts.
		super.dispatchDraw(canvas);
		doScrolling();
	}

	@Override
	public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
		// When the detector consumes the event (a scroll or fling), each child gets a cancelled
		// copy so that any press or click it had started is dropped.
		if (gestureDetector.onTouchEvent(ev)) {
			for (int i = getChildCount() - 1; i >= 0; i--) {
				MotionEvent e = MotionEvent.obtain(ev);
				e.setAction(MotionEvent.ACTION_CANCEL);
				// The offset turns this view's coordinates into the child's coordinates, using the
				// rect's current translated top.
				e.offsetLocation(0 - itemRects[i].left, 0 - itemRects[i].top);
				getChildAt(i).dispatchTouchEvent(e);
			}

		} else {
			// A new down or move stops a running fling, so the finger takes over from the
			// momentum.
			if ((ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE)
					&& !scroller.isFinished()) {
				scroller.forceFinished(true);
			}
			// Children are tried from the highest index down, because later children are drawn
			// above earlier ones. The first child that handles the event ends the search. The
			// method returns true even when no child handles it, so this view keeps receiving the
			// rest of the gesture.
			for (int i = getChildCount() - 1; i >= 0; i--) {

				if (itemRects[i].contains((int) ev.getX(), (int) ev.getY())) {
					MotionEvent e = MotionEvent.obtain(ev);
					e.offsetLocation(0 - itemRects[i].left, 0 - itemRects[i].top);
					if (getChildAt(i).dispatchTouchEvent(e)) {
						return true;
					}
				}
			}
		}
		return true;
	}

	/**
	 * 手指按下的时候触发
	 * 
	 * @param e
	 *            手指按下的事件对象
	 * @return 返回true表示捕获了此事件
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false here leaves the down event to the manual routing in dispatchTouchEvent.
		return false;
	}

	/**
	 * 手指按下但还没有移动时触发
	 * 
	 * @param e
	 */
	@Override
	public void onShowPress(MotionEvent e) {
	}

	/**
	 * 手指移开时触发
	 * 
	 * @param e
	 *            手指离开的事件对象
	 * @return 直接返回false
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * 手指正在滑动时触发
	 * 
	 * @param e1
	 *            滑动起始时的对象
	 * @param e2
	 *            滑动结束时的对象
	 * @param distanceX
	 *            x轴滚动的偏移量
	 * @param distanceY
	 *            y轴滚动的偏移量
	 * @return 返回true表示捕获了此事件
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// While a card is open, the first scroll folds it back instead of scrolling. It starts the
		// animator, posts a RecentsEvent(1) on the default EventBus, and switches fold state 1 to
		// layoutRestoreChildren by setting running.
		if (isAnimating) {
			animateToZero(0);
			EventBus.getDefault().post(new RecentsEvent(1));
			running = true;
			isAnimating = false;
			animProgress = 0;
		} else {
			// When the first card sits exactly at top 0, the offset comes from this step's
			// distance alone instead of being added to the old offset. Example: distanceY 15 gives
			// a scroll of 15.
			if (itemTops[0] == 0) {
				scrollOffset = (int) Math.max(
						0,
						Math.min(0.0f + distanceY,
								getMaxScroll()));
			} else {
				scrollOffset = (int) Math.max(0, Math.min(scrollOffset
						+ distanceY, getMaxScroll()));
			}

		}
		postInvalidate();
		return true;
	}

	/**
	 * 长按时触发
	 * 
	 * @param e
	 */
	@Override
	public void onLongPress(MotionEvent e) {
	}

	/**
	 * 滑动（通过fling）开始触发
	 * 
	 * @param e1
	 *            滑动的起始对象
	 * @param e2
	 *            滑动的结束对象
	 * @param velocityX
	 *            x轴的速度
	 * @param velocityY
	 *            y轴的滑动速度
	 * @return 返回true表示捕获了此事件
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The velocity is negated because an upward fling reports a negative velocityY, while the
		// scroll offset grows upward.
		startFling(-velocityY);
		return true;
	}

	/**
	 * 开始滑动（通过Scoller对象）
	 * 
	 * @param initialVelocity
	 */
	void startFling(float initialVelocity) {
		// The scroller's own limits are unbounded, so it never stops at an edge; doScrolling
		// clamps the offset each frame instead. The velocity is truncated to an int.
		scroller.fling(0, scrollOffset, 0, (int) initialVelocity, 0, 0,
				Integer.MIN_VALUE, Integer.MAX_VALUE);

		Log.i("TAG", "startScrolling方法执行+scroll+的值+" + scrollOffset
				+ "initialVelocity得值" + initialVelocity);
	}

	/**
	 * 启动ItemOffsetAnimator
	 * 
	 * @param offset
	 *            Y轴偏移量
	 */
	void animateBy(int offset) {
		// Each call starts a new animator bound to this view.
		new ItemOffsetAnimator(this, offset).start();
	}

	/**
	 * 启动LayoutOffsetAnimator
	 * 
	 * @param offset
	 *            Y轴偏移量
	 */
	void animateToY(int offset) {
		new LayoutOffsetAnimator(this, offset).start();
	}

	/**
	 * 启动ScrollToZeroAnimator
	 * 
	 * @param offset
	 *            Y轴偏移量
	 */
	void animateToZero(int offset) {
		new ScrollToZeroAnimator(this, offset).start();
	}

	/**
	 * 每次绘制后根据Scroller更新滚动偏移量
	 */
	private void doScrolling() {
		Log.i("TAG", "有没有doScrolling" + "doScrolling" + "doScrolling"
				+ "doScrolling" + "," + "就是绘制的时候就会调用这个方法。y的值"
				+ scroller.getCurrY());
		// computeScrollOffset advances the fling to the current time. A new frame is requested
		// only while it reports more, so the draw loop stops when the fling ends. Past an edge,
		// the clamp keeps scrollOffset pinned.
		if (!scroller.isFinished()) {
			boolean more = scroller.computeScrollOffset();
			scrollOffset = Math.max(0, Math.min(scroller.getCurrY(),
					getMaxScroll()));
			if (more) {
				postInvalidate();
				Log.i("TAG", "有没有doScrolling" + "doScrolling" + "doScrolling"
						+ "doScrolling" + "," + "就是绘制的时候就会调用这个方法");
			}
		}
	}

	/**
	 * The height is cut to whole hundreds before scaling. A height of 1080 gives 10 * 56 = 560,
	 * not 604. The same rounding applies to the other ratios below.
	 */
	public int getViewHeightMax() {
		return ((getHeight() / 100) * 56);
	}

	/**
	 * This is the height of the bottom view.
	 */
	public int getStartView() {
		return ((getHeight() / 100) * 65);
	}

	/**
	 * This is the spacing between cards in the open layouts, and the base for unfoldOffsets.
	 */
	public int getViewHeightMin() {
		return getHeight() / 100 * 17;
	}

	/**
	 * The resting layout steps 3 of these per card. getMaxScroll steps 6 per card because the
	 * scroll is halved.
	 */
	public int getItemHeight() {
		return getHeight() / 10;
	}

	/**
	 * setUnfold divides this by 30 to get moveUnit.
	 */
	public int getFistMoveMin() {
		return getHeight() / 100 * 13;
	}

	/*** item点击事件回调 */
	public interface OnItemClickListener {
		public void onItemClick(View v, int position);

	}

}
