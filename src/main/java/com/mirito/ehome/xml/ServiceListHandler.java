/*
 * Parses service items from XML with SAX into ServiceItem objects. Either an Info or a ServiceInfo
 * element marks a record, so the same handler reads lists that use either wrapper. The start tag
 * creates an item, field closing tags fill it, and the matching closing tag appends it to the list
 * made in startDocument. Text comes from a buffer cleared at each start tag.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.util.StringUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.ServiceItem;

public class ServiceListHandler extends DefaultHandler {

    private final String logTag = getClass().getSimpleName();
    private long startTime;
    private ServiceItem service = null;
    private List serviceList = null;

    /**
     * Null before the first parse; each new parse replaces it with a new list rather than adding
     * to the old one.
     */
    public List getServiceList() {
        return this.serviceList;
    }

    StringBuilder textBuffer = new StringBuilder();

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        long endTime = System.currentTimeMillis();
        Logger.log(logTag, "Parse RankList's Xml Cost: " + (endTime - startTime) + " !!");
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        String value = textBuffer.toString();
        if ("ServiceID".equals(localName)) {
            service.setServiceId(value);
        } else if ("ServiceName".equals(localName)) {
            service.setServiceName(value);
        } else if ("ServicePrice".equals(localName)) {
            // Prices are parsed as float, so "99.9" becomes 99.9f. An empty price is skipped and
            // leaves ServiceItem's default, while non-numeric text throws NumberFormatException
            // out of the handler.
            if (StringUtil.isNotEmpty(value)) {
                service.setServicePrice(Float.parseFloat(value));
            }
        } else if ("ServiceSourcePrice".equals(localName)) {
            if (StringUtil.isNotEmpty(value)) {
                service.setServiceSourcePrice(Float.parseFloat(value));
            }
        } else if ("ServicePriceUnit".equals(localName)) {
            service.setServicePriceUnit(value);
        } else if ("ServiceDesc".equals(localName)) {
            service.setServiceDesc(value);
        } else if ("ServiceCategory".equals(localName)) {
            service.setServiceCategory(value);
        } else if ("PicIcon".equals(localName)) {
            service.setPicIcon(value);
        } else if ("PicSmall".equals(localName)) {
            service.setPicSmall(value);
        } else if ("PicLarge".equals(localName)) {
            service.setPicLarge(value);
        }
        // Runs after the field chain, so the item is complete when it is appended; a document with
        // neither wrapper yields an empty list.
        if ("Info".equals(localName) || "ServiceInfo".equals(localName)) {
            this.serviceList.add(service);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        this.serviceList = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        textBuffer.setLength(0);
        if ("Info".equals(localName) || "ServiceInfo".equals(localName)) {
            this.service = new ServiceItem();
        }
    }
}
