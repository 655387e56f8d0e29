/*
 * Builds a list of OrderItem objects from SAX events. Each Info start creates an item, and the
 * child element ends copy the untrimmed buffered text into it. Status and VoucherType are parsed
 * to integers, and HasCycle becomes a boolean. Each Info end appends the item to the list created
 * in startDocument, and endDocument logs the parse time.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.util.StringUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.OrderItem;

public class OrderEntryListHandler extends DefaultHandler {

	private final String tag = this.getClass().getSimpleName();
		
	private long startTime;
	
	/**
	 * Returns null until startDocument has created the list.
	 */
	public List getEntries() {
		return entries;
	}
	
	private OrderItem entry = null;
	private List entries = null;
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
		// The value is raw text, so any whitespace around it is stored in the string fields.
		String value = text.toString();
        if("OrderEntryID".equals(localName)){
        	entry.setOrderEntryId(value);
        }else if("ProjectID".equals(localName)){
        	entry.setProjectId(value);
        }else if("Price".equals(localName)){
        	entry.setPrice(value);
        }else if("OrderTime".equals(localName)){
        	entry.setOrderTime(value);
        }else if("StartTime".equals(localName)){
        	entry.setStartTime(value);
        }else if("EndTime".equals(localName)){
        	entry.setEndTime(value);
        }else if("Address".equals(localName)){
        	entry.setAddress(value);
        }else if("Desc".equals(localName)){
        	entry.setDesc(value);
        }else if("StaffName".equals(localName)){
        	entry.setAuntName(value);
        }else if("Status".equals(localName)){
        	// Empty text leaves the status unchanged. Any other text must be an integer, for
        	// example "3" becomes 3; otherwise Integer.parseInt throws and the parse stops.
        	if(StringUtil.isNotEmpty(value)){
        		int status = Integer.parseInt(value);
        		entry.setStatus(status);
        	}
        }else if("HasCycle".equals(localName)){
        	// The flag is true only when the text is exactly "1".
        	entry.setHasCycle("1".equals(value));
        }else if("VoucherType".equals(localName)){
        	// This follows the same rule as Status: empty text is skipped and any other text is
        	// parsed as an int.
        	if(StringUtil.isNotEmpty(value)){
        		int voucherType = Integer.parseInt(value);
        		entry.setVoucherType(voucherType);
        	}
        }
		// Info closes after all of its children, so the item is added fully populated.
		if("Info".equals(localName)){
			entries.add(entry);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
		// A fresh list per document means a reused handler does not mix the results of two
		// documents.
		entries = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		text.setLength(0);
		// Each Info element gets its own OrderItem, so child values land in the entry that
		// encloses them.
		if("Info".equals(localName)){
			entry = new OrderItem();
		}
	}
	

}
