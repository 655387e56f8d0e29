/*
 * Collects BusyDay entries from SAX events. Each DayUnit start creates a BusyDay, and the
 * StartDate and Length ends fill it from the text buffer. Each DayUnit end appends it to the list
 * that startDocument creates. getDayUnits returns that list, and endDocument logs the parse time.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.BusyDay;

public class DayUnitListHandler extends DefaultHandler {

	private final String tag = this.getClass().getSimpleName();
		
	private long startTime;
	
	/**
	 * Returns null until startDocument has created the list.
	 */
	public List getDayUnits() {
		return dayUnits;
	}
	
	private BusyDay dayUnit = null;
	private List dayUnits = null;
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
		if (value != null) {
			// A bad Length, for example "abc", is logged and skipped instead of stopping the
			// parse. The BusyDay is still added at its DayUnit end, without that length.
			try{
		        if("StartDate".equals(localName)){
		        	dayUnit.setStartDate(value);
		        }else if("Length".equals(localName)){
		        	dayUnit.setLength(Integer.parseInt(value));
		        }
			}catch(Exception e){
				Logger.error(tag, "", e);
			}
		}
		// This runs after the child fields are set, because DayUnit closes after StartDate and
		// Length.
		if("DayUnit".equals(localName)){
			dayUnits.add(dayUnit);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
		dayUnits = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Clearing at each start tag keeps the text of the previous element out of this one.
		text.setLength(0);
		if("DayUnit".equals(localName)){
			dayUnit = new BusyDay();
		}
	}
	

}
