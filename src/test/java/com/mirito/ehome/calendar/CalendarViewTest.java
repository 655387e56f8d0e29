package com.mirito.ehome.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

	/**
	 * 往后翻两年: 每个月的六周都在格子里, 含跨六周的月份的最后几天; 上月、下月的格子带着自己的年月(跨年也对),
	 * 这样忙碌日子的 yyyyMMdd 能对上它们
	 */
	@Test
	public void everyMonthShowsSixWeeksWithNeighbourMonthsDated() {
		CalendarView view = new CalendarView(RuntimeEnvironment.getApplication(), null);
		view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
		for (int m = 0; m < 24; m++) {
			view.showNextMonth();
			LocalDate first = LocalDate.of(view.getYear(), view.getMonth(), 1);
			// 周日在第一列
			LocalDate day = first.minusDays(first.getDayOfWeek().getValue() % 7);
			for (int row = 0; row < 6; row++) {
				for (int col = 0; col < 7; col++, day = day.plusDays(1)) {
					view.selectCellAt(col * 100 + 50, (row + 1) * 100 + 50);
					DayCell cell = view.getmTouchedCell();
					assertEquals(day.getYear() + "/" + day.getMonthValue() + "/" + day.getDayOfMonth(),
							cell.year + "/" + cell.month + "/" + cell.day);
				}
			}
		}
	}
}
