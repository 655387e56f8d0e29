/*
 * Tests LoginActivity's SMS-code flow against the test server. The code the server recorded for a
 * phone, read back through server.lastSmsCode, is typed in to log in. Afterwards the phone is
 * stored in preferences under user_tel. A second test feeds invalid input and checks that field
 * errors appear with no request sent and no login.
 */
package com.mirito.ehome.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends ServerTestCase {

	/** 获取验证码 → 按钮倒计时; 输入服务器发出的验证码 → 登录, 手机号存为 user_tel, 页面以 RESULT_OK 关闭 */
	@Test
	public void logsInWithTheSmsCode() {
		String phone = "13900001101";
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Button send = (Button) activity.findViewById(R.id.sendCodeButton);
		((EditText) activity.findViewById(R.id.phoneNumberText)).setText(phone);
		send.performClick();
		// Waits for both conditions: the server has issued a code, and the button shows only
		// digits, which means the countdown has started and the button is disabled.
		waitUntil(() -> server.lastSmsCode(phone) != null && send.getText().toString().matches("\\d+"));
		assertFalse(send.isEnabled());

		((EditText) activity.findViewById(R.id.phoneCodeText)).setText(server.lastSmsCode(phone));
		activity.findViewById(R.id.loginButton).performClick();
		waitUntil(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(phone, PreferenceUtil.getString(activity, "user_tel"));
	}

	/** 手机号不是 11 位、验证码为空: 提示错误, 不发请求, 不登录 */
	@Test
	public void harmlessMistakesAreShownAndNothingIsSent() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText phoneEdit = (EditText) activity.findViewById(R.id.phoneNumberText);
		EditText codeEdit = (EditText) activity.findViewById(R.id.phoneCodeText);

		// Ten digits, one short of eleven: rejected before any request, so the send button stays
		// enabled.
		phoneEdit.setText("1390000110");
		activity.findViewById(R.id.sendCodeButton).performClick();
		assertEquals("请输入正确的手机号", phoneEdit.getError().toString());
		assertTrue(activity.findViewById(R.id.sendCodeButton).isEnabled());

		phoneEdit.setText("13900001102");
		// Clears the earlier error, so the later assertNull proves that the login attempt set no
		// new error on the phone field.
		phoneEdit.setError(null);
		activity.findViewById(R.id.loginButton).performClick();
		// Runs pending main-thread work so any posted validation has finished before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("验证码必须输入", codeEdit.getError().toString());
		assertNull(phoneEdit.getError());
		assertFalse(activity.isFinishing());
		// The stored phone must not become this number; whatever value it held before is not
		// assumed.
		assertFalse("13900001102".equals(PreferenceUtil.getString(activity, "user_tel")));
	}
}
