/*
 * Handles a voucher row's use button. Without a saved phone number it opens the login screen;
 * otherwise it starts a redeem task for that voucher under the saved number.
 */
package com.mirito.ehome.ui.voucher;

import android.content.Intent;
import android.view.View;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.model.VoucherInfo;
import com.mirito.ehome.ui.user.LoginActivity;

class UseVoucherClickListener implements View.OnClickListener {

    private final VoucherInfo item;
    final VoucherAdapter      adapter;

    UseVoucherClickListener(VoucherAdapter adapter, VoucherInfo item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Reads the same "user_tel" preference as the title bar, and goes through the adapter's
        // context both to read it and to start the login screen.
        String userTel = PreferenceUtil.getValue(adapter.context, "user_tel");
        if (StringUtil.isEmpty(userTel)) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            new VoucherRedeemTask(adapter, userTel, item.getId()).execute(new Void[0]);
        }
    }

}
