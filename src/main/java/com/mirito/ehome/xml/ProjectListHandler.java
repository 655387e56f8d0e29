/*
 * Parses staff profiles from XML with SAX into AuntInfo objects. An Info start tag creates one,
 * the closing tag of each known field element copies or converts its text onto it, and the Info
 * closing tag appends it to the list made in startDocument. Most fields stay strings; the
 * coordinates, the three rating counts and the commented flag are converted. getAunt exposes the
 * record built most recently.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.util.StringUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.AuntInfo;

public class ProjectListHandler extends DefaultHandler {

    private final String logTag = getClass().getSimpleName();
    private long startTime;
    private AuntInfo aunt = null;
    private List auntList = null;

    public List getAuntList() {
        return this.auntList;
    }

    /**
     * Returns the AuntInfo most recently created by an Info start tag, or null if none has been;
     * once that Info has closed, it is the same object as the list's last entry.
     */
    public AuntInfo getAunt() {
        return this.aunt;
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

        if ("ProjectID".equals(localName)) {
            aunt.setProjectId(value);
        } else if ("ProjectName".equals(localName)) {
            aunt.setProjectName(value);
        } else if ("OrderEntryID".equals(localName)) {
            aunt.setOrderEntryId(value);
        } else if ("StaffID".equals(localName)) {
            aunt.setStaffId(value);
        } else if ("Age".equals(localName)) {
            aunt.setAge(value);
        } else if ("Level".equals(localName)) {
            aunt.setLevel(value);
        } else if ("Gender".equals(localName)) {
            aunt.setGender(value);
        } else if ("ServerTimes".equals(localName)) {
            aunt.setServerTimes(value);
        } else if (("Lat").equals(localName)) {
            // Scaled integers, so "121470000" gives 121.47; an empty value skips the setter and
            // leaves whatever AuntInfo already holds.
            if (StringUtil.isNotEmpty(value)) {
                long latitude =Long.parseLong(value);
                aunt.setLatitude(latitude/1e6);
            }
        } else if (("Lon").equals(localName)) {
            if (StringUtil.isNotEmpty(value)) {
                long longitude = Long.parseLong(value);
                aunt.setLongitude(longitude/1e6);
            }
        } else if ("Name".equals(localName)) {
            aunt.setName(value);
        } else if ("Price".equals(localName)) {
            aunt.setPrice(value);
        } else if ("Born".equals(localName)) {
            aunt.setBorn(value);
        } else if ("BornFullName".equals(localName)) {
            aunt.setBornFullName(value);
        } else if ("Picture".equals(localName)) {
            aunt.setPicture(value);
        } else if ("IDCard".equals(localName)) {
            aunt.setIdCard(value);
        } else if ("Evaluation".equals(localName)) {
            aunt.setEvaluation(value);
        } else if ("Great".equals(localName)) {
            // The Great, OK and Bad counts are parsed only when non-empty, so an empty element
            // keeps AuntInfo's initial count; non-numeric text throws NumberFormatException out of
            // the handler.
            if (StringUtil.isNotEmpty(value)) {
                int great = Integer.parseInt(value);
                aunt.setGreatCount(great);
            }
        }  else if ("OK".equals(localName)) {
            if (StringUtil.isNotEmpty(value)) {
                int ok = Integer.parseInt(value);
                aunt.setOkCount(ok);
            }
        } else  if ("Bad".equals(localName)) {
            if (StringUtil.isNotEmpty(value)) {
                int bad = Integer.parseInt(value);
                aunt.setBadCount(bad);
            }
        } else if ("IsCommented".equals(localName)) {
            // Only the exact text "1" means commented; "0", "true" or an empty value all give
            // false.
            aunt.setCommented("1".equals(value));
        } else if ("Description".equals(localName)) {
            aunt.setDescription(value);
        } else if ("Education".equals(localName)) {
            aunt.setEducation(value);
        } else if ("MarryStatus".equals(localName)) {
            aunt.setMarryStatus(value);
        } else if ("Residence".equals(localName)) {
            aunt.setResidence(value);
        } else if ("WorkAge".equals(localName)) {
            aunt.setWorkAge(value);
        } else if ("WorkArea".equals(localName)) {
            // several WorkArea elements are joined with commas
            String oldVal = aunt.getWorkArea();
            // When getWorkArea returns null, the value is stored as it is; otherwise it is
            // appended after a comma, so "A" then "B" gives "A,B" when starting from null. Because
            // each Info builds a new AuntInfo, areas do not carry over between records.
            if (oldVal != null) {
            	oldVal += ",";
            	value = oldVal + value;
            }
            aunt.setWorkArea(value);
        } else if ("ServiceContent".equals(localName)) {
            aunt.setServiceContent(value);
        } else if ("ServiceKind".equals(localName)) {
            aunt.setServiceKind(value);
        } else if ("WageDemand".equals(localName)) {
            aunt.setWageDemand(value);
        } else if ("CertificateDesc".equals(localName)) {
            aunt.setCertificateDesc(value);
        } else if ("CertificateIcon".equals(localName)) {
            aunt.setCertificateIcon(value);
        } else if ("Phone".equals(localName)) {
            aunt.setPhone(value);
        }

        // Checked after the field chain; Info is not a field tag, so this step only appends the
        // finished record.
        if ("Info".equals(localName)) {
            this.auntList.add(aunt);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        this.auntList = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing on every start tag, including Info itself, keeps the text of one field out of
        // the next.
        textBuffer.setLength(0);

        if ("Info".equals(localName)) {
            this.aunt = new AuntInfo();
        }
    }
}
