/*
 * Long-pressing an address row opens a confirmation dialog. The positive button passes the pressed
 * item to DeleteAddressConfirmListener, which starts the deletion, and the negative button just
 * cancels the dialog.
 */
package com.mirito.ehome.ui.user;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.ehome.model.AddressItem;

class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AddressListActivity activity;
	AddressItemLongClickListener(AddressListActivity addressListActivity) {
		this.activity = addressListActivity;
	}
	@SuppressWarnings("unchecked")
	public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
		final AddressItem address = (AddressItem) parent.getItemAtPosition(position);
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("删除这个地址?")
				.setPositiveButton("确定", new DeleteAddressConfirmListener(this, address))
				.setNegativeButton("取消", new CancelDialogListener(this))
				.show();
		// Returning true consumes the long press, so no ordinary item click fires after it.
		return true;
	}
}
