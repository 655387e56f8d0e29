package com.mirito.ehome.ui;

/**
 * A share choice: its label string and icon drawable, tied to the SettingsFragment that created it.
 */
class IndexPair {
	
	final SettingsFragment owner;

	public final int textId;
	public final int iconId;

	public IndexPair(SettingsFragment owner, int textId, int iconId) {
		this.owner = owner;
		this.textId = textId;
		this.iconId = iconId;
	}
}
