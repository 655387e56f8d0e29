/*
 * Reads a price and a description into a HeaderInfo. startDocument creates the object, each start
 * tag clears the text buffer, and the Price and Desc end tags store their untrimmed text.
 */
package com.mirito.ehome.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.mirito.ehome.model.HeaderInfo;

public class PriceDescHandler extends DefaultHandler {

	/**
	 * Stays null until startDocument runs, so getResult returns null if nothing was parsed.
	 */
	private HeaderInfo result = null;

	public HeaderInfo getResult() {
		return result;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		String value = text.toString();
		// Elements are matched by local name only. A Price or Desc element at any depth writes the
		// field, and the last one to close wins.
		if ("Price".equals(localName)) {
			this.result.setPrice(value);
		} else if ("Desc".equals(localName)) {
			this.result.setDesc(value);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new HeaderInfo();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Each start tag empties the buffer so that only the current element's text is stored.
		text.setLength(0);
	}

	StringBuilder text = new StringBuilder();

}
