/*
 * Turns an ad feed XML into an AdConfig as a SAX handler. startDocument creates a fresh config and
 * list, startElement clears the shared text buffer and opens a new Ad on each Ad tag, and
 * characters collects text. endElement then routes the collected text by tag name, either to the
 * config's refresh and display settings or to the Ad being built. Each Ad is appended to the list
 * on its closing tag, and the list is attached to the config only in endDocument, so the config
 * holds its ads only once the parse has finished.
 */
package com.mirito.ehome.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.ad.Ad;
import com.mirito.ehome.ad.AdConfig;

public class AdListHandler extends DefaultHandler {
    private final String logTag = getClass().getSimpleName();
    private long startTime;
    
    private List adList;
    private Ad currentAd;
    
    private final String refreshIntervalTag = "RefreshInterval";
    private final String refreshTypeTag = "RefreshType";
    private final String displayIntervalTag = "DisplayInterval";
    private final String displayTypeTag = "DisplayType";
    private final String adTag = "Ad";
    private final String adIdTag = "AdID";
    private final String bannerTag = "Banner";
    private final String detailTag = "Detail";
    private final String detailTypeTag = "DetailType";
    private final String jumpTypeTag = "JumpType";
    private AdConfig adConfig = null;
    /**
     * Holds the text seen since the most recent start tag; SAX may split one text node over
     * several characters calls, so chunks are appended rather than assigned.
     */
    StringBuilder textBuffer = new StringBuilder();

    /**
     * Returns null before a parse starts, and the config has no ad list until endDocument has run.
     */
    public AdConfig getAdConfig() {
        return adConfig;
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        String s = new String(ch, start, length); 
        textBuffer.append(s); 
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        long endTime = System.currentTimeMillis();
        Logger.log(logTag, "------------------Parse AD COST: " + (endTime - startTime) + " ------------------");
        adConfig.setAdList(adList);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        
        // The Ad is added when its closing tag arrives; its child fields were already set as each
        // child element closed.
        if (adTag.equals(localName)) {
            adList.add(currentAd);
        }
        
        //get value
        String value = textBuffer.toString();
        if (null != value) {
            if (refreshIntervalTag.equals(localName)) {
                adConfig.setRefreshInterval(value);
            } else if (displayIntervalTag.equals(localName)) {
                adConfig.setDisplayInterval(value);
            } else if (refreshTypeTag.equals(localName)) {
                adConfig.setRefreshType(value);
            } else if (displayTypeTag.equals(localName)) {
                adConfig.setDisplayType(value);
            } else if (adIdTag.equals(localName)) {
                currentAd.setAdId(value);
            } else if (bannerTag.equals(localName)) {
                currentAd.setBanner(value);
            } else if (detailTag.equals(localName)) {
                currentAd.setDetail(value);
            } else if (jumpTypeTag.equals(localName)) {
                currentAd.setJumpType(value);
            } else if (detailTypeTag.equals(localName)) {
                currentAd.setDetailType(value);
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        adConfig = new AdConfig();
        adList = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        
        // Clearing here means a leaf element's closing tag sees only its own text.
        textBuffer.setLength(0);
        
        if (adTag.equals(localName)) {
            currentAd = new Ad();
        }
    }
}
