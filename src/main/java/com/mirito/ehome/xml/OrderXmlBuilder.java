/*
 * Serialises an order into an XML string whose root is Result, using JDOM. Fields become child
 * elements whose text is wrapped in CDATA, so characters such as < or & in an address or remark
 * need no escaping. SrcOrderID, StaffID, SongCanInfo, ServiceList and BabyInfo appear only when
 * their inputs pass the checks below. UserID, ProjectID, Time, Address, Remark and QuanType are
 * always emitted.
 */
package com.mirito.ehome.xml;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.jdom.CDATA;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.model.ServiceItem;

/**
 * 下单时构建XML
 * 
 */
public class OrderXmlBuilder {

    public static String buildOrderXml(String orderID, String userID, String projectID,
            String time, String address, String remark, int quanType, int renShu, int renJun, String kouWei,
            List arrayServices, String staffId,String babyAge, String babyAgeTime) {

        // Elements are appended in the order below, which fixes their order in the output.
        Element root = new Element("Result");
        Document doc = new Document(root);
        
        // A null or empty orderID omits SrcOrderID entirely rather than writing an empty element.
        if (StringUtil.isNotEmpty(orderID)) {
            Element srcOrderId = new Element("SrcOrderID");
            srcOrderId.addContent(new CDATA(orderID));
            root.addContent(srcOrderId);
        }
        
        Element userUid = new Element("UserID");
        userUid.addContent(new CDATA(userID));
        root.addContent(userUid);

        Element projectUid = new Element("ProjectID");
        projectUid.addContent(new CDATA(projectID));
        root.addContent(projectUid);

        // Separators are stripped and seconds appended to a 12-digit time, so "yyyy-MM-dd HH:mm"
        // becomes "yyyyMMddHHmm00"; a time that already has its seconds is kept as it is.
        if (time != null) {
            time = time.replace("-", "");
            time = time.replace(":", "");
            time = time.replace(" ", "");
            if (time.length() == 12) {
                time += "00";
            }
        }
        Element timeUid = new Element("Time");
        timeUid.addContent(new CDATA(time));
        root.addContent(timeUid);

        Element addressUid = new Element("Address");
        addressUid.addContent(new CDATA(address));
        root.addContent(addressUid);

        Element remarkUid = new Element("Remark");
        remarkUid.addContent(new CDATA(remark));
        root.addContent(remarkUid);

        Element quanTypeUid = new Element("QuanType");
        quanTypeUid.addContent(new CDATA(String.valueOf(quanType)));
        root.addContent(quanTypeUid);
        
        if (staffId != null && staffId.length() != 0) {
            Element staffIdUid = new Element("StaffID");
            staffIdUid.addContent(new CDATA(staffId));
            root.addContent(staffIdUid);
        }
        
        // The catering block is written only when all three parts are usable: both counts must be
        // positive and kouWei non-empty. For example, renShu 4 with renJun 0 drops the whole
        // SongCanInfo element.
        if(0 < renShu && 0 < renJun && StringUtil.isNotEmpty(kouWei)) {
        	Element songCanInfo = new Element("SongCanInfo");
            
        	Element renShuEle = new Element("RenShu");
	        renShuEle.addContent(new CDATA(String.valueOf(renShu)));
	        songCanInfo.addContent(renShuEle);
	
	        Element renJunEle = new Element("RenJun");
	        renJunEle.addContent(new CDATA(String.valueOf(renJun)));
	        songCanInfo.addContent(renJunEle);
	
	        Element kouWeiEle = new Element("KouWei");
	        kouWeiEle.addContent(new CDATA(kouWei));
	        songCanInfo.addContent(kouWeiEle);
	        
	        root.addContent(songCanInfo);
        }

        // Each list element must be a ServiceItem, since it is cast before its id and count are
        // read; an empty, non-null list still produces an empty ServiceList element.
        if (arrayServices != null) {
            Element serviceListRoot = new Element("ServiceList");
            for (int i = 0; i < arrayServices.size(); i++) {
                Element serviceInfo = new Element("ServiceInfo");

                Element serviceID = new Element("ServiceID");
                serviceID.addContent(new CDATA(((ServiceItem)arrayServices.get(i)).getServiceId()));
                serviceInfo.addContent(serviceID);
                
                Element numEle = new Element("Num");
                numEle.addContent(new CDATA(String.valueOf(((ServiceItem)arrayServices.get(i)).getNum())));
                serviceInfo.addContent(numEle);
                
                serviceListRoot.addContent(serviceInfo);
            }
            root.addContent(serviceListRoot);
        }
        
        // Only babyAge decides whether BabyInfo is written; babyAgeTime goes into BabyServiceCycle
        // beside it.
        if(babyAge!=null){
            Element babyInfo = new Element("BabyInfo");

            Element babyAgeEle = new Element("BabyAge");
            babyAgeEle.addContent(new CDATA(babyAge));
            babyInfo.addContent(babyAgeEle);
            
            Element babyServiceCycleEle = new Element("BabyServiceCycle");
            babyServiceCycleEle.addContent(new CDATA(babyAgeTime));
            babyInfo.addContent(babyServiceCycleEle);
            
            root.addContent(babyInfo);
         
        }
        
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        XMLOutputter out = new XMLOutputter();
        try {
            // Pretty format indents the output and declares UTF-8 in the XML header.
            Format format = Format.getPrettyFormat();
            format.setEncoding("UTF-8");
            out.setFormat(format);
            out.output(doc, stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If output throws, the stack trace is printed and whatever reached the stream so far is
        // returned, possibly an empty string.
        return stream.toString();
    }
}
