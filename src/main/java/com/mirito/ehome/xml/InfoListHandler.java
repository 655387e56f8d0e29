/*
 * Builds a list of AddressItem objects. Each Info start creates one item, and the ID, Address and
 * Kind ends copy the untrimmed buffered text into it. Each Info end appends the item to the list
 * created in startDocument. endDocument logs the parse time.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.AddressItem;

public class InfoListHandler extends DefaultHandler {

	private final String tag = this.getClass().getSimpleName();
		
	private long startTime;
	
	/**
	 * Returns null until startDocument has created the list.
	 */
	public List getAddresses() {
		return addresses;
	}
	
	private AddressItem address = null;
	private List addresses = null;
	StringBuilder text = new StringBuilder();
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		long endTime = System.currentTimeMillis();
		Logger.debug(tag, "Parse RankList's Xml Cost: " + (endTime - startTime) + " !!");
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		String value = text.toString();
        // The fields are written to the item created by the latest Info start, so they belong to
        // the Info element that encloses them.
        if("ID".equals(localName)){
        	address.setId(value);
        }else if("Address".equals(localName)){
        	address.setAddress(value);
        }else if("Kind".equals(localName)){
			address.setKind(value);
        }
		// Info closes after its children, so the item is added with ID, Address and Kind already
		// set.
		if("Info".equals(localName)){
			addresses.add(address);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
		addresses = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Clearing at each start tag means each end tag sees only its own element's text when it
		// has no children.
		text.setLength(0);
		if("Info".equals(localName)){
			address = new AddressItem();
		}
	}
	

}
