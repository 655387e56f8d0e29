/*
 * Parses a nested schedule with SAX. Each DayUnit becomes a ScheduleDay, its HourList becomes a
 * fresh list, and each HourUnit inside becomes a ScheduleEntry with a start time and a length.
 * Start tags create these objects and closing tags attach them upward: entry to hour list, hour
 * list to day, day to the result list. The three elements must therefore nest in that order.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.ScheduleDay;
import com.mirito.ehome.model.ScheduleEntry;

public class ScheduleHandler extends DefaultHandler {

    private final String logTag = getClass().getSimpleName();
    private long startTime;

    private ScheduleDay day = null;
    private List dayList = null;

    private ScheduleEntry hour = null;
    private List hourList = null;

    public List getDayList() {
        return this.dayList;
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

        if (value != null) {
            if ("Date".equals(localName)) {
                day.setDate(value);
            } else if ("StartTime".equals(localName)) {
                hour.setStartTime(value);
            } else if ("Length".equals(localName)) {
                hour.setLength(value);
            }
        }

        if ("HourUnit".equals(localName)) {
            hourList.add(hour);
        }

        // The day takes the list object itself, and a new list is made at the next HourList start,
        // so days do not share entries. A DayUnit with no HourList keeps whatever hour list
        // ScheduleDay starts with.
        if ("HourList".equals(localName)) {
            day.setHourList(hourList);
        }

        if ("DayUnit".equals(localName)) {
            dayList.add(day);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        this.dayList = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        // Cleared on every start tag, so Date, StartTime and Length each read only their own text.
        textBuffer.setLength(0);

        if ("DayUnit".equals(localName)) {
            this.day = new ScheduleDay();
        }

        if ("HourList".equals(localName)) {
            hourList = new ArrayList();
        }

        if ("HourUnit".equals(localName)) {
            hour = new ScheduleEntry();
        }

    }
}
