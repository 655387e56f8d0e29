/*
 * Parses goods lists from XML with SAX into Goods objects, in one of two modes chosen at
 * construction. The mode only decides which element marks a record: a ProductionInfo or a
 * ProductionOrderInfo start tag creates a new Goods, and the matching closing tag appends it to
 * the list. The field tags are the same in both modes. Each field's text is taken from a buffer
 * cleared on every start tag.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.Goods;

/**
 * 商品/订单商品列表
 * 
 */
public class ProductionListHandler extends DefaultHandler {

    private final String logTag = getClass().getSimpleName();
    private long startTime;

    // 1: ProductionInfo items, 2: ProductionOrderInfo items
    private int type = 1;

    private Goods production = null;
    private List productionList = null;

    public List getProductionList() {
        return this.productionList;
    }

    /**
     * A type other than 1 or 2 matches no record element, so no Goods is created and the list
     * stays empty.
     */
    public ProductionListHandler(int type) {
        this.type = type;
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
        // A Price or Number that cannot be parsed throws here, and the catch logs it while the
        // field keeps its previous value. The record is still added when its closing tag arrives,
        // because that step sits outside the try.
        try {
            if ("ID".equals(localName)) {
                production.setId(value);
            } else if ("OrderID".equals(localName)) {
                production.setOrderId(value);
            } else if ("Title".equals(localName)) {
                production.setTitle(value);
            } else if ("Price".equals(localName)) {
                // Price is parsed as a double, so "12.50" becomes 12.5; an empty Price also lands
                // in the catch.
                production.setPrice(Double.parseDouble(value));
            } else if ("Number".equals(localName)) {
                production.setNumber(Integer.parseInt(value));
            } else if ("Description".equals(localName)) {
                production.setDescription(value);
            } else if ("PicIcon".equals(localName)) {
                production.setPicIcon(value);
            } else if ("PicSmall".equals(localName)) {
                production.setPicSmall(value);
            } else if ("PicLarge".equals(localName)) {
                production.setPicLarge(value);
            } else if ("Contacts".equals(localName)) {
                production.setContacts(value);
            } else if ("Phone".equals(localName)) {
                production.setPhone(value);
            } else if ("Address".equals(localName)) {
                production.setAddress(value);
            } else if ("PostalCode".equals(localName)) {
                production.setPostalCode(value);
            }
        } catch (Exception e) {
            Logger.logException("", "", e);
        }
        // In mode 2 a ProductionInfo closing tag is ignored, and in mode 1 a ProductionOrderInfo
        // one is, so only the mode's own record element ends a record.
        if (type == 1) {
            if ("ProductionInfo".equals(localName)) {
                this.productionList.add(production);
            }
        } else if (type == 2) {
            if ("ProductionOrderInfo".equals(localName)) {
                this.productionList.add(production);
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        this.productionList = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        textBuffer.setLength(0);
        if (type == 1) {
            if ("ProductionInfo".equals(localName)) {
                this.production = new Goods();
            }
        } else if (type == 2) {
            if ("ProductionOrderInfo".equals(localName)) {
                this.production = new Goods();
            }
        }
    }
}
