// 应用服务器的替身 (stand-in for the app's server): in-memory state, the seed catalogue and the answer of every request kind.
package server;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * State of the stand-in server. Every answer is computed from this state and the seed (server/seed.xml).
 * Not thread-safe by itself: StubServer calls it while holding its lock.
 */
final class Store {

	static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

	/** One HTTP answer. */
	static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Reply xml(int status, String xml) {
			return new Reply(status, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** An order; a cycle order is a parent whose entries are the occurrences. Money in cents. */
	static final class Order implements Cloneable {
		long id, parent;
		String phone, project, staff = "0", address = "", remark = "", place = "", kouWei = "", babyAge = "", babyCycle = "";
		int area, cycle, quanType, renShu, renJun;
		LocalDateTime created, start, end;
		boolean cancelled;
		List<long[]> items = new ArrayList<>(); // {item id, number}
		List<Order> entries = new ArrayList<>();
		long price, voucherPrice, cashPrice;
		int workHour, voucherHour, cashHour;
		List<long[]> used = new ArrayList<>(); // {voucher id, hours or cents} spent on this order

		Order copy() {
			try {
				Order o = (Order) clone();
				o.entries = new ArrayList<>();
				o.used = new ArrayList<>();
				return o;
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static final class Voucher {
		long id, remain; // hours or cents
		String phone, kind, source;
		LocalDateTime obtained, expires;
	}

	static final class Address {
		long id;
		String phone, text, kind;
		boolean deleted;
	}

	static final class Eval {
		long id, order;
		String staff, phone, text;
		int grade;
		LocalDateTime time;
	}

	static final class Purchase {
		long seq, total;
		String id, phone, production, title, body, name, tel, address, postal;
		int quantity, status; // 0 unpaid, 1 paid, 2 failed
	}

	private final Map<String, List<Map<String, String>>> seed = new HashMap<>();
	private final String base; // http://host:18014/
	private final Random random = new SecureRandom();

	private final Set<String> users = new HashSet<>();
	private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry millis}
	private final Map<String, String> lastCodes = new HashMap<>();
	private final TreeMap<Long, Order> orders = new TreeMap<>();
	private final List<Address> addresses = new ArrayList<>();
	private final List<Eval> evals = new ArrayList<>();
	private final List<Voucher> vouchers = new ArrayList<>();
	private final Map<String, Integer> groupRemain = new HashMap<>();
	private final Set<String> usedCodes = new HashSet<>();
	private final List<Purchase> purchases = new ArrayList<>();
	private final Map<String, Integer> stock = new HashMap<>();
	private long nextOrder = 2001, nextAddress = 31, nextEval = 1, nextVoucher = 1, nextPurchase = 100001;

	Store(String base) {
		this.base = base;
		try (InputStream in = Store.class.getResourceAsStream("/server/seed.xml")) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					Map<String, String> rec = new LinkedHashMap<>();
					NamedNodeMap at = n.getAttributes();
					for (int i = 0; i < at.getLength(); i++) {
						rec.put(at.item(i).getNodeName(), at.item(i).getNodeValue());
					}
					seed.computeIfAbsent(n.getNodeName(), k -> new ArrayList<>()).add(rec);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot load /server/seed.xml", e);
		}
		for (Map<String, String> g : all("voucherGroup")) {
			groupRemain.put(g.get("id"), Integer.parseInt(g.get("quantity")));
		}
		for (Map<String, String> g : all("goods")) {
			stock.put(g.get("id"), Integer.parseInt(g.get("number")));
		}
	}

	// ---------------------------------------------------------------- account

	Reply sendCode(String phone) {
		if (!phone.matches("\\d{11}")) {
			return err(2, "手机号码不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, new String[] { code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000) });
		lastCodes.put(phone, code);
		System.out.println("[StubServer] SMS to " + phone + ": 验证码 " + code);
		return ok("验证码已发送", "");
	}

	String lastCode(String phone) {
		return lastCodes.get(phone);
	}

	Reply login(String phone, String code) {
		String[] sent = smsCodes.get(phone);
		if (sent == null || code.isEmpty() || !sent[0].equals(code) || System.currentTimeMillis() > Long.parseLong(sent[1])) {
			return err(5, "验证码错误或已过期");
		}
		smsCodes.remove(phone);
		users.add(phone);
		return ok("登录成功", phone);
	}

	Reply homeInfo(String phone) {
		if (!users.contains(phone)) {
			return err(3, "用户不存在");
		}
		List<Order> mine = top(phone);
		String address = "", kind = "0";
		for (Order o : mine) { // newest first
			if (o.place.isEmpty() && !o.address.isEmpty()) {
				address = o.address;
				for (Address a : addresses) {
					if (a.phone.equals(phone) && a.text.equals(address)) {
						kind = a.kind;
					}
				}
				break;
			}
		}
		Set<String> staff = new HashSet<>();
		for (Order o : leaves(phone)) {
			if (!o.cancelled && !"0".equals(o.staff)) {
				staff.add(o.staff);
			}
		}
		long coupons = vouchers.stream().filter(v -> v.phone.equals(phone) && valid(v)).count();
		return Reply.xml(200, new Xml().el("ErrorCode", "0").open("Info").el("ID", phone).el("Phone", phone)
				.el("Address", address).el("AddressKind", kind).el("MyOrderEntryNum", mine.size())
				.el("MyEmployeeNum", staff.size()).el("MyCouponNum", coupons).close("Info").done());
	}

	// ---------------------------------------------------------------- catalogue

	Reply priceDesc(String project) {
		Map<String, String> p = find("project", "id", project);
		return Reply.xml(200, new Xml().el("Price", p == null ? "" : p.get("price")).el("Desc", p == null ? "" : p.get("desc")).done());
	}

	/** Item catalogue of a project, in the ServiceListHandler item shape (XmlParser.parseDetailList). */
	Reply items(String project, Map<String, String> q) {
		Xml x = new Xml().el("ErrorCode", "0").open("ServiceList");
		for (Map<String, String> it : page(select("item", "project", project), r -> num(r.get("id")), q)) {
			serviceInfo(x, it, -1);
		}
		return Reply.xml(200, x.close("ServiceList").done());
	}

	/** Pools (kind pool) or repair points (kind repair) as AreaListHandler items (XmlParser.parseAreaList). */
	Reply places(String kind, Map<String, String> q) {
		Xml x = new Xml().el("ErrorCode", "0");
		for (Map<String, String> p : page(select("place", "kind", kind), r -> num(r.get("id")), q)) {
			x.open("Info");
			area(x, p);
			x.close("Info");
		}
		return Reply.xml(200, x.done());
	}

	/** latitude/longitude arrive as degrees x 10^4 ("312987.0"). */
	Reply location(String lat, String lon) {
		double la, lo;
		try {
			la = Double.parseDouble(lat) * 100;
			lo = Double.parseDouble(lon) * 100;
		} catch (NumberFormatException e) {
			return err(2, "坐标不正确");
		}
		Map<String, String> best = null;
		double bestD = Double.MAX_VALUE;
		for (Map<String, String> d : all("district")) {
			double dd = Math.pow(num(d.get("lat")) - la, 2) + Math.pow(num(d.get("lon")) - lo, 2);
			if (dd < bestD) {
				bestD = dd;
				best = d;
			}
		}
		return Reply.xml(200, new Xml().el("ErrorCode", "0").open("LocationNode").el("City", best.get("city"))
				.el("District", best.get("district")).close("LocationNode").done());
	}

	Reply version() {
		Map<String, String> v = all("version").get(0);
		String text = "versionCode=" + v.get("versionCode") + "\nversionName=" + v.get("versionName") + "\nurl=" + base
				+ v.get("url") + "\nforce=" + v.get("force") + "\ndescription=" + v.get("description") + "\n";
		return new Reply(200, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	Reply adConfig(String adId, String position) {
		String pos = position.isEmpty() ? "HOME" : position;
		Map<String, String> c = null;
		for (Map<String, String> r : all("adConfig")) {
			if (r.get("adID").equals(adId) && r.get("position").equalsIgnoreCase(pos)) {
				c = r;
			}
		}
		if (c == null) {
			return Reply.xml(200, new Xml().el("ErrorCode", "3").el("ErrorInfo", "广告位不存在").open("AdList").close("AdList").done());
		}
		Xml x = new Xml().el("ErrorCode", "0").el("RefreshInterval", c.get("refreshInterval")).el("RefreshType", c.get("refreshType"))
				.el("DisplayInterval", c.get("displayInterval")).el("DisplayType", c.get("displayType")).open("AdList");
		for (Map<String, String> a : all("ad")) {
			if (a.get("adID").equals(adId) && a.get("position").equalsIgnoreCase(pos)) {
				x.open("Ad").el("AdID", a.get("id")).el("Banner", img(a.get("banner"))).el("Detail", img(a.get("detail")))
						.el("DetailType", a.get("detailType")).el("JumpType", a.get("jumpType")).close("Ad");
			}
		}
		return Reply.xml(200, x.close("AdList").done());
	}

	// ---------------------------------------------------------------- staff

	Reply staffList(String kind, Map<String, String> q, long[] loc) {
		String project = kind.equals("seGetBabyStaffList") ? "51" : q.getOrDefault("projectID", "");
		List<Map<String, String>> list = all("staff").stream().filter(s -> serves(s, project)).collect(Collectors.toList());
		Comparator<Map<String, String>> near = Comparator.comparingDouble(s -> distance(loc, s));
		Comparator<Map<String, String>> byId = Comparator.comparingLong(s -> num(s.get("id")));
		String k1 = q.getOrDefault("keyword1", ""), k2 = q.getOrDefault("keyword2", "");
		if (kind.equals("seGetBabyStaffList")) {
			list = page(list, s -> num(s.get("id")), q);
		} else if (kind.equals("seSearchStaffList")) {
			String key = q.getOrDefault("key", "").trim();
			list.removeIf(s -> !(s.get("name") + s.get("residence") + s.get("workAreas")).contains(key));
		} else if (kind.equals("seGetStaffListBySortType")) {
			int mode = (int) num(q.get("sortBy"));
			if (mode == 1) { // nearby (by name without a location), keyword1 1 ascending / 0 descending
				list.sort(loc == null ? Comparator.comparing(s -> s.get("name")) : near);
			} else if (mode == 2) { // star level at least keyword1
				list.removeIf(s -> Double.parseDouble(s.get("level")) < num(k1));
			} else if (mode == 3) { // price, keyword1 0 ascending / 1 descending
				list.sort(Comparator.comparingLong(s -> cents(s.get("price"))));
			} else if (mode == 4) { // free from keyword1 to keyword2 (dates)
				LocalDate from = day(k1), to = day(k2.isEmpty() ? k1 : k2);
				if (from == null || to == null) {
					return err(2, "日期不正确");
				}
				list.removeIf(s -> busy(s.get("id"), from.atStartOfDay(), to.plusDays(1).atStartOfDay(), -1));
			}
			if (mode == 1 ? "0".equals(k1) : mode == 3 && "1".equals(k1)) { // the arrow the app then shows
				Collections.reverse(list);
			}
		} else { // seGetAvailableStaffList
			list.sort(loc == null ? byId : near);
		}
		Xml x = new Xml().el("ErrorCode", "0");
		list.stream().limit(limit(q)).forEach(s -> staffInfo(x, s, project, "", false));
		return Reply.xml(200, x.done());
	}

	Reply myStaff(String phone) {
		Map<String, Order> latest = new LinkedHashMap<>(); // staff + project -> newest top-level order
		for (Order o : leaves(phone)) {
			if (!o.cancelled && !"0".equals(o.staff)) {
				Order topOrder = o.parent == 0 ? o : orders.get(o.parent);
				latest.merge(o.staff + "/" + o.project, topOrder, (a, b) -> a.id >= b.id ? a : b);
			}
		}
		Xml x = new Xml().el("ErrorCode", "0");
		latest.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue().id, a.getValue().id)).forEach(e -> {
			String sid = e.getKey().split("/")[0];
			Order o = e.getValue();
			staffInfo(x, staff(sid), o.project, String.valueOf(o.id), commented(o.id, sid));
		});
		return Reply.xml(200, x.done());
	}

	Reply staffWithOrder(String orderId) {
		Order o = orders.get(num(orderId));
		Xml x = new Xml().el("ErrorCode", "0");
		if (o != null) {
			Set<String> ids = new LinkedHashSet<>();
			for (Order e : leavesOf(o)) {
				if (!"0".equals(e.staff)) {
					ids.add(e.staff);
				}
			}
			for (String sid : ids) {
				staffInfo(x, staff(sid), o.project, String.valueOf(o.id), commented(o.id, sid));
			}
		}
		return Reply.xml(200, x.done());
	}

	Reply staffDetail(String sid, String project) {
		Map<String, String> s = staff(sid);
		if (s == null) {
			return err(3, "服务人员不存在");
		}
		Xml x = new Xml().el("ErrorCode", "0");
		staffInfo(x, s, serves(s, project) ? project : s.get("projects").split(",")[0], "", false);
		return Reply.xml(200, x.done());
	}

	/** Today and the next days-1 days, one HourUnit per order of the staff starting that day. */
	Reply schedule(String sid, String days) {
		int n = (int) Math.max(1, Math.min(31, num(days)));
		Xml x = new Xml().el("ErrorCode", "0");
		LocalDate today = LocalDate.now();
		for (int i = 0; i < n; i++) {
			LocalDate d = today.plusDays(i);
			x.open("DayUnit").el("Date", d.format(DAY)).open("HourList");
			for (Order o : staffOrders(sid)) {
				if (o.start.toLocalDate().equals(d)) {
					long hours = (ChronoUnit.MINUTES.between(o.start, o.end) + 59) / 60;
					x.open("HourUnit").el("StartTime", o.start.format(DateTimeFormatter.ofPattern("H:mm"))).el("Length", hours).close("HourUnit");
				}
			}
			x.close("HourList").close("DayUnit");
		}
		return Reply.xml(200, x.done());
	}

	/** Busy day ranges of a babysitter's (51) orders within the next month months. */
	Reply monthSchedule(String sid, String month) {
		LocalDateTime from = LocalDate.now().atStartOfDay(), to = from.plusMonths(Math.max(1, num(month)));
		Xml x = new Xml().el("ErrorCode", "0");
		for (Order o : staffOrders(sid)) {
			if ("51".equals(o.project) && o.end.isAfter(from) && o.start.isBefore(to)) {
				long days = (ChronoUnit.HOURS.between(o.start, o.end) + 23) / 24;
				x.open("DayUnit").el("StartDate", o.start.format(DAY)).el("Length", days).close("DayUnit");
			}
		}
		return Reply.xml(200, x.done());
	}

	/** kind 1 = medium (grade 3), 2 = bad (grade 1), 3 = good (grade 5). */
	Reply evaluations(String sid, String kind, Map<String, String> q) {
		int grade = "2".equals(kind) ? 1 : "3".equals(kind) ? 5 : 3;
		List<Eval> list = evals.stream().filter(e -> e.staff.equals(sid) && e.grade == grade).collect(Collectors.toList());
		Xml x = new Xml().el("ErrorCode", "0");
		for (Eval e : page(list, e -> e.id, q)) {
			x.open("Info").el("ID", e.id).el("Grade", e.grade).el("Content", e.text).el("Time", e.time.format(FULL))
					.el("Customer", e.phone).close("Info");
		}
		return Reply.xml(200, x.done());
	}

	/** seput UploadText: only the status tells success (200) from failure. */
	Reply evaluate(String orderId, String phone, String sid, String grade, String text) {
		Order o = orders.get(num(orderId));
		if (o == null || !o.phone.equals(phone)) {
			return fail(404, 3, "订单不存在");
		}
		if (o.cancelled) {
			return fail(409, 4, "订单已取消");
		}
		if (leavesOf(o).stream().noneMatch(e -> e.staff.equals(sid))) {
			return fail(404, 3, "该服务人员没有服务此订单");
		}
		int g = (int) num(grade);
		if (g != 1 && g != 3 && g != 5 || text.trim().isEmpty()) {
			return fail(400, 2, "评价内容不完整");
		}
		if (commented(o.id, sid)) {
			return fail(409, 4, "已经评价过了");
		}
		Eval e = new Eval();
		e.id = nextEval++;
		e.order = o.id;
		e.staff = sid;
		e.phone = phone;
		e.grade = g;
		e.text = text.trim();
		e.time = LocalDateTime.now();
		evals.add(e);
		return ok("评价成功", String.valueOf(e.id));
	}

	// ---------------------------------------------------------------- orders

	/** seSubmitOrders, seChangeOrders, seSubmitBabyBathOrders, seChangeBabyBathOrders. */
	Reply urlOrder(String kind, Map<String, String> q) {
		Order order = new Order();
		order.phone = q.getOrDefault("userID", "");
		order.staff = q.getOrDefault("staffID", "").isEmpty() ? "0" : q.get("staffID");
		order.address = q.getOrDefault("address", "");
		order.remark = q.getOrDefault("remark", "");
		order.area = (int) num(q.get("area"));
		order.cycle = (int) num(q.get("cycle"));
		order.quanType = (int) num(q.get("quanType"));
		order.project = q.getOrDefault("projectID", "");
		if (kind.contains("BabyBath")) {
			order.project = "52";
			String key = q.getOrDefault("projectAreaID", "").trim();
			Map<String, String> pool = null;
			for (Map<String, String> p : select("place", "kind", "pool")) {
				if (!key.isEmpty() && (p.get("id").equals(key) || p.get("name").equals(key) || p.get("address").equals(key))) {
					pool = p;
				}
			}
			if (pool == null) {
				return err(2, "请选择游泳馆");
			}
			order.place = pool.get("id");
			order.address = pool.get("address");
		}
		return save(order, q.get("time"), kind.startsWith("seChange") ? q.getOrDefault("srcOrderId", "") : null);
	}

	/** seput UploadAltText (new) and UploadRevisedText (revision): the OrderXmlBuilder document. */
	Reply xmlOrder(String body, boolean revised) {
		Document doc = parse(body);
		if (doc == null) {
			return err(2, "订单数据格式错误");
		}
		Element r = doc.getDocumentElement();
		Order order = new Order();
		order.phone = text(r, "UserID");
		order.project = text(r, "ProjectID");
		order.address = text(r, "Address");
		order.remark = text(r, "Remark");
		order.quanType = (int) num(text(r, "QuanType"));
		String sid = text(r, "StaffID");
		order.staff = sid.isEmpty() ? "0" : sid;
		order.renShu = (int) num(text(r, "RenShu"));
		order.renJun = (int) num(text(r, "RenJun"));
		order.kouWei = text(r, "KouWei");
		order.babyAge = text(r, "BabyAge");
		order.babyCycle = text(r, "BabyServiceCycle");
		NodeList infos = doc.getElementsByTagName("ServiceInfo");
		for (int i = 0; i < infos.getLength(); i++) {
			Element e = (Element) infos.item(i);
			order.items.add(new long[] { num(text(e, "ServiceID")), Math.max(1, num(text(e, "Num"))) });
		}
		String src = text(r, "SrcOrderID");
		if (revised && src.isEmpty()) {
			return err(2, "缺少原订单号");
		}
		return save(order, text(r, "Time"), revised ? src : null);
	}

	/** Validates, then creates the order (src null) or revises order src in place; prices and staff follow from the seed. */
	private Reply save(Order order, String time, String src) {
		LocalDateTime now = LocalDateTime.now().plus(ahead);
		Map<String, String> p = find("project", "id", order.project);
		order.start = parseTime(time);
		if (!users.contains(order.phone)) {
			return err(3, "用户不存在，请先登录");
		} else if (p == null) {
			return err(2, "服务类型不存在");
		} else if (order.start == null) {
			return err(2, "服务时间不正确");
		} else if (!order.start.isAfter(now)) {
			return err(2, "服务时间已过");
		} else if (!"0".equals(order.staff) && !serves(staff(order.staff), order.project)) {
			return err(2, "服务人员不存在");
		}
		if ("item".equals(p.get("model"))) {
			if (order.items.isEmpty()) {
				return err(2, "请选择服务项目");
			}
			for (long[] it : order.items) {
				Map<String, String> item = find("item", "id", String.valueOf(it[0]));
				if (item == null || !item.get("project").equals(order.project)) {
					return err(2, "服务项目不存在");
				}
			}
		} else {
			order.items.clear();
		}
		Order old = null;
		if (src != null) {
			old = orders.get(num(src));
			if (old == null || !old.phone.equals(order.phone)) {
				return err(3, "订单不存在");
			} else if (!old.project.equals(order.project)) {
				return err(2, "服务类型不能修改");
			} else if (status(old) > 2) {
				return err(4, "订单当前状态不能修改");
			} else if ("0".equals(order.staff)) { // a change that names no aunt keeps the order's
				order.staff = old.staff;
			}
		}
		// occurrences: cleaning (1) period 2 = every two weeks, 3 = weekly, 4 times; new house (3) type 2 = weekly x4, 3 = weekly x8
		int n = 1, every = 0;
		if (old == null || old.parent == 0) {
			if ("1".equals(order.project) && order.cycle >= 2) {
				n = 4;
				every = order.cycle == 2 ? 14 : 7;
			} else if ("3".equals(order.project) && order.area >= 2) {
				n = order.area == 2 ? 4 : 8;
				every = 7;
			}
		}
		long minutes = minutes(p, order.area);
		long exclude = old == null ? -1 : old.id;
		for (int i = 0; i < n && !"0".equals(order.staff); i++) {
			LocalDateTime s = order.start.plusDays((long) i * every);
			if (busy(order.staff, s, s.plusMinutes(minutes), exclude)) {
				return err(4, "该服务人员在所选时间已有安排");
			}
		}
		if (old != null) {
			leavesOf(old).forEach(this::refund);
			old.entries.forEach(e -> orders.remove(e.id));
			order.id = old.id;
			order.parent = old.parent;
			order.created = old.created;
		} else {
			order.id = nextOrder++;
			order.created = now;
		}
		orders.put(order.id, order);
		if (n == 1) {
			place(order, p, order.start, minutes);
		} else {
			for (int i = 0; i < n; i++) {
				Order e = order.copy();
				e.id = nextOrder++;
				e.parent = order.id;
				orders.put(e.id, e);
				order.entries.add(e);
				place(e, p, order.start.plusDays((long) i * every), minutes);
			}
		}
		if (order.parent != 0) {
			Order parent = orders.get(order.parent);
			parent.entries.replaceAll(e -> e.id == order.id ? order : e);
			span(parent);
		} else if (!order.entries.isEmpty()) {
			span(order);
		}
		if (order.place.isEmpty()) { // a pool's address is not the user's
			favourite(order.phone, order.address);
		}
		return ok(src == null ? "提交成功" : "修改成功", String.valueOf(order.id));
	}

	/** Times the occurrence, assigns a free staff when none was chosen, and prices it. */
	private void place(Order o, Map<String, String> p, LocalDateTime start, long minutes) {
		o.start = start;
		o.end = start.plusMinutes(minutes);
		if ("0".equals(o.staff)) {
			for (Map<String, String> s : all("staff")) {
				if ("0".equals(o.staff) && serves(s, o.project) && !busy(s.get("id"), o.start, o.end, -1)) {
					o.staff = s.get("id");
				}
			}
		}
		Map<String, String> st = staff(o.staff);
		String model = p.get("model");
		long unit = cents(st != null ? st.get("price") : p.getOrDefault("unit", "0"));
		int hours = 0;
		long price;
		if ("hourly".equals(model)) {
			hours = (int) (minutes / 60);
			price = unit * hours;
		} else if ("days".equals(model)) {
			price = unit * num(p.get("days"));
		} else if ("item".equals(model)) {
			price = 0;
			for (long[] it : o.items) {
				price += cents(find("item", "id", String.valueOf(it[0])).get("price")) * it[1];
			}
		} else if ("person".equals(model)) {
			price = (o.renJun > 0 ? o.renJun * 100L : cents(p.get("unit"))) * Math.max(1, o.renShu);
		} else {
			price = cents(p.get("unit"));
		}
		o.price = price;
		o.workHour = hours;
		o.voucherHour = 0;
		long covered = 0;
		if (o.quanType == 1) { // voucher hours first, then voucher money; the rest is cash
			if (hours > 0) {
				o.voucherHour = (int) spend(o, "hour", hours);
				covered = o.voucherHour * unit;
			}
			covered += spend(o, "money", price - covered);
		}
		o.voucherPrice = covered;
		o.cashPrice = price - covered;
		o.cashHour = hours - o.voucherHour;
	}

	private long minutes(Map<String, String> p, int area) {
		if ("days".equals(p.get("model"))) {
			return num(p.get("days")) * 24 * 60;
		}
		String[] byArea = p.getOrDefault("areaHours", "").split(",");
		return 60 * (area >= 1 && area <= byArea.length && !byArea[0].isEmpty() ? num(byArea[area - 1]) : num(p.get("hours")));
	}

	/** A cycle parent spans its live entries; its money is their sum. All entries cancelled cancels it. */
	private void span(Order parent) {
		List<Order> live = parent.entries.stream().filter(e -> !e.cancelled).collect(Collectors.toList());
		if (live.isEmpty()) {
			parent.cancelled = true;
			return;
		}
		parent.start = live.get(0).start;
		parent.end = live.get(live.size() - 1).end;
		parent.staff = live.get(0).staff;
		parent.price = live.stream().mapToLong(e -> e.price).sum();
		parent.voucherPrice = live.stream().mapToLong(e -> e.voucherPrice).sum();
		parent.cashPrice = live.stream().mapToLong(e -> e.cashPrice).sum();
		parent.workHour = live.stream().mapToInt(e -> e.workHour).sum();
		parent.voucherHour = live.stream().mapToInt(e -> e.voucherHour).sum();
		parent.cashHour = live.stream().mapToInt(e -> e.cashHour).sum();
	}

	/** How far the stand-in's clock runs ahead of the real one; only a test's own call moves it. */
	Duration ahead = Duration.ZERO;

	/** 1 submitted without staff, 2 staff assigned, 3 in service, 4 finished, 6 cancelled. */
	int status(Order o) {
		LocalDateTime now = LocalDateTime.now().plus(ahead);
		return o.cancelled ? 6 : !now.isBefore(o.end) ? 4 : !now.isBefore(o.start) ? 3 : "0".equals(o.staff) ? 1 : 2;
	}

	Reply orderList(Map<String, String> q, boolean entries) {
		String phone = q.getOrDefault("userID", "");
		List<Order> list;
		if (entries) {
			Order parent = orders.get(num(q.get("orderPID")));
			list = parent != null && parent.phone.equals(phone) ? parent.entries : List.of();
		} else {
			list = top(phone);
		}
		Xml x = new Xml().el("ErrorCode", "0");
		for (Order o : page(list, o -> o.id, q)) {
			Map<String, String> st = staff(o.staff);
			x.open("Info").el("OrderEntryID", o.id).el("ProjectID", o.project).el("Price", money(o.price))
					.el("OrderTime", o.created.format(FULL)).el("StartTime", o.start.format(FULL)).el("EndTime", o.end.format(FULL))
					.el("Address", o.address).el("Desc", o.remark)
					.el("Status", status(o)).el("HasCycle", o.entries.isEmpty() ? 0 : 1).el("VoucherType", voucherType(o))
					.el("ServiceTime", o.start.format(COMPACT)).el("StaffID", o.staff).el("StaffName", st == null ? "" : st.get("name"))
					.el("Remark", o.remark).el("Phone", o.phone).close("Info");
		}
		return Reply.xml(200, x.done());
	}

	Reply orderDetail(String phone, String orderId) {
		Order o = orders.get(num(orderId));
		if (o == null || !o.phone.equals(phone)) {
			return err(3, "订单不存在");
		}
		Map<String, String> st = staff(o.staff);
		Xml x = new Xml().el("ErrorCode", "0").el("OrderEntryID", o.id).el("ProjectID", o.project).el("Price", money(o.price))
				.el("VoucherType", voucherType(o)).el("VoucherPrice", money(o.voucherPrice)).el("CashPrice", money(o.cashPrice))
				.el("WorkHour", o.workHour).el("VoucherHour", o.voucherHour).el("CashHour", o.cashHour)
				.el("HasStaff", st == null ? 0 : 1).el("Status", status(o)).el("StartTime", o.start.format(FULL))
				.el("EndTime", o.end.format(FULL)).el("ServiceTime", o.start.format(COMPACT)).el("Remark", o.remark)
				.el("StaffID", o.staff).el("StaffName", st == null ? "" : st.get("name")).el("StaffPhone", st == null ? "" : st.get("phone"))
				.el("StaffAge", st == null ? "" : st.get("age")).el("Contact", o.phone).el("ContactPhone", o.phone)
				.el("Times", Math.max(1, o.entries.size())).el("RenShu", o.renShu).el("RenJun", o.renJun).el("KouWei", o.kouWei)
				.el("BabyAge", o.babyAge).el("BabyServiceCycle", o.babyCycle);
		Map<String, String> pool = find("place", "id", o.place);
		x.open("AreaInfo");
		if (pool != null) {
			area(x, pool);
		} else {
			x.el("AreaID", "").el("Name", projectName(o.project)).el("Address", o.address).el("Desc", o.remark);
		}
		x.close("AreaInfo").open("ServiceList");
		for (long[] it : o.items) {
			serviceInfo(x, find("item", "id", String.valueOf(it[0])), it[1]);
		}
		return Reply.xml(200, x.close("ServiceList").done());
	}

	Reply cancel(String phone, String orderId) {
		Order o = orders.get(num(orderId));
		if (o == null || !o.phone.equals(phone)) {
			return err(3, "订单不存在");
		} else if (status(o) > 2) {
			return err(4, "订单当前状态不能取消");
		}
		for (Order e : leavesOf(o)) {
			if (status(e) <= 2) {
				refund(e);
				e.cancelled = true;
			}
		}
		o.cancelled = true;
		if (o.parent != 0) {
			span(orders.get(o.parent));
		}
		return ok("订单已取消", String.valueOf(o.id));
	}

	// ---------------------------------------------------------------- favourite addresses

	private void favourite(String phone, String text) {
		if (text.isEmpty() || addresses.stream().anyMatch(a -> !a.deleted && a.phone.equals(phone) && a.text.equals(text))) {
			return;
		}
		Address a = new Address();
		a.id = nextAddress++;
		a.phone = phone;
		a.text = text;
		a.kind = addresses.stream().anyMatch(b -> b.phone.equals(phone)) ? "0" : "1";
		addresses.add(a);
	}

	Reply addressList(Map<String, String> q) {
		String phone = q.getOrDefault("userID", "");
		Xml x = new Xml().el("ErrorCode", "0");
		List<Address> mine = addresses.stream().filter(a -> !a.deleted && a.phone.equals(phone)).collect(Collectors.toList());
		for (Address a : page(mine, a -> a.id, q)) {
			x.open("Info").el("ID", a.id).el("Address", a.text).el("Kind", a.kind).close("Info");
		}
		return Reply.xml(200, x.done());
	}

	/** 200 on success, 404 otherwise (read through HttpHelper.isRequestSuccessful). */
	Reply deleteAddress(String phone, String id) {
		for (Address a : addresses) {
			if (!a.deleted && a.phone.equals(phone) && a.id == num(id)) {
				a.deleted = true;
				return ok("删除成功", id);
			}
		}
		return fail(404, 3, "地址不存在");
	}

	// ---------------------------------------------------------------- vouchers

	Reply voucherGroups(Map<String, String> q) {
		Xml x = new Xml().el("ErrorCode", "0");
		for (Map<String, String> g : page(all("voucherGroup"), r -> num(r.get("id")), q)) {
			x.open("Info").el("VoucherGroupID", g.get("id")).el("VoucherType", available(g) ? 1 : 2).el("Price", g.get("amount"))
					.el("PriceUnit", "hour".equals(g.get("kind")) ? "小时" : "元").el("StartTime", g.get("start"))
					.el("EndTime", g.get("end")).el("ExpiredTime", g.get("expired")).el("Quantity", g.get("quantity"))
					.el("DailyLimit", g.get("dailyLimit")).el("QuantityRemain", groupRemain.get(g.get("id"))).close("Info");
		}
		return Reply.xml(200, x.done());
	}

	Reply claimVoucher(String phone, String groupId) {
		Map<String, String> g = find("voucherGroup", "id", groupId);
		if (!users.contains(phone)) {
			return err(3, "用户不存在，请先登录");
		} else if (g == null) {
			return err(3, "代金券不存在");
		} else if (!available(g)) {
			return err(7, "代金券已领完或不在领取时间内");
		}
		LocalDate today = LocalDate.now();
		long claimedToday = vouchers.stream().filter(v -> v.phone.equals(phone) && ("group:" + groupId).equals(v.source)
				&& v.obtained.toLocalDate().equals(today)).count();
		if (claimedToday >= num(g.get("dailyLimit"))) {
			return err(7, "今天已经领取过了");
		}
		groupRemain.merge(groupId, -1, Integer::sum);
		return ok("领取成功", String.valueOf(grant(phone, g.get("kind"), g.get("amount"), "group:" + groupId, g.get("expired"))));
	}

	Reply redeemCode(String phone, String code) {
		Map<String, String> c = find("code", "key", code);
		if (!users.contains(phone)) {
			return err(3, "用户不存在，请先登录");
		} else if (code.length() != 12) {
			return err(2, "兑换码应为12位");
		} else if (c == null) {
			return err(3, "兑换码不存在");
		} else if (usedCodes.contains(code) || LocalDateTime.parse(c.get("expired"), FULL).isBefore(LocalDateTime.now())) {
			return err(7, "兑换码已使用或已过期");
		}
		usedCodes.add(code);
		return ok("兑换成功", String.valueOf(grant(phone, c.get("kind"), c.get("amount"), "code:" + code, c.get("expired"))));
	}

	Reply balance(String phone) {
		long hours = 0, cents = 0;
		for (Voucher v : vouchers) {
			if (v.phone.equals(phone) && valid(v)) {
				hours += "hour".equals(v.kind) ? v.remain : 0;
				cents += "money".equals(v.kind) ? v.remain : 0;
			}
		}
		return Reply.xml(200, new Xml().el("ErrorCode", "0").el("VoucherHour", hours).el("VoucherPrice", money(cents)).done());
	}

	private long grant(String phone, String kind, String amount, String source, String expires) {
		Voucher v = new Voucher();
		v.id = nextVoucher++;
		v.phone = phone;
		v.kind = kind;
		v.remain = "hour".equals(kind) ? num(amount) : num(amount) * 100;
		v.source = source;
		v.obtained = LocalDateTime.now();
		v.expires = LocalDateTime.parse(expires, FULL);
		vouchers.add(v);
		return v.id;
	}

	private boolean available(Map<String, String> g) {
		LocalDateTime now = LocalDateTime.now();
		return groupRemain.get(g.get("id")) > 0 && !now.isBefore(LocalDateTime.parse(g.get("start"), FULL))
				&& now.isBefore(LocalDateTime.parse(g.get("end"), FULL));
	}

	private boolean valid(Voucher v) {
		return v.remain > 0 && v.expires.isAfter(LocalDateTime.now());
	}

	/** Spends up to want hours or cents of the user's vouchers of that kind, oldest first. */
	private long spend(Order o, String kind, long want) {
		long got = 0;
		for (Voucher v : vouchers) {
			if (got < want && v.phone.equals(o.phone) && v.kind.equals(kind) && valid(v)) {
				long take = Math.min(v.remain, want - got);
				v.remain -= take;
				got += take;
				o.used.add(new long[] { v.id, take });
			}
		}
		return got;
	}

	private void refund(Order o) {
		for (long[] u : o.used) {
			vouchers.stream().filter(v -> v.id == u[0]).forEach(v -> v.remain += u[1]);
		}
		o.used.clear();
	}

	// ---------------------------------------------------------------- shop

	Reply goodsList(Map<String, String> q) {
		Xml x = new Xml().el("ErrorCode", "0");
		for (Map<String, String> g : page(all("goods"), r -> num(r.get("id")), q)) {
			x.open("ProductionInfo").el("ID", g.get("id")).el("Title", g.get("title")).el("Price", money(cents(g.get("price"))))
					.el("Number", stock.get(g.get("id"))).el("Description", g.get("desc")).el("PicIcon", img(g.get("pic")))
					.el("PicSmall", img(g.get("pic"))).el("PicLarge", img(g.get("pic"))).close("ProductionInfo");
		}
		return Reply.xml(200, x.done());
	}

	/** type 2 = paid purchases only, anything else = all. */
	Reply purchaseList(Map<String, String> q) {
		String phone = q.getOrDefault("userID", "");
		boolean paidOnly = "2".equals(q.get("type"));
		List<Purchase> mine = purchases.stream().filter(p -> p.phone.equals(phone) && (!paidOnly || p.status == 1))
				.collect(Collectors.toList());
		Xml x = new Xml().el("ErrorCode", "0");
		for (Purchase p : page(mine, p -> p.seq, q)) {
			String pic = img(find("goods", "id", p.production).get("pic"));
			x.open("ProductionOrderInfo").el("ID", p.production).el("OrderID", p.id).el("Title", p.title)
					.el("Price", money(p.total / p.quantity)).el("Number", p.quantity).el("Description", p.body)
					.el("PicIcon", pic).el("PicSmall", pic).el("PicLarge", pic).el("Contacts", p.name).el("Phone", p.tel)
					.el("Address", p.address).el("PostalCode", p.postal).el("Status", p.status).el("TotalFee", money(p.total))
					.close("ProductionOrderInfo");
		}
		return Reply.xml(200, x.done());
	}

	/** seput UploadDetail: stores an unpaid purchase; ID and OrderID carry its id. */
	Reply purchase(String body) {
		Document doc = parse(body);
		if (doc == null) {
			return err(2, "订单数据格式错误");
		}
		Element r = doc.getDocumentElement();
		Purchase p = new Purchase();
		p.phone = text(r, "userid");
		p.production = text(r, "production_id");
		p.quantity = (int) Math.max(1, num(text(r, "quantity")));
		Map<String, String> g = find("goods", "id", p.production);
		if (!users.contains(p.phone)) {
			return err(3, "用户不存在，请先登录");
		} else if (g == null) {
			return err(3, "商品不存在");
		} else if (stock.get(p.production) < p.quantity) {
			return err(4, "库存不足");
		}
		p.total = cents(g.get("price")) * p.quantity;
		try {
			if (Math.abs(cents(text(r, "total_fee")) - p.total) > 1) {
				return err(2, "金额不符");
			}
		} catch (NumberFormatException e) {
			// no usable total_fee: the server's total stands
		}
		p.seq = nextPurchase++;
		p.id = "P" + p.seq;
		p.title = text(r, "subject").isEmpty() ? g.get("title") : text(r, "subject");
		p.body = text(r, "body");
		p.name = text(r, "name");
		p.tel = text(r, "phone");
		p.address = text(r, "address");
		p.postal = text(r, "postalcode");
		purchases.add(p);
		return Reply.xml(200, new Xml().el("ErrorCode", "0").el("ErrorInfo", "下单成功").el("ID", p.id).el("OrderID", p.id).done());
	}

	/** kind 1 = paid (stock goes down), 0 = failed. 200 on success, 404/409 otherwise. */
	Reply paymentResult(String phone, String id, String kind) {
		Purchase p = purchases.stream().filter(x -> x.id.equals(id) && x.phone.equals(phone)).findFirst().orElse(null);
		if (p == null) {
			return fail(404, 3, "订单不存在");
		} else if (p.status == 1) {
			return "1".equals(kind) ? ok("已支付", p.id) : fail(409, 4, "订单已支付");
		} else if ("1".equals(kind)) {
			if (stock.get(p.production) < p.quantity) {
				return fail(409, 4, "库存不足");
			}
			stock.merge(p.production, -p.quantity, Integer::sum);
			p.status = 1;
			return ok("支付成功", p.id);
		}
		p.status = 2;
		return ok("支付未完成", p.id);
	}

	// ---------------------------------------------------------------- helpers

	List<Map<String, String>> all(String tag) {
		return seed.getOrDefault(tag, List.of());
	}

	private List<Map<String, String>> select(String tag, String key, String value) {
		return all(tag).stream().filter(r -> r.get(key).equals(value)).collect(Collectors.toList());
	}

	private Map<String, String> find(String tag, String key, String value) {
		return all(tag).stream().filter(r -> r.get(key).equals(value)).findFirst().orElse(null);
	}

	private Map<String, String> staff(String id) {
		return find("staff", "id", id);
	}

	private static boolean serves(Map<String, String> s, String project) {
		return s != null && Arrays.asList(s.get("projects").split(",")).contains(project);
	}

	private String projectName(String project) {
		Map<String, String> p = find("project", "id", project);
		return p == null ? "" : p.get("name");
	}

	private List<Order> top(String phone) {
		return orders.descendingMap().values().stream().filter(o -> o.parent == 0 && o.phone.equals(phone)).collect(Collectors.toList());
	}

	private List<Order> leaves(String phone) {
		return orders.values().stream().filter(o -> o.entries.isEmpty() && o.phone.equals(phone)).collect(Collectors.toList());
	}

	private static List<Order> leavesOf(Order o) {
		return o.entries.isEmpty() ? List.of(o) : o.entries;
	}

	private List<Order> staffOrders(String sid) {
		return orders.values().stream().filter(o -> o.entries.isEmpty() && !o.cancelled && o.staff.equals(sid))
				.collect(Collectors.toList());
	}

	/** Whether the staff has a live occurrence overlapping [from, to), not counting order exclude and its entries. */
	private boolean busy(String sid, LocalDateTime from, LocalDateTime to, long exclude) {
		return staffOrders(sid).stream().anyMatch(o -> o.id != exclude && o.parent != exclude && o.start.isBefore(to) && o.end.isAfter(from));
	}

	private boolean commented(long orderId, String sid) {
		return evals.stream().anyMatch(e -> e.order == orderId && e.staff.equals(sid));
	}

	private static int voucherType(Order o) {
		return o.voucherPrice > 0 || o.voucherHour > 0 ? 1 : 0;
	}

	private static double distance(long[] loc, Map<String, String> s) {
		if (loc == null) {
			return 0;
		}
		double dLat = num(s.get("lat")) - loc[0];
		double dLon = (num(s.get("lon")) - loc[1]) * Math.cos(Math.toRadians(loc[0] / 1e6));
		return dLat * dLat + dLon * dLon;
	}

	private void staffInfo(Xml x, Map<String, String> s, String project, String orderId, boolean commented) {
		String sid = s.get("id");
		int great = 0, okCount = 0, bad = 0, sum = 0;
		for (Eval e : evals) {
			if (e.staff.equals(sid)) {
				great += e.grade == 5 ? 1 : 0;
				okCount += e.grade == 3 ? 1 : 0;
				bad += e.grade == 1 ? 1 : 0;
				sum += e.grade;
			}
		}
		int count = great + okCount + bad;
		long served = staffOrders(sid).stream().filter(o -> status(o) == 4).count();
		x.open("Info").el("StaffID", sid).el("ProjectID", project).el("ProjectName", projectName(project)).el("OrderEntryID", orderId)
				.el("Name", s.get("name")).el("Gender", s.get("gender")).el("Age", s.get("age")).el("Level", s.get("level"))
				.el("ServerTimes", served).el("Lat", s.get("lat")).el("Lon", s.get("lon")).el("Price", s.get("price"))
				.el("Born", s.get("born")).el("BornFullName", s.get("bornFull")).el("Picture", img(s.get("pic")))
				.el("IDCard", s.get("idCard")).el("Evaluation", count == 0 ? "" : String.format(Locale.ROOT, "%.1f", (double) sum / count))
				.el("Great", great).el("OK", okCount).el("Bad", bad).el("IsCommented", commented ? 1 : 0)
				.el("Description", s.get("desc")).el("Education", s.get("education")).el("MarryStatus", s.get("marry"))
				.el("Residence", s.get("residence")).el("WorkAge", s.get("workAge"));
		for (String w : s.get("workAreas").split(",")) {
			x.el("WorkArea", w);
		}
		x.el("ServiceContent", s.get("content")).el("ServiceKind", s.get("kind")).el("WageDemand", s.get("wage"))
				.el("CertificateDesc", s.get("cert")).el("CertificateIcon", img("cert.png")).el("Phone", s.get("phone")).close("Info");
	}

	private void serviceInfo(Xml x, Map<String, String> it, long quantity) {
		x.open("ServiceInfo").el("ServiceID", it.get("id")).el("ServiceName", it.get("name"))
				.el("ServicePrice", money(cents(it.get("price")))).el("ServiceSourcePrice", money(cents(it.get("source"))))
				.el("ServicePriceUnit", it.get("unit")).el("ServiceDesc", it.get("desc")).el("ServiceCategory", it.get("category"))
				.el("PicIcon", img(it.get("pic"))).el("PicSmall", img(it.get("pic"))).el("PicLarge", img(it.get("pic")));
		if (quantity >= 0) {
			x.el("ServiceQuantity", quantity);
		}
		x.close("ServiceInfo");
	}

	private static void area(Xml x, Map<String, String> p) {
		x.el("AreaID", p.get("id")).el("Name", p.get("name")).el("Address", p.get("address")).el("Lat", p.get("lat"))
				.el("Lon", p.get("lon")).el("Desc", p.get("desc"));
	}

	private String img(String file) {
		return base + "img/" + file;
	}

	/** Items with id below lessThan (0 or empty: from the top), id descending, at most num of them. */
	static <T> List<T> page(Collection<T> all, ToLongFunction<T> id, Map<String, String> q) {
		long less = num(q.get("lessThan"));
		return all.stream().filter(t -> less <= 0 || id.applyAsLong(t) < less)
				.sorted(Comparator.comparingLong(id).reversed()).limit(limit(q)).collect(Collectors.toList());
	}

	private static long limit(Map<String, String> q) {
		long n = num(q.get("num"));
		return n > 0 ? n : 20;
	}

	/** The digits of s as a number, 0 when there are none. */
	static long num(String s) {
		String d = s == null ? "" : s.trim();
		try {
			return Long.parseLong(d);
		} catch (NumberFormatException e) {
			d = d.replaceAll("\\D", "");
			return d.isEmpty() || d.length() > 18 ? 0 : Long.parseLong(d);
		}
	}

	static long cents(String yuan) {
		return new BigDecimal(yuan.trim()).movePointRight(2).longValue();
	}

	static String money(long cents) {
		return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
	}

	/** Exactly 14 digits: yyyyMMddHHmmss. */
	static LocalDateTime parseTime(String s) {
		String d = s == null ? "" : s.trim();
		try {
			return d.matches("\\d{14}") ? LocalDateTime.parse(d, COMPACT) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static LocalDate day(String s) {
		String d = s.replaceAll("\\D", "");
		try {
			return d.length() < 8 ? null : LocalDate.parse(d.substring(0, 8), DateTimeFormatter.ofPattern("yyyyMMdd"));
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Document parse(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return null;
		}
	}

	/** Trimmed text of the first descendant named tag, "" if none. */
	private static String text(Element e, String tag) {
		NodeList l = e.getElementsByTagName(tag);
		return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
	}

	static Reply ok(String info, String id) {
		return Reply.xml(200, new Xml().el("ErrorCode", "0").el("ErrorInfo", info).el("ID", id).done());
	}

	static Reply err(int code, String info) {
		return fail(200, code, info);
	}

	static Reply fail(int status, int code, String info) {
		// no ID here: list handlers that map ID (UserInfo, Info, Comment lists) would meet it outside their wrapper
		return Reply.xml(status, new Xml().el("ErrorCode", code).el("ErrorInfo", info).done());
	}

	/** A compact XML document under Result: no whitespace anywhere, & < > escaped. */
	static final class Xml {
		private final StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Result>");

		Xml open(String tag) {
			b.append('<').append(tag).append('>');
			return this;
		}

		Xml close(String tag) {
			b.append("</").append(tag).append('>');
			return this;
		}

		Xml el(String tag, Object value) {
			String v = value == null ? "" : value.toString();
			return open(tag).text(v).close(tag);
		}

		private Xml text(String v) {
			b.append(v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
			return this;
		}

		String done() {
			return b.append("</Result>").toString();
		}
	}
}
