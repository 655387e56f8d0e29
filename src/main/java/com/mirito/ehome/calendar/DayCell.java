/*
 * A day number drawn centered in its bounds with its own text paint; subclasses only change the
 * text color. The centering offsets are measured once, in the constructor, from the day and the
 * text size. setTextColor changes only the color, so those offsets stay valid. The type constants
 * below are the values DayInfo.type holds.
 */
package com.mirito.ehome.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 日历日期单元
 *
 */
public class DayCell {

    protected Rect 	bounds = null;
    protected int 	year;
    protected int 	month;
    protected int 	day = 1;
    /**
     * Same flags as the view's header text paint.
     */
    protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    protected Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int 			halfTextWidth;
    int 			halfTextHeight;  
    
    /**
     * buildCells compares DayInfo.type against these constants to pick the cell class.
     */
    static final int DAY_OF_MONTH = 0;
    static final int PREVIOUS_MONTH = -1;
    static final int NEXT_MONTH = 1;

    public DayCell(int year, int month, int day, Rect bounds, float textSize)
    {
        this(year, month, day, bounds, textSize, false);
    }

    public DayCell(int year, int month, int day, Rect bounds, 
    		float textSize, boolean bold)
    {
        this.year = year;
        this.month = month;
        this.day = day;
        this.bounds = bounds;
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        if (bold)
            textPaint.setFakeBoldText(true);
        bgPaint.setColor(Color.WHITE);
        halfTextWidth = (int)(textPaint.measureText(String.valueOf(day)) / 2.0F);
        // A quarter of the ascent plus half the descent: an ascent of -20 and a descent of 5 give
        // (10 + 5) / 2 = 7.
        halfTextHeight = (int)(-textPaint.ascent() / 2.0F + textPaint.descent()) / 2;
    }

    public Rect getBounds()
    {
        return bounds;
    }

    public void setTextColor(int color)
    {
        textPaint.setColor(color);
    }

    protected void draw(Canvas canvas)
    {
        drawContent(canvas, textPaint, bgPaint);
    }

    protected void drawContent(Canvas canvas, Paint textPaint, Paint bgPaint)
    {
        // With null bounds nothing is drawn.
        if (bounds != null)
            canvas.drawText(String.valueOf(day), //
            		bounds.centerX() - halfTextWidth, 
            		bounds.centerY() + halfTextHeight, 
            		textPaint);
    }

    public String toString()
    {
        return (new StringBuilder(String.valueOf(day))).append("(").append(bounds.toString()).append(")").toString();
    }
}
