/*
 * Stand-in for the app API's account endpoints (module of AppApi, seed stubs/server/seed-account.json): register
 * (SMS code, createUser), log in (loginOld: account and password, group (SSO) and old-app members who have not
 * joined yet), tokens issued and revoked, the forgotten / changed password, the profile and phone changes, the
 * removal request, the push-notice switch and the payment cards. Codes are issued per phone and purpose and
 * checked when used.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * One instance is built per register call around the server's AppApi, and its three maps hold the
 * state the account routes share; the handlers that touch that state are synchronized on this
 * object, and signed() also holds the AppApi lock around each call.
 */
public final class AccountApi {

    /**
     * Members and tokens live here, not in this class, so AppApi.register must have run for the
     * same server before register below, or AppApi.of returns null.
     */
    private final AppApi app;
    /**
     * Source of the SMS codes: nextInt(1000000) gives 0 to 999999, which sendCode pads to six
     * digits.
     */
    private final Random random = new Random();
    /** purpose + ":" + phone → the SMS code last sent. */
    private final Map<String, String> codes = new HashMap<>();
    /** account (phone) → its cards; account + ":" + device → notice status. */
    private final Map<String, JsonArray> cards = new HashMap<>();
    /**
     * Values are only ever 0 or 1; a key that was never set reads as 1 in notice().
     */
    private final Map<String, Integer> noticeStatus = new HashMap<>();

    private AccountApi(AppApi app, JsonObject seed) {
        this.app = app;
        // Group (SSO) and old-app members: known to the server, not yet joined ("pending").
        for (JsonElement e : seed.getAsJsonArray("pendingMembers")) app.addMember(e.getAsJsonObject().deepCopy());
        // Seed keys go through AppApi.phone, so "0912345678" is stored as "912345678", the same
        // key cardsOf builds from a member's account; the arrays are deep copies, so later changes
        // stay out of the seed tree.
        seed.getAsJsonObject("creditCards").entrySet()
                .forEach(e -> cards.put(AppApi.phone(e.getKey()), e.getValue().getAsJsonArray().deepCopy()));
    }

    /**
     * Loads the seed from the classpath root, so the resource must be present. The auth routes use
     * signed(false) because the caller has no token yet, and the member routes use signed(true),
     * which rejects a call without a member's bearer token.
     */
    public static void register(StubServer server) throws java.io.IOException {
        JsonObject seed;
        try (InputStream in = AccountApi.class.getResourceAsStream("/seed-account.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        AppApi app = AppApi.of(server);
        AccountApi api = new AccountApi(app, seed);
        // Register and forget codes are sent with a null member; sendCode applies no ownership
        // check for "register", and createUser rejects an already joined phone later.
        server.route("POST", "/app/auth/registerValidation", app.signed(false, (m, r) -> api.sendCode("register", r.json(), null)));
        server.route("POST", "/app/auth/createUser", app.signed(false, (m, r) -> api.createUser(r.json())));
        server.route("POST", "/app/auth/loginOld", app.signed(false, (m, r) -> api.login(r.json())));
        server.route("POST", "/app/auth/resetPasswordValidation", app.signed(false, (m, r) -> api.sendCode("forget", r.json(), null)));
        server.route("POST", "/app/auth/resetPassword", app.signed(false, (m, r) -> api.resetPassword(r.json())));
        // signed(true) has already required an Authorization header that starts with "Bearer " and
        // names a member, so substring(7) cuts exactly that prefix.
        server.route("POST", "/app/auth/logout", app.signed(true, (m, r) -> api.logout(r)));
        server.route("POST", "/app/member/updateUser", app.signed(true, (m, r) -> api.updateUser(m, r.json())));
        server.route("POST", "/app/member/emailValidation", app.signed(true, (m, r) -> api.emailValidation(m, r.json())));
        server.route("POST", "/app/member/resetPasswordValidation", app.signed(true, (m, r) -> api.sendCode("password", r.json(), m)));
        server.route("POST", "/app/member/resetPassword", app.signed(true, (m, r) -> api.changePassword(m, r.json())));
        server.route("POST", "/app/member/updatePhoneValidation", app.signed(true, (m, r) -> api.sendCode("phone", r.json(), m)));
        server.route("POST", "/app/member/updatePhone", app.signed(true, (m, r) -> api.updatePhone(m, r.json())));
        server.route("POST", "/app/member/requestRemove", app.signed(true, (m, r) -> api.remove(m)));
        // The GET reads deviceId from the query and passes a null body, so it only reads; the POST
        // takes deviceId and the new status from the JSON body.
        server.route("GET", "/app/notification/getMemberNotificationStatus", app.signed(true, (m, r) -> api.notice(m, r.query.get("deviceId"), null)));
        server.route("POST", "/app/notification/updateMemberNotificationStatus", app.signed(true, (m, r) -> api.notice(m, str(r.json(), "deviceId"), r.json())));
        server.route("GET", "/app/payment/getCreditCards", app.signed(true, (m, r) -> api.cards(m)));
        server.route("POST", "/app/payment/setDefaultCreditCard", app.signed(true, (m, r) -> api.setDefault(m, str(r.json(), "cardId"))));
        server.route("POST", "/app/payment/unbindCreditCard", app.signed(true, (m, r) -> api.unbind(m, str(r.json(), "cardId"))));
        // The card-binding page, opened by the app with its signed headers, and the form it posts.
        StubServer.Handler signedPage = app.signed(true, (m, r) -> null);
        server.route("GET", "/app/payment/bindCreditCard", r -> {
            StubServer.Response checked = signedPage.handle(r);
            // Any status other than 200 (503, 403 or 401) is returned unchanged. Otherwise the
            // bearer token is put in a hidden field, because the form's POST carries no signed
            // headers and bindCard finds the member from that field alone.
            return checked.status != 200 ? checked : html(200, "<form method=\"post\"><input type=\"hidden\" name=\"token\" value=\""
                    + r.header("Authorization").substring(7).trim() + "\"><input name=\"cardNo\"><button>綁定</button></form>");
        });
        // Deliberately not wrapped in signed(): a browser form post cannot carry the signature
        // headers.
        server.route("POST", "/app/payment/bindCreditCard", api::bindCard);
    }

    /**
     * Gives "" for a missing key or a JSON null, so callers compare and match strings without null
     * checks.
     */
    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    /**
     * Business errors answer HTTP 200 with their own code in the envelope, unlike the 401, 403 and
     * 503 that signed() produces.
     */
    private static AppApi.Failure failure(String code, String message) {
        return new AppApi.Failure(200, code, message);
    }

    /** The app's password rule: 8–20 ASCII letters, digits or symbols, with 2 of upper, lower and digit. */
    static boolean passwordOk(String p) {
        // \x21-\x7e is printable ASCII without the space. For example, "abcdefgh" has only
        // lowercase, so kinds is 1 and it fails; "abcd1234" has lowercase and digits, so kinds is
        // 2 and it passes.
        if (!p.matches("[\\x21-\\x7e]{8,20}")) return false;
        int kinds = (p.matches(".*[A-Z].*") ? 1 : 0) + (p.matches(".*[a-z].*") ? 1 : 0) + (p.matches(".*[0-9].*") ? 1 : 0);
        return kinds >= 2;
    }

    /** Sends (here: returns) a 6-digit code for the phone; the member calls may only use their own phone or a free one. */
    private synchronized Object sendCode(String purpose, JsonObject body, AppApi.Member member) throws AppApi.Failure {
        String phone = AppApi.phone(str(body, "account"));
        // "0912345678" becomes "912345678" and then "0912345678" again, which matches; "912345678"
        // matches too. Any other length or prefix fails.
        if (!("0" + phone).matches("^09\\d{8}$")) throw failure("40001", "手機號碼格式錯誤");
        AppApi.Member owner = app.member(phone);
        if (purpose.equals("forget") && owner == null) throw failure("40410", "查無此帳號");
        // This is an identity comparison: the phone must belong to exactly the calling member, and
        // an unknown phone (owner null) fails as well.
        if (purpose.equals("password") && owner != member) throw failure("40003", "手機號碼與帳號不符");
        if (purpose.equals("phone") && owner != null) throw failure("40004", "此手機號碼已註冊");
        String code = String.format("%06d", random.nextInt(1000000));
        // Replaces any earlier code for the same purpose and phone, so only the latest one sent
        // can be used.
        codes.put(purpose + ":" + phone, code);
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        return result;
    }

    private synchronized void useCode(String purpose, String phone, String code) throws AppApi.Failure {
        // A code that is absent or does not match is rejected, and it stays stored, so another try
        // is possible. On success, the code is removed, so each code works once. Keys go through
        // AppApi.phone, so either form of the number matches.
        if (code.isEmpty() || !code.equals(codes.get(purpose + ":" + AppApi.phone(phone)))) throw failure("40002", "驗證碼錯誤");
        codes.remove(purpose + ":" + AppApi.phone(phone));
    }

    /**
     * Callers run this after useCode, so when a password is rejected the code has already been
     * used up and a new one must be requested.
     */
    private static void checkNewPassword(JsonObject body) throws AppApi.Failure {
        String password = str(body, "password");
        if (!passwordOk(password)) throw failure("40005", "密碼格式不符合要求");
        if (!password.equals(str(body, "passwordConfirm"))) throw failure("40006", "密碼確認不一致");
    }

    /**
     * Checks run in order: code, password, then account state. A pending member from the seed is
     * completed in place, and an unknown phone gets a new member. A joined member gets 40004, but
     * only after its code was used.
     */
    private synchronized Object createUser(JsonObject body) throws AppApi.Failure {
        String phone = AppApi.phone(str(body, "account"));
        useCode("register", phone, str(body, "code"));
        checkNewPassword(body);
        AppApi.Member member = app.member(phone);
        if (member != null && !member.data.has("pending")) throw failure("40004", "此手機號碼已註冊");
        if (member == null) {
            JsonObject data = new JsonObject();
            data.addProperty("account", phone);
            member = app.addMember(data);
        }
        // Without "pending", login no longer answers 9SO12 or 9SO13 for this member.
        member.data.remove("pending");
        member.data.addProperty("password", str(body, "password"));
        member.data.addProperty("countryCode", str(body, "countryCode"));
        member.data.add("marketingAllowed", body.get("marketingAllowed"));
        member.data.addProperty("privacyAgreed", str(body, "signPolicyDate"));
        JsonObject result = new JsonObject();
        result.addProperty("token", app.issueToken(member));
        return result;
    }

    /**
     * loginOld: the password comes as the app's encryptOneIdPassword (SHA3-512 hex with a 64-char time hash
     * put in after its 5th char). A group member not yet joined gets 9SO13 with a token for the move; an old-app
     * member gets 9SO12 with the old data, to register anew.
     */
    private synchronized Object login(JsonObject body) throws Exception {
        // The stored password is plain text. It is hashed with sha3, which gives 128 hex
        // characters, and compared with the sent string after the inserted part is cut out.
        AppApi.Member member = app.member(str(body, "account"));
        String sent = str(body, "password");
        // 192 = 128 + 64. Characters 0 to 4 plus those from index 69 on rebuild the 128-character
        // hash; indexes 5 to 68, the 64 characters of the time hash, are dropped.
        if (member == null || sent.length() != 192
                || !(sent.substring(0, 5) + sent.substring(69)).equals(sha3(str(member.data, "password")))) {
            throw failure("40011", "帳號或密碼錯誤");
        }
        JsonObject result = new JsonObject();
        result.add("oldMember", member.data.get("oldMember"));
        String pending = str(member.data, "pending");
        // An old-app member gets no token. A group (SSO) member gets one token, carried in the
        // failure's result; only a joined member also gets a refreshToken, which is just a second
        // login token.
        if (pending.equals("old")) throw new AppApi.Failure(200, "9SO12", "請重新註冊會員", result);
        result.addProperty("token", app.issueToken(member));
        if (pending.equals("sso")) throw new AppApi.Failure(200, "9SO13", "集團會員請轉入", result);
        result.addProperty("refreshToken", app.issueToken(member));
        result.add("policy", new JsonArray());
        return result;
    }

    /**
     * Gives lowercase hex, two characters per byte, so 128 characters for the 64-byte SHA3-512
     * digest.
     */
    static String sha3(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA3-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * The account is not normalized here, but member() and useCode both normalize it. The account
     * must exist before the code is checked.
     */
    private synchronized Object resetPassword(JsonObject body) throws AppApi.Failure {
        String phone = str(body, "account");
        AppApi.Member member = app.member(phone);
        if (member == null) throw failure("40410", "查無此帳號");
        useCode("forget", phone, str(body, "code"));
        checkNewPassword(body);
        member.data.addProperty("password", str(body, "password"));
        return null;
    }

    private Object logout(StubServer.Request request) {
        app.revokeToken(request.header("Authorization").substring(7).trim());
        return null;
    }

    /** The profile fields the app sends; a set ID number stays; the member has joined once this is done. */
    private synchronized Object updateUser(AppApi.Member member, JsonObject body) throws AppApi.Failure {
        // A name is required on every update. Of the listed keys, only those present in the body
        // are copied, null values included; keys not listed are ignored.
        if (str(body, "name").isEmpty()) throw failure("40001", "姓名不得為空");
        for (String key : new String[] {"name", "birthday", "email", "nickName", "gender", "marketingAllowed",
                "zipCode", "city", "distinct", "area", "address", "plateNo", "storeIds"}) {
            if (body.has(key)) member.data.add(key, body.get(key));
        }
        // securityId is written only while the stored one is empty, so once set it cannot be
        // changed here.
        if (!str(body, "securityId").isEmpty() && str(member.data, "securityId").isEmpty()) {
            member.data.add("securityId", body.get("securityId"));
        }
        // Marks the member as joined: later logins issue full tokens instead of 9SO12 or 9SO13.
        member.data.remove("pending");
        member.data.remove("oldMember");
        return null;
    }

    private Object emailValidation(AppApi.Member member, JsonObject body) throws AppApi.Failure {
        // Requires exactly one "@" with non-space text on both sides. The address goes to
        // emailToVerify, and "email" is left as it is.
        if (!str(body, "email").matches("[^@\\s]+@[^@\\s]+")) throw failure("40001", "Email格式錯誤");
        member.data.addProperty("emailToVerify", str(body, "email"));
        return null;
    }

    private synchronized Object changePassword(AppApi.Member member, JsonObject body) throws AppApi.Failure {
        // Checked in order: old password (plain comparison), the "password" code for the member's
        // own phone, then the new password.
        if (!str(body, "oldPassword").equals(str(member.data, "password"))) throw failure("40012", "舊密碼錯誤");
        useCode("password", member.account(), str(body, "code"));
        checkNewPassword(body);
        member.data.addProperty("password", str(body, "password"));
        return null;
    }

    private synchronized Object updatePhone(AppApi.Member member, JsonObject body) throws AppApi.Failure {
        String phone = AppApi.phone(str(body, "account"));
        // The phone is checked again after the code, since another member may have taken it after
        // the code was sent.
        useCode("phone", phone, str(body, "code"));
        if (app.member(phone) != null) throw failure("40004", "此手機號碼已註冊");
        // Cards are keyed by phone, so they move to the new key before the account changes; the
        // new account is stored without its leading 0.
        JsonArray own = cards.remove(AppApi.phone(member.account()));
        if (own != null) cards.put(phone, own);
        member.data.addProperty("account", phone);
        return null;
    }

    private Object remove(AppApi.Member member) {
        // Only the member and its tokens go. Codes, cards and notice settings stay under the phone
        // and apply again if that phone registers later.
        app.removeMember(member);
        return null;
    }

    private synchronized Object notice(AppApi.Member member, String deviceId, JsonObject body) {
        String key = AppApi.phone(member.account()) + ":" + deviceId;
        // Any status other than 1 is stored as 0; the answer always shows the stored value, or 1
        // for a key never set.
        if (body != null) noticeStatus.put(key, body.get("notificationStatus").getAsInt() == 1 ? 1 : 0);
        JsonObject result = new JsonObject();
        result.addProperty("notificationStatus", noticeStatus.getOrDefault(key, 1));
        return result;
    }

    private static StubServer.Response html(int status, String body) {
        return new StubServer.Response(status, "text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The binding form: a 16-digit number becomes a card (the default one when it is the first). */
    private synchronized StubServer.Response bindCard(StubServer.Request request) throws Exception {
        Map<String, String> form = new HashMap<>();
        // Pairs without "=" are dropped, only values are URL-decoded (so "+" becomes a space), and
        // a later duplicate key wins.
        for (String pair : request.bodyText().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        AppApi.Member member = app.memberOf(form.getOrDefault("token", ""));
        // Spaces and hyphens are removed, so "4111-1111 1111 1111" gives 16 digits; only the last
        // four are kept, in the masked number.
        String digits = form.getOrDefault("cardNo", "").replaceAll("[\\s-]", "");
        if (member == null || !digits.matches("\\d{16}")) return html(400, "綁定失敗");
        JsonObject card = new JsonObject();
        card.addProperty("cardId", "card-" + UUID.randomUUID());
        card.addProperty("cardNo", "**** **** **** " + digits.substring(12));
        // The check runs before the add, so only a member's first card starts as the default.
        card.addProperty("isDefault", cardsOf(member).size() == 0);
        cardsOf(member).add(card);
        return html(200, "綁定成功");
    }

    /**
     * Stores the empty array it creates, so cards added to the returned array are kept and show in
     * later reads.
     */
    private synchronized JsonArray cardsOf(AppApi.Member member) {
        return cards.computeIfAbsent(AppApi.phone(member.account()), k -> new JsonArray());
    }

    private synchronized Object cards(AppApi.Member member) {
        JsonObject result = new JsonObject();
        result.add("data", cardsOf(member));
        return result;
    }

    /**
     * Returns the very object held in the list, which the identity checks in setDefault and the
     * remove in unbind rely on.
     */
    private synchronized JsonObject card(AppApi.Member member, String cardId) throws AppApi.Failure {
        for (JsonElement e : cardsOf(member)) {
            if (str(e.getAsJsonObject(), "cardId").equals(cardId)) return e.getAsJsonObject();
        }
        throw failure("40402", "查無此卡片");
    }

    private synchronized Object setDefault(AppApi.Member member, String cardId) throws AppApi.Failure {
        JsonObject chosen = card(member, cardId);
        // Exactly one card ends with isDefault true, the chosen one, matched by reference.
        for (JsonElement e : cardsOf(member)) e.getAsJsonObject().addProperty("isDefault", e == chosen);
        return cards(member);
    }

    /** Unbinds a card; when it was the default one, the first card left becomes the default. */
    private synchronized Object unbind(AppApi.Member member, String cardId) throws AppApi.Failure {
        JsonObject card = card(member, cardId);
        JsonArray list = cardsOf(member);
        list.remove(card);
        // For example, with cards A (default), B and C, unbinding A leaves B as the default.
        // Unbinding a card that is not the default changes nothing else, and every card, seeded
        // ones included, needs an isDefault field here.
        if (card.get("isDefault").getAsBoolean() && list.size() > 0) list.get(0).getAsJsonObject().addProperty("isDefault", true);
        return cards(member);
    }
}
