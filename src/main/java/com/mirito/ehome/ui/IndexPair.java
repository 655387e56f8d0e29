package com.mirito.ehome.ui;

/**
 * Immutable pair of ints, tied to the SettingsFragment that created it.
 */
class IndexPair {
	
	final SettingsFragment owner;

	public final int first;
	public final int second;

	public IndexPair(SettingsFragment owner, int first, int second) {
		this.owner = owner;
		this.first = first;
		this.second = second;
	}
}
