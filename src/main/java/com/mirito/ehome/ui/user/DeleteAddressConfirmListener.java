/*
 * Positive-button handler for the delete prompt: it starts a DeleteAddressTask for the captured
 * item's id, with the activity's userTel as the phone.
 */
package com.mirito.ehome.ui.user;

import android.content.DialogInterface;

import com.mirito.ehome.model.AddressItem;

class DeleteAddressConfirmListener implements DialogInterface.OnClickListener {
	final AddressItemLongClickListener addressItemListener;
	private final AddressItem address;
	DeleteAddressConfirmListener(AddressItemLongClickListener addressItemLongClickListener, AddressItem address) {
		this.addressItemListener = addressItemLongClickListener;
		this.address = address;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The item is null when the pressed position had no entry, and then confirming does
		// nothing.
		if(address != null){
			new DeleteAddressTask(addressItemListener.activity, address.getId(), addressItemListener.activity.userTel).execute();
		}
	}
}
