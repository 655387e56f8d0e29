/*
 * Wraps the household-service back end. Each static method turns its arguments into either a query
 * string or an XML or text body, encodes the URL with ApiUrlBuilder, and then either passes that
 * URL to an XmlParser method or posts through HttpHelper. Query methods replace chosen null IDs
 * with empty strings, pass free-text fields through UrlCodec.encode and insert the rest unchanged.
 * The upload methods share one sequence: build the body, set Content-Type and an X-FB-Mode header,
 * post to the same encoded endpoint, and parse a 200 reply with ErrorResponseHandler, returning
 * null on any other outcome. No state is kept between calls.
 */
package com.mirito.ehome.api;

import android.util.Base64;

import com.mirito.ehome.MyApplication;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.model.HeaderInfo;
import com.mirito.ehome.model.LocationInfo;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.model.UserInfo;
import com.mirito.ehome.util.ApiUrlBuilder;
import com.mirito.ehome.xml.ErrorResponseHandler;
import com.mirito.ehome.xml.OrderXmlBuilder;
import com.mirito.ehome.xml.XmlParseException;
import com.mirito.ehome.xml.XmlParser;
import com.hualong.framework.codec.UrlCodec;
import com.hualong.framework.http.HttpHelper;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtil;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

/**
 * 服务类接口请求
 */
public class ServiceApi {

	public static final String TAG = ServiceApi.class.getSimpleName();

	/**
	 * 根据服务类型请求获取价格描述信息
	 * */
	public static HeaderInfo getProjectPriceDesc(String projectId) {
		if (projectId == null) {
			projectId = "";
		}
		// A null projectId has already become empty so %s does not print "null"; the encoded URL
		// goes to XmlParser.parsePriceDesc, which yields the HeaderInfo.
		String urlPrefix = "seGetProjectPriceDesc?projectID=%s";
		String urlPart = ApiUrlBuilder.encodeServiceUrl(String.format(
				urlPrefix, projectId));
		return XmlParser.parsePriceDesc(urlPart);
	}

	/**
	 * 用户登录,输入电话号码和验证码
	 */
	public static ApiResult loginUser(String customerTel, String code) {
		// A null phone or code becomes empty; both are inserted as given, without UrlCodec
		// encoding.
		if (customerTel == null) {
			customerTel = "";
		}

		if (code == null) {
			code = "";
		}
		final String requestUrlPrefix = "seUserLogin?customerTel=%s&code=%s";
		final String urlBody = String.format(requestUrlPrefix, customerTel,
				code);
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseResult(urlPart);

	}

	/**
	 * 生成订单
	 * */
	public static ApiResult submitOrder(String userId, String staffId,
			String projectId, String address, int area, int cycle, String time,
			int quanType, String remark) {
		// Only the three IDs are null-guarded; a null time is printed as "null" by %s.
		if (userId == null) {
			userId = "";
		}
		if (staffId == null) {
			staffId = "";
		}
		if (projectId == null) {
			projectId = "";
		}

		final String requestUrlPrefix = "seSubmitOrders?userID=%s&staffID=%s&projectID=%s&address=%s&area=%d&cycle=%d&time=%s&quanType=%d&remark=%s";
		// Only address and remark are URL-encoded. For example, area 80, cycle 2 and quanType 1
		// produce "...&area=80&cycle=2&...&quanType=1".
		final String urlBody = String.format(requestUrlPrefix, userId, staffId,
				projectId, UrlCodec.encode(address), area, cycle, time, quanType,
				UrlCodec.encode(remark));
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseResult(urlPart);
	}

	/**
	 * 修改育婴订单
	 * */
	public static ApiResult changeBabyBathOrder(String srcOrderId,
			String userId, String projectAreaId, String time, int quanType,
			String remark) {
		if (srcOrderId == null) {
			srcOrderId = "";
		}
		if (userId == null) {
			userId = "";
		}
		final String requestUrl = "seChangeBabyBathOrders?srcOrderId=%s&userID=%s&projectAreaID=%s&time=%s&quanType=%d&remark=%s";
		// projectAreaId and time are not null-guarded, so %s would print a null as "null"; only
		// remark is URL-encoded.
		final String urlBody = String.format(requestUrl, srcOrderId, userId,
				projectAreaId, time, quanType, UrlCodec.encode(remark));
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseResult(urlPart);
	}

	/**
	 * 提交订单(服务类型固定为51)
	 * */
	public static ApiResult uploadOrder(String userid, String projectId,
			String address, String time, int quanType,
			String remark, String staffId, String babyAge, String babyAgeTime) {

		// Forwards with the project ID fixed to "51" whatever projectId holds. It reorders address
		// and time into the full overload's time-then-address order, passes renShu and renJun as
		// 0, and passes kouWei and services as null.
		return uploadOrder(userid == null ? "" : userid, "51", time,
				address, remark, quanType, 0, 0, null, null, staffId, babyAge,
				babyAgeTime);
	}

	public static ApiResult uploadOrder(String userid, String projectId,
			String time, String address, String remark,
			int quanType, int renShu, int renJun, String kouWei, List services) {

		// Leaves staffId, babyAge and babyAgeTime null; userid is not null-guarded on this path.
		return uploadOrder(userid, projectId, time, address,
				remark, quanType, renShu, renJun, kouWei, services, null, null, null);
	}

	/**
	 * 上传新订单
	 * */
	public static ApiResult uploadOrder(String userid, String projectId,
			String time, String address, String remark,
			int quanType, int renShu, int renJun, String kouWei, List services, String staffId,
			String babyAge, String babyAgeTime) {

		// The empty first argument is the source order ID, which uploadRevisedOrder fills with
		// srcOrderPid; otherwise both bodies come from the same builder.
		String xml = OrderXmlBuilder.buildOrderXml("", userid, projectId,
				time, address, remark, quanType, renShu, renJun, kouWei,
				services, staffId, babyAge, babyAgeTime);
		List<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Content-Type", "text/plain"));
		headers.add(new BasicHeader("X-FB-Mode", "UploadAltText"));

		String urlEncodeString = ApiUrlBuilder.encodeServiceUrl("seput");
		try {
			// Posts to the same encoded endpoint as uploadRevisedOrder and uploadText; only the
			// body and the X-FB-Mode value differ between these posts.
			HttpResponse response = HttpHelper.post(urlEncodeString, headers
					.toArray(new Header[headers.size()]), new StringEntity(xml,
					"UTF-8"));
			// Only a 200 reply is parsed. Any other status, and any state, parse or stream error
			// below, falls through to the final return null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				ErrorResponseHandler handler = new ErrorResponseHandler();
				try {
					XmlParser.parseStream(response.getEntity().getContent(),
							handler);
					// The handler fills its result while parseStream reads the reply, so getResult
					// is called only after parsing has returned.
					return handler.getResult();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (XmlParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (UnsupportedCharsetException e) {
			Logger.log(TAG, "", e);
		}
		return null;
	}

	/**
	 * 修改订单
	 * */
	public static ApiResult changeOrder(String srcOrderId, String userId,
			String staffId, String projectId, String address, int area,
			int cycle, String time, int cycleType, String remark) {

		if (srcOrderId == null) {
			srcOrderId = "";
		}

		if (userId == null) {
			userId = "";
		}
		if (staffId == null) {
			staffId = "";
		}
		if (projectId == null) {
			projectId = "";
		}

		// cycleType is sent as quanType; address and remark are URL-encoded, while every other
		// value is inserted as given.
		final String requestUrlPrefix = "seChangeOrders?srcOrderId=%s&userID=%s&staffID=%s&projectID=%s&address=%s&area=%d&cycle=%d&time=%s&quanType=%d&remark=%s";
		final String urlBody = String.format(requestUrlPrefix, srcOrderId,
				userId, staffId, projectId, UrlCodec.encode(address), area,
				cycle, time, cycleType, UrlCodec.encode(remark));
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseResult(urlPart);
	}

	/**
	 * 上传修改后的订单(服务类型固定为51)
	 * */
	public static ApiResult uploadRevisedOrder(String srcOrderPid,
			String userid, String projectId, String address,
			String time, int quanType, String remark, String staffId,
			String babyAge, String babyAgeTime) {

		// Mirrors the short uploadOrder overload: null source order and user IDs become empty, the
		// project ID is always "51", and renShu, renJun, kouWei and services get the same
		// defaults.
		return uploadRevisedOrder(srcOrderPid == null ? "" : srcOrderPid,
				userid == null ? "" : userid, "51", time,
				address, remark, quanType, 0, 0, null, null, staffId, babyAge,
				babyAgeTime);
	}

	public static ApiResult uploadRevisedOrder(String srcOrderPid,
			String userid, String projectId, String time,
			String address, String remark, int quanType, int renShu,
			int renJun, String kouWei, List services) {

		return uploadRevisedOrder(srcOrderPid, userid, projectId,
				time, address, remark, quanType, renShu, renJun, kouWei,
				services, null, null, null);
	}

	/**
	 * 上传修改后的订单
	 * 
	 * @param srcOrderPid
	 *            变动中的订单号
	 * */
	public static ApiResult uploadRevisedOrder(String srcOrderPid,
			String userid, String projectId, String time,
			String address, String remark, int quanType, int renShu,
			int renJun, String kouWei, List services, String staffId, String babyAge,
			String babyAgeTime) {

		// Follows the same flow as the new-order upload, except that srcOrderPid is passed to the
		// builder and X-FB-Mode carries a different value.
		String xml = OrderXmlBuilder.buildOrderXml(srcOrderPid, userid,
				projectId, time, address, remark, quanType,
				renShu, renJun, kouWei, services, staffId, babyAge, babyAgeTime);
		List<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Content-Type", "text/plain"));
		headers.add(new BasicHeader("X-FB-Mode", "UploadRevisedText "));
		String urlEncodeString = ApiUrlBuilder.encodeServiceUrl("seput");
		try {
			HttpResponse response = HttpHelper.post(urlEncodeString, headers
					.toArray(new Header[headers.size()]), new StringEntity(xml,
					"UTF-8"));
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				ErrorResponseHandler handler = new ErrorResponseHandler();
				try {
					XmlParser.parseStream(response.getEntity().getContent(),
							handler);
					return handler.getResult();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (XmlParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (UnsupportedCharsetException e) {
			Logger.log(TAG, "", e);
		}
		return null;
	}

	/**
	 * 获取最新的程序版本的URL
	 * */
	public static String getLatestVersionFile() {
		// Returns only the encoded URL of the version file; nothing is fetched here.
		String file = "ANDROID_NEWEST_VERSION_NEW.txt";
		return ApiUrlBuilder.encodeServiceUrl(file);
	}

	/**
	 * 获得服务人员列表
	 * 
	 * @param sortBy
	 *            排序
	 * */
	public static List getAvailableStaffList(String projectId, int sortBy) {
		// Paging is fixed, so every call sends num=200 and lessThan=0; the int lastId is printed
		// by %s as "0".
		int num = 200;
		int lastId = 0;
		final String requestUrl = "seGetAvailableStaffList?projectID=%s&sortBy=%d&num=%d&lessThan=%s";

		final String urlBody = String.format(requestUrl, projectId, sortBy,
				num, lastId);
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseAuntList(urlPart);
	}

	/**
	 * 获取育婴员列表
	 * 
	 * @param orderByType
	 *            排序
	 * */
	public static List getBabyStaffList(String lessThan, int num, int orderByType) {
		// orderByType is sent as sortBy, and the template orders the values as lessThan, num,
		// sortBy.
		final String requestUrl = "seGetBabyStaffList?lessThan=%s&num=%d&sortBy=%d";

		final String urlBody = String
				.format(requestUrl, lessThan, num, orderByType);
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseAuntList(urlPart);
	}

	/**
	 * 获取保姆评价列表
	 * */
	public static List getStaffEvaluation(String staffIdString, int kind,
			int num, String lastId) {
		if (staffIdString == null) {
			staffIdString = "";
		}
		final String requestUrlPrefix = "seGetStaffEvaluation?staffID=%s&kind=%d&num=%d&lessThan=%s";
		// kind goes out as a decimal number and lastId is sent as lessThan; only the staff ID is
		// null-guarded.
		final String urlBody = String.format(requestUrlPrefix, staffIdString,
				kind, num, lastId);

		final String encodedUrl = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseCommentList(encodedUrl);

	}

	/**
	 * 获取常用地址列表
	 * 
	 * @param lastId
	 *            最后一个ID
	 * 
	 * */
	public static List getFavoriteAddressList(String userId, int num,
			String lastId) {
		if (userId == null) {
			userId = "";
		}
		final String requestUrlPrefix = "seGetMyFavoriteAddress?userID=%s&num=%d&lessThan=%s";
		final String urlBody = String.format(requestUrlPrefix, userId, num,
				lastId);
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseAddressList(urlPart);
	}

	/**
	 * 根据条件获取订单列表
	 * 
	 * @param lessThan
	 *            最后一条订单ID
	 * */
	public static List getOrdersList(String userId, int num, String lessThan,
			int type) {
		if (userId == null) {
			userId = "";
		}
		final String requestUrlPrefix = "seGetMyOrdersList?userID=%s&num=%d&lessThan=%s&type=%d";
		// Entries are read by parseOrderEntryList, the same parser getOrderEntryList uses.
		final String urlBody = String.format(requestUrlPrefix, userId, num,
				lessThan, type);
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseOrderEntryList(urlPart);
	}

	/**
	 * 根据条件获取保姆列表
	 * */
	public static List getStaffListBySortType(String projectId, int orderBy,
			String point1, String point2) {
		int num = 200;
		int lastId = 0;
		if (point1 == null) {
			point1 = "";
		}
		if (point2 == null) {
			point2 = "";
		}
		final String requestUrlPrefix = "seGetStaffListBySortType?projectID=%s&sortBy=%d"
				+ "&keyword1=%s&keyword2=%s&num=%d&lessThan=%s";
		// Both keywords are null-guarded and URL-encoded; as in getAvailableStaffList, num and
		// lessThan are fixed to 200 and 0.
		final String urlBody = String.format(requestUrlPrefix, projectId,
				orderBy, UrlCodec.encode(point1), UrlCodec
						.encode(point2), num, lastId);
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseAuntList(urlPart);

	}

	/**
	 * 获取返点卷列表
	 * */
	public static List getVoucherList(String userid, String lessThan, int num) {
		final String format = "seGetVoucherList?userID=%s&lessThan=%s&num=%s";
		// num is an int but the template uses %s, which still prints it as a decimal, so 20 gives
		// num=20; userid and lessThan are not null-guarded.
		final String urlBody = String.format(format, userid, lessThan, num);
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseVoucherList(urlPart);
	}

	/**
	 * 返回对应订单的详细信息列表
	 * */
	public static List getOrderEntryList(String userId, String orderPid,
			int num, String lessThan) {
		if (userId == null) {
			userId = "";
		}
		if (orderPid == null) {
			orderPid = "";
		}
		// type=1 is hard-coded in the template, and both IDs are null-guarded.
		final String requestUrl = "seGetMyOrderEntryList?userID=%s&orderPID=%s&num=%d&lessThan=%s&type=1";
		final String urlBody = String.format(requestUrl, userId, orderPid, num,
				lessThan);
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseOrderEntryList(urlPart);
	}

	/**
	 * 按关键字搜索服务人员列表
	 * */
	public static List searchStaffList(String userId, String projectId,
			String name) {

		final String requestUrl = "seSearchStaffList?userID=%s&projectID=%s&type=1&key=%s";
		// Only the search key is URL-encoded; type=1 is fixed, and userId and projectId are not
		// null-guarded.
		final String urlBody = String.format(requestUrl, userId, projectId, UrlCodec
				.encode(name));
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseAuntList(urlPart);
	}

	/**
	 * 上传对应文字信息
	 * */
	public static boolean uploadText(String orderId, String staffId,
			String customerTel, int grade, String text) {
		List<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Content-Type", "text/plain"));
		headers.add(new BasicHeader("X-FB-Mode", "UploadText"));
		headers.add(new BasicHeader("X-FB-ID", orderId));
		// Before the phone number goes into X-FB-User, it is run through Encoder.encode with the
		// key from MyApplication.getEncodeKey.
		customerTel = com.iCitySuzhou.Encoder.encode(customerTel, MyApplication
				.getInstance().getEncodeKey());
		headers.add(new BasicHeader("X-FB-User", customerTel));
		// The description is built by concatenation, not String.format, so "%%" stays as two
		// literal percent signs. For example, staffId "7" and grade 5 give "s_id=7%%grade=5",
		// which is then Base64-encoded with NO_WRAP so it fits on one header line.
		String description = "s_id=" + staffId + "%%grade=" + grade;
		description = Base64.encodeToString(description.getBytes(), Base64.NO_WRAP);
		headers.add(new BasicHeader("X-FB-Description", description));
		String urlEncodeString = ApiUrlBuilder.encodeServiceUrl("seput");
		try {
			// The text itself is the raw UTF-8 request body, while the order ID, encoded phone and
			// description travel in headers.
			HttpResponse response = HttpHelper
					.post(urlEncodeString, headers
							.toArray(new Header[headers.size()]),
							new StringEntity(text, "UTF-8"));
			// Unlike the order uploads, this checks for a null response first; true means status
			// 200, and the body is not read.
			if (response != null
					&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return true;
			}
		} catch (UnsupportedCharsetException e) {
			Logger.log(TAG, "", e);
		}

		return false;
	}

	/**
	 * 发送用户登录验证码信息
	 * */
	public static ApiResult getUserVerificationCode(String customerTel) {
		if (customerTel == null) {
			customerTel = "";
		}
		final String requestUrlPrefix = "seGetUserVerificationCode?customerTel=%s";
		final String urlBody = String.format(requestUrlPrefix, customerTel);
		// Uses encodeVerificationUrl rather than encodeServiceUrl, the only method here to do so.
		final String urlPart = ApiUrlBuilder.encodeVerificationUrl(urlBody);
		return XmlParser.parseResult(urlPart);
	}

	/**
	 * 取消订单
	 * */
	public static ApiResult cancelOrder(String userId, String orderID) {
		if (userId == null) {
			userId = "";
		}
		final String requestUrl = "seCancelMyOrder?userID=%s&orderID=%s";
		// Only userId is null-guarded; %s prints a null orderID as "null".
		final String urlBody = String.format(requestUrl, userId, orderID);
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseResult(urlPart);
	}

	/**
	 * 提交育婴订单
	 */
	public static ApiResult submitBabyBathOrder(String userId,
			String projectAreaId, String time, int quanType, String remark) {
		if (userId == null) {
			userId = "";
		}
		final String requestUrl = "seSubmitBabyBathOrders?userID=%s&projectAreaID=%s"
				+ "&time=%s&quanType=%d&remark=%s";
		final String urlBody = String.format(requestUrl, userId, projectAreaId,
				time, quanType, UrlCodec.encode(remark));
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseResult(urlPart);
	}

	/**
	 * 获取服务人员排班信息
	 * */
	public static List getStaffScheduleInfo(String staffId, int day) {

		final String requestUrl = "seGetStaffScheduleInfo?staffID=%s&days=%d";
		final String urlBody = String.format(requestUrl, staffId, day);
		final String urlPart = ApiUrlBuilder.encodeServiceUrl(urlBody);
		return XmlParser.parseScheduleDays(urlPart);
	}

	/**
	 * 获取时段人员列表
	 * 
	 * @param orderHourId
	 *            订单条目ID
	 */
	public static List getStaffListWithOrder(String orderHourId) {
		// num and lastId are strings here, yet the query still reads num=200&lessThan=0, as in the
		// int-based staff lists.
		String num = "200";
		String lastId = "0";
		String urlPart = "seGetStaffListWithOrder?orderEntryID=%s&num=%s&lessThan=%s";

		urlPart = String.format(urlPart, orderHourId, num, lastId);
		return XmlParser.parseAuntList(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取育婴地址列表
	 */
	public static List getBabyBathAddressList(String lastId, int num) {
		String urlPart = "seGetBabyBathAddressList?lessThan=%s&num=%d";
		urlPart = String.format(urlPart, lastId, num);
		return XmlParser.parseAreaList(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 删除常用地址
	 */
	public static boolean deleteFavoriteAddress(String userId, String addressId) {
		// Both IDs are null-guarded as they are appended and are inserted without encoding.
		StringBuilder sb = new StringBuilder("seDelMyFavoriteAddress?userID=");
		sb.append(userId == null ? "" : userId);
		sb.append("&addressID=");
		sb.append(addressId == null ? "" : addressId);
		// Success is judged by HttpHelper.isRequestSuccessful on the built URL; no XML is parsed.
		return HttpHelper.isRequestSuccessful(ApiUrlBuilder
				.encodeServiceUrl(sb.toString()));
	}

	/**
	 * 获取我的主页信息
	 */
	public static UserInfo getMyHomeInfo(String userId) {
		String urlPart = "seGetMyHomeInfo?userID=%s";
		urlPart = String.format(urlPart, userId == null ? "" : userId);
		return XmlParser.parseHomeInfo(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 根据经纬度获取位置信息(坐标乘以10000后取整)
	 */
	public static LocationInfo getLocationInfo(String longitude, String latitude) {
		LocationInfo result = null;
		// If either coordinate is empty, no request is made and null is returned.
		if (!StringUtil.isEmpty(longitude)
				&& !StringUtil.isEmpty(latitude)) {
			// The cast truncates toward zero, so "120.61959" × 10000 gives 1206195 and "31.5"
			// gives 315000. A non-numeric string makes parseDouble throw NumberFormatException to
			// the caller.
			int longitudeValue = (int) (Double.parseDouble(longitude) * 10000.0);
			int latitudeValue = (int) (Double.parseDouble(latitude) * 10000.0);
			// Latitude comes before longitude in the query, the reverse of the argument order, and
			// the URL goes through encodeUrl instead of encodeServiceUrl.
			String urlPart = String.format(
					"getLocationInfo?latitude=%s&longitude=%s",
					String.valueOf(latitudeValue),
					String.valueOf(longitudeValue));
			result = XmlParser.parseLocation(ApiUrlBuilder.encodeUrl(urlPart));
		}
		return result;
	}

	/**
	 * 获取干洗衣服列表
	 */
	public static List getDryCleanClothesList(String lastId, int num) {
		String urlPart = "seGetDryCleanClothesList?lessThan=%s&num=%d";
		urlPart = String.format(urlPart, lastId, num);
		return XmlParser.parseDetailList(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 根据验证码获取返点卷
	 */
	public static ApiResult getVoucherByIdentifyCode(String userId,
			String identifyCode) {
		// Neither argument is null-guarded, so %s would send a null as "null".
		String urlPart = String.format(
				"seGetMyVoucherByIdentifyCode?userID=%s&code=%s", userId,
				identifyCode);
		return XmlParser.parseResult(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取我的服务人员列表
	 */
	public static List getMyStaffList(String userId) {
		// The page is fixed at num=200 and lessThan=0; a null userId becomes empty.
		String urlPart = "seGetMyStaffList?userID=%s&num=200&lessThan=0";
		urlPart = String.format(urlPart, userId == null ? "" : userId);
		return XmlParser.parseAuntList(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取家电清洗列表
	 */
	public static List getApplianceCleanList(String lastId, int num) {
		String urlPart = "seGetApplianceCleanList?lessThan=%s&num=%d";
		urlPart = String.format(urlPart, lastId, num);
		return XmlParser.parseDetailList(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取服务人员详细信息
	 */
	public static AuntInfo getStaffDetail(String staffId) {
		// The project ID is always "51" whatever service the caller is showing.
		String urlPart = String.format(
				"seGetStaffDetail?staffID=%s&projectID=%s", staffId, "51");
		return XmlParser.parseAuntDetail(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取返点卷
	 */
	public static ApiResult getVoucher(String userId, String identifyCode) {
		String urlPart = String.format("seGetMyVoucher?userID=%s&id=%s",
				userId, identifyCode);
		return XmlParser.parseResult(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取家电维修列表
	 */
	public static List getApplianceRepairList(String lastId, int num) {
		String urlPart = "seGetApplianceRepairList?lessThan=%s&num=%d";
		urlPart = String.format(urlPart, lastId, num);
		return XmlParser.parseDetailList(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取订单详细信息
	 */
	public static OrderDetail getOrderDetail(String userId,
			String orderId) {
		String urlPart = String.format(
				"seGetMyOrderDetail?userID=%s&orderID=%s", userId,
				orderId);
		return XmlParser.parseOrderDetail(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取育婴员月排班信息
	 */
	public static List getBabyStaffMonthScheduleInfo(String staffId) {
		// month=3 is fixed in the template; only staffId varies, and the reply is parsed into day
		// units.
		String urlPart = "seGetBabyStaffMonthScheduleInfo?staffID=%s&month=3";
		urlPart = String.format(urlPart, staffId);
		return XmlParser.parseDayUnitList(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取家电维修地址列表
	 */
	public static List getApplianceRepairAddressList(String lastId, int num) {
		String urlPart = "seGetApplianceRepairAddressList?lessThan=%s&num=%d";
		urlPart = String.format(urlPart, lastId, num);
		return XmlParser.parseAreaList(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取返点卷摘要信息
	 */
	public static BalanceInfo getRemainVoucherInfoList(String userId) {
		// Returns null without any request when StringUtil.isEmpty reports the user ID empty, so
		// callers must handle a null summary.
		if (StringUtil.isEmpty(userId)) {
			return null;
		}
		String urlPart = String.format(
				"seGetMyRemainVoucherInfoList?userID=%s", userId);
		return XmlParser.parseVoucherSummary(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

	/**
	 * 获取家电配件列表
	 */
	public static List getMaterialList(String lastId, int num) {
		// Follows the same lessThan and num pattern as the other detail lists, parsed by
		// parseDetailList.
		String urlPart = "seGetMaterialList?lessThan=%s&num=%d";
		urlPart = String.format(urlPart, lastId, num);
		return XmlParser.parseDetailList(ApiUrlBuilder
				.encodeServiceUrl(urlPart));
	}

}
