/*
 * Reads a BalanceInfo from SAX events. startDocument creates it, and each start tag clears the
 * text buffer. VoucherHour is stored as an Integer and VoucherPrice as raw text. endDocument logs
 * the elapsed parse time.
 */
package com.mirito.ehome.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.util.StringUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.BalanceInfo;

public class VoucherHandler extends DefaultHandler {

	private final String tag = this.getClass().getSimpleName();

	private long startTime;
	/**
	 * Stays null until startDocument runs, so getVoucher returns null if no document was parsed.
	 */
	private BalanceInfo voucher = null;
	StringBuilder text = new StringBuilder();

	public BalanceInfo getVoucher() {
		return voucher;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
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
		// Empty text leaves the hour unset. Other text goes to Integer.valueOf, so "8" becomes 8
		// and non-numeric text throws, which ends the parse.
		if ("VoucherHour".equals(localName)) {
			if (StringUtil.isNotEmpty(value)) {
				this.voucher.setVoucherHour(Integer.valueOf(value));
			}
		} else if ("VoucherPrice".equals(localName)) {
			// The price is kept as a string without any conversion.
			this.voucher.setVoucherPrice(value);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
		// Each document gets a new BalanceInfo, so a reused handler does not carry over values.
		voucher = new BalanceInfo();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		text.setLength(0);
	}

}
