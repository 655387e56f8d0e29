/*
 * Immutable pair built through of(); AdView.load sends the id as adID and the position's enum name
 * as position.
 */
package com.mirito.ehome.ad;

/**
 * An ad slot: the ad id and the position the server keys its configuration by.
 */
public class AdIds {

	private final String id;
	private final AdPosition position;

	private AdIds(String id, AdPosition position) {
		this.id = id;
		this.position = position;
	}

	public static AdIds of(String id, AdPosition position) {
		return new AdIds(id, position);
	}

	public String getId() {
		return id;
	}

	public AdPosition getPosition() {
		return position;
	}
}
