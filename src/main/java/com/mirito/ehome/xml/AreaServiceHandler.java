/*
 * Builds one OrderDetail from SAX events. startDocument creates the result and an empty service
 * list, and each element start clears the shared text buffer, which character events then fill.
 * Each element end copies that text into the order, the current area or the current service,
 * chosen by the element's local name. AreaInfo and ServiceInfo starts create a fresh Area or
 * ServiceItem, and their end tags attach it to the result. endDocument hands the collected
 * services to the result and logs the elapsed parse time.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.util.StringUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.Area;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.model.ServiceItem;

public class AreaServiceHandler extends DefaultHandler {

	private final String tag = this.getClass().getSimpleName();

	/**
	 * Set in startDocument and subtracted from the clock in endDocument, so the logged cost is in
	 * milliseconds.
	 */
	private long startTime;
	private OrderDetail result = null;
	private Area area = null;
	private ServiceItem service = null;
	/**
	 * ServiceItem objects are added here at each ServiceInfo end, but the list reaches the result
	 * only in endDocument. Until the document ends, the result carries no services.
	 */
	private List services = null;
	/**
	 * Holds the text of the element opened most recently. It is cleared at each start tag rather
	 * than at each end tag, so an end tag reads everything received since the last start tag.
	 */
	private StringBuilder text = new StringBuilder();

	/**
	 * Returns null before any parse has started, because the OrderDetail is only created in
	 * startDocument.
	 */
	public OrderDetail getResult() {
		return result;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// SAX may split one element's text across several characters calls, so each piece is
		// appended rather than assigned.
		String chars = new String(ch, start, length);
		text.append(chars);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		this.result.setServices(services);
		long endTime = System.currentTimeMillis();
		Logger.debug(tag, "------------------Parse AD COST: " + (endTime - startTime) + " ------------------");
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);

		// The text is not trimmed, so surrounding whitespace is kept in string fields and affects
		// the "1" comparisons and number parsing below.
		String value = text.toString();
		if (value != null) {
			if ("OrderEntryID".equals(localName)) {
				this.result.setOrderEntryId(value);
			} else if ("ProjectID".equals(localName)) {
				this.result.setProjectId(value);
			} else if ("VoucherType".equals(localName)) {
				// The flag is true only for text that is exactly "1"; "0", empty text or " 1" all
				// give false.
				this.result.setVoucherType("1".equals(value));
			} else if ("Price".equals(localName)) {
				this.result.setPrice(value);
			} else if ("VoucherPrice".equals(localName)) {
				this.result.setVoucherPrice(value);
			} else if ("CashPrice".equals(localName)) {
				this.result.setCashPrice(value);
			} else if ("WorkHour".equals(localName)) {
				// WorkHour is set only when StringUtil.isNumeric accepts the text; otherwise it
				// keeps its previous value.
				if (StringUtil.isNumeric(value)) {
					this.result.setWorkHour(Integer.parseInt(value));
				}
			} else if ("VoucherHour".equals(localName)) {
				if (StringUtil.isNumeric(value)) {
					this.result.setVoucherHour(Integer.parseInt(value));
				}
			} else if ("CashHour".equals(localName)) {
				if (StringUtil.isNumeric(value)) {
					this.result.setCashHour(Integer.parseInt(value));
				}
			} else if ("HasStaff".equals(localName)) {
				this.result.setHasStaff("1".equals(value));
			} else if ("StaffName".equals(localName)) {
				this.result.setAuntName(value);
			} else if ("StaffPhone".equals(localName)) {
				this.result.setAuntPhone(value);
			} else if ("StaffAge".equals(localName)) {
				this.result.setAuntAge(value);
			} else if ("AreaID".equals(localName)) {
				this.area.setAreaId(value);
			} else if ("Name".equals(localName)) {
				this.area.setName(value);
			} else if ("Address".equals(localName)) {
				this.area.setAddress(value);
			} else if ("Lat".equals(localName)) {
				if (StringUtil.isNotEmpty(value)) {
					// The integer is scaled down by one million, so "31230416" becomes 31.230416.
					// Empty text leaves the field unchanged.
					long lat = Long.parseLong(value);
					this.area.setLat(((double) lat) / 1000000);
				}
			} else if ("Lon".equals(localName)) {
				if (StringUtil.isNotEmpty(value)) {
					long lon = Long.parseLong(value);
					this.area.setLon(((double) lon) / 1000000);
				}
			} else if ("Desc".equals(localName)) {
				this.area.setDesc(value);
			} else if ("ServiceID".equals(localName)) {
				this.service.setServiceId(value);
			} else if ("ServiceName".equals(localName)) {
				this.service.setServiceName(value);
			} else if ("ServicePrice".equals(localName)) {
				// Empty text is skipped, and any other text goes to Float.parseFloat, so "12.5" is
				// stored as 12.5f.
				if (StringUtil.isNotEmpty(value)) {
					this.service.setServicePrice(Float.parseFloat(value));
				}
			} else if ("ServiceSourcePrice".equals(localName)) {
				if (StringUtil.isNotEmpty(value)) {
					this.service.setServiceSourcePrice(Float.parseFloat(value));
				}
			} else if ("ServicePriceUnit".equals(localName)) {
				this.service.setServicePriceUnit(value);
			} else if ("ServiceDesc".equals(localName)) {
				this.service.setServiceDesc(value);
			} else if ("ServiceCategory".equals(localName)) {
				this.service.setServiceCategory(value);
			} else if ("PicIcon".equals(localName)) {
				this.service.setPicIcon(value);
			} else if ("PicSmall".equals(localName)) {
				this.service.setPicSmall(value);
			} else if ("PicLarge".equals(localName)) {
				this.service.setPicLarge(value);
			} else if ("ServiceQuantity".equals(localName)) {
				// The text goes straight to Integer.parseInt. Empty or non-numeric text throws
				// NumberFormatException, which ends the parse.
				this.service.setServiceQuantity(Integer.parseInt(value));
			}

			// These checks sit outside the chain above so that container end tags are always seen.
			// The item is attached at its closing tag, after all of its child fields have been
			// set.
			if ("ServiceInfo".equals(localName)) {
				this.services.add(service);
			}
			if ("AreaInfo".equals(localName)) {
				this.result.setArea(area);
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The result and the list are recreated for each document, so a reused handler starts
		// over. The area and service are only replaced at their own start tags.
		startTime = System.currentTimeMillis();
		result = new OrderDetail();
		services = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Clearing at every start keeps the text of a previous sibling out of this element's
		// value.
		text.setLength(0);
		if ("AreaInfo".equals(localName)) {
			area = new Area();
		}
		if ("ServiceInfo".equals(localName)) {
			service = new ServiceItem();
		}
	}

}
