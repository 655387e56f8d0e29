/*
 * Handles the end-date pick on the nearby aunts screen. It stores the chosen day at midnight in
 * activity.endDate and formats both dates as yyyy-MM-dd. It starts a mode 4 NearbyAuntsLoader with
 * the two dates only when the start date is strictly earlier. activity.startDate must already be
 * set, because it is read here without a null check.
 */
package com.mirito.ehome.ui.workflow;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final NearbyAuntsActivity activity;

    EndDateSetListener(NearbyAuntsActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {

        // A fresh Calendar replaces any earlier end date. Hours, minutes and seconds are zeroed so
        // only the day matters.
        activity.endDate = Calendar.getInstance();
        activity.endDate.set(Calendar.YEAR, year);
        activity.endDate.set(Calendar.MONTH, monthOfYear);
        activity.endDate.set(Calendar.DATE, dayOfMonth);
        activity.endDate.set(Calendar.HOUR_OF_DAY, 0);
        activity.endDate.set(Calendar.MINUTE, 0);
        activity.endDate.set(Calendar.SECOND, 0);

        String start_date = com.hualong.framework.util.DateUtil.format("yyyy-MM-dd",
                activity.startDate.getTime());
        String end_date = com.hualong.framework.util.DateUtil.format("yyyy-MM-dd",
                activity.endDate.getTime());

        // Zero-padded yyyy-MM-dd strings compare lexicographically in calendar order. A negative
        // compareTo therefore means the start day precedes the end day. The same day, or an end
        // before the start, loads nothing.
        if (start_date != null && end_date != null
                && start_date.compareTo(end_date) < 0) {
            new NearbyAuntsLoader(activity, 4, start_date, end_date).execute();
        }
    }
}
