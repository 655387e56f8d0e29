/*
 * Builds request URLs and an XML order body for the community-monitoring and payment endpoints,
 * then hands them to HttpHelper and XmlParser. Each public static method stands alone and keeps no
 * state. The list queries format a query string, run it through ApiUrlBuilder.encodeServiceUrl and
 * let XmlParser turn that URL into a list. submitOrderXml posts an XML document and returns the
 * parsed order ID, while syncAlipayResult reports only whether the server answered with HTTP 200.
 */
package com.mirito.ehome.api;

import com.hualong.framework.http.HttpHelper;
import com.hualong.framework.http.ResponseReader;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.model.Goods;
import com.mirito.ehome.util.ApiUrlBuilder;
import com.mirito.ehome.xml.XmlParser;

import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

/**
 * 小区信息类接口请求
 */
public class HomeMonitorApi {

	public static final String TAG = HomeMonitorApi.class.getSimpleName();

	/**
	 * 保存订单详细信息
	 * */
	public static String submitOrderXml(String userid, String name,
			String phone, String address, String postCode, Goods goods) {
		// Only the user ID is null-guarded; cdata turns a null name, phone or address into the
		// text "null" through String.valueOf.
		if (userid == null) {
			userid = "";
		}
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<ParameterList>";

		// The total fee is price times quantity as a double, so 12.5 × 3 gives 37.5, written with
		// Java's default double formatting.
		double money = goods.getPrice() * goods.getQuantity();

		String urlEncodeString = ApiUrlBuilder.encodeServiceUrl("seput");
		List<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Content-Type", "text/plain"));
		headers.add(new BasicHeader("X-FB-Mode", "UploadDetail"));
		HttpResponse httpResponse = null;
		String responseString = null;
		try {
			// Every user-supplied text field goes through cdata before it is wrapped, so input
			// cannot end its own CDATA section early.
			xml += "<userid><![CDATA[" + cdata(userid) + "]]></userid>";
			xml += "<name><![CDATA[" + cdata(name) + "]]></name>";
			xml += "<phone><![CDATA[" + cdata(phone) + "]]></phone>";
			xml += "<address><![CDATA[" + cdata(address) + "]]></address>";
			xml += "<postalcode><![CDATA[" + cdata(postCode) + "]]></postalcode>";
			xml += "<description></description>";
			xml += "<subject><![CDATA[" + cdata(goods.getSubject()) + "]]></subject>";
			xml += "<body><![CDATA[" + cdata(goods.getBody()) + "]]></body>";
			xml += "<total_fee><![CDATA[" + money + "]]></total_fee>";
			xml += "<production_id><![CDATA[" + goods.getProductionId()
					+ "]]></production_id>";
			xml += "<quantity><![CDATA[" + goods.getQuantity() + "]]></quantity>";
			xml += "</ParameterList>";
			httpResponse = HttpHelper.post(urlEncodeString, headers
					.toArray(new Header[headers.size()]), new StringEntity(xml,
					"UTF-8"));
			responseString = ResponseReader.readString(httpResponse);
			// The reply is read fully into a string and wrapped again as a stream so XmlParser can
			// pull out the order ID, which is what the caller receives.
			return XmlParser.parseOrderId(StringUtil
					.toInputStream(responseString));
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Splits each "]]>" in a value across two CDATA sections, so the value cannot close its own.
	 */
	private static String cdata(Object value) {
		// For example "a]]>b" becomes "a]]]]><![CDATA[>b", which inside the wrapper reads as the
		// two sections "a]]" and ">b".
		return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
	}

	/**
	 * 按最新更新获取小区监护列表
	 */
	public static List getMonitoringInfo(int num, String lastId) {
		final String requestUrlPrefix = String
				.format("seGetHomeMonitoringInfo?num=%d&lessThan=%s", num,
						lastId);
		String urlPart = ApiUrlBuilder.encodeServiceUrl(requestUrlPrefix);
		return XmlParser.parseProductionList(urlPart);
	}

	/**
	 * 根据条件获取小区监护列表
	 * */
	public static List getMonitoringOrderInfo(String userId, int num,
			String lastId, int type) {
		if (userId == null) {
			userId = "";
		}
		final String format = "seGetHomeMonitoringOrderInfo?userID=%s&num=%d&lessThan=%s&type=%d";
		final String requestUrlPrefix = String.format(format, userId, num,
				lastId, type);
		String urlPart = ApiUrlBuilder.encodeServiceUrl(requestUrlPrefix);
		return XmlParser.parseProductionOrderList(urlPart);
	}

	/**
	 * 将支付结果提交服务器
	 * */
	public static boolean syncAlipayResult(String userId, String orderID,
			boolean isValid) {
		// Only orderID is guarded, so %s prints a null userId as "null"; isValid maps to kind=1
		// for true and kind=0 for false.
		if (orderID == null) {
			orderID = "";
		}
		final String requestUrlPrefix = "seAlipaySyncResult?"
				+ "userID=%s&orderID=%s&kind=%d";
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(String.format(
				requestUrlPrefix, userId, orderID, isValid ? 1 : 0));
		HttpResponse response = HttpHelper.get(urlPart);
		// Success means status 200 only; the response body is never read.
		return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
	}

}
