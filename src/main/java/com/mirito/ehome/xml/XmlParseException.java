package com.mirito.ehome.xml;

/**
 * Checked, yet raised through sneakyThrow, so callers need not catch it.
 */
public class XmlParseException extends Exception {

	public XmlParseException() {
		super();
	}

	public XmlParseException(String msg) {
		super(msg);
	}
}
