// 应用服务器的替身 (stand-in for the app's server): HTTP listener and routing, JDK only (com.sun.net.httpserver).
package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers every request the app sends. A request is http://host:port/ + url + ('?' or '&') + "_did=..&_dinfo=..":
 * the path names the request, every query value is form-decoded once, and _dinfo may carry "Lat: n; Lon: n"
 * (micro-degrees). One router listens on all the ports.
 */
public final class StubServer {

	public static final String DEFAULT_KEY = "mirito-ehome";
	public static final String HOST = "127.0.0.1";
	public static final int[] PORTS = { 18014, 18999, 18514 };

	private static final Pattern LOCATION = Pattern.compile("Lat: *(-?\\d+); *Lon: *(-?\\d+)");
	private static StubServer shared;

	private final String key;
	private final List<HttpServer> servers = new ArrayList<>();
	private volatile Store store;

	public StubServer() {
		this(DEFAULT_KEY);
	}

	/** @param encodeKey the key of com.iCitySuzhou.Encoder that the X-FB-User header is encoded with */
	public StubServer(String encodeKey) {
		this.key = encodeKey;
	}

	/** The JVM-wide server on 127.0.0.1:18014, 18999 and 18514, started at the first call. */
	public static synchronized StubServer shared() throws IOException {
		if (shared == null) {
			shared = new StubServer();
		}
		return shared.start(HOST, PORTS);
	}

	/** Starts listening with fresh state; does nothing when already running. Image URLs use port 18014 if given, else the first port. */
	public synchronized StubServer start(String host, int... ports) throws IOException {
		if (!servers.isEmpty()) {
			return this;
		}
		int imagePort = ports[0];
		for (int p : ports) {
			imagePort = p == 18014 ? p : imagePort;
		}
		store = new Store("http://" + host + ":" + imagePort + "/");
		try {
			for (int port : ports) {
				HttpServer s = HttpServer.create(new InetSocketAddress(host, port), 0);
				s.createContext("/", this::handle);
				s.start();
				servers.add(s);
			}
		} catch (IOException e) {
			stop();
			throw e;
		}
		return this;
	}

	public synchronized void stop() {
		for (HttpServer s : servers) {
			s.stop(0);
		}
		servers.clear();
	}

	public synchronized boolean isRunning() {
		return !servers.isEmpty();
	}

	/** The last SMS code issued for the phone (what the SMS gateway would have sent), or null. */
	public String lastSmsCode(String phone) {
		Store st = store;
		if (st == null) {
			return null;
		}
		synchronized (st) {
			return st.lastCode(phone);
		}
	}

	/** Sets the versionName of the version file (the seed's until then). */
	public void setVersionName(String name) {
		Store st = store;
		synchronized (st) {
			st.all("version").get(0).put("versionName", name);
		}
	}

	/** Runs the stand-in's clock the given time ahead of the real one, so orders start and finish; ZERO puts it back. */
	public void setClockAhead(Duration ahead) {
		Store st = store;
		synchronized (st) {
			st.ahead = ahead;
		}
	}

	public static void main(String[] args) throws Exception {
		shared();
		System.out.println("[StubServer] listening on " + HOST + " ports 18014, 18999, 18514");
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) throws IOException {
		Store.Reply reply;
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath();
			Map<String, String> q = query(uri.getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			int img = path.indexOf("/img/");
			if (img >= 0) { // raw /img/x.png, or the encoded form of http://host:18014/img/x.png
				reply = image(path.substring(img + 5));
			} else {
				String name = path.replaceFirst("^/+(https?:/+[^/]*/+)?", "");
				Store st = store;
				synchronized (st) {
					reply = route(st, name, q, ex, new String(body, StandardCharsets.UTF_8));
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = Store.fail(500, 1, "服务器内部错误");
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private Store.Reply route(Store store, String name, Map<String, String> q, HttpExchange ex, String body) {
		String user = q.getOrDefault("userID", "");
		switch (name) {
		case "seGetUserVerificationCode":
			return store.sendCode(q.getOrDefault("customerTel", ""));
		case "seUserLogin":
			return store.login(q.getOrDefault("customerTel", ""), q.getOrDefault("code", ""));
		case "seGetMyHomeInfo":
			return store.homeInfo(user);
		case "seGetProjectPriceDesc":
			return store.priceDesc(q.getOrDefault("projectID", ""));
		case "seGetAvailableStaffList":
		case "seGetStaffListBySortType":
		case "seSearchStaffList":
		case "seGetBabyStaffList":
			return store.staffList(name, q, location(q.get("_dinfo")));
		case "seGetMyStaffList":
			return store.myStaff(user);
		case "seGetStaffListWithOrder":
			return store.staffWithOrder(q.getOrDefault("orderEntryID", ""));
		case "seGetStaffDetail":
			return store.staffDetail(q.getOrDefault("staffID", ""), q.getOrDefault("projectID", ""));
		case "seGetStaffScheduleInfo":
			return store.schedule(q.getOrDefault("staffID", ""), q.get("days"));
		case "seGetBabyStaffMonthScheduleInfo":
			return store.monthSchedule(q.getOrDefault("staffID", ""), q.get("month"));
		case "seGetStaffEvaluation":
			return store.evaluations(q.getOrDefault("staffID", ""), q.get("kind"), q);
		case "seSubmitOrders":
		case "seChangeOrders":
		case "seSubmitBabyBathOrders":
		case "seChangeBabyBathOrders":
			return store.urlOrder(name, q);
		case "seGetMyOrdersList":
			return store.orderList(q, false);
		case "seGetMyOrderEntryList":
			return store.orderList(q, true);
		case "seGetMyOrderDetail":
			return store.orderDetail(user, q.getOrDefault("orderID", ""));
		case "seCancelMyOrder":
			return store.cancel(user, q.getOrDefault("orderID", ""));
		case "seGetMyFavoriteAddress":
			return store.addressList(q);
		case "seDelMyFavoriteAddress":
			return store.deleteAddress(user, q.getOrDefault("addressID", ""));
		case "seGetDryCleanClothesList":
			return store.items("6", q);
		case "seGetApplianceCleanList":
			return store.items("8", q);
		case "seGetApplianceRepairList":
			return store.items("9", q);
		case "seGetMaterialList":
			return store.items("10", q);
		case "seGetBabyBathAddressList":
			return store.places("pool", q);
		case "seGetApplianceRepairAddressList":
			return store.places("repair", q);
		case "seGetVoucherList":
			return store.voucherGroups(q);
		case "seGetMyVoucher":
			return store.claimVoucher(user, q.getOrDefault("id", ""));
		case "seGetMyVoucherByIdentifyCode":
			return store.redeemCode(user, q.getOrDefault("code", "").trim());
		case "seGetMyRemainVoucherInfoList":
			return store.balance(user);
		case "seGetHomeMonitoringInfo":
			return store.goodsList(q);
		case "seGetHomeMonitoringOrderInfo":
			return store.purchaseList(q);
		case "seAlipaySyncResult":
			return store.paymentResult(user, q.getOrDefault("orderID", ""), q.getOrDefault("kind", ""));
		case "getLocationInfo":
			return store.location(q.getOrDefault("latitude", ""), q.getOrDefault("longitude", ""));
		case "ANDROID_NEWEST_VERSION_NEW.txt":
			return store.version();
		case "seGetAdConfig":
			return store.adConfig(q.getOrDefault("adID", ""), q.getOrDefault("position", ""));
		case "seput":
			return seput(store, ex, body);
		default:
			return Store.fail(404, 2, "未知请求 " + name);
		}
	}

	private Store.Reply seput(Store store, HttpExchange ex, String body) {
		String mode = header(ex, "X-FB-Mode").trim();
		switch (mode) {
		case "UploadAltText":
			return store.xmlOrder(body, false);
		case "UploadRevisedText":
			return store.xmlOrder(body, true);
		case "UploadDetail":
			return store.purchase(body);
		case "UploadText":
			String phone, description;
			try {
				phone = decodeUser(header(ex, "X-FB-User"), key);
				description = new String(Base64.getDecoder().decode(header(ex, "X-FB-Description").trim()), StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return Store.fail(400, 2, "请求头无法解码");
			}
			Map<String, String> d = new HashMap<>();
			for (String part : description.split("%%")) { // "s_id=<staff>%%grade=<1|3|5>"
				int eq = part.indexOf('=');
				if (eq > 0) {
					d.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
				}
			}
			return store.evaluate(header(ex, "X-FB-ID").trim(), phone, d.getOrDefault("s_id", ""), d.getOrDefault("grade", ""), body);
		default:
			return Store.fail(400, 2, "未知的 X-FB-Mode: " + mode);
		}
	}

	/** Reverse of com.iCitySuzhou.Encoder.encode: Base64, then each byte XOR'd with the key's UTF-8 bytes taken cyclically. */
	static String decodeUser(String value, String key) {
		byte[] b = Base64.getDecoder().decode(value.trim());
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < b.length && k.length > 0; i++) {
			b[i] ^= k[i % k.length];
		}
		return new String(b, StandardCharsets.UTF_8);
	}

	private static String header(HttpExchange ex, String name) {
		String v = ex.getRequestHeaders().getFirst(name);
		return v == null ? "" : v;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
				q.put(decode(k), decode(v));
			}
		}
		return q;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) { // a stray '%': keep the text as sent
			return s;
		}
	}

	/** {lat, lon} in micro-degrees from the device info, or null when absent or zero. */
	private static long[] location(String info) {
		Matcher m = LOCATION.matcher(info == null ? "" : info);
		if (!m.find()) {
			return null;
		}
		long lat = Long.parseLong(m.group(1)), lon = Long.parseLong(m.group(2));
		return lat == 0 && lon == 0 ? null : new long[] { lat, lon };
	}

	private static Store.Reply image(String file) throws IOException {
		InputStream in = file.matches("[A-Za-z0-9_.-]+") ? StubServer.class.getResourceAsStream("/server/img/" + file) : null;
		if (in == null) {
			return Store.fail(404, 3, "图片不存在");
		}
		try (InputStream i = in) {
			return new Store.Reply(200, "image/png", i.readAllBytes());
		}
	}
}
