/*
 * Holds the views of one voucher row so getView can fill them without repeated lookups, and keeps
 * the adapter that created it.
 */
package com.mirito.ehome.ui.voucher;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class VoucherViewHolder {

    LinearLayout container;
    TextView     amountView;
    TextView     titleView;
    TextView     limitView;
    TextView     countView;
    TextView     validView;
    TextView     statusView;
    Button       useButton;
    final VoucherAdapter adapter;

    VoucherViewHolder(VoucherAdapter adapter) {
        this.adapter = adapter;
    }
}
