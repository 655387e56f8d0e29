/*
 * Writes the picked day into the existing activity.startDate at midnight, then shows the
 * activity's dialog 4. No load starts here. EndDateSetListener compares its date against this one.
 */
package com.mirito.ehome.ui.workflow;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final NearbyAuntsActivity activity;

    StartDateSetListener(NearbyAuntsActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // startDate is changed in place, so it must be non-null beforehand. monthOfYear is
        // zero-based like Calendar.MONTH, so no offset is needed.
        activity.startDate.set(Calendar.YEAR, year);
        activity.startDate.set(Calendar.MONTH, monthOfYear);
        activity.startDate.set(Calendar.DATE, dayOfMonth);
        activity.startDate.set(Calendar.HOUR_OF_DAY, 0);
        activity.startDate.set(Calendar.MINUTE, 0);
        activity.startDate.set(Calendar.SECOND, 0);
        activity.showDialog(4);
    }
}
