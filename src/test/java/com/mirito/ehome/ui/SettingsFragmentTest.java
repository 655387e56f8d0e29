/*
 * Opens the settings tab of the main screen and checks each entry through the Intent it starts:
 * version text, app-store rating, the help page, the about page, and four share targets. click
 * presses a view and returns the next started Intent, which is null if nothing was started. The
 * share loop opens the chooser dialog again for each target, so every round starts from a fresh
 * dialog.
 */
package com.mirito.ehome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.hualong.framework.ui.WebBrowserActivity;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsFragmentTest extends ServerTestCase {

	private static Intent click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** 设置页: 显示版本号; 应用评价开应用市场, 帮助开常见问题, 关于开关于页; 分享到四个平台都带上存下的图片 */
	@Test
	public void settingsEntriesOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tab 4 is settings. Idling commits its fragment before its views are looked up.
		main.findViewById(R.id.btn_tab4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1.0", ((TextView) main.findViewById(R.id.versionText)).getText().toString());

		Intent rate = click(main, R.id.btnFeedback);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.mirito.ehome", rate.getDataString());
		Intent help = click(main, R.id.btnHelp);
		assertEquals(WordActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("0", help.getStringExtra("word_type"));
		Intent about = click(main, R.id.btnAbout);
		assertEquals(WebBrowserActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("http://epaper.example/about/about.html", about.getStringExtra("url"));

		// The order of the labels must match the chooser rows, because the row index is also the
		// share_type that ShareActivity receives.
		String[] labels = { "分享到新浪微博", "分享给微信好友", "分享到微信朋友圈", "短信分享" };
		for (int i = 0; i < labels.length; i++) {
			main.findViewById(R.id.btnShare).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			ListView list = dialog.getListView();
			// Builds row i through the adapter to read its label, without depending on the rows
			// being laid out.
			assertEquals(labels[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
			shadowOf(dialog).clickOnItem(i);
			Intent share = shadowOf(main).getNextStartedActivity();
			assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
			// The share type equals the row position, for example row 3 (SMS) gives 3; -1 is the
			// fallback when the extra is missing.
			assertEquals(i, share.getIntExtra("com.mirito.ehome.share_type", -1));
			File picture = new File(share.getStringExtra("com.mirito.ehome.share_path"));
			// The picture is always written to share.jpg in the app's files directory, whichever
			// platform is chosen.
			assertEquals(new File(main.getFilesDir(), "share.jpg"), picture);
			assertTrue(picture.length() > 0);
			// Deleting the file makes each round prove the picture is written again; otherwise the
			// length check would pass on the file left by the previous round.
			picture.delete();
		}
		// 分享用的是图标的副本, 应用里的图标还能照常画出
		assertFalse(((BitmapDrawable) main.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap().isRecycled());
	}
}
