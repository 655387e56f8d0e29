/*
 * Builds a list of Area objects from XML with SAX. An Info start tag opens a new Area, each child
 * element's closing tag copies its text into that Area, and the Info closing tag appends it to the
 * list created in startDocument. Text is gathered into a buffer that every start tag clears.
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

public class AreaListHandler extends DefaultHandler {

    private final String logTag = getClass().getSimpleName();
    private long startTime;
    private Area area = null;
    private List areaList = null;

    /**
     * Null until a parse has started; afterwards holds the areas in document order.
     */
    public List getAreaList() {
        return this.areaList;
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
        if ("AreaID".equals(localName)) {
            area.setAreaId(value);
        } else if ("Name".equals(localName)) {
            area.setName(value);
        } else if ("Address".equals(localName)) {
            area.setAddress(value);
        } else if ("Lat".equals(localName)) {
            // Coordinates arrive as integers scaled by a million, so "31230000" becomes 31.23. An
            // empty value leaves the latitude unset, while non-numeric text makes Long.parseLong
            // throw NumberFormatException, which ends the parse.
            if (StringUtil.isNotEmpty(value)) {
                long latitude = Long.parseLong(value);
                area.setLatitude(latitude/1e6);
            }
        } else if ("Lon".equals(localName)) {
            if (StringUtil.isNotEmpty(value)) {
                long longitude = Long.parseLong(value);
                area.setLongitude(longitude/1e6);
            }
        } else if ("Desc".equals(localName)) {
            area.setDesc(value);
        }
        // Checked separately from the chain above, after any field assignment; an Area whose Info
        // element never closes is not added.
        if ("Info".equals(localName)) {
            this.areaList.add(area);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        this.areaList = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        textBuffer.setLength(0);

        if ("Info".equals(localName)) {
            this.area = new Area();
        }
    }
}
