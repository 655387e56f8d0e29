/*
 * Screen where the user types a voucher code. submitCode checks the code and the saved login
 * before starting VoucherGetKeyTask, which is given only this activity.
 */
package com.mirito.ehome.ui.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.BaseActivity;
import com.mirito.ehome.ui.user.LoginActivity;

public class VoucherGetKeyActivity extends BaseActivity {

    final String tag = getClass().getSimpleName();
    Button       submitButton;
    private EditText     codeInput;
    /**
     * The trimmed code and the phone number are kept in package-visible fields, set by submitCode
     * just before the task is created.
     */
    String       code;
    String       userTel;

    private void initViews() {
        codeInput = (EditText) findViewById(R.id.edit_code);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new VoucherGetKeyClickListener(this));
    }

    /**
     * A code is accepted only if it is exactly twelve characters after trimming. For example,
     * eleven characters set an error on the field and nothing is sent. Without a saved phone
     * number, the login screen opens instead of the task.
     */
    final void submitCode() {
        code = codeInput.getText().toString().trim();
        if (StringUtil.isEmpty(code) || code.length() != 12) {
            codeInput.setError(getString(R.string.error_validate_vou_key));
        } else {
            userTel = PreferenceUtil.getValue(this, "user_tel");
            if (StringUtil.isEmpty(userTel)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                new VoucherGetKeyTask(this).execute(new Void[0]);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_getkey);
        setTitle(R.string.titlebar_vo_submit);
        initViews();
    }

}
