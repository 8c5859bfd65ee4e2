/*
 * Stand-in for the old v3 API's booking/* endpoints: notesOptions, datesAvailable,
 * serviceSlotsAvailable, svcAdvisorsAvailable, mechanicsAvailable, addBooking (replaces the car's active booking),
 * BookingHistory, DeleteBooking and BookingPopupData (the ads after a booking, for the car's model). Open days and
 * hours come from each service location's schedule in seed-old-places.json (the location module's stores); seats
 * per slot, the staff of each location, the notes options, the ads and earlier bookings from seed-old-booking.json;
 * the member's cars from the "oldStart" seed. Bookings are stored and cancelled here, and every answer is worked
 * out from the stored bookings. Every endpoint goes through OldApi.post.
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
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OldBookingApi {

    private static final DateTimeFormatter BOOKED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String ACTIVE = "有效";

    private static final Map<StubServer, OldBookingApi> INSTANCES = new ConcurrentHashMap<>();

    private final StubServer server;
    private final JsonObject seed;
    private final Map<String, JsonObject> locations = new ConcurrentHashMap<>();
    /** Every booking, earlier ones from the seed first, in the order they were made. */
    private final List<JsonObject> bookings = new ArrayList<>();
    private int nextEntry = 1;

    private OldBookingApi(StubServer server, JsonObject seed, JsonObject places) {
        this.server = server;
        this.seed = seed;
        for (JsonElement e : places.getAsJsonArray("locations")) {
            locations.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("bookings")) {
            bookings.add(e.getAsJsonObject().deepCopy());
            nextEntry++;
        }
    }

    private static JsonObject read(String name) throws IOException {
        try (InputStream in = OldBookingApi.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void register(StubServer server) throws IOException {
        OldBookingApi api = new OldBookingApi(server, read("/seed-old-booking.json"), read("/seed-old-places.json"));
        INSTANCES.put(server, api);
        OldApi.post(server, "booking/notesOptions", (form, session) -> api.seed.get("notesOptions"));
        OldApi.post(server, "booking/datesAvailable", (form, session) -> api.dates(form.get("locationId")));
        OldApi.post(server, "booking/serviceSlotsAvailable",
                (form, session) -> api.slots(form.get("locationId"), form.get("date")));
        OldApi.post(server, "booking/svcAdvisorsAvailable",
                (form, session) -> api.staff(form.get("locationId"), form.get("slotTime"), "svcAdvisors", "svcAdvisorCode"));
        OldApi.post(server, "booking/mechanicsAvailable",
                (form, session) -> api.staff(form.get("locationId"), form.get("slotTime"), "mechanics", "mechanicCode"));
        OldApi.post(server, "booking/addBooking", (form, session) -> api.add(form, session));
        OldApi.post(server, "booking/BookingHistory", (form, session) -> api.history(form.get("plateNo"), session));
        OldApi.post(server, "booking/DeleteBooking", (form, session) -> api.delete(form, session));
        OldApi.post(server, "booking/BookingPopupData", (form, session) -> api.popup(form.get("plateNo"), session));
    }

    public static OldBookingApi of(StubServer server) {
        return INSTANCES.get(server);
    }

    /** The stored bookings of a plate (for a test that checks what was kept). */
    public synchronized List<JsonObject> bookingsOf(String plateNo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : bookings) {
            if (b.get("plateNo").getAsString().equals(plateNo)) {
                found.add(b.deepCopy());
            }
        }
        return found;
    }

    private JsonObject location(String id) throws OldApi.ApiError {
        JsonObject location = id == null ? null : locations.get(id);
        if (location == null || !location.get("service").getAsBoolean()) {
            throw new OldApi.ApiError(901, "查無此服務廠");
        }
        return location;
    }

    /** The periods ("d" day, "n" night) a location's schedule opens on that date, e.g. "3-d" for Wednesday day. */
    private static List<LocalTime[]> periods(JsonObject location, LocalDate date) {
        JsonObject schedule = location.getAsJsonObject("schedule");
        List<String> days = new ArrayList<>();
        for (JsonElement e : schedule.getAsJsonArray("days")) {
            days.add(e.getAsString());
        }
        int weekday = date.getDayOfWeek().getValue();
        List<LocalTime[]> open = new ArrayList<>();
        for (String[] p : new String[][] {{"d", "dayStart", "dayEnd"}, {"n", "nightStart", "nightEnd"}}) {
            String start = schedule.get(p[1]).getAsString();
            if (days.contains(weekday + "-" + p[0]) && !start.isEmpty()) {
                open.add(new LocalTime[] {LocalTime.parse(start), LocalTime.parse(schedule.get(p[2]).getAsString())});
            }
        }
        return open;
    }

    private static String weekday(LocalDate date) {
        return date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.TAIWAN);
    }

    private static JsonObject date(LocalDate date) {
        JsonObject d = new JsonObject();
        d.addProperty("dateDisplay", String.format("%d/%02d/%02d (%s)", date.getYear(), date.getMonthValue(),
                date.getDayOfMonth(), weekday(date)));
        // The booking page drops the first character of the part before 'T' (Qyyyy-MM-ddTHH:mm).
        d.addProperty("iso", "Q" + date + "T00:00");
        d.addProperty("tick", String.valueOf(date.atStartOfDay(OldApi.TAIPEI).toInstant().toEpochMilli()));
        d.addProperty("weekday", weekday(date));
        return d;
    }

    /** The coming days (from tomorrow, seed daysAhead) on which the location opens at least one period. */
    private Object dates(String locationId) throws OldApi.ApiError {
        JsonObject location = location(locationId);
        JsonArray dates = new JsonArray();
        LocalDate today = LocalDate.now(OldApi.TAIPEI);
        for (int i = 1; i <= seed.get("daysAhead").getAsInt(); i++) {
            LocalDate day = today.plusDays(i);
            if (!periods(location, day).isEmpty()) {
                dates.add(date(day));
            }
        }
        return dates;
    }

    private int seats(String locationId) {
        JsonObject seats = seed.getAsJsonObject("seatsPerSlot");
        return seats.has(locationId) ? seats.get(locationId).getAsInt() : seats.get("default").getAsInt();
    }

    /** Active bookings of a location at one slot (bookedTime "yyyy-MM-dd HH:mm"). */
    private synchronized List<JsonObject> booked(String locationId, LocalDateTime slot) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : bookings) {
            if (ACTIVE.equals(b.get("status").getAsString()) && b.get("locationId").getAsString().equals(locationId)
                    && LocalDateTime.parse(b.get("bookedTime").getAsString(), BOOKED).equals(slot)) {
                found.add(b);
            }
        }
        return found;
    }

    /** One slot per slotMinutes in each open period of the day; seats left = seats per slot less active bookings. */
    private Object slots(String locationId, String day) throws OldApi.ApiError {
        JsonObject location = location(locationId);
        LocalDate date;
        try {
            date = LocalDate.parse(day);
        } catch (Exception e) {
            throw new OldApi.ApiError(902, "日期格式錯誤");
        }
        JsonArray slots = new JsonArray();
        int step = seed.get("slotMinutes").getAsInt();
        for (LocalTime[] period : periods(location, date)) {
            for (LocalTime t = period[0]; t.plusMinutes(step).compareTo(period[1]) <= 0; t = t.plusMinutes(step)) {
                int left = Math.max(0, seats(locationId) - booked(locationId, date.atTime(t)).size());
                JsonObject slot = new JsonObject();
                slot.addProperty("available", left > 0);
                slot.add("date", date(date));
                slot.addProperty("isOpened", true);
                slot.addProperty("seatsLeft", left);
                slot.addProperty("startTime", t + ":00");
                slots.add(slot);
            }
        }
        return slots;
    }

    private static LocalDateTime slotTime(String text) throws OldApi.ApiError {
        try {
            String t = text.trim();
            return LocalDateTime.parse(t.length() > 16 ? t.substring(0, 16) : t, BOOKED);
        } catch (Exception e) {
            throw new OldApi.ApiError(902, "日期格式錯誤");
        }
    }

    /** The location's advisors or mechanics, each available unless an active booking of that slot has them. */
    private Object staff(String locationId, String slotText, String kind, String codeField) throws OldApi.ApiError {
        location(locationId);
        List<JsonObject> taken = booked(locationId, slotTime(slotText));
        JsonArray list = new JsonArray();
        JsonObject staff = seed.getAsJsonObject("staff").getAsJsonObject(locationId);
        for (JsonElement e : staff == null ? new JsonArray() : staff.getAsJsonArray(kind)) {
            JsonObject person = e.getAsJsonObject().deepCopy();
            boolean free = true;
            for (JsonObject b : taken) {
                free &= !b.get(codeField).getAsString().equals(person.get("code").getAsString());
            }
            person.addProperty("available", free);
            list.add(person);
        }
        return list;
    }

    private static String name(JsonObject staff, String kind, String code) {
        for (JsonElement e : staff.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /** The session member's car of that plate, or an error. */
    private JsonObject ownedCar(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        if (session == null) {
            throw new OldApi.ApiError(803, "登入狀態已失效，請重新登入");
        }
        JsonObject old = server.seed.has("oldStart") ? server.seed.getAsJsonObject("oldStart") : new JsonObject();
        for (JsonElement m : old.has("members") ? old.getAsJsonArray("members") : new JsonArray()) {
            if (m.getAsJsonObject().get("memberId").getAsString().equals(session.memberId)) {
                for (JsonElement c : m.getAsJsonObject().getAsJsonArray("ownedCars")) {
                    if (c.getAsJsonObject().get("plateNo").getAsString().equals(plateNo)) {
                        return c.getAsJsonObject();
                    }
                }
            }
        }
        throw new OldApi.ApiError(903, "查無此車輛");
    }

    /** Past active bookings become 過期. */
    private void expire() {
        LocalDateTime now = LocalDateTime.now(OldApi.TAIPEI);
        for (JsonObject b : bookings) {
            if (ACTIVE.equals(b.get("status").getAsString())
                    && LocalDateTime.parse(b.get("bookedTime").getAsString(), BOOKED).isBefore(now)) {
                b.addProperty("status", "過期");
            }
        }
    }

    private synchronized Object add(Map<String, String> form, OldApi.Session session) throws OldApi.ApiError {
        String plateNo = form.get("plateNo");
        ownedCar(session, plateNo);
        String locationId = form.get("locationId");
        JsonObject location = location(locationId);
        LocalDateTime slot = slotTime(String.valueOf(form.get("bookedTime")));
        expire();
        // The car's active booking, which the new one replaces once the checks below pass.
        JsonObject earlier = null;
        for (JsonObject b : bookings) {
            if (ACTIVE.equals(b.get("status").getAsString()) && b.get("plateNo").getAsString().equals(plateNo)) {
                earlier = b;
            }
        }
        boolean open = false;
        for (LocalTime[] period : periods(location, slot.toLocalDate())) {
            open |= !slot.toLocalTime().isBefore(period[0]) && slot.toLocalTime().isBefore(period[1]);
        }
        if (!open || !slot.isAfter(LocalDateTime.now(OldApi.TAIPEI))) {
            throw new OldApi.ApiError(905, "此時段不開放預約");
        }
        List<JsonObject> taken = booked(locationId, slot);
        taken.remove(earlier);
        if (taken.size() >= seats(locationId)) {
            throw new OldApi.ApiError(906, "該時段已額滿");
        }
        JsonObject staff = seed.getAsJsonObject("staff").getAsJsonObject(locationId);
        String advisor = name(staff, "svcAdvisors", String.valueOf(form.get("svcAdvisorCode")));
        String mechanic = name(staff, "mechanics", String.valueOf(form.get("mechanicCode")));
        if (advisor == null || mechanic == null) {
            throw new OldApi.ApiError(907, "請選擇服務專員及技師");
        }
        for (JsonObject b : taken) {
            if (b.get("svcAdvisorCode").getAsString().equals(form.get("svcAdvisorCode"))
                    || b.get("mechanicCode").getAsString().equals(form.get("mechanicCode"))) {
                throw new OldApi.ApiError(908, "您選擇的服務人員此時段已有預約");
            }
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("entryId", String.format("E%06d", nextEntry++));
        booking.addProperty("memberId", session.memberId);
        booking.addProperty("plateNo", plateNo);
        booking.addProperty("locationId", locationId);
        booking.addProperty("dealer", location.get("fullName").getAsString());
        booking.addProperty("dealerDept", location.get("fullName").getAsString());
        booking.addProperty("bookedTime", slot.format(BOOKED));
        booking.addProperty("dtBookedTime", slot.toString());
        booking.addProperty("svcAdvisorCode", form.get("svcAdvisorCode"));
        booking.addProperty("svcAdvisor", advisor);
        booking.addProperty("mechanicCode", form.get("mechanicCode"));
        booking.addProperty("mechanic", mechanic);
        booking.addProperty("odo", form.get("odo"));
        booking.addProperty("serviceType", form.get("serviceType"));
        booking.addProperty("toWait", "true".equals(form.get("toWait")));
        booking.addProperty("description", form.get("notes"));
        booking.addProperty("name", form.get("name"));
        booking.addProperty("email", form.get("email"));
        booking.addProperty("mobile", form.get("mobile"));
        booking.addProperty("type", "APP預約");
        booking.addProperty("status", ACTIVE);
        if (earlier != null) {
            earlier.addProperty("status", "取消");
        }
        bookings.add(booking);
        return booking.deepCopy();
    }

    /** The plate's bookings, newest first. */
    private synchronized Object history(String plateNo, OldApi.Session session) throws OldApi.ApiError {
        ownedCar(session, plateNo);
        expire();
        JsonArray list = new JsonArray();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            if (bookings.get(i).get("plateNo").getAsString().equals(plateNo)) {
                list.add(bookings.get(i).deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("plateNo", plateNo);
        result.add("history", list);
        return result;
    }

    /** The ads shown after a booking (seed popupAds) for the member's car: those of its model and those of every model. */
    private Object popup(String plateNo, OldApi.Session session) throws OldApi.ApiError {
        String modelNo = ownedCar(session, plateNo).get("modelNo").getAsString();
        JsonArray ads = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("popupAds")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            if (!ad.has("modelNo") || ad.remove("modelNo").getAsString().equals(modelNo)) {
                ads.add(ad);
            }
        }
        return ads;
    }

    /** Cancels the plate's active booking with that entry at that location (true), else an error. */
    private synchronized Object delete(Map<String, String> form, OldApi.Session session) throws OldApi.ApiError {
        String plateNo = form.get("plateNo");
        ownedCar(session, plateNo);
        expire();
        for (JsonObject b : bookings) {
            if (b.get("plateNo").getAsString().equals(plateNo) && b.get("entryId").getAsString().equals(form.get("entryId"))
                    && b.get("locationId").getAsString().equals(form.get("locationId"))
                    && ACTIVE.equals(b.get("status").getAsString())) {
                b.addProperty("status", "取消");
                return true;
            }
        }
        throw new OldApi.ApiError(909, "查無可取消的預約");
    }
}
