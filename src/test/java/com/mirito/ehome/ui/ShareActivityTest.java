/*
 * Opens ShareActivity with the same two extras the settings page sends and checks its character
 * counter and the success path on two share types. Text typed into contentEdit updates the counter
 * against a limit of 140 characters. The share button shows progressDialog, and the result is only
 * seen after the main looper is idled, where the toast and finish happen.
 */
package com.mirito.ehome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.mirito.ehome.R;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	/** 像设置页那样打开(share_type, share_path) */
	private static ShareActivity open(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
		intent.putExtra("com.mirito.ehome.share_type", type);
		// The path is a fixed string and the test never creates the file, so sharing must still
		// succeed without it.
		intent.putExtra("com.mirito.ehome.share_path", "/sdcard/share.jpg");
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	/** 计数显示 140 字内剩余(黑), 超出转红; 分享到微博 → 平台完成 → 提示成功并关闭 */
	@Test
	public void countsCharactersAndShares() {
		ShareActivity activity = open(0);
		TextView count = (TextView) activity.findViewById(R.id.share_chars_count_text);
		// Builds a string of 130 copies of one character.
		String text = new String(new char[130]).replace('\0', '字');
		activity.contentEdit.setText(text);
		// 140 − 130 = 10 characters left, shown in black.
		assertEquals("还可以输入10字", count.getText().toString());
		assertEquals(Color.BLACK, count.getCurrentTextColor());
		// 130 + 20 = 150 characters, which is 10 over the limit, so the counter turns red.
		activity.contentEdit.setText(text + text.substring(0, 20));
		assertEquals("已超出10字", count.getText().toString());
		assertEquals(Color.RED, count.getCurrentTextColor());

		activity.findViewById(R.id.share_button).performClick();
		// The dialog is already showing before the looper is idled, so the completion comes back
		// through a posted message.
		assertTrue(activity.progressDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// Only one toast appears: the success message, with no other message before it.
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(activity.isFinishing());
	}

	/** 短信分享走自己的回调, 同样提示成功并关闭 */
	@Test
	public void sharesBySms() {
		// Type 3 is the fourth chooser row in the settings test, the SMS one.
		ShareActivity activity = open(3);
		activity.findViewById(R.id.share_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
