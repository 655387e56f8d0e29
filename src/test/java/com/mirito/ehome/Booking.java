/*
 * Static helpers that drive Robolectric activities through the booking steps shared by tests, then
 * read the result back from the server. Helpers that tap a button take the next started Intent
 * from the activity's shadow, which removes it from the queue, so each Intent is seen once. The
 * submit helpers block in ServerTestCase.waitUntil until the screen finishes, so they rely on the
 * server that ServerTestCase starts.
 */
package com.mirito.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.MyOrderFormActivity;
import com.mirito.ehome.util.timepick.TimePickActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Steps every booking screen shares: time picker, address list, confirmation, and the order in My orders. */
public final class Booking {

	/** Taps the time field, sees the wheels open, turns the day wheel to the given day (1 to 5: its first hour) and confirms; returns the time the field then shows. */
	public static String pickTime(TimePickActivity screen, int field, int day) {
		return pickTime(screen, field, field, day);
	}

	/** The same, opening the wheels from the row (tap) that holds the field. */
	public static String pickTime(TimePickActivity screen, int tap, int field, int day) {
		// The wheels panel must be visible before the wheel is turned. Idling the main looper
		// afterwards lets posted wheel updates run before confirm reads the selection.
		screen.findViewById(tap).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.wheels_panel).getVisibility());
		screen.dayWheel.setCurrentItem(day);
		shadowOf(Looper.getMainLooper()).idle();
		screen.findViewById(R.id.confirm).performClick();
		return ((TextView) screen.findViewById(field)).getText().toString();
	}

	/** Taps the address button and answers as AddressListActivity does for a picked address; returns the list's intent. */
	public static Intent pickAddress(Activity screen, int button, String address) {
		screen.findViewById(button).performClick();
		// getNextStartedActivity pops the Intent, so a later call will not see this one again.
		Intent list = shadowOf(screen).getNextStartedActivity();
		assertEquals(AddressListActivity.class.getName(), list.getComponent().getClassName());
		// receiveResult matches this Intent to the request code the screen used, so the screen's
		// onActivityResult handles the address as if the list had returned it.
		shadowOf(screen).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("service_address", address));
		return list;
	}

	/** Presses the positive button of the latest dialog (a confirmation). */
	private static void confirm() {
		// Takes whichever AlertDialog was shown last, so it must be called straight after the
		// dialog opens.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Taps submit and confirms ("提示" / "提交"); returns the confirmation. */
	private static AlertDialog confirmSubmit(Activity screen, int button) {
		screen.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Title and button text are checked before pressing, so if a different dialog is latest,
		// the test fails instead of pressing the wrong button.
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("提交", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		confirm();
		return dialog;
	}

	/** Taps submit, confirms ("提示" / "提交"), and waits until the screen closes on the server's answer. */
	public static void submit(Activity screen, int button) {
		confirmSubmit(screen, button);
		// The wait ends when the screen finishes after the server answers. A submit that leaves
		// the screen open fails after the 10-second limit.
		ServerTestCase.waitUntil(screen::isFinishing);
	}

	/** The same, pressing back while the request runs: the wait dialog stays up, so submit cannot be tapped again. */
	public static void submitPressingBack(Activity screen, int button) {
		Dialog ask = confirmSubmit(screen, button);
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// Runs main-looper tasks one at a time until a new dialog replaces the confirmation,
		// stopping if the looper runs dry. Stepping this finely catches the wait dialog before the
		// answer can dismiss it.
		while (ShadowDialog.getLatestDialog() == ask && !main.isIdle()) {
			main.runOneTask();
		}
		Dialog wait = ShadowDialog.getLatestDialog();
		// Back goes to the wait dialog itself. The assertion then requires it to be a new dialog
		// that is still showing.
		wait.onBackPressed();
		assertTrue(wait != ask && wait.isShowing());
		ServerTestCase.waitUntil(screen::isFinishing);
	}

	/** The newest order the server holds for the phone, as My orders reads it. */
	public static OrderItem held(String phone) {
		// Uses page size 10 and the same "0" and 0 arguments as My orders. An empty list throws
		// IndexOutOfBoundsException.
		return (OrderItem) ServiceApi.getOrdersList(phone, 10, "0", 0).get(0);
	}

	/** Opens My orders and taps the newest order (modify: its modify button, then the confirmation); returns the screen it opens. */
	public static <T extends Activity> T openOrder(Class<T> screen, boolean modify) {
		Activity orders = Robolectric.buildActivity(MyOrderFormActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyOrderFormActivity.class)).setup().get();
		ListView list = (ListView) orders.findViewById(R.id.list);
		// A ListView adapter with headers or footers counts those rows too. So more than one row
		// is awaited, and the newest order is taken at the first index after the headers.
		ServerTestCase.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		int row = list.getHeaderViewsCount();
		if (modify) {
			// A fresh row is built with getView rather than found on screen; the click reaches
			// whatever listener the adapter sets on its secondary button.
			View view = list.getAdapter().getView(row, null, list);
			view.findViewById(R.id.secondary_button).performClick();
			confirm();
		} else {
			// performItemClick with a null view still calls the list's OnItemClickListener for
			// this position.
			list.performItemClick(null, row, 0);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// On either path, My orders itself must have started the page, and its component must
		// match the requested class.
		Intent opened = shadowOf(orders).getNextStartedActivity();
		assertEquals(screen.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(screen, opened).setup().get();
	}
}
