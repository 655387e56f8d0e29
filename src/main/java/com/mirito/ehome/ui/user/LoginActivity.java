/*
 * Phone login screen. One click handler serves both the send-code button and the login button: it
 * validates the phone number, then starts SendCodeTask or LoginTask depending on which view was
 * clicked.
 */
package com.mirito.ehome.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mirito.ehome.R;
import com.mirito.ehome.ui.BaseActivity;

public class LoginActivity extends BaseActivity {
  
  final String TAG = getClass().getSimpleName();
  
  Button sendCodeButton;
  
  private EditText phoneEdit;
  private EditText codeEdit;
  
  private String savedPhone;
  
  /**
   * Built with this activity, a span of 60 * 1000 ms and a tick interval of 1000 ms.
   */
  CountDownTimer countDownTimer = new SmsCountDownTimer(this, 60 * 1000L, 1000L);
  
  private void initViews() {
    sendCodeButton = (Button) findViewById(R.id.sendCodeButton);
    phoneEdit = (EditText) findViewById(R.id.phoneNumberText);
    codeEdit = (EditText) findViewById(R.id.phoneCodeText);

    if (savedPhone != null) {
      phoneEdit.setText(savedPhone);
    }
  }

  public void loginBtnClick(View view) {
    // Only the first failing phone rule sets its error; for example, "138001380" passes the digit
    // check and fails the 11-digit length check.
    int errors = 0;
    String phoneNum = phoneEdit.getText().toString().trim();
    if (phoneNum.length() == 0) {
      errors++;
      phoneEdit.setError("手机号必须输入");
    } else if (!TextUtils.isDigitsOnly(phoneNum)) {
      errors++;
      phoneEdit.setError("手机号只能为数字");
    } else if (phoneNum.length() != 11) {
      errors++;
      phoneEdit.setError("请输入正确的手机号");
    }

    String phoneCode = codeEdit.getText().toString().trim();
    // A code is required only for the login button; requesting a code needs just a valid number.
    if (view.getId() == R.id.loginButton && phoneCode.length() == 0) {
      errors++;
      codeEdit.setError("验证码必须输入");
    }

    if (errors == 0) {
      switch (view.getId()) {
        case R.id.loginButton:
          new LoginTask(this, phoneNum, phoneCode).execute();
          break;
        case R.id.sendCodeButton:
          new SendCodeTask(this, phoneNum).execute();
          break;
        default:
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_layout);
    setTitle(R.string.title_login);

    initViews();
  }
}
