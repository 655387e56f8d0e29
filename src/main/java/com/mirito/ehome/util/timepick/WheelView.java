/*
 * Vertical picker wheel that draws adapter items as text lines and lets the user drag or fling
 * between them. Items around the current index are laid out in one StaticLayout shifted by
 * scrollOffset; while idle, the current item's line is left blank and drawn separately. Drag and
 * fling movement goes through scrollPixels, which turns whole item heights into index changes and
 * keeps the remainder as offset. Flings and programmatic scrolls run on a Scroller polled by
 * WheelScrollHandler messages, ending with justifyItems snapping to an item and then
 * stopScrolling. Index changes reach changed listeners and a callback handler message.
 */
package com.mirito.ehome.util.timepick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.mirito.ehome.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {
	
	/**
	 * These are the message codes for a fling or programmatic scroll and for the snap that follows
	 * it. WheelScrollHandler matches them as the literals 0 and 1.
	 */
	private final int MESSAGE_SCROLL = 0;
	private final int MESSAGE_JUSTIFY = 1;
	
	/**
	 * The what value of the empty message sent to callbackHandler on each index change.
	 */
	private int messageCode = 1001;
	private Handler callbackHandler = null;
	
	// 字体大小
	public int textSize;
	// item之间的间隙, 取自 initPaints 读到的字体大小
	private int itemPadding = textSize /5;

	// Constants
	private static final int[] GRADIENT_COLORS = { 0xff111111, 0x00aaaaaa, 0x00aaaaaa };

	// 数据源
	WheelAdapter adapter = null;
	// 当前item
	int currentItem = 0;

	/**
	 * Pixel widths of the item column and the label column, set by calculateWidth.
	 */
	private int itemWidth = 0;
	private int labelWidth = 0;
	/**
	 * Number of lines shown at once. It also sets the fallback item height, the gradient heights
	 * and which layout line holds the current item.
	 */
	private int visibleItems = 7;
	
	/**
	 * Cached once the items layout has three or more lines; it stays 0 until then.
	 */
	private int itemHeight = 0;

	// Whether the wheel cyclic or not
	boolean cyclic = false;

	// Listeners
	private List changingListeners = new LinkedList();
	/**
	 * Notifiers treat entries here as OnWheelScrollListener, and entries in changingListeners as
	 * OnWheelChangedListener.
	 */
	private List scrollingListeners = new LinkedList();

	// Cached layouts
	private StaticLayout itemsLayout;
	private StaticLayout labelLayout;
	private StaticLayout selectedItemLayout;

	// Scrolling
	boolean isScrolling;
	/**
	 * Pixels the items are shifted from rest; a positive value moves them down, toward earlier
	 * items. After scrollPixels it holds less than one item height, except past a non-cyclic end
	 * while scrolling.
	 */
	int scrollOffset;
	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener = 
			new WheelView.WheelGestureListener(this);
	Scroller scroller;
	/**
	 * Last Scroller Y the handler consumed, so each message applies only the change since the
	 * previous one.
	 */
	int lastScrollY;
	Handler scrollHandler;

	// 标签
	private String label;
	
	// 选中的item背景
	private Drawable centerDrawable;
	private GradientDrawable topGradient;
	private GradientDrawable bottomGradient;
	
	// 画笔
	private TextPaint textPaint;
	private TextPaint labelPaint;
	
	public WheelView(Context context) {
		super(context);
		scrollHandler = new WheelScrollHandler(this);
		init(context);
	}
	
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollHandler = new WheelScrollHandler(this);
		init(context);
	}
	
	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollHandler = new WheelScrollHandler(this);
		init(context);
	}
	 
	/**
	 * Returns 0 until the items layout exists. Otherwise it is the visible items' height less
	 * twice the padding and 15, but at least the suggested minimum; for 7 items of 40 px and
	 * padding 8 that is 249.
	 */
	private int calculateHeight(Layout layout) {
		if (layout == null) {
			return 0;
		}
		return Math.max(
				visibleItems * getItemHeight() - (itemPadding * 2) - 15,
				getSuggestedMinimumHeight());
	}

	private String getItemText(int item) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		
		int count = adapter.getItemsCount();
		// Out-of-range indexes give null unless the wheel is cyclic, in which case they wrap. With
		// 10 items, -3 becomes 7 and 12 becomes 2.
		if ((item < 0 || item >= count) && !cyclic) {
			return null;
		} else {
			while( item < 0 ) { 
				item += count;
			}
			item %= count;
			return adapter.getItem(item);
		}
	}

	private String buildItemsText(boolean showSelectedItem) {
		StringBuilder itemsText = new StringBuilder();
		
		// With 7 visible items and current 5, this spans items 1 to 9, which is nine lines. The
		// spare line above and below fills rows that are partly scrolled into view.
		int startItem = currentItem - visibleItems / 2 - 1;
		int endItem = currentItem + visibleItems / 2 + 1;

		for (int i = startItem; i <= endItem; i++) {
			// When idle, the current item's line stays empty because selectedItemLayout draws it.
			// The newline is still added so every item keeps its line position.
			if (showSelectedItem || i != currentItem) {
				String text = getItemText(i);
				if (text != null) {
					itemsText.append(text);
				}
			}
			if (i < endItem) {
				itemsText.append("\n");
			}
		}
		return itemsText.toString();
	}

	/**
	 * Initializes class data
	 * @param context the context
	 */
	private void init(Context context) {
		// Long press is turned off, so a held finger yields no long-press event in the gesture
		// stream.
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}
	
	private void drawGradients(Canvas canvas) {
		// Draw gradients
		topGradient.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
		topGradient.draw(canvas);
		
		bottomGradient.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
		bottomGradient.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// clearLayouts drops the layouts on each index change and when scrolling stops, so they
		// are rebuilt here at draw time. With no width yet, the full width calculation runs,
		// treating the current view width as exact.
		if (itemsLayout == null) {
			if (itemWidth == 0) {
				calculateWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				createLayouts(itemWidth, labelWidth);
			}
		}
		
		if (itemWidth > 0) {
			canvas.save();
			// Skip padding space and hide a part of top and bottom items
			canvas.translate(10, -itemPadding);
			drawItems(canvas);
			drawLabels(canvas);
			canvas.restore();
		}
		
		// The center band and gradients are drawn last, over the text.
		drawCenterDrawable(canvas);
		drawGradients(canvas);
	}
	
	private int calculateWidth(int widthSize, int widthMode) {
		// textSize must be set before this first runs. The paints are made once and keep the size
		// they were created with.
		initPaints();
		
		// Determine the width of the longest item
		int maxLength = getMaxTextLength();
		if (maxLength > 0) {
			float textWidth = Layout.getDesiredWidth("0", textPaint);
			// Every character is assumed as wide as a digit zero, rounded up. Five characters at
			// 10.3 px give 55, and the 10 added below makes 65.
			this.itemWidth = (int) (maxLength * FloatMath.ceil(textWidth));
		} else {
			this.itemWidth = 0;
		}
		this.itemWidth += 10; // make it some more  

		this.labelWidth = 0;
		if (label != null && label.length() > 0) {
			this.labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, labelPaint));
		}

		boolean recalculate = false;
		// An exact width must be shared out. Otherwise the wanted width is items plus label plus
		// 20, plus 8 more with a label, and it is kept unless an AT_MOST limit is smaller.
		if (widthMode == MeasureSpec.EXACTLY) {
			recalculate = true;
		} else {
			int width = itemWidth + labelWidth + 20;
			
			// Check against our minimum width
			width = Math.max(labelWidth > 0 ? width + 8 : width, getSuggestedMinimumWidth());
			if (widthMode == MeasureSpec.AT_MOST && widthSize < width) {
				recalculate = true;
			} else {
				widthSize = width;
			}
		}

		if (recalculate) {
			// 8 px of label gap and 20 px of margins are taken off first. With a label, the rest
			// is split in proportion: items 65, label 20 and width 200 leave 172, giving 131 to
			// the items and 41 to the label.
			int availableWidth = widthSize - 8 - 20;
			if (availableWidth <= 0) {
				itemWidth = labelWidth = 0;
			}
			if (labelWidth > 0) {
				double newWidthItems = (double) itemWidth * availableWidth / (itemWidth + labelWidth);
				itemWidth = (int) newWidthItems;
				labelWidth = (availableWidth - itemWidth);
			} else {
				// Without a label the gap is unused, so its 8 px go back to the items.
				itemWidth = availableWidth + 8;
			}
		}

		if (itemWidth > 0) {
			createLayouts(itemWidth, labelWidth);
		}
		return widthSize;
	}
	
	private int getMaxTextLength() {
		WheelAdapter adapter = getAdapter();
		if (adapter == null) {
			return 0;
		}
		// A maximum length declared by the adapter wins. Otherwise only items near the current
		// index are scanned; with current 0 and 7 visible, that is items 0 to 6.
		int adapterLength = adapter.getMaximumLength();
		if (adapterLength > 0) {
			return adapterLength;
		}
		String maxText = null;
		int addItems = visibleItems / 2;
		for (int i = Math.max(currentItem - addItems, 0); 
				i < Math.min(currentItem + visibleItems, adapter.getItemsCount()); 
				i++) {
			String text = adapter.getItem(i);
			if (text != null && (maxText == null || maxText.length() < text.length())) {
				maxText = text;
			}
		}

		return maxText != null ? maxText.length() : 0;
	}
	
	private void drawCenterDrawable(Canvas canvas) {
		// The band is one item high and centered vertically.
		int center = getHeight() / 2;
		int offset = getItemHeight() / 2;
		centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
		centerDrawable.draw(canvas);
	}
	
	private void drawItems(Canvas canvas) {
		canvas.save();

		int top = itemsLayout.getLineTop(1);
		canvas.translate(0, - top + scrollOffset);

		textPaint.setColor(0xff000000);
		textPaint.drawableState = getDrawableState();
		itemsLayout.draw(canvas);

		canvas.restore();
	}
	
	private void drawLabels(Canvas canvas) {
		labelPaint.setColor(0xf0000000);
		labelPaint.drawableState = getDrawableState();
		Rect bounds = new Rect();
		// Line visibleItems/2 of the unshifted layout lies where drawItems puts the current item
		// after its one-line shift, so the label and the selected text line up with it.
		itemsLayout.getLineBounds(visibleItems / 2, bounds);

		// draw label
		if (labelLayout != null) {
			canvas.save();
			// The label sits 8 px right of the item column, which is the gap calculateWidth sets
			// aside.
			canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
			labelLayout.draw(canvas);
			canvas.restore();
		}

		// draw current value
		if (selectedItemLayout != null) {
			canvas.save();
			// The selected text moves with scrollOffset, the same as the other lines.
			canvas.translate(0, bounds.top + scrollOffset);
			selectedItemLayout.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Called on index, adapter and cyclic changes and when scrolling stops. The next onDraw
	 * rebuilds the layouts around the new current item; labelLayout is kept.
	 */
	private void clearLayouts() {
		itemsLayout = null;
		selectedItemLayout = null;
		scrollOffset = 0;
	}

	private void createLayouts(int widthItems, int widthLabel) {
		// A layout is rebuilt only when it is missing or wider than needed; a narrower one is
		// widened in place. With a label, text is aligned toward it, otherwise centered. 15 px are
		// added under each line, and getItemHeight counts them.
		if (itemsLayout == null || itemsLayout.getWidth() > widthItems) {
			itemsLayout = new StaticLayout(
					buildItemsText(isScrolling),
					textPaint,
					widthItems,
					widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 
					1, 15, false);
		} else {
			itemsLayout.increaseWidthTo(widthItems);
		}

		if (!isScrolling && (selectedItemLayout == null || selectedItemLayout.getWidth() > widthItems)) {
			// It is drawn with labelPaint, which adds a shadow that textPaint lacks.
			String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
			selectedItemLayout = new StaticLayout(
					text != null ? text : "",
					labelPaint, 
					widthItems,
					widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
					1, 15, false);
		} else if (isScrolling) {
			selectedItemLayout = null;
		} else {
			selectedItemLayout.increaseWidthTo(widthItems);
		}

		if (widthLabel > 0) {
			if (labelLayout == null || labelLayout.getWidth() > widthLabel) {
				labelLayout = new StaticLayout(
						label, 
						labelPaint, 
						widthLabel, 
						Layout.Alignment.ALIGN_NORMAL, 1, 15, false);
			} else {
				labelLayout.increaseWidthTo(widthLabel);
			}
		}
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		// width
		int width = calculateWidth(widthSize, widthMode);
		
		// height
		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = calculateHeight(itemsLayout);
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		
		setMeasuredDimension(width, height);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getAdapter() == null) {
			return true;
		} 
		// Every event is consumed. A finger lift the detector does not use, such as the end of a
		// slow drag, snaps the wheel to an item.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justifyItems();
		}
		return true;
	}
	
	/**
	 * Scrolls the wheel
	 * @param delta the scrolling value
	 */
	void scrollPixels(int delta) {
		scrollOffset += delta;
		
		// Whole item heights in the offset become index steps. With item height 40, current 5 and
		// offset 90, that is 2 steps to item 3, leaving 10 px.
		int countOfItemHeight = scrollOffset / getItemHeight();
		int pos = currentItem - countOfItemHeight;
		
		// Cyclic wheels wrap the position. A non-cyclic wheel stops at its ends during a scroll
		// and keeps the excess as offset; when idle, the position is only clamped.
		if (cyclic && adapter.getItemsCount() > 0) {
			while (pos < 0) {
				pos += adapter.getItemsCount();
			}
			pos %= adapter.getItemsCount();
		} else if (isScrolling) {
			// At the start: current 1, offset 120 and height 40 give 3 steps, but only 1 is taken,
			// leaving 80 px of pull past the first item.
			if (pos < 0) {
				countOfItemHeight = currentItem;
				pos = 0;
			} else if (pos >= adapter.getItemsCount()) {
				countOfItemHeight = currentItem - adapter.getItemsCount() + 1;
				pos = adapter.getItemsCount() - 1;
			}
		} else {
			pos = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
		}
		
		// setCurrentItem zeroes scrollOffset, so the offset is saved first to compute the
		// remainder.
		int offset = scrollOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}

		// update offset
		scrollOffset = offset - countOfItemHeight * getItemHeight();
		// This keeps the offset under two view heights: with height 280, an offset of 600 becomes
		// 320.
		if (scrollOffset > getHeight()) {
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
		
	}
	
	final void cancelMessages() {
		scrollHandler.removeMessages(MESSAGE_SCROLL);
		scrollHandler.removeMessages(MESSAGE_JUSTIFY);
	}
	
	final void justifyItems() {
		if (adapter != null) {
			lastScrollY = 0;
			int offset = scrollOffset;
			int itemHeight = getItemHeight();
			// A positive offset pulls toward earlier items, so it may move on only if one exists.
			// A negative offset needs a later item.
			boolean needToIncrease =
					offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
					
			// Past half an item, the target jumps to the neighbor. With height 40, an offset of 25
			// becomes -16: the wheel moves 16 px on, steps to the previous item and rests 1 px
			// off, which stopScrolling then zeroes.
			if ((cyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
				if (offset < 0) {
					offset += itemHeight + 1;
				} else {
					offset -= itemHeight + 1;
				}
			}
			
			// An offset of 1 px or less is dropped by stopScrolling instead of being animated.
			if (Math.abs(offset) > 1) {
				scroller.startScroll(0, 0, 0, offset, 400);
				setNextMessage(MESSAGE_JUSTIFY);
			} else {
				stopScrolling();
			}
		}
	}

	/**
	 * Returns the height of one item
	 * @return the item height
	 */
	final int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		} else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
			itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
			return itemHeight;
		}
		return getHeight() / visibleItems;
	}

	/**
	 * Sets next message to handler
	 * @param message the message to set
	 */
	final void setNextMessage(int message) {
		// Only one message is pending at a time. Each is sent without delay, so the Scroller is
		// polled on every pass of the message loop.
		cancelMessages();
		scrollHandler.sendEmptyMessage(message);
	}
	
	/**
	 * Starts scrolling
	 */
	final void startScrolling() {
		// Listeners hear the start once per scroll, however many drag steps follow.
		if (!isScrolling) {
			isScrolling = true;
			notifyScrollingStarted();
		}
	}

	/**
	 * Stops scrolling
	 */
	void stopScrolling() {
		if (isScrolling) {
			notifyScrollingFinished();
			isScrolling = false;
		}
		// Layouts are cleared even when not scrolling. This drops any leftover offset and brings
		// back the separately drawn current item.
		clearLayouts();
		invalidate();
	}
	
	/**
	 * Handles wheel scrolling messages
	 */
	static class WheelScrollHandler extends Handler {
		/**
		 * The reference is weak, so a pending message does not hold the view. Messages arriving
		 * after the view is collected are ignored.
		 */
		WeakReference ref;
		
		public WheelScrollHandler(WheelView wv) {
			this.ref = new WeakReference(wv);
		}
		
		@Override
		public void handleMessage(Message msg) {
			WheelView wv = (WheelView) ref.get();
			if (wv == null) {
				return;
			}
			switch (msg.what) {
			case 0:
			case 1:
				wv.scroller.computeScrollOffset();
				int dy = wv.scroller.getCurrY();
				// A growing Scroller Y moves the items up, toward later items, hence the reversed
				// sign.
				int delta = wv.lastScrollY - dy;
				wv.lastScrollY = dy;
				if (delta != 0) {
					wv.scrollPixels(delta);
				}
				// snap to the end when close enough
				if (Math.abs(dy - wv.scroller.getFinalY()) < 1) {
					wv.scroller.forceFinished(true);
				}
				// A scroll or fling ends in a snap, and the snap's own end stops scrolling.
				if (!wv.scroller.isFinished()) {
					wv.setNextMessage(msg.what);
				} else if (msg.what == 0) {
					wv.justifyItems();
				} else {
					wv.stopScrolling();
				}
				break;
			}
		}
	}
	
	/**
	 * Scrolls the wheel
	 * @param itemsToScroll the number of items to scroll
	 * @param time the scrolling duration in milliseconds
	 */
	public void scroll(int itemsToScroll, int time) {
		scroller.forceFinished(true);
		// Starting from the current offset absorbs an unfinished drag. The Scroller ends at
		// itemsToScroll item heights; 3 items of 40 px is 120.
		lastScrollY = scrollOffset;
		int offset = itemsToScroll * getItemHeight();
		scroller.startScroll(0, lastScrollY, 0, offset - lastScrollY, time);
		setNextMessage(MESSAGE_SCROLL);
		startScrolling();
	}
	
	/**
	 * Class that listens to gesture
	 */
	private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
		WheelView wv;
		public WheelGestureListener(WheelView wv) {
			this.wv = wv;
		}
		public boolean onDown(MotionEvent e) {
			// A touch during a scroll halts the Scroller and its messages so the finger takes
			// over. The scrolling state stays on.
			if (isScrolling) {
				scroller.forceFinished(true);
				cancelMessages();
				return true;
			}
			return false;
		}
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			// distanceY is the old minus the new position, so negating it moves the items with the
			// finger.
			scrollPixels((int) -distanceY);
			return true;
		}
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastScrollY = scrollOffset;
			// These pixel bounds keep a non-cyclic fling inside the list. With 10 items, current 3
			// and height 40, Y runs from -120 to 240, reaching item 0 or item 9. Cyclic flings are
			// bounded only by the int range.
			int maxY = cyclic ? 0x7FFFFFFF : (adapter.getItemsCount() - currentItem - 1) * getItemHeight();
			int minY = cyclic ? -maxY : -currentItem * getItemHeight();
			scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, minY, maxY);
			setNextMessage(MESSAGE_SCROLL);
			return true;
		}
	}
	
	/**
	 * Notifies listeners about starting scrolling
	 */
	protected void notifyScrollingStarted() {
		Iterator i = scrollingListeners.iterator();
		while (i.hasNext()) {
			OnWheelScrollListener listener = (OnWheelScrollListener) i.next();
			listener.onScrollingStarted(this);
		}
	}
	
	/**
	 * Notifies listeners about finishing scrolling
	 */
	protected void notifyScrollingFinished() {
		Iterator i = scrollingListeners.iterator();
		while (i.hasNext()) {
			OnWheelScrollListener listener = (OnWheelScrollListener) i.next();
			listener.onScrollingFinished(this);
		}
	}
	
	// Inner methods
	private void initPaints() {
		if (textPaint == null) {
			// itemPadding is set here, not at field init, because textSize is known only once the
			// caller has set it.
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			textPaint.setTextSize(textSize);
			itemPadding = textSize / 5;
		}
		
		if (labelPaint == null) {
			labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			labelPaint.setTextSize(textSize);
			labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xffc0c0c0);
		}

		if (centerDrawable == null) {
			centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
		}

		if (topGradient == null) {
			topGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
		}

		if (bottomGradient == null) {
			bottomGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);
		}
		
		// The background is set on every call, and calculateWidth calls this on each measure.
		setBackgroundResource(R.drawable.wheel_bg);
	}

	/**
	 * Sets the adapter for wheel items
	 * @param adapter the adapter
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Dropping the layouts makes the next draw list the new adapter's items.
		clearLayouts();
		invalidate();
	}
	
	/**
	 * Return the adapter for wheel items
	 * @return the adapter
	 */
	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Sets the current item
	 * @param index the item index
	 */
	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}
	
	/**
	 * Gets current item.
	 * @return the current item index
	 */
	public int getCurrentItem() {
		return currentItem;
	}
	
	/**
	 * Get visible items number
	 * @return the visible items number
	 */
	public int getVisibleItems() {
		return visibleItems;
	}

	/**
	 * Set the the specified scrolling interpolator
	 * @param interpolator to interpolator
	 */
	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		// Any running scroll is ended first. The handler reads the scroller field on each message,
		// so later steps use the new one.
		scroller = new Scroller(getContext(), interpolator);
	}
	
	/**
	 * Sets the desired visible items number.
	 * @param count the number of items visible
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidate();
	}
	
	/**
	 * Sets label for wheel. Label is shown on the right
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		if (this.label == null || !this.label.equals(label)) {
			this.label = label;
			// Dropping the layout makes createLayouts build one for the new text. Setting an equal
			// label again does nothing.
			labelLayout = null;
			invalidate();
		}
	}

	/**
	 * Sets whether wheel cyclic or not.
	 * False by default
	 * @param cyclic the flag
	 */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
		// Layouts are cleared so the item lines are rebuilt with or without wrapped entries.
		clearLayouts();
	}
	
	/**
	 * Notifies changing listeners
	 * @param oldValue the old wheel value
	 * @param newValue the new wheel value
	 */
	protected void notifyChangedListeners(int oldValue, int newValue) {
		// callbackHandler receives an empty message whose what is messageCode. setCurrentItem
		// calls this method only when a handler is set.
		callbackHandler.sendEmptyMessage(messageCode);
		Iterator i = changingListeners.iterator();
		while (i.hasNext()) {
			OnWheelChangedListener listener = (OnWheelChangedListener) i.next();
			listener.onChanged(this, oldValue, newValue);
		}
	}
	
	/**
	 * Sets the current item, optionally with animation.
	 * Does nothing when index is wrong and the wheel is not cyclic.
	 * 
	 * @param index the item index
	 * @param animated the animation flag
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		
		if (index < 0 || index >= adapter.getItemsCount()) {
			if (cyclic) {
				// With 10 items, -1 becomes 9 and 23 becomes 3.
				while (index < 0) {
					index += adapter.getItemsCount();
				}
				index %= adapter.getItemsCount();
			} else {
				return;
			}
		}
		
		if (index != currentItem) {
			if (animated) {
				// The animated path only starts a scroll. currentItem and the listeners change
				// later, one step at a time, as scrollPixels crosses each item.
				int itemsToScroll = index - currentItem;
				scroll(itemsToScroll, 400);
			} else {
				// Clearing the layouts also zeroes scrollOffset. scrollPixels restores its own
				// remainder after this call returns.
				clearLayouts();
				int old = currentItem;
				currentItem = index;
				if (callbackHandler != null) {
					notifyChangedListeners(old, currentItem);
				}
				invalidate();
			}
		}
	}

	/**
	 * Gets label
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	
	/**
	 * Gets handler
	 * @return the callback handler
	 */
	public Handler getCallbackHandler() {
		return callbackHandler;
	}

	public void setCallbackHandler(Handler handler) {
		this.callbackHandler = handler;
	}
	
	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	public int getMessageCode() {
		return messageCode;
	}
}
