/*
 * Tests redeeming a voucher key on VoucherGetKeyActivity for a logged-in user. A key of the wrong
 * length is caught locally, and a key the server refuses brings up a dialog. A valid key closes
 * the screen and raises the money balance. The steps share one activity and must run in this
 * order.
 */
package com.mirito.ehome.ui.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class VoucherGetKeyActivityTest extends ServerTestCase {

	/** 不是 12 位 → 输入框报错; 过期的码 → 提示框, 页面不关; 好的码 → 提示成功、关页、余额多 50 元 */
	@Test
	public void redeemsTwelveCharacterKeys() {
		String phone = "13900003401";
		login(phone);
		VoucherGetKeyActivity activity = Robolectric.buildActivity(VoucherGetKeyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VoucherGetKeyActivity.class)).setup().get();
		EditText code = (EditText) activity.findViewById(R.id.edit_code);
		Button submit = (Button) activity.findViewById(R.id.btn_submit);

		// Eleven characters: rejected on the field before any request is sent.
		code.setText("EHOMEKEY003");
		submit.performClick();
		// String.valueOf turns a missing error into "null", so the assertion fails cleanly instead
		// of throwing.
		assertEquals("兑换码应为12位", String.valueOf(code.getError()));

		code.setText("EHOMEKEY0005");
		submit.performClick();
		// The server's refusal arrives asynchronously, so the test waits for the dialog to exist.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("兑换码无效或已被使用", String.valueOf(shadowOf(dialog).getMessage()));
		assertFalse(activity.isFinishing());
		// Closes the dialog before the next attempt on the same screen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		code.setText("EHOMEKEY0003");
		submit.performClick();
		waitUntil(activity::isFinishing);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		// The valid key adds 50, read back as a two-decimal string.
		assertEquals("50.00", ServiceApi.getRemainVoucherInfoList(phone).getMoney());
	}
}
