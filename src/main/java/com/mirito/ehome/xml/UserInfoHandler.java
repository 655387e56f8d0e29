/*
 * A SAX handler that builds one UserInfo from a response. Each element start clears the shared
 * text buffer, and an "Info" start creates a new UserInfo. Each element end copies the buffered
 * text into the field named by its localName. With several "Info" elements getInfo returns the
 * last one, and it returns null when none appeared. Elapsed parse time is logged at document end.
 */
package com.mirito.ehome.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.util.StringUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.UserInfo;

public class UserInfoHandler extends DefaultHandler {
	private final String tag = getClass().getSimpleName();

	private UserInfo info = null;
	
	private long startTime;
	
	public UserInfo getInfo() {
		return info;
	}
	
	StringBuilder textBuffer = new StringBuilder();
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// The parser may split one text node across several calls, so chunks are appended and read
		// whole at endElement.
		textBuffer.append(ch, start, length);
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		long endTime = System.currentTimeMillis();
		Logger.debug(tag, "Parse RankList's Xml Cost: " + (endTime - startTime) + " !!");
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// The buffer was last cleared at the latest startElement. For a leaf element it holds just
		// that element's text; for a container it holds the text after its last child.
		String value = textBuffer.toString();
		if("ID".equals(localName)){
			info.setId(value);
		}else if("Phone".equals(localName)){
			info.setPhone(value);
		}else if("Address".equals(localName)){
			info.setAddress(value);
		}else if("AddressKind".equals(localName)){
			if(StringUtil.isNotEmpty(value)){
				// An empty AddressKind leaves the field unset. Non-numeric text makes parseInt
				// throw NumberFormatException, which propagates out of the parse.
				int addressKind = Integer.parseInt(value);
				info.setAddressKind(addressKind);
			}
		}else if("MyOrderEntryNum".equals(localName)){
			info.setMyOrderEntryNum(value);
		}else if("MyEmployeeNum".equals(localName)){
			info.setMyEmployeeNum(value);
		}else if("MyCouponNum".equals(localName)){
			info.setMyCouponNum(value);
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Clearing here keeps one element's text from carrying into the next.
		textBuffer.setLength(0);
		if("Info".equals(localName)){
			info = new UserInfo();
		}
	}
}
