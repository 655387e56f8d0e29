/*
 * Caches the three text views of an evaluation row, so EvaluateAdapter.getView avoids findViewById
 * on recycled rows.
 */
package com.mirito.ehome.ui.workflow;

import android.widget.TextView;

class EvaluateViewHolder {
    TextView titleView;

    TextView subtitleView;

    TextView phoneView;
    final EvaluateAdapter adapter;

    EvaluateViewHolder(EvaluateAdapter evaluateadapter) {
    	super();
        adapter = evaluateadapter;
    }
}
