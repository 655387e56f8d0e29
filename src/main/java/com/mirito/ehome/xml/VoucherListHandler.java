/*
 * A SAX handler that builds a list of VoucherInfo, one per "Info" element. startDocument creates a
 * fresh list, so each parse replaces the previous result, and getVouchers returns null before any
 * parse. An "Info" start creates a voucher, and its child elements' ends copy buffered text into
 * the voucher's fields. The "Info" end appends the voucher to the list. Elapsed parse time is
 * logged at document end.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.util.StringUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.VoucherInfo;

public class VoucherListHandler extends DefaultHandler {
	private final String tag = getClass().getSimpleName();

	private VoucherInfo voucher = null;
	/**
	 * A raw List; the handler only ever adds VoucherInfo objects to it.
	 */
	private List vouchers = null;
	
	private long startTime;
	
	public List getVouchers() {
		return vouchers;
	}
	
	StringBuilder textBuffer = new StringBuilder();
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// Text may arrive in several chunks per node, so it is appended and read whole in
		// endElement.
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
		String value = textBuffer.toString();
		if("VoucherGroupID".equals(localName)){
			voucher.setVoucherGroupId(value);
		}else if("VoucherType".equals(localName)){
			if(StringUtil.isNotEmpty(value)){
				// Only non-empty text is converted. "20" sets 20, while "20.5" throws
				// NumberFormatException out of the parse. Price follows the same rule.
				voucher.setVoucherType(Integer.valueOf(value));
			}
		}else if("Price".equals(localName)){
			if(StringUtil.isNotEmpty(value)){
				voucher.setPrice(Integer.valueOf(value));
			}
		}else if("PriceUnit".equals(localName)){
			voucher.setPriceUnit(value);
		}else if("StartTime".equals(localName)){
			voucher.setStartTime(value);
		}else if("EndTime".equals(localName)){
			voucher.setEndTime(value);
		}else if("ExpiredTime".equals(localName)){
			voucher.setExpiredTime(value);
		}else if("Quantity".equals(localName)){
			voucher.setQuantity(value);
		}else if("DailyLimit".equals(localName)){
			voucher.setDailyLimit(value);
		}else if("QuantityRemain".equals(localName)){
			voucher.setQuantityRemain(value);
		}
		
		// A separate check because "Info" matches none of the field names. The voucher is added at
		// its closing tag, after all its fields are set.
		if("Info".equals(localName)){
			vouchers.add(voucher);
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
		// A fresh list per document keeps vouchers from an earlier parse out of this result.
		vouchers = new ArrayList();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Clearing on every start keeps one element's text from leaking into the next.
		textBuffer.setLength(0);
		if("Info".equals(localName)){
			voucher = new VoucherInfo();
		}
	}
}
