/*
 * AdView sends name(), so renaming a constant changes the request.
 */
package com.mirito.ehome.ad;

/**
 * Where an ad is shown; the name is the server's position parameter.
 */
public enum AdPosition {
	HOME
}
