/*
 * Handles the voucher screen's two title-bar buttons. Back closes the screen. The key button opens
 * the voucher code entry screen, or the login screen when no phone number is saved.
 */
package com.mirito.ehome.ui.voucher;

import android.content.Intent;
import android.view.View;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.user.LoginActivity;

class TitleBarClickListener implements View.OnClickListener {

    final VoucherActivity activity;

    TitleBarClickListener(VoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than these two buttons are ignored.
        switch (v.getId()) {
            case R.id.back_btn: {
                activity.finish();
                break;
            }
            case R.id.getkey_btn: {
                // A non-empty saved "user_tel" preference is the only login check here, and
                // neither screen is given any extras.
                String userTel = PreferenceUtil.getValue(activity, "user_tel");
                if (StringUtil.isNotEmpty(userTel)) {
                    // 已登录
                    Intent intent = new Intent(activity, VoucherGetKeyActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
        }
    }
}
