/*
 * Drives AddressListActivity in Robolectric against the test server from ServerTestCase. Orders
 * placed through ServiceApi seed the user's saved addresses. start builds the activity and polls
 * until the list adapter holds the expected rows, and rowText renders a row to read its address.
 * One test deletes an address through a long press and the confirm dialog. The other opens the
 * screen with address_type 1 and checks that a tap finishes it with the chosen address as its
 * result.
 */
package com.mirito.ehome.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AddressListActivityTest extends ServerTestCase {

	/** 登录并用两个地址下单; 服务器把下单地址记为常用地址(新的在前) */
	private static void loginWithAddresses(String phone, String... addresses) {
		login(phone);
		// Each address gets its own day, 3 + i days ahead at 10:00, so the orders never share a
		// slot; the pattern gives a 14-digit timestamp whose seconds are the literal 00.
		for (int i = 0; i < addresses.length; i++) {
			String time = LocalDateTime.now().plusDays(3 + i).withHour(10).withMinute(0)
					.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm'00'"));
			// Code "0" is taken as success; a refused order would leave the address list short, so
			// the failure shows here rather than as a timeout in start.
			assertEquals("0", ServiceApi.submitOrder(phone, "", "1", addresses[i], 1, 1, time, 0, "").getCode());
		}
	}

	private static ListView start(Intent intent, int rows) {
		Activity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listViewExpandable);
		// 行数加上底部的"加载更多"
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 1);
		return list;
	}

	private static String rowText(ListView list, int position) {
		// Builds a fresh row view through the adapter instead of reading an on-screen child, so it
		// works whether or not the ListView has laid out that position.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.appliance_status))
				.getText().toString();
	}

	/** 我的地址(address_type 0): 列表载入; 长按 → 确定 → 删除, 列表重新载入 */
	@Test
	public void listsAndDeletesAddresses() {
		loginWithAddresses("13900001201", "苏州工业园区星湖街1号", "苏州姑苏区人民路2号");
		ListView list = start(new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class), 2);
		// Newest first: the second order's address is row 0.
		assertEquals("苏州姑苏区人民路2号", rowText(list, 0));
		assertEquals("苏州工业园区星湖街1号", rowText(list, 1));

		// Calls the listener directly with a null view, so the activity may only use the position
		// argument.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The count drops from 3 (two rows plus the footer) to 2 once the reload after the
		// deletion finishes.
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("苏州工业园区星湖街1号", rowText(list, 0));
	}

	/** 下单页面打开(address_type 1): 点一个地址 → 以 service_address 返回 */
	@Test
	public void tapReturnsTheServiceAddress() {
		loginWithAddresses("13900001202", "苏州吴中区东吴北路3号");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
		intent.putExtra("address_type", 1);
		ListView list = start(intent, 1);
		Activity activity = (Activity) list.getContext();

		// Row 0 is the only address; a null view is enough to reach the item click listener.
		list.performItemClick(null, 0, 0);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("苏州吴中区东吴北路3号", shadowOf(activity).getResultIntent().getStringExtra("service_address"));
	}
}
