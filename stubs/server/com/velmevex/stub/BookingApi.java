/*
 * Stand-in for the app API's booking/* and testdrive/* endpoints, a module of AppApi seeded from
 * stubs/server/seed-booking.json (the stores themselves come from seed-locations-content.json, which ContentApi
 * serves): each service plant's periods and their capacity, its closed weekdays and the mechanics and advisors with
 * their duty hours; the bookings made (a number each, cancelled on request, counted against the capacity of their
 * period, so a day is full when every period is), each car's service and body-shop status and its repair orders
 * with the member's recorded reply, and the test-drive vehicles and the test drives booked.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * register builds one instance per StubServer from the two seed resources and keeps it in a weak
 * map for of() to find. Each endpoint is routed to a handler, and every handler that touches the
 * bookings, repair orders or test drives is synchronized, as are the outside check methods, so
 * they all share that state under the instance lock. Seed bookings are placed relative to today,
 * each on the first open day from its offset, and go through the same book path as requests. A
 * period's loading is counted from active bookings with the plant's codes and the same
 * date-and-period text, so a cancellation frees its place at once.
 */
public final class BookingApi {

    private static final Map<StubServer, BookingApi> INSTANCES = new WeakHashMap<>();
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] WEEKDAYS = {"一", "二", "三", "四", "五", "六", "日"};

    private final StubServer server;
    private final JsonObject seed;
    /** Every store of the locations seed, by id. */
    private final List<JsonObject> stores = new ArrayList<>();
    /** Every service booking made, in the log's own keys; statusbooking "有效" or "已取消". */
    private final List<JsonObject> bookings = new ArrayList<>();
    /** plateNo → its repair orders, with the member's reply once given. */
    private final JsonObject repairOrders;
    /** The test drives booked, as sent (plus the member's account when logged in). */
    private final List<JsonObject> testdrives = new ArrayList<>();
    private int nextBookingNo = 1;

    private BookingApi(StubServer server, JsonObject seed, JsonObject locations) {
        this.server = server;
        this.seed = seed;
        for (JsonElement e : locations.getAsJsonArray("stores")) stores.add(e.getAsJsonObject());
        repairOrders = seed.getAsJsonObject("repairOrders").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("bookings")) try {
            JsonObject b = e.getAsJsonObject();
            JsonObject store = store(b.get("dealercode").getAsString(), b.get("deptcode").getAsString());
            // On the first day the plant opens from inDays on.
            LocalDate day = LocalDate.now().plusDays(b.get("inDays").getAsInt());
            while (!opens(plant(store), day)) day = day.plusDays(1);
            LocalDateTime at = day.atTime(LocalTime.parse(b.get("period").getAsString()));
            book(b.get("regono").getAsString(), store, at,
                    b.get("odo").getAsInt(), b.get("custdescription").getAsString(), null, null, "");
        } catch (AppApi.Failure f) {
            throw new IllegalStateException("seed-booking.json: " + f.getMessage());
        }
    }

    private static JsonObject read(String name) throws IOException {
        try (InputStream in = BookingApi.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void register(StubServer server) throws IOException {
        BookingApi api = new BookingApi(server, read("/seed-booking.json"), read("/seed-locations-content.json"));
        synchronized (INSTANCES) {
            INSTANCES.put(server, api);
        }
        AppApi app = AppApi.of(server);
        String b = "/app/booking/";
        server.route("GET", b + "getBookingDays", app.signed(true, (m, r) -> api.days(r.query)));
        server.route("GET", b + "getBookingCapacity", app.signed(true, (m, r) -> api.capacities(r.query)));
        server.route("GET", b + "getBookingMechanic", app.signed(true, (m, r) -> api.onDuty(r.query, "mechanics")));
        server.route("GET", b + "getBookingSvcadvisor", app.signed(true, (m, r) -> api.onDuty(r.query, "svcAdvisors")));
        server.route("POST", b + "setMemberBooking", app.signed(true, (m, r) -> api.setBooking(m, r.json())));
        server.route("POST", b + "cancelMemberBooking", app.signed(true, (m, r) -> api.cancel(m, r.json())));
        server.route("GET", b + "getMemberBookingLog", app.signed(true, (m, r) -> api.log(m, r.query.get("plateNo"))));
        server.route("GET", b + "getMemberBookingSvcStatus",
                app.signed(true, (m, r) -> api.carList(m, r.query.get("RegoNo"), "svcStatus", "status")));
        server.route("GET", b + "getMemberBookingShowcaseStatus",
                app.signed(true, (m, r) -> api.carList(m, r.query.get("RegoNo"), "showcaseStatus", "status")));
        server.route("GET", b + "getMemberBookingRepairOrder",
                app.signed(true, (m, r) -> api.carList(m, r.query.get("RegoNo"), null, "repairOrders")));
        server.route("POST", b + "agreeBookingRepairOrder", app.signed(true, (m, r) -> api.agree(m, r.json())));
        server.route("GET", "/app/testdrive/getTestdriveVehicles", app.signed(false, (m, r) -> api.vehicles()));
        server.route("POST", "/app/testdrive/bookingTestdrive", app.signed(false, (m, r) -> api.testdrive(m, r.json())));
    }

    public static BookingApi of(StubServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    /** A car's bookings as kept now, for a check from outside. */
    public synchronized List<JsonObject> bookingsOf(String plateNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bookings) if (str(b, "regono").equals(plateNo)) out.add(b.deepCopy());
        return out;
    }

    /** A car's repair orders as kept now, for a check from outside. */
    public synchronized JsonArray repairOrdersOf(String plateNo) {
        return repairOrders.has(plateNo) ? repairOrders.getAsJsonArray(plateNo).deepCopy() : new JsonArray();
    }

    /** The test drives booked, for a check from outside. */
    public synchronized List<JsonObject> testdrives() {
        return new ArrayList<>(testdrives);
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static AppApi.Failure fail(String code, String message) {
        return new AppApi.Failure(200, code, message);
    }

    private void owned(AppApi.Member m, String plateNo) throws AppApi.Failure {
        for (JsonElement e : CarsApi.of(server).carsOf(m.account())) {
            if (str(e.getAsJsonObject(), "plateNo").equals(plateNo)) return;
        }
        throw fail("40404", "查無此車輛");
    }

    /** The service plant with these codes. */
    private JsonObject store(String dealerCode, String deptCode) throws AppApi.Failure {
        for (JsonObject s : stores) {
            if (str(s, "type").equals("service") && str(s, "dealerCode").equals(dealerCode) && str(s, "deptCode").equals(deptCode)
                    && seed.getAsJsonObject("plants").has(str(s, "id"))) return s;
        }
        throw fail("40402", "查無此服務廠");
    }

    private JsonObject plant(JsonObject store) {
        return seed.getAsJsonObject("plants").getAsJsonObject(str(store, "id"));
    }

    private static LocalDate date(String text) throws AppApi.Failure {
        try {
            return LocalDate.parse(text == null ? "" : text.trim());
        } catch (java.time.DateTimeException e) {
            throw fail("40001", "日期格式錯誤");
        }
    }

    /** The day can be booked: from tomorrow for the seed's number of days, on a day the plant opens. */
    private boolean opens(JsonObject plant, LocalDate day) {
        LocalDate first = LocalDate.now().plusDays(1);
        if (day.isBefore(first) || !day.isBefore(first.plusDays(seed.get("daysAhead").getAsInt()))) return false;
        for (JsonElement w : plant.getAsJsonArray("closedWeekdays")) if (w.getAsInt() == day.getDayOfWeek().getValue()) return false;
        return true;
    }

    /** Active bookings of the plant in this period of this day. */
    private int loading(JsonObject store, LocalDate day, String period) {
        int n = 0;
        String at = day + " " + period;
        for (JsonObject b : bookings) {
            if (str(b, "statusbooking").equals("有效") && str(b, "dealercode").equals(str(store, "dealerCode"))
                    && str(b, "deptcode").equals(str(store, "deptCode")) && str(b, "bookingdate").equals(at)) n++;
        }
        return n;
    }

    private JsonArray periods(JsonObject store, LocalDate day) {
        JsonArray out = new JsonArray();
        for (JsonElement e : plant(store).getAsJsonArray("periods")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("period", str(p, "period"));
            c.addProperty("capacity", str(p, "capacity"));
            c.addProperty("loading", String.valueOf(loading(store, day, str(p, "period"))));
            out.add(c);
        }
        return out;
    }

    private static boolean free(JsonObject capacity) {
        return Integer.parseInt(str(capacity, "capacity")) - Integer.parseInt(str(capacity, "loading")) > 0;
    }

    /** The days to come with status 1 when some period is free, 0 when closed or full. */
    private synchronized Object days(Map<String, String> q) throws AppApi.Failure {
        JsonObject store = store(q.get("dealerCode"), q.get("deptCode"));
        JsonArray days = new JsonArray();
        LocalDate first = LocalDate.now().plusDays(1);
        for (int i = 0; i < seed.get("daysAhead").getAsInt(); i++) {
            LocalDate day = first.plusDays(i);
            boolean open = false;
            if (opens(plant(store), day)) for (JsonElement c : periods(store, day)) open |= free(c.getAsJsonObject());
            JsonObject d = new JsonObject();
            d.addProperty("date", day.toString());
            d.addProperty("dayOfWeek", "(" + WEEKDAYS[day.getDayOfWeek().getValue() - 1] + ")");
            d.addProperty("status", open ? 1 : 0);
            days.add(d);
        }
        JsonObject out = new JsonObject();
        out.add("days", days);
        return out;
    }

    private synchronized Object capacities(Map<String, String> q) throws AppApi.Failure {
        JsonObject store = store(q.get("dealerCode"), q.get("deptCode"));
        LocalDate day = date(q.get("date"));
        JsonObject out = new JsonObject();
        out.add("bookingCapacities", opens(plant(store), day) ? periods(store, day) : new JsonArray());
        return out;
    }

    private static LocalDateTime minute(String text) throws AppApi.Failure {
        try {
            return LocalDateTime.parse(text == null ? "" : text.trim(), MINUTE);
        } catch (java.time.DateTimeException e) {
            throw fail("40001", "時間格式錯誤");
        }
    }

    /** Staff whose duty covers that weekday and time. */
    private List<JsonObject> staff(JsonObject store, String kind, LocalDateTime at) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : plant(store).getAsJsonArray(kind)) {
            JsonObject p = e.getAsJsonObject();
            boolean day = false;
            for (JsonElement w : p.getAsJsonArray("weekdays")) day |= w.getAsInt() == at.getDayOfWeek().getValue();
            LocalTime t = at.toLocalTime();
            if (day && !t.isBefore(LocalTime.parse(str(p, "from"))) && t.isBefore(LocalTime.parse(str(p, "to")))) out.add(p);
        }
        return out;
    }

    private synchronized Object onDuty(Map<String, String> q, String kind) throws AppApi.Failure {
        JsonObject store = store(q.get("dealerCode"), q.get("deptCode"));
        JsonArray list = new JsonArray();
        for (JsonObject p : staff(store, kind, minute(q.get("dutyTime")))) {
            JsonObject o = new JsonObject();
            for (String key : new String[] {"employeeCode", "name", "IsUseNamePriority"}) o.add(key, p.get(key));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add(kind, list);
        return out;
    }

    /** The name of the staff member with that code on duty then, "" for none chosen. */
    private String staffName(JsonObject store, String kind, LocalDateTime at, String code) throws AppApi.Failure {
        if (code == null || code.isEmpty()) return "";
        for (JsonObject p : staff(store, kind, at)) if (str(p, "employeeCode").equals(code)) return str(p, "name");
        throw fail("40003", kind.equals("mechanics") ? "此技師該時段未值班" : "此服務專員該時段未值班");
    }

    private JsonObject book(String plateNo, JsonObject store, LocalDateTime at, int odo, String description,
                            String mechanicCode, String advisorCode, String idNumber) throws AppApi.Failure {
        LocalDateTime now = LocalDateTime.now();
        JsonObject b = new JsonObject();
        b.addProperty("regono", plateNo);
        b.addProperty("dealercode", str(store, "dealerCode"));
        b.addProperty("dealer", str(store, "dealer"));
        b.addProperty("deptcode", str(store, "deptCode"));
        b.addProperty("dept", str(store, "dept"));
        b.addProperty("bookingno", String.format("BK%05d", nextBookingNo++));
        b.addProperty("bookingdate", at.format(MINUTE));
        b.addProperty("bookingday", "(" + WEEKDAYS[at.getDayOfWeek().getValue() - 1] + ")");
        b.addProperty("createdate", now.format(MINUTE));
        b.addProperty("createday", "(" + WEEKDAYS[now.getDayOfWeek().getValue() - 1] + ")");
        b.addProperty("statusbooking", "有效");
        b.addProperty("statusro", "");
        b.addProperty("acquisition", "APP");
        b.addProperty("odo", odo);
        b.addProperty("custdescription", description);
        b.addProperty("bookingtypeid", "A");
        b.addProperty("bookingtype", "預約保修");
        b.addProperty("svcadvisorcode", advisorCode == null ? "" : advisorCode);
        b.addProperty("svcadvisor", staffName(store, "svcAdvisors", at, advisorCode));
        b.addProperty("mechaniccode", mechanicCode == null ? "" : mechanicCode);
        b.addProperty("mechanic", staffName(store, "mechanics", at, mechanicCode));
        b.addProperty("idnumber", idNumber);
        bookings.add(b);
        return b;
    }

    /** A booking in a free period of an open day, by a member's own car; answered in the booking's camelCase keys. */
    private synchronized Object setBooking(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        String plateNo = str(body, "regoNo");
        owned(m, plateNo);
        JsonObject store = store(str(body, "dealerCode"), str(body, "deptCode"));
        LocalDateTime at = minute(str(body, "bookingDate"));
        if (!body.has("odo") || body.get("odo").isJsonNull() || body.get("odo").getAsInt() < 0) throw fail("40001", "里程數不可為空");
        if (!opens(plant(store), at.toLocalDate())) throw fail("40901", "此日期無法預約");
        JsonObject capacity = null;
        for (JsonElement c : periods(store, at.toLocalDate())) {
            if (str(c.getAsJsonObject(), "period").equals(at.toLocalTime().toString())) capacity = c.getAsJsonObject();
        }
        if (capacity == null) throw fail("40902", "此時段無法預約");
        if (!free(capacity)) throw fail("40903", "此時段已額滿");
        JsonObject b = book(plateNo, store, at, body.get("odo").getAsInt(), str(body, "custDescription"),
                str(body, "mechanicCode"), str(body, "svcAdvisorCode"), str(body, "idNumber"));
        JsonObject booking = new JsonObject();
        String[][] keys = {{"bookingno", "bookingNo"}, {"regono", "regoNo"}, {"dealercode", "dealerCode"}, {"dealer", "dealer"},
            {"deptcode", "deptCode"}, {"dept", "dept"}, {"bookingdate", "bookingDate"}, {"bookingday", "bookingDay"},
            {"createdate", "createDate"}, {"createday", "createDay"}, {"statusbooking", "statusBooking"}, {"statusro", "statusRo"},
            {"acquisition", "acquisition"}, {"odo", "odo"}, {"custdescription", "custDescription"}, {"bookingtypeid", "bookingTypeId"},
            {"bookingtype", "bookingType"}, {"svcadvisorcode", "svcAdvisorCode"}, {"svcadvisor", "svcAdvisor"},
            {"mechaniccode", "mechanicCode"}, {"mechanic", "mechanic"}, {"idnumber", "idNumber"}};
        for (String[] k : keys) booking.add(k[1], b.get(k[0]));
        booking.addProperty("deptAddress", str(store, "address"));
        booking.addProperty("deptPhone", str(store, "phone"));
        JsonObject out = new JsonObject();
        out.add("booking", booking);
        return out;
    }

    private synchronized Object cancel(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        owned(m, str(body, "regoNo"));
        for (JsonObject b : bookings) {
            if (str(b, "bookingno").equals(str(body, "bookingNo")) && str(b, "regono").equals(str(body, "regoNo"))
                    && str(b, "dealercode").equals(str(body, "dealerCode")) && str(b, "deptcode").equals(str(body, "deptCode"))) {
                if (!str(b, "statusbooking").equals("有效")) throw fail("40904", "此預約已取消");
                b.addProperty("statusbooking", "已取消");
                return new JsonObject();
            }
        }
        throw fail("40405", "查無此預約");
    }

    /** The car's bookings, the latest made first. */
    private synchronized Object log(AppApi.Member m, String plateNo) throws AppApi.Failure {
        owned(m, plateNo);
        JsonArray list = new JsonArray();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            if (str(bookings.get(i), "regono").equals(plateNo)) list.add(bookings.get(i).deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("booking", list);
        return out;
    }

    /** A list the seed (or, for repair orders, the replies kept) holds for one of the member's cars. */
    private synchronized Object carList(AppApi.Member m, String plateNo, String seedKey, String key) throws AppApi.Failure {
        owned(m, plateNo);
        JsonObject lists = seedKey == null ? repairOrders : seed.getAsJsonObject(seedKey);
        JsonObject out = new JsonObject();
        out.add(key, lists.has(plateNo) ? lists.getAsJsonArray(plateNo).deepCopy() : new JsonArray());
        return out;
    }

    /** Records the member's reply to a repair order awaiting it: 1 all agreed, 2 the work only, 3 refused. */
    private synchronized Object agree(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        String plateNo = str(body, "regoNo");
        owned(m, plateNo);
        String reply = str(body, "replyStatus");
        if (!reply.matches("[123]")) throw fail("40001", "回覆狀態錯誤");
        for (JsonElement e : repairOrders.has(plateNo) ? repairOrders.getAsJsonArray(plateNo) : new JsonArray()) {
            JsonObject order = e.getAsJsonObject();
            if (!str(order, "orderNo").equals(str(body, "roNo")) || !str(order, "dealer").equals(str(body, "dealerCode"))
                    || !str(order, "branch").equals(str(body, "deptCode"))) continue;
            if (!str(order, "customerReplyStatus").isEmpty()) throw fail("40905", "此維修單已回覆");
            if (str(order, "hasRepairContract").equals("Y") && !reply.equals("3") && !str(body, "contractReplyStatus").equals(reply)) {
                throw fail("40002", "請回覆維修合約");
            }
            order.addProperty("customerReplyStatus", reply);
            order.addProperty("customerReplyTime", LocalDateTime.now().format(MINUTE));
            order.addProperty("orderStatusDesc", reply.equals("3") ? "客戶不同意維修" : "客戶已同意維修");
            return new JsonObject();
        }
        throw fail("40406", "查無此維修單");
    }

    private Object vehicles() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("testdriveVehicles")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("carImage", server.baseUrl() + str(v, "carImage"));
            list.add(v);
        }
        JsonObject out = new JsonObject();
        out.add("vehicles", list);
        return out;
    }

    /** A test drive of a listed model at a sales store, by a named person with a Taiwan mobile. */
    private synchronized Object testdrive(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        if (str(body, "name").trim().isEmpty()) throw fail("40001", "請輸入姓名");
        if (!str(body, "mobile").matches("09\\d{8}")) throw fail("40001", "手機號碼格式錯誤");
        boolean model = false;
        for (JsonElement e : seed.getAsJsonArray("testdriveVehicles")) model |= str(e.getAsJsonObject(), "carModelId").equals(str(body, "modelId"));
        if (!model) throw fail("40407", "查無此車款");
        boolean sales = false;
        for (JsonObject s : stores) sales |= str(s, "type").equals("sales") && str(s, "id").equals(str(body, "locationId"));
        if (!sales) throw fail("40402", "查無此展示中心");
        if (!str(body, "contactCategory").matches("consulting|directToHome|on-site")) throw fail("40001", "請選擇所需服務");
        if (!str(body, "scheduleId").matches("[1-6]")) throw fail("40001", "請選擇聯絡時段");
        JsonObject booked = body.deepCopy();
        if (m != null) booked.addProperty("account", m.account());
        testdrives.add(booked);
        return new JsonObject();
    }
}
