package com.mirito.ehome.xml;

/**
 * Unchecked, so callers need not catch it.
 */
public class XmlParseException extends RuntimeException {

	public XmlParseException() {
		super();
	}

	public XmlParseException(String msg) {
		super(msg);
	}
}
