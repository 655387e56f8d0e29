/*
 * Turns XML from HTTP responses or streams into model objects. Each public parse method creates a
 * fresh SAX handler, runs it through parseUrl or parseStream, and then reads that handler's
 * getter, so the handler's final state decides what is returned. parseUrl fetches the body with
 * HttpRequest.get, passes it to parseStream and closes it afterwards. parseStream builds a
 * namespace-aware reader, tries to turn off external entities, and parses the stream. Failures in
 * either method are logged and rethrown as an unchecked XmlParseException that carries only the
 * message.
 */
package com.mirito.ehome.xml;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.hualong.framework.net.HttpRequest;
import com.mirito.ehome.ad.AdConfig;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.model.HeaderInfo;
import com.mirito.ehome.model.LocationInfo;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.model.UserInfo;

/**
 * XML解析器
 */
public class XmlParser {

	/**
	 * Used as the log tag for parse failures.
	 */
	private static final String TAG = XmlParser.class.getSimpleName();

	/**
	 * If HttpRequest.get returns null, nothing is parsed and the handler's initial null result is
	 * returned.
	 */
	public static ApiResult parseResult(String url){
		ErrorResponseHandler handler = new ErrorResponseHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getResult();
	}

	/**
	 * 解析返回的订单号
	 */
	public static String parseOrderId(InputStream instream) {
		// The stream is parsed directly, and the caller keeps the job of closing it.
		OrderIdHandler handler = new OrderIdHandler();
		XmlParser.parseStream(instream, handler);
		return handler.getOrderId();
	}
	

	/**
	 * 通用XML输入流解析算法
	 */
	public static void parseStream(InputStream xml, DefaultHandler handler) {
		// A new factory and parser are built on every call, so no parser state is shared between
		// calls.
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Namespace awareness makes SAX fill in localName, which every handler compares. Without
		// it, localName can be empty and no field would match.
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// 禁用外部实体，解析器不支持时忽略
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
			}
			// 设置解析handler
			xr.setContentHandler(handler);
			// 解析输入流
			InputSource is = new InputSource(xml);
			// The handler callbacks run synchronously inside this call, so the handler is complete
			// when parse returns.
			xr.parse(is);
		} catch (Exception e) {
			// Any failure is logged with its stack trace here, before it is rethrown.
			Logger.error(TAG, "Xml Parse Exception!!", e);
			// Only the message is carried over, and the original is logged just above.
			throw new XmlParseException(e.getMessage());
		}
	}
	/**
	 * 通用XML URL解析算法
	 */
	public static void parseUrl(String url, DefaultHandler handler) {
		// Every failure here, including network errors, becomes an XmlParseException for the
		// caller.
		try {
			HttpResponse resp = HttpRequest.get(url);
			// A null response is skipped without an exception, and the caller's getter then
			// returns the handler's pre-parse state.
			if (resp != null) {
				// 解析HTTP响应
				InputStream content = resp.getEntity().getContent();
				// The finally block closes the body even when parseStream throws.
				try {
					XmlParser.parseStream(content, handler);
				} finally {
					content.close();
				}
			}
		} catch (Exception e) {
			// A failure inside parseStream arrives here already wrapped. It is logged a second
			// time and rewrapped with the same message.
			Logger.error(TAG, "Xml Parse Exception!!", e);
			throw new XmlParseException(e.getMessage());
		}
	}
	
	/**
	 * 解析广告信息列表
	 */
	public static AdConfig parseAdStream(InputStream xml){
		// A null stream returns null without creating a handler or a parser.
		if (xml == null) {
			return null;
		}
		AdListHandler handler = new AdListHandler();
		XmlParser.parseStream(xml, handler);
		return handler.getAdConfig();
	}

	public static List parseAuntList(String url){
		ProjectListHandler handler = new ProjectListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getAuntList();
	}

	public static List parseAreaList(String url){
		AreaListHandler handler = new AreaListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getAreaList();
	}


	public static AuntInfo parseAuntDetail(String url) {
		// Uses the same handler as parseAuntList but reads a different getter.
		ProjectListHandler handler = new ProjectListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getAunt();
	}
	

	public static List parseServiceList(String url){
		ServiceListHandler handler = new ServiceListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getServiceList();
	}

	/**
	 * This does exactly the same as parseServiceList, with the same handler and getter.
	 */
	public static List parseDetailList(String url){
		ServiceListHandler handler = new ServiceListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getServiceList();
	}
	
	public static List parseCommentList(String url){
		CommentListHandler handler = new CommentListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getCommentList();
	}
	
	public static List parseScheduleDays(String url){
		ScheduleHandler handler = new ScheduleHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getDayList();
	}
	
	public static List parseDayUnitList(String url){
		DayUnitListHandler handler = new DayUnitListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getDayUnits();
	}
	
	public static List parseOrderEntryList(String url){
		OrderEntryListHandler handler = new OrderEntryListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getEntries();
	}
	
	public static UserInfo parseHomeInfo(String url){
		UserInfoHandler handler = new UserInfoHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getInfo();
	}
	
	public static List parseAddressList(String url){
		InfoListHandler handler = new InfoListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getAddresses();
	}
		
	
	/**
	 * 解析商品列表
	 */
	public static List parseProductionList(String url) {
		// The constructor argument is the only difference from parseProductionOrderList, which
		// passes 2.
		ProductionListHandler handler = new ProductionListHandler(1);
		XmlParser.parseUrl(url, handler);		
		return handler.getProductionList();
	}
	public static List parseProductionOrderList(String url) {
		ProductionListHandler handler = new ProductionListHandler(2);
		XmlParser.parseUrl(url, handler);		
		return handler.getProductionList();
	}
	
	/**
	 * 解析价格及介绍
	 */
	public static HeaderInfo parsePriceDesc(String url){
		PriceDescHandler handler = new PriceDescHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getResult();	
	}
	
	public static LocationInfo parseLocation(String url){
		LocationHandler handler = new LocationHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getLocation();	
	}
	
	public static List parseVoucherList(String url){
		VoucherListHandler handler = new VoucherListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getVouchers();
	}
	
	/**
	 * The result is null only when no document was parsed, for example after a null HTTP response.
	 */
	public static BalanceInfo parseVoucherSummary(String url){
		VoucherHandler handler = new VoucherHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getVoucher();
	}
	
	/**
	 * The returned OrderDetail holds services only if endDocument ran, which always happens after
	 * a successful parse.
	 */
	public static OrderDetail parseOrderDetail(String url){
		AreaServiceHandler handler = new AreaServiceHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getResult();
	}
	
	
	/*
	 * URL为广告列表地址 解析成广告信息列表
	 * 
	 * @param url URL为广告列表地址
	 * 
	 * @return 返回广告列表
	 */
	public static AdConfig parseAdInfo(String url) {
		// This is the URL form of parseAdStream. There is no null check here, because parseUrl
		// skips parsing when there is no response.
		AdListHandler handler = new AdListHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getAdConfig();
	}

}
