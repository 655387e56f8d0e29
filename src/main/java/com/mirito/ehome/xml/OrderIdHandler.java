/*
 * Captures the text of the OrderID element from a SAX stream. The buffer is cleared at every start
 * tag and filled by character events. At the OrderID end tag its content becomes the order id,
 * which getOrderId returns. endDocument logs the parse time.
 */
package com.mirito.ehome.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;

public class OrderIdHandler extends DefaultHandler {

	private final String tag = this.getClass().getSimpleName();
	
	private final String orderIdTag = "OrderID";
	
	private long startTime;
	/**
	 * Stays null unless an OrderID element closes.
	 */
	private String orderId;
	
	public String getOrderId(){
		return orderId;
	}
	
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);
	}


	public void endDocument() throws SAXException {
		super.endDocument();
		long endTime = System.currentTimeMillis();
		Logger.debug(tag, "------------------Parse AD COST: " + (endTime - startTime) + " ------------------");
	}


	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		
		String value = text.toString();
		// If several OrderID elements appear, each end tag overwrites the id, so the last one
		// wins.
		if(value != null && orderIdTag.equals(localName)) {
				orderId = value;
		}
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		// Only the timer is reset. orderId keeps any value from an earlier parse if the new
		// document has no OrderID.
		startTime = System.currentTimeMillis();
	}

	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Clearing here limits the value read at the OrderID end to that element's own text.
		text.setLength(0);
	}
	
	private StringBuilder text = new StringBuilder();
}
