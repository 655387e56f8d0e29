/*
 * Fills a LocationInfo from SAX events. A LocationNode start creates the object, and the City and
 * District end tags store their untrimmed text in it. getLocation returns the object most recently
 * created, and endDocument logs the parse time.
 */
package com.mirito.ehome.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.LocationInfo;

public class LocationHandler extends DefaultHandler {
	
	private final String tag = this.getClass().getSimpleName();
	
	private final String locationNodeTag = "LocationNode";
	private final String cityTag = "City";
	private final String districtTag = "District";
	
	/**
	 * Stays null until a LocationNode start is seen. With several nodes, each one replaces the
	 * last, so only the final node's data is returned.
	 */
	private LocationInfo location;
	private long startTime;
	
	public LocationInfo getLocation(){
		return location;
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
		if(value != null) {
			if(cityTag.equals(localName)){
				location.setCity(value);
			}else if(districtTag.equals(localName)){
				location.setDistrict(value);
			}
		}
	}

	/**
	 * Only the timer is reset here. The location is not cleared, so a reused handler keeps the
	 * previous document's result if the new one has no LocationNode.
	 */
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
	}

	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		
		// Clearing at each start tag keeps the text of the previous element out of City and
		// District.
		text.setLength(0);
		
		if(locationNodeTag.equals(localName)){
			location = new LocationInfo();
		}
	}
	
	private StringBuilder text = new StringBuilder();
}
