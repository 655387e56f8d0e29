/*
 * Robolectric tests for CalendarView. Each measures the view at 700 by 700 pixels and selects
 * cells by coordinates in 100-pixel squares, with the first week row hit at y 150. One test walks
 * 24 months under two locales and checks the date of every cell. The other draws after two
 * selections and checks the pixels of the first selected cell.
 */
package com.mirito.ehome.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.time.LocalDate;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

	private static CalendarView measuredView() {
		CalendarView view = new CalendarView(RuntimeEnvironment.getApplication(), null);
		// Only measure is called; no layout or window is attached before cells are selected by
		// coordinates.
		view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
		return view;
	}

	/**
	 * 往后翻两年: 每个月的六周都在格子里, 含跨六周的月份的最后几天; 上月、下月的格子带着自己的年月(跨年也对),
	 * 这样忙碌日子的 yyyyMMdd 能对上它们. 一周从周一算起的地区(德国)也一样从周日排起, 和星期标题对上
	 */
	@Test
	public void everyMonthShowsSixWeeksWithNeighbourMonthsDated() {
		// The default locale is saved and restored in finally, because Locale.setDefault changes
		// it for the whole test JVM.
		Locale locale = Locale.getDefault();
		try {
			for (Locale each : new Locale[] { Locale.US, Locale.GERMANY }) {
				Locale.setDefault(each);
				CalendarView view = measuredView();
				for (int m = 0; m < 24; m++) {
					view.showNextMonth();
					LocalDate first = LocalDate.of(view.getYear(), view.getMonth(), 1);
					// 周日在第一列
					LocalDate day = first.minusDays(first.getDayOfWeek().getValue() % 7);
					for (int row = 0; row < 6; row++) {
						for (int col = 0; col < 7; col++, day = day.plusDays(1)) {
							// The cell in column col and row row is hit at its centre, x
							// col*100+50 and y (row+1)*100+50, so the top 100-pixel band is never
							// hit.
							view.selectCellAt(col * 100 + 50, (row + 1) * 100 + 50);
							DayCell cell = view.getTouchedCell();
							// Locale and date are joined into one string, so a failure shows which
							// locale and which day differed.
							assertEquals(each + " " + day.getYear() + "/" + day.getMonthValue() + "/" + day.getDayOfMonth(),
									each + " " + cell.year + "/" + cell.month + "/" + cell.day);
						}
					}
				}
			}
		} finally {
			Locale.setDefault(locale);
		}
	}

	/** 下月里先选周二再选周四: 周二的日子又是白底黑字, 不再是看不见的白字 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aDayLeftForAnotherShowsItsNumberAgain() {
		CalendarView view = measuredView();
		view.showNextMonth();
		Bitmap bitmap = Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888);
		// x 250 and y 350 select column 2 (Tuesday) in the third band; x 450 then selects column 4
		// (Thursday) in the same band.
		view.selectCellAt(250, 350);
		view.draw(new Canvas(bitmap));
		view.selectCellAt(450, 350);
		view.draw(new Canvas(bitmap));
		// Counts pixels in the Tuesday cell's square whose red channel is below 128. A dark number
		// leaves some such pixels; white text on a white ground leaves none.
		int dark = 0;
		for (int x = 200; x < 300; x++) {
			for (int y = 300; y < 400; y++) {
				dark += Color.red(bitmap.getPixel(x, y)) < 128 ? 1 : 0;
			}
		}
		assertTrue(dark > 0);
	}
}
