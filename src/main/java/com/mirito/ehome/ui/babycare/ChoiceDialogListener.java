package com.mirito.ehome.ui.babycare;

import android.content.DialogInterface;

class ChoiceDialogListener implements DialogInterface.OnClickListener{
	final BabysittingFormClickListener parent;
	private final String[] items;
	ChoiceDialogListener(BabysittingFormClickListener parent, String[] items){
		this.parent = parent;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes at or past the item count are ignored. A chosen entry overwrites the baby age text
		// rather than adding to it.
		if(which<items.length){
			String babyAge = items[which];
			parent.activity.babyAgeEdit.setText(babyAge);
		}
	}
	
}
