/*
 * Parses comment records from XML with SAX into Comment objects. An Info start tag creates a
 * Comment, the closing tags of its field elements copy their text onto it, and the Info closing
 * tag appends it to the list made in startDocument.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.Comment;

public class CommentListHandler extends DefaultHandler {

    private final String logTag = getClass().getSimpleName();
    private long startTime;
    private Comment comment = null;
    private List commentList = null;

    public List getCommentList() {
        return this.commentList;
    }

    /**
     * Collects text since the last start tag; startElement clears it, so each leaf's closing tag
     * reads only its own text.
     */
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

        // Every value, including Grade, is stored as unparsed text, so an empty element yields an
        // empty string rather than null.
        if ("ID".equals(localName)) {
            comment.setId(value);
        } else if ("Grade".equals(localName)) {
            comment.setGrade(value);
        } else if ("Content".equals(localName)) {
            comment.setContent(value);
        } else if ("Time".equals(localName)) {
            comment.setTime(value);
        } else if ("Customer".equals(localName)) {
            comment.setCustomer(value);
        }

        // Adding on the closing tag means each list entry is complete; startElement makes a new
        // Comment for every Info, so entries are distinct objects.
        if ("Info".equals(localName)) {
            this.commentList.add(comment);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        this.commentList = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        textBuffer.setLength(0);

        if ("Info".equals(localName)) {
            this.comment = new Comment();
        }
    }
}
