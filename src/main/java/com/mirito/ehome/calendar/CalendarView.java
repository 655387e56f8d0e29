/*
 * Draws a Sunday-first month grid: a header row of weekday labels above six week rows of seven day
 * cells. onMeasure sets the cell size from the measured dimensions and then calls buildCells,
 * which turns MonthDisplayHelper rows into DayCell objects with pixel bounds and finds today's
 * cell. onDraw paints over those cells in layers. showPreviousMonth and showNextMonth move the
 * helper, rebuild the cells, redraw and notify the listener. buildCells reads cellWidth,
 * cellHeight and cellTextSize, so cell bounds are only meaningful after a measure pass.
 */
package com.mirito.ehome.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.view.View;

import com.mirito.ehome.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * 月历绘画
 * 
 */
public class CalendarView extends View {
	
	/**
	 * Sunday-first order, matching the Calendar.SUNDAY start given to the helper; onDraw draws
	 * them left to right.
	 */
	private static final String weekdayLabels[] = { "日", "一", "二", "三", "四", "五", "六" };
	/**
	 * Static, so it is shared by every instance and holds whatever the last onMeasure set;
	 * buildCells passes it to each new cell.
	 */
	private static float cellTextSize;
	
	private int                cellWidth;
	private int                cellHeight;
	private OnMonthChangeListener monthChangeListener;
	private Paint              backgroundPaint;
	private Paint              todayPaint;
	private Paint              touchedPaint;
	private Paint              busyDayPaint;
	private Paint              textPaint;
	private Paint              grayPaint;
	private Paint              blackPaint;
	private Calendar           calendar = null;
	private MonthDisplayHelper monthHelper;
	/**
	 * Set by selectCellAt or setTouchedCell; onDraw marks it with a circle and white text.
	 */
	private DayCell            touchedCell = null;
	private DayCell            todayCell = null;
	/**
	 * Six week rows of seven days. The view draws a weekday header row above them, so it is seven
	 * cell heights tall.
	 */
	private DayCell[][]        cells = new DayCell[6][7];
	/**
	 * Raw set whose entries onDraw matches against strings made of the year, then a two-digit
	 * month counted from 1, then a two-digit day (month 3, day 7 gives "0307" after the year
	 * digits); other values never match.
	 */
	private Set                busyDays = new HashSet();

	/**
	 * initPaints also points the helper at the current month, so the view opens on today's month.
	 */
	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	/**
	 * 上个月
	 */
	public void showPreviousMonth() {
		// Cells still hold the old month until buildCells runs; the listener gets this view so it
		// can read getYear and getMonth.
		monthHelper.previousMonth();
		buildCells();
		invalidate();
		if (monthChangeListener != null)
			monthChangeListener.onMonthChanged(this);
	}

	/**
	 * 下个月
	 */
	public void showNextMonth() {
		// Same order as showPreviousMonth: rebuild the cells, then redraw, then notify.
		monthHelper.nextMonth();
		buildCells();
		invalidate();
		if (monthChangeListener != null)
			monthChangeListener.onMonthChanged(this);
	}
	
	/**
	 * Row 0 is the header, so rows 1 to 6 map to cells[row-1]. For example, with cellWidth 102,
	 * cellHeight 57 and no padding, a touch at (250, 120) gives col 2 and row 2, so cells[1][2].
	 * It does not call invalidate, so the caller must ask for a redraw.
	 */
	public void selectCellAt(final int x, final int y) {
        final int tx = x - getPaddingLeft();
        final int ty = y - getPaddingTop();
        int dayRow = ty / cellHeight;
        int dayCol = tx / cellWidth;
        if (dayCol >= 0 && dayCol < 7 && dayRow >= 1 && dayRow < 7)
            touchedCell = cells[dayRow-1][dayCol];
        else 
            touchedCell = null;
    }

    public void clearTouchedCell() {
        touchedCell = null;
    }

    /**
     * Recreates the set if setBusyDays(null) cleared it; returns the live set, so entries added to
     * it show on the next draw.
     */
    public Set getBusyDays() {
           if (busyDays == null)
               busyDays = new HashSet();
           return busyDays; 
    }
    
    /**
     * The helper counts months from 0; this returns 1 to 12.
     */
    public int getMonth() {
    	return monthHelper.getMonth() + 1;
    }
    
    public int getYear() {
    	return monthHelper.getYear();
    }
    
    public DayCell getTouchedCell() {
    	return touchedCell;
    }

    /**
     * 初始化画笔
     */
	private void initPaints() {
		// Get current day of month
		calendar = Calendar.getInstance();
		// Lookup the helper for the current month
		monthHelper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), Calendar.SUNDAY);

		backgroundPaint = new Paint();
		todayPaint = new Paint();
		touchedPaint = new Paint();
		busyDayPaint = new Paint();
		// Used only for the weekday header; each day cell has its own text paint.
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		blackPaint = new Paint();
		grayPaint = new Paint();

		backgroundPaint.setColor(Color.rgb(255, 255, 255));
		todayPaint.setColor(Color.GRAY);	//当前
		// Alpha 100 keeps the gray overlay translucent, because it is drawn on top of the day's
		// number.
		todayPaint.setAlpha(100);
		touchedPaint.setColor(Color.rgb(255, 144, 0));	//选中的
		touchedPaint.setAlpha(255);
		busyDayPaint.setColor(getResources().getColor(R.color.orange));
		busyDayPaint.setAlpha(255);
		textPaint.setColor(Color.rgb(255, 144, 0));
		blackPaint.setColor(Color.BLACK);
		grayPaint.setColor(Color.rgb(90, 90, 90));
	}

	/**
	 * 月份处理和排版
	 */
	private void buildCells() {
		// The first pass records year, month, day and type for all 42 slots; the second pass turns
		// them into cells with bounds.
		DayInfo[][] dayMap = new DayInfo[6][7];
		for (int row = 0; row < dayMap.length; row++) {
			int[] rowDigits = monthHelper.getDigitsForRow(row);
			for (int col = 0; col < rowDigits.length; col++) {
				// In-month days get the month counted from 1. Spillover in row 0 belongs to the
				// previous month, which is (m+11)%12+1 for a 0-based m: m=0 gives 12 and the year
				// drops by one. Spillover in later rows belongs to the next month, (m+1)%12+1:
				// m=11 gives 1 and the year rises by one.
				if (monthHelper.isWithinCurrentMonth(row, col)) {
					dayMap[row][col] = new DayInfo(this, monthHelper.getYear(), //year
													monthHelper.getMonth() + 1, //month
													rowDigits[col],	//day
													DayCell.DAY_OF_MONTH);
				} else {
					//前一个月
					if (row == 0)
						dayMap[row][col] = new DayInfo(this, monthHelper.getYear() - (monthHelper.getMonth() == 0 ? 1 : 0), (monthHelper.getMonth() + 11) % 12 + 1, rowDigits[col]);
					else //下个月
						dayMap[row][col] = new DayInfo(this, monthHelper.getYear() + (monthHelper.getMonth() == 11 ? 1 : 0), (monthHelper.getMonth() + 1) % 12 + 1, rowDigits[col], DayCell.NEXT_MONTH);
				}
			}
		}
		Calendar today = Calendar.getInstance();
		todayCell = null;
		// No day number is 0, so when the shown month is not the current one no cell matches.
		int displayToday = (monthHelper.getYear() == today.get(Calendar.YEAR) && monthHelper.getMonth() == today.get(Calendar.MONTH)) ? today.get(Calendar.DAY_OF_MONTH) : 0;
		// Starts one cell height below the top padding, under the header row. Each cell gets its
		// own copy, so moving this rectangle later does not move cells already built.
		Rect cellBounds = new Rect(getPaddingLeft(), cellHeight + getPaddingTop(), cellWidth + getPaddingLeft(), cellHeight * 2 + getPaddingTop());
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[row].length; col++) {
				if (dayMap[row][col].type == DayCell.DAY_OF_MONTH) {
					// Given the Sunday start, columns 0 and 6 are Sunday and Saturday; only
					// in-month weekend days become red WeekendCells, while spillover days stay
					// gray.
					if (col == 0 || col == 6) //weekend 
						cells[row][col] = new WeekendCell(this, // 
															dayMap[row][col].year, //
															dayMap[row][col].month, //
															dayMap[row][col].day, //
															new Rect(cellBounds), //
															cellTextSize); //
					else
						cells[row][col] = new DayCell( 
														dayMap[row][col].year, //
														dayMap[row][col].month, //
														dayMap[row][col].day, //
														new Rect(cellBounds), //
														cellTextSize);	
				} else if (dayMap[row][col].type == DayCell.PREVIOUS_MONTH) {
					// Row-0 spillover gets this type through the four-argument DayInfo
					// constructor.
					cells[row][col] = new PreviousMonthCell(this, //
															dayMap[row][col].year, //
															dayMap[row][col].month, //
															dayMap[row][col].day, //
															new Rect(cellBounds), //
															cellTextSize);
				} else {	//下个月
					cells[row][col] = new NextMonthCell(this, //
														dayMap[row][col].year, //
														dayMap[row][col].month, //
														dayMap[row][col].day, //
														new Rect(cellBounds), //
														cellTextSize);
				}
				cellBounds.offset(cellWidth, 0); //下个cell位置
				// The type check is needed because a spillover day can carry the same number as
				// today.
				if (dayMap[row][col].day == displayToday && (dayMap[row][col].type == DayCell.DAY_OF_MONTH)) //当前
					todayCell = cells[row][col];
			}
			cellBounds.offset(0, cellHeight); //下一行
			cellBounds.left = getPaddingLeft(); //重置left
			cellBounds.right = getPaddingLeft() + cellWidth; //重置right
		}
	}

	/**
	 * Layer order matters: background, header, busy highlights under each cell's text, the
	 * translucent today overlay, then the touched circle with its number redrawn on top.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 背景
		canvas.drawRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + cellWidth * 7, getPaddingTop() + cellHeight * 7, backgroundPaint);
		//星期
		Rect cellBounds = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + cellWidth, getPaddingTop() + cellHeight);
		for (String dayName : weekdayLabels) {
			int halfTextWidth = (int) (textPaint.measureText(dayName) / 2f);
			// The text is placed at centerX minus half its width, with the baseline half the font
			// height below centerY.
			int halfTextHeight = (int) ((-textPaint.ascent() + textPaint.descent()) / 2f);
			//居中
			canvas.drawText(dayName, cellBounds.centerX() - halfTextWidth, halfTextHeight + cellBounds.centerY(), textPaint);
			cellBounds.offset(cellWidth, 0);
		}
		
		int totalRows = cells.length;
		for (int row = 0; row < totalRows; row++) {
			DayCell rowCells[] = cells[row];
			int col = 0;
			for (int rowLength = rowCells.length; col < rowLength; col++) {
				DayCell cell = rowCells[col];
				if (busyDays != null) {
					// Builds the same key format that busyDays entries must use.
					String dayKey = String.format("%d%02d%02d", cell.year, cell.month, cell.day);
					if (busyDays.contains(dayKey)) {
						Rect bounds = cell.getBounds();
						canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, busyDayPaint);
					}
				}
				cell.draw(canvas);
			}
		}
		
		if (todayCell != null) {
			Rect bounds = todayCell.getBounds();
			canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, todayPaint);
		}
		//选中的
		if (touchedCell != null) {
			Rect bounds = touchedCell.getBounds();
			// The circle is centered in the cell with a radius of a third of the cell width; a
			// width of 102 gives 34.
			canvas.drawCircle((bounds.right - bounds.left) / 2 + bounds.left, //
								(bounds.bottom - bounds.top) / 2 + bounds.top, //
								(bounds.right - bounds.left) / 3, 
								touchedPaint);
			// The white color is only for this drawing; the cell gets its own color back for the
			// next one.
			int textColor = touchedCell.textPaint.getColor();
			touchedCell.setTextColor(Color.WHITE); //改变文本颜色
			touchedCell.draw(canvas);
			touchedCell.setTextColor(textColor);
		}
	}

	/**
	 * Without an exact size, the width copies the height and the height becomes 9/16 of the
	 * width. For example, 720 gives 405, which is then clamped to AT_MOST limits.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 100 is the fallback size when a dimension is UNSPECIFIED.
		int w = 100;
		int h = 100;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY)
			w = widthSize;
		else if (widthMode == MeasureSpec.AT_MOST && w > widthSize)
			w = widthSize;
		if (heightMode == MeasureSpec.EXACTLY)
			h = heightSize;
		else if (heightMode == MeasureSpec.AT_MOST && h > heightSize)
			h = heightSize;
		// A width that is not exact takes the height even under AT_MOST; the later checks clamp it
		// back to the limit.
		if (widthMode != MeasureSpec.EXACTLY)
			w = h;
		if (heightMode != MeasureSpec.EXACTLY)
			h = w * 9 / 16;
		if (widthMode == MeasureSpec.AT_MOST && w > widthSize)
			w = widthSize;
		if (heightMode == MeasureSpec.AT_MOST && h > heightSize)
			h = heightSize;
		// Integer division leaves the remainder unused; 720 wide with no padding gives 102 per
		// cell and 6 spare pixels.
		cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
		// Seven rows: the header plus six weeks. For example, a height of 405 with no padding gives
		// a cellHeight of 57 and a day text size of 28.5.
		cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 7;
		setMeasuredDimension(w, h);
		// Must be set before buildCells, because cells measure their text when they are built.
		cellTextSize = cellHeight * 0.5f;
		textPaint.setTextSize(cellHeight * 0.4f);
		// Every measure pass rebuilds the cells, so their bounds follow the new cell size.
		buildCells();
	}

	/**
	 * Does not call invalidate; null is allowed because onDraw checks for it.
	 */
	public void setBusyDays(Set busyDays) {
		this.busyDays = busyDays;
	}

	public void setOnMonthChangeListener(OnMonthChangeListener listener) {
		monthChangeListener = listener;
	}

	public void setTouchedCell(DayCell cell) {
		touchedCell = cell;
	}
}
