/*
 * Checks the custom-service hub opened from the home screen: its title, the two feast buttons that
 * each start their own booking activity, and the call-service button, which dials only after its
 * confirmation dialog is accepted. Intents are read from the shadow in click order, each taken
 * before the next click.
 */
package com.mirito.ehome.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class CustomActivityTest extends ServerTestCase {

	/** 首页"私人订制" → 家宴厨师、家宴外送各开自己的预约页; 呼叫客服 → 确定 → 拨客服电话 */
	@Test
	public void hubOpensBothFeastsAndCallsService() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling after setup runs work MainActivity posted while starting, before its button is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.btn_home_custom).performClick();
		CustomActivity hub = Robolectric.buildActivity(CustomActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		assertEquals("私人定制", ((TextView) hub.findViewById(R.id.title)).getText().toString());

		hub.findViewById(R.id.family_feast_btn).performClick();
		assertEquals(FamilyFeastActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.deliver_feast_btn).performClick();
		assertEquals(DeliverFamilyFeastActivity.class.getName(),
				shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		hub.findViewById(R.id.custom_call_service_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive click leads to the dial; idling lets it run before the intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(hub).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555123", dial.getData().toString());
	}
}
