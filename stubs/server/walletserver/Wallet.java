/*
 * State and rules of the stand-in wallet server (see WalletServer): users with their passwords,
 * PUKs, devices, accounts and balances, favourites, addresses and notifications; transactions and
 * vouchers; billers with their bills, mobile operators; currencies (ISO 4217 numbers, as the app
 * holds them) and their rates; organizations, products and locations. All of it is seeded from
 * stubs/wallet-data.json and kept in memory. It reads the app's request classes and answers in the
 * shape of the classes the app reads (see app/net/ApiService). OTP codes and new passwords are
 * made at random, "sent" by printing them and kept in lastOtp.
 */
package walletserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Wallet {
    static final String BUSINESS = "BusinessException", NO_DATA = "NoDataFound", MANDATORY = "MandatoryFieldEx",
            ACCESS_DENIED = "AccessDenied", PUK = "CredentialsPukException", PATTERN = "InvalidPatternException";
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("oauth/token", "v1/user/verifypuk",
            "v1/user/recoverpassword", "v1/user/register", "v1/app/load", "v1/app/loadlocation",
            "v1/enrollment/send", "v1/enrollment/followup"));
    private static final Set<String> SESSION = new HashSet<>(Arrays.asList("v1/app/loadremoteproducts",
            "v1/enrollment/sendbywallet", "v1/enrollment/inquiry", "v1/enrollment/activate", "v1/user/disconnect",
            "v1/user/reqdeviceid", "v1/user/profile", "v1/user/getaddresses", "v1/user/manageaddress",
            "v1/user/applyaddressotp", "v1/user/updateprofile", "v1/user/updateattachments",
            "v1/user/updatepreferedservices", "v1/user/chgpassword", "v1/user/getorganization",
            "v1/user/notificationlist", "v1/user/notificationupdate", "v1/user/getnotificationcfgmessage",
            "v1/user/editnotificationcfgmessage", "v1/user/registerbillinquiry", "v1/user/editbillinquiry",
            "v1/user/deletebillinquiry", "v1/user/managefavorite", "v1/user/addcontract", "v1/user/qr/generate",
            "v1/user/qr/convert", "v1/user/getaccbalance", "v1/wallet/balance", "v1/wallet/inquiry",
            "v1/wallet/changedefaultaccount", "v1/card/inquiry", "v1/payment/emulate", "v1/payment/send",
            "v1/payment/update"));

    /** An answer with an error status and the body {"error": ..., "error_description": ...}. */
    static final class Failure extends RuntimeException {
        final int status;
        final String error;

        Failure(int status, String error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    private static final Gson GSON = new Gson();
    private final JsonObject data;
    private final JsonArray users, transactions, billers, mnos;
    private final Map<String, String> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> otps = new HashMap<>(), pending = new HashMap<>(), qrCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence = 100;
    /** The last code sent, an OTP or a new password, for tests (the real server sends it by SMS). */
    public volatile String lastOtp;
    /** The last enrollment request opened, for tests (the real server sends its iden with the code). */
    public volatile String lastEnrollment;

    Wallet(JsonObject data) {
        this.data = data;
        users = data.getAsJsonArray("users");
        transactions = data.getAsJsonArray("transactions");
        // A seed transaction given daysAgo happened that many days before the server started.
        transactions.forEach(e -> {
            if (e.getAsJsonObject().has("daysAgo")) {
                e.getAsJsonObject().addProperty("createtime", System.currentTimeMillis() - e.getAsJsonObject().get("daysAgo").getAsLong() * 86400000L);
            }
        });
        billers = data.getAsJsonArray("billers");
        mnos = data.getAsJsonArray("mnos");
    }

    /** The status of the last answer: 200, or 202 where an OTP must confirm the operation first. */
    int status;

    JsonElement answer(String path, String auth, JsonObject b, JsonElement raw, Map<String, String> form) {
        status = 200;
        if (!PUBLIC.contains(path) && !SESSION.contains(path)) {
            throw new Failure(404, NO_DATA, "NoDataFound: no endpoint " + path);
        }
        switch (path) {
            case "oauth/token": return token(form);
            case "v1/user/verifypuk": return verifyPuk(b);
            case "v1/user/recoverpassword": return recoverPassword(b);
            case "v1/user/register": return register(b);
            case "v1/app/load": return obj("products", data.get("products"));
            case "v1/app/loadlocation": return locations(b);
            case "v1/enrollment/send": return sendEnrollment(b, null);
            case "v1/enrollment/followup": return enrollment(str(b, "requestIden"));
            default: break;
        }
        JsonObject user = user(auth);
        switch (path) {
            case "v1/app/loadremoteproducts": return obj("products", data.get("products"));
            case "v1/enrollment/sendbywallet": return sendEnrollment(b, user);
            case "v1/enrollment/inquiry": return inquiry(str(b, "walletRequestIden"));
            case "v1/enrollment/activate": return activateEnrollment(b);
            case "v1/user/disconnect": accessTokens.remove(auth.substring(7).trim()); return ok("Disconnected");
            case "v1/user/reqdeviceid":
                // A new device is registered with the password or, after the PUK was checked, the code sent for it.
                if (otps.containsKey("puk:" + str(user, "username"))) {
                    checkOtp("puk:" + str(user, "username"), str(b, "password"));
                } else {
                    checkPassword(user, str(b, "password"));
                }
                return obj("deviceId", device(user, b, "DEV-" + UUID.randomUUID()));
            case "v1/user/profile": return profile(user, b);
            case "v1/user/getaddresses": return obj("ident", user.get("username"), "addresses", list(user, "addresses"));
            case "v1/user/manageaddress": return manageAddress(user, b);
            case "v1/user/applyaddressotp": return applyAddressOtp(user, b);
            case "v1/user/updateprofile": return updateProfile(user, b);
            case "v1/user/updateattachments": return updateAttachments(user, b);
            case "v1/user/updatepreferedservices": user.add("preferedServices", b.get("preferedServices")); return ok("Services updated");
            case "v1/user/chgpassword": return changePassword(user, b);
            case "v1/user/getorganization": return organizations(b);
            case "v1/user/notificationlist": return notifications(user, b);
            case "v1/user/notificationupdate": return readNotification(user, b);
            case "v1/user/getnotificationcfgmessage": return notificationCfg(user, b);
            case "v1/user/editnotificationcfgmessage": return editNotificationCfg(user, b);
            case "v1/user/registerbillinquiry": return billFavorite(user, b, "ADD");
            case "v1/user/editbillinquiry": return billFavorite(user, b, "EDIT");
            case "v1/user/deletebillinquiry": billFavorite(user, b, "DELETE"); return ok("Favorite deleted");
            case "v1/user/managefavorite": return favorite(user, b);
            case "v1/user/addcontract": return addContract(user, raw);
            case "v1/user/qr/generate": return generateQr(user, b);
            case "v1/user/qr/convert": return convertQr(b);
            case "v1/wallet/changedefaultaccount": return changeDefaultAccount(user, b);
            case "v1/wallet/balance": return inLetters(balance(user, b));
            case "v1/card/inquiry": return cards(user, b);
            case "v1/payment/emulate": return pay(user, b, false);
            case "v1/payment/send": return pay(user, b, true);
            case "v1/payment/update": return updatePayment(user, b);
            default: return balance(user, b);
        }
    }

    // ---- sessions, passwords, OTP

    private JsonElement token(Map<String, String> form) {
        String grant = form.getOrDefault("grant_type", "");
        JsonObject user;
        if ("password".equals(grant)) {
            user = login(form.get("username"));
            if (user == null) {
                throw new Failure(400, "invalid_grant", "Bad credentials");
            }
            checkActive(user);
            if (!str(user, "password").equals(form.get("password"))) {
                int failures = user.has("failures") ? user.get("failures").getAsInt() + 1 : 1;
                user.addProperty("failures", failures);
                if (failures >= data.get("maxLoginFailures").getAsInt()) {
                    user.addProperty("status", "LOCKED");
                }
                throw new Failure(400, "invalid_grant", "Bad credentials");
            }
            user.addProperty("failures", 0);
        } else if ("refresh_token".equals(grant)) {
            // The app keeps the refresh token of its password login for every later biometric
            // login (TaskHandler.refreshToken stores none of the answer), so it stays valid.
            String name = refreshTokens.get(String.valueOf(form.get("refresh_token")));
            if (name == null) {
                throw new Failure(400, "invalid_grant", "Invalid refresh token");
            }
            user = find(users, "username", name);
            checkActive(user);
        } else {
            throw new Failure(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        String access = UUID.randomUUID().toString();
        String refresh = "refresh_token".equals(grant) ? form.get("refresh_token") : UUID.randomUUID().toString();
        accessTokens.put(access, str(user, "username"));
        refreshTokens.put(refresh, str(user, "username"));
        return obj("access_token", access, "token_type", "bearer", "refresh_token", refresh, "expires_in", 3600,
                "scope", form.getOrDefault("scope", "read write"));
    }

    /** The user a login names: its user name, or its mobile number as the login screen's mask sends it. */
    private JsonObject login(String name) {
        for (JsonElement e : users) {
            if (str(e.getAsJsonObject(), "username").equals(name) || isMobileLogin(e.getAsJsonObject(), name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The login screen's mobile choice sends the number in its mask, "(+967) 771 000 001": the user's mobile's digits. */
    private static boolean isMobileLogin(JsonObject user, String name) {
        return name != null && name.startsWith("(+") && user.has("mobile")
                && str(user, "mobile").replaceAll("\\D", "").equals(name.replaceAll("\\D", ""));
    }

    private static void checkActive(JsonObject user) {
        if ("DISABLED".equals(str(user, "status"))) {
            throw new Failure(400, "unauthorized", "User is disabled");
        }
        if ("LOCKED".equals(str(user, "status"))) {
            throw new Failure(400, "unauthorized", "User account is locked");
        }
    }

    private JsonObject user(String auth) {
        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        String name = token == null ? null : accessTokens.get(token);
        if (name == null) {
            throw new Failure(401, "invalid_token", "Invalid access token: " + token);
        }
        return find(users, "username", name);
    }

    private static void checkPassword(JsonObject user, String given) {
        if (!str(user, "password").equals(given)) {
            throw new Failure(401, ACCESS_DENIED, "Incorrect password");
        }
    }

    private JsonObject checkPuk(JsonObject b) {
        JsonObject user = member(str(b, "username"));
        if (!str(user, "puk").equals(str(b, "puk"))) {
            throw new Failure(401, PUK, "Invalid PUK");
        }
        return user;
    }

    /**
     * 202: the right PUK gets a code sent to the user's phone, which the app's code screen gives
     * back: to register a new device (reqdeviceid) or to recover the password (recoverpassword).
     */
    private JsonElement verifyPuk(JsonObject b) {
        JsonObject user = checkPuk(b);
        status = 202;
        return sendOtp("puk:" + str(user, "username"), user, null);
    }

    private static String checkNewPassword(JsonObject user, String password) {
        if (password == null || password.length() < 6 || password.equals(str(user, "password"))) {
            throw new Failure(400, PATTERN, "The new password needs 6 characters or more and must differ from the old one");
        }
        return password;
    }

    private JsonObject sendOtp(String key, JsonObject user, JsonObject additionalData) {
        int length = data.get("otpLength").getAsInt(), seconds = data.get("otpValiditySeconds").getAsInt();
        code(length);
        otps.put(key, obj("code", lastOtp, "tries", 0, "expires", System.currentTimeMillis() + seconds * 1000L));
        System.out.println("OTP " + lastOtp + " sent to " + str(user, "phone", "username") + " (" + key + ")");
        return obj("maxTryLimit", 3, "length", length, "validityDuration", seconds, "channelType", "SMS",
                "additionalData", additionalData);
    }

    /** A random code of length digits, kept in lastOtp. */
    private String code(int length) {
        StringBuilder code = new StringBuilder();
        while (code.length() < length) {
            code.append(random.nextInt(10));
        }
        return lastOtp = code.toString();
    }

    private void checkOtp(String key, String code) {
        JsonObject otp = otps.get(key);
        if (otp == null || otp.get("expires").getAsLong() < System.currentTimeMillis()) {
            otps.remove(key);
            throw new Failure(400, BUSINESS, "No valid OTP for this operation, ask for a new one");
        }
        if (!str(otp, "code").equals(code)) {
            int tries = otp.get("tries").getAsInt() + 1;
            otp.addProperty("tries", tries);
            if (tries >= 3) {
                otps.remove(key);
            }
            throw new Failure(401, ACCESS_DENIED, "Invalid OTP");
        }
        otps.remove(key);
    }

    /**
     * With the code sent after the PUK (its "puk") the account is recovered, as the app goes on
     * after it: the login screen signs in at once with the PUK, which is the password until the
     * user sets a new one (the password has expired, so the sign-in's profile asks for it). A
     * locked account opens again.
     */
    private JsonElement recoverPassword(JsonObject b) {
        JsonObject user = member(str(b, "username"));
        checkOtp("puk:" + str(user, "username"), str(b, "puk"));
        user.addProperty("password", str(user, "puk"));
        user.addProperty("passwordExpiryDate", LocalDate.now().toString());
        if ("LOCKED".equals(str(user, "status"))) {
            user.addProperty("status", "ACTIVE");
        }
        user.addProperty("failures", 0);
        return ok("Password reset: sign in with your PUK and choose a new password");
    }

    private JsonElement changePassword(JsonObject user, JsonObject b) {
        checkPassword(user, str(b, "currentPassword"));
        user.addProperty("password", checkNewPassword(user, str(b, "newPassword")));
        user.addProperty("passwordExpiryDate", LocalDate.now().plusDays(data.get("passwordValidityDays").getAsInt()).toString());
        return ok("Password changed");
    }

    private String device(JsonObject user, JsonObject b, String fallback) {
        String id = str(b, "deviceId");
        id = id == null ? fallback : id;
        if (id != null && find(list(user, "devices"), "deviceId", id) == null) {
            list(user, "devices").add(obj("deviceId", id, "reg_id", str(b, "reg_id"), "model", str(b, "model"),
                    "registered", System.currentTimeMillis()));
        } else if (id != null && str(b, "reg_id") != null) {
            // A device registered again (the app's new messaging token) keeps its new token.
            find(list(user, "devices"), "deviceId", id).addProperty("reg_id", str(b, "reg_id"));
        }
        return id;
    }

    // ---- profile, addresses, settings

    /** The profile as app.model.Profile reads it, its params (ProfileParamResponse) computed from the state. */
    private JsonElement profile(JsonObject user, JsonObject b) {
        device(user, b, null);
        // The sign-in's profile is refused once the password has expired: the app asks for a new one.
        if (user.has("passwordExpiryDate") && !LocalDate.parse(str(user, "passwordExpiryDate")).isAfter(LocalDate.now())) {
            throw new Failure(401, "CredentialsExpiredException", "Your password has expired, please change it");
        }
        JsonArray accounts = without(list(user, "accounts"), "balance"), authorized = new JsonArray(), preferred = new JsonArray();
        // Accounts pay and take internal reloads unless the seed gives their rights (the savings
        // account has no pay right: the app's internal transfers move money from it).
        accounts.forEach(e -> {
            for (String right : new String[]{"ispayauthorized", "isallowinternreload"}) {
                if (!e.getAsJsonObject().has(right)) {
                    e.getAsJsonObject().addProperty(right, true);
                }
            }
        });
        for (JsonElement e : data.getAsJsonArray("services")) {
            JsonObject service = e.getAsJsonObject().deepCopy();
            boolean chosen = list(user, "preferedServices").contains(service.get("iden"));
            service.addProperty("preferred", chosen);
            service.addProperty("isActive", true);
            if (list(user, "services").contains(service.get("iden"))) {
                authorized.add(service);
            }
        }
        // The preferred services in the order the user saved them.
        for (JsonElement iden : list(user, "preferedServices")) {
            preferred.add(find(authorized, "iden", iden.getAsString()));
        }
        String staticQr = "WALLETQR:" + str(user, "username");
        qrCodes.put(staticQr, obj("intent", "mobile_transfer", "tomember", holder().get("iden"), "walletdestination", user.get("username"),
                "receivermobile", str(user, "phone")));
        JsonObject params = data.getAsJsonObject("params").deepCopy();
        Object[] computed = {"AUTHORIZED_SERVICES", authorized, "ALL_SERVICES", data.get("services"), "PREFERED_SERVICES", preferred,
                "WALLET_ACCOUNTS", accounts, "CURRENCIES", without(data.getAsJsonArray("currencies"), "rate"),
                "BILLERS", withContracts(user), "MNO", without(mnos, "currency", "balance"),
                "ATTACHED_CARDS", without(list(user, "cards"), "items"), "ALL_FAVORITES", list(user, "favorites"),
                "INQUIRY_FAVORITES", list(user, "billFavorites"), "WALLET_ATTACHMENTS", list(user, "attachments"),
                "STATICQRCODE", array(obj("qrcodetext", staticQr))};
        for (int i = 0; i < computed.length; i += 2) {
            params.add((String) computed[i], (JsonElement) computed[i + 1]);
        }
        JsonArray devices = list(user, "devices");
        JsonObject profile = obj("regID", devices.size() == 0 ? null : str(devices.get(devices.size() - 1).getAsJsonObject(), "reg_id"),
                "ident", user.get("username"), "walletholder", holder(), "params", params, "addresses", list(user, "addresses"),
                "dynamicqrcode", true, "staticqrcode", true, "canenrolluser", bool(user, "canEnrollUser"),
                "canrequesttopay", bool(user, "canRequestToPay"));
        for (String field : new String[]{"status", "title", "firstName", "middlename", "surname", "secondName", "address",
                "creationDate", "passwordExpiryDate", "phone", "email", "birthdate", "lang", "cityObj", "region", "country"}) {
            profile.add(field, user.get(field));
        }
        return profile;
    }

    /** The billers, where each contract field offers the contracts the user added to that service (v1/user/addcontract). */
    private JsonArray withContracts(JsonObject user) {
        JsonArray copies = without(billers, "currency", "balance", "bills");
        for (JsonElement biller : copies) {
            for (JsonElement service : list(biller.getAsJsonObject(), "services")) {
                for (JsonElement method : list(service.getAsJsonObject(), "queryMethods")) {
                    for (JsonElement field : list(method.getAsJsonObject(), "queryMethodParams")) {
                        for (JsonElement e : list(user, "contracts")) {
                            JsonObject contract = e.getAsJsonObject();
                            if (bool(field.getAsJsonObject(), "contract") && str(biller.getAsJsonObject(), "billerRef").equals(str(contract, "billerRef"))
                                    && str(service.getAsJsonObject(), "serviceRef").equals(str(contract, "serviceRef"))) {
                                list(field.getAsJsonObject(), "defaultvalueList").add(obj("iden", contract.get("contractRef"), "value", contract.get("contractRef")));
                            }
                        }
                    }
                }
            }
        }
        return copies;
    }

    /** The wallet holder (provider) of every wallet here. */
    private JsonObject holder() {
        return data.getAsJsonObject("params").getAsJsonArray("WALLET_HOLDERS").get(0).getAsJsonObject();
    }

    /** As Profile.updateFrom keeps it: the fields sent replace the stored ones, city and region only when sent. */
    private JsonElement updateProfile(JsonObject user, JsonObject b) {
        String[][] fields = {{"firstname", "firstName"}, {"middlename", "middlename"}, {"surname", "surname"},
                {"lastname", "secondName"}, {"address", "address"}, {"mail", "email"}, {"mobilePhone", "phone"},
                {"birthdate", "birthdate"}, {"lang", "lang"}, {"country", "country"}, {"cityObject", "cityObj"}, {"regionObject", "region"}};
        for (String[] field : fields) {
            if (b.has(field[0]) || !field[0].endsWith("Object")) {
                user.add(field[1], b.get(field[0]));
            }
        }
        return ok("Profile updated");
    }

    private JsonElement updateAttachments(JsonObject user, JsonObject b) {
        JsonArray attachments = list(user, "attachments");
        for (JsonElement e : list(b, "attachments")) {
            JsonObject attachment = e.getAsJsonObject();
            JsonObject old = find(attachments, "iden", str(attachment, "iden"));
            if (old != null) {
                attachments.remove(old);
            }
            if (!"DELETE".equalsIgnoreCase(str(attachment, "action"))) {
                attachments.add(attachment);
            }
        }
        return ok("Attachments updated");
    }

    private JsonElement manageAddress(JsonObject user, JsonObject b) {
        String action = String.valueOf(str(b, "action")).toUpperCase();
        JsonObject address = b.has("address") ? b.getAsJsonObject("address") : new JsonObject();
        String id = str(address, "externalId");
        if (!"ADD".equals(action) && find(list(user, "addresses"), "externalId", id) == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no address " + id);
        }
        switch (action) {
            case "DELETE":
                JsonObject deleted = find(list(user, "addresses"), "externalId", id);
                list(user, "addresses").remove(deleted);
                return deleted;
            case "ADD":
                id = "ADDR-" + ++sequence;
                address.addProperty("externalId", id);
                // fall through
            case "EDIT":
                // 202: the change waits for the OTP (v1/user/applyaddressotp).
                pending.put("address:" + id, address);
                status = 202;
                return sendOtp("address:" + id, user, obj("externalId", id));
            default:
                throw new Failure(400, MANDATORY, "Unknown action " + action);
        }
    }

    private JsonElement applyAddressOtp(JsonObject user, JsonObject b) {
        String key = "address:" + str(b, "externalId");
        checkOtp(key, str(b, "otp"));
        JsonObject address = pending.remove(key);
        JsonArray addresses = list(user, "addresses");
        JsonObject old = find(addresses, "externalId", str(address, "externalId"));
        if (old != null) {
            addresses.remove(old);
        }
        if (address.has("defaultAddress") && address.get("defaultAddress").getAsBoolean()) {
            addresses.forEach(e -> e.getAsJsonObject().addProperty("defaultAddress", false));
        }
        addresses.add(address);
        return address;
    }

    private JsonElement changeDefaultAccount(JsonObject user, JsonObject b) {
        JsonObject chosen = account(user, str(b, "accountId"));
        list(user, "accounts").forEach(e -> e.getAsJsonObject().addProperty("isdefaultaccount", e == chosen));
        return ok("Default account changed");
    }

    private JsonElement notifications(JsonObject user, JsonObject b) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray kinds = list(b, "payloadtype");
        for (JsonElement e : list(user, "notifications")) {
            JsonObject n = e.getAsJsonObject();
            long date = n.get("date").getAsLong();
            if ((b.has("read") && !b.get("read").isJsonNull() && b.get("read").getAsBoolean() != n.get("read").getAsBoolean())
                    || date < num(b, 0, "fromdate") || date > num(b, Long.MAX_VALUE, "todate")
                    || (kinds.size() > 0 && !kinds.contains(n.get("kind")))) {
                continue;
            }
            found.add(n);
        }
        return page(found, "date", b, "firstelement", "pagesize");
    }

    /** The app's Notification has no id: the one with the same date and title is updated. */
    private JsonElement readNotification(JsonObject user, JsonObject b) {
        JsonObject n = null;
        for (JsonElement e : list(user, "notifications")) {
            if (String.valueOf(str(b, "date")).equals(str(e.getAsJsonObject(), "date")) && String.valueOf(str(b, "title")).equals(str(e.getAsJsonObject(), "title"))) {
                n = e.getAsJsonObject();
            }
        }
        if (n == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no notification " + str(b, "title") + " of " + str(b, "date"));
        }
        n.addProperty("read", bool(b, "read"));
        return ok("Notification updated");
    }

    /** The user's notification messages (NotificationCfg): each with its channels and current subscribers. */
    private JsonObject notificationCfg(JsonObject user, JsonObject b) {
        return obj("items", list(user, "notificationCfg"));
    }

    /** The message's subscribers become the ones sent; the answer is the message as it now stands. */
    private JsonElement editNotificationCfg(JsonObject user, JsonObject b) {
        JsonObject message = find(list(user, "notificationCfg"), "notifMsgIden", str(b, "notifMsgIden"));
        if (message == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no notification message " + str(b, "notifMsgIden"));
        }
        message.add("currentSubscribers", list(b, "currentSubscribers"));
        return message;
    }

    private JsonElement billFavorite(JsonObject user, JsonObject b, String action) {
        JsonArray favorites = list(user, "billFavorites");
        if (!"DELETE".equals(action) && partner(str(b, "tomember")) == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no biller " + str(b, "tomember"));
        }
        JsonObject favorite = "ADD".equals(action) ? new JsonObject() : find(favorites, "iden", str(b, "iden"));
        if (favorite == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no favorite " + str(b, "iden"));
        }
        if ("DELETE".equals(action)) {
            favorites.remove(favorite);
            return favorite;
        }
        if ("ADD".equals(action)) {
            favorite.addProperty("iden", "BF-" + ++sequence);
            favorites.add(favorite);
        }
        for (String field : new String[]{"tomember", "label", "billInquiryData"}) {
            if (b.has(field)) {
                favorite.add(field, b.get(field));
            }
        }
        return favorite;
    }

    private JsonElement favorite(JsonObject user, JsonObject b) {
        String action = String.valueOf(str(b, "action")).toUpperCase();
        JsonArray favorites = list(user, "favorites");
        JsonObject favorite = find(favorites, "iden", str(b, "iden"));
        if (favorite == null && !"ADD".equals(action)) {
            throw new Failure(400, NO_DATA, "NoDataFound: no favorite " + str(b, "iden"));
        }
        if ("DELETE".equals(action)) {
            favorites.remove(favorite);
            return favorite;
        }
        if ("ADD".equals(action)) {
            favorite = new JsonObject();
            favorite.addProperty("iden", "FAV-" + ++sequence);
            favorites.add(favorite);
        } else if (!"EDIT".equals(action)) {
            throw new Failure(400, MANDATORY, "Unknown action " + action);
        }
        for (String field : new String[]{"identifier", "type", "service", "tomember", "label", "favoriteKYC"}) {
            if (b.has(field)) {
                favorite.add(field, b.get(field));
            }
        }
        JsonObject answer = favorite.deepCopy();
        answer.addProperty("action", action); // what was done, which the app's answer tells the user
        return answer;
    }

    private JsonElement addContract(JsonObject user, JsonElement raw) {
        if (raw == null || !raw.isJsonObject() || raw.getAsJsonObject().size() == 0) {
            throw new Failure(400, MANDATORY, "The contract fields are missing");
        }
        list(user, "contracts").add(raw);
        return ok("Contract added");
    }

    // ---- reference data

    private JsonElement organizations(JsonObject b) {
        JsonArray types = list(b, "orgTypes"), found = new JsonArray();
        String iden = str(b, "orgIden");
        JsonObject org = find(data.getAsJsonArray("organizations"), "code", iden);
        for (JsonElement e : data.getAsJsonArray("organizations")) {
            JsonObject o = e.getAsJsonObject();
            // Children of no organization named are the top-level ones.
            boolean related = bool(b, "isChildren") ? java.util.Objects.equals(iden, str(o, "parent"))
                    : !bool(b, "isParent") || (org != null && str(o, "code").equals(str(org, "parent")));
            if (related && (types.size() == 0 || types.contains(o.get("type")))) {
                // Its accounts name their currency by letters, as the organisation payment reads them.
                JsonObject answer = o.deepCopy();
                list(answer, "accounts").forEach(this::inLetters);
                found.add(answer);
            }
        }
        return obj("organizations", found);
    }

    /** An organisation's state (seed entry) for tests: its accounts and their balances. */
    public JsonObject organization(String code) {
        return find(data.getAsJsonArray("organizations"), "code", code);
    }

    /** As the app's ListResponse reads it: the cities (name, code as value) of the region asked for, else the regions of the country. */
    private JsonElement locations(JsonObject b) {
        JsonObject locations = data.getAsJsonObject("locations");
        String region = str(b, "region", "regionCode");
        JsonArray items = new JsonArray();
        for (JsonElement e : locations.getAsJsonArray(region == null ? "regions" : "cities")) {
            JsonObject place = e.getAsJsonObject();
            if (region == null ? String.valueOf(str(b, "country")).equals(str(place, "country")) : region.equals(str(place, "region"))) {
                items.add(obj("name", place.get("name"), "value", place.get(region == null ? "value" : "code")));
            }
        }
        return obj("data", obj("items", items));
    }

    /** The card operations of a QueryFilter: page number and size, statuses, from the date on. */
    private JsonElement cards(JsonObject user, JsonObject b) {
        List<JsonObject> items = new ArrayList<>();
        JsonArray statuses = list(b, "statuses");
        JsonObject chosen = find(list(user, "cards"), "cardToken", str(b, "filter"));
        for (JsonElement card : list(user, "cards")) {
            if (chosen != null && chosen != card) {
                continue;
            }
            list(card.getAsJsonObject(), "items").forEach(e -> {
                if ((statuses.size() == 0 || statuses.contains(e.getAsJsonObject().get("state")))
                        && e.getAsJsonObject().get("createtime").getAsLong() >= num(b, 0, "date")) {
                    items.add(e.getAsJsonObject());
                }
            });
        }
        // "page" is the first row asked for: the rows the card list already holds (ScrollLoadListener).
        JsonObject shown = chosen != null ? chosen : list(user, "cards").size() > 0 ? list(user, "cards").get(0).getAsJsonObject() : new JsonObject();
        return obj("items", page(items, "createtime", b, "page", "size"), "amount", shown.get("balance"), "currency", shown.get("currency"),
                "graphdata", balanceGraph(items, shown));
    }

    /**
     * The graph the card page draws: the card's balance after each of the operations asked for
     * (payments off the card), oldest first, ending at its balance now; none without operations.
     */
    private static JsonObject balanceGraph(List<JsonObject> operations, JsonObject card) {
        if (operations.isEmpty() || !card.has("balance")) {
            return null;
        }
        List<JsonObject> byTime = new ArrayList<>(operations);
        byTime.sort(Comparator.comparingLong(o -> o.get("createtime").getAsLong()));
        double balance = card.get("balance").getAsDouble();
        for (JsonObject operation : byTime) {
            balance += operation.get("amount").getAsDouble();
        }
        JsonArray days = new JsonArray(), balances = new JsonArray();
        for (JsonObject operation : byTime) {
            balance -= operation.get("amount").getAsDouble();
            days.add(LocalDate.ofEpochDay(operation.get("createtime").getAsLong() / 86_400_000L).toString());
            balances.add(round(balance));
        }
        return obj("title", "Balance after each operation", "xaxis", days, "serie", array(obj("label", "Balance", "data", balances)));
    }

    // ---- enrollment

    private JsonElement register(JsonObject b) {
        String gsm = str(b, "gsm");
        for (String field : new String[]{"firstname", "secondname", "gsm"}) {
            if (str(b, field) == null) {
                throw new Failure(400, MANDATORY, field + " is mandatory");
            }
        }
        if (find(users, "username", gsm) != null) {
            throw new Failure(400, BUSINESS, gsm + " already has a wallet");
        }
        JsonObject registration = b.deepCopy();
        registration.addProperty("iden", "REG-" + ++sequence);
        list(data, "registrations").add(registration);
        return ok("Registration " + str(registration, "iden") + " received");
    }

    private JsonElement sendEnrollment(JsonObject b, JsonObject wallet) {
        JsonObject product = find(data.getAsJsonArray("products"), "iden", str(b, "productIden"));
        if (product == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no product " + str(b, "productIden"));
        }
        JsonArray given = list(b, "dataFields");
        for (JsonElement e : list(product, "dataFields")) {
            JsonObject field = e.getAsJsonObject();
            JsonObject value = find(given, "iden", str(field, "iden"));
            if (bool(field, "mandatory") && (value == null || str(value, "value") == null || str(value, "value").isEmpty())) {
                throw new Failure(400, MANDATORY, str(field, "label") + " is mandatory");
            }
        }
        String iden = "REQ-" + ++sequence;
        JsonObject request = obj("walletRequestIden", iden, "productIden", str(product, "iden"), "dataFields", given,
                "requestStatus", "OPENED", "enrolledBy", wallet == null ? null : str(wallet, "username"));
        list(data, "enrollments").add(request);
        lastEnrollment = iden;
        JsonObject answer = enrollment(iden);
        answer.add("otp", sendOtp("enroll:" + iden, obj("phone", str(answer, "mobileNumber")), obj("walletRequestIden", iden)));
        return answer;
    }

    /** The request as the app reads it (also for tests): its iden and status (a DisputeStatus name), and where the credentials go. */
    public JsonObject enrollment(String iden) {
        JsonObject request = find(list(data, "enrollments"), "walletRequestIden", iden);
        if (request == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no enrollment request " + iden);
        }
        JsonObject answer = request.deepCopy(), mobile = find(list(request, "dataFields"), "iden", "mobile"), email = find(list(request, "dataFields"), "iden", "email");
        answer.remove("dataFields");
        answer.addProperty("requestIden", iden);
        answer.add("status", request.get("requestStatus"));
        answer.addProperty("mobileNumber", mobile == null ? null : str(mobile, "value"));
        answer.addProperty("email", email == null ? null : str(email, "value"));
        return answer;
    }

    /** The request with the values entered, and its product, which the activation completes with the code sent. */
    private JsonObject inquiry(String iden) {
        JsonObject answer = enrollment(iden), request = find(list(data, "enrollments"), "walletRequestIden", iden);
        JsonObject product = find(data.getAsJsonArray("products"), "iden", str(request, "productIden")).deepCopy();
        // The form shows a field's defaultvalue: the value the request was made with.
        for (JsonElement e : list(product, "dataFields")) {
            JsonObject given = find(list(request, "dataFields"), "iden", str(e.getAsJsonObject(), "iden"));
            e.getAsJsonObject().add("defaultvalue", given == null ? null : given.get("value"));
        }
        list(product, "dataFields").add(obj("iden", "otp", "label", "Activation code", "type", "TEXT", "isNumeric", true,
                "visibility", true, "readonly", false, "defaultvalueList", new JsonArray(), "mandatory", true));
        answer.add("selectedProduct", product);
        answer.add("products", array(product));
        answer.add("dataFields", request.get("dataFields"));
        return answer;
    }

    private JsonElement activateEnrollment(JsonObject b) {
        String iden = str(b, "walletRequestIden");
        JsonObject request = find(list(data, "enrollments"), "walletRequestIden", iden);
        JsonObject otp = find(list(b, "dataFields"), "iden", "otp");
        if (request == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no enrollment request " + iden);
        }
        checkOtp("enroll:" + iden, otp == null ? str(b, "otp") : str(otp, "value"));
        // The wallet is opened and its credentials sent to the mobile number.
        JsonObject answer = enrollment(iden), product = find(data.getAsJsonArray("products"), "iden", str(request, "productIden"));
        String mobile = str(answer, "mobileNumber");
        if (find(users, "username", mobile) != null) {
            throw new Failure(400, BUSINESS, mobile + " already has a wallet");
        }
        JsonObject first = find(list(request, "dataFields"), "iden", "firstname"), last = find(list(request, "dataFields"), "iden", "lastname");
        String password = code(8), puk = code(8);
        users.add(obj("username", mobile, "password", password, "puk", puk, "status", "ACTIVE", "phone", mobile,
                "firstName", first == null ? null : str(first, "value"), "surname", last == null ? null : str(last, "value"),
                "email", answer.get("email"), "services", array(data.getAsJsonArray("services").get(0).getAsJsonObject().get("iden")),
                "accounts", array(obj("id", "1009" + ++sequence, "currency", product.get("currency"), "description", "Main wallet",
                        "accountType", "WALLET", "balance", 0.0, "isdefaultaccount", true))));
        System.out.println("Wallet " + mobile + " opened, password " + password + " and PUK " + puk + " sent to it");
        request.addProperty("requestStatus", "PROCESSED");
        request.addProperty("walletIden", mobile);
        return enrollment(iden);
    }

    // ---- accounts, balances, payments

    /** The transaction with this reference, or null, for tests (the app reads it through its history). */
    public synchronized JsonObject transaction(String reference) {
        return find(transactions, "issuertrxref", reference);
    }

    /** The user's state (seed entry) for tests: a test sets up or reads what the app can't show. */
    public JsonObject member(String id) {
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "username").equals(id) || String.valueOf(str(user, "phone")).equals(id) || isMobileLogin(user, id)) {
                return user;
            }
        }
        throw new Failure(400, NO_DATA, "NoDataFound: no wallet " + id);
    }

    private static JsonObject account(JsonObject user, String id) {
        for (JsonElement e : list(user, "accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (id == null ? bool(account, "isdefaultaccount") : id.equals(str(account, "id"))) {
                return account;
            }
        }
        if (id == null && list(user, "accounts").size() > 0) {
            return list(user, "accounts").get(0).getAsJsonObject();
        }
        throw new Failure(400, NO_DATA, "NoDataFound: no account " + id);
    }

    /** An attached card (its token, kept as its id) or an account (its number) of any user. */
    private JsonObject cardOrAccount(String number) {
        for (JsonElement e : users) {
            JsonObject card = find(list(e.getAsJsonObject(), "cards"), "cardToken", number);
            if (card != null) {
                card.addProperty("id", number);
                return card;
            }
        }
        if (owner(number) == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no account " + number);
        }
        return account(owner(number), number);
    }

    private JsonObject owner(String accountId) {
        for (JsonElement e : users) {
            if (find(list(e.getAsJsonObject(), "accounts"), "id", accountId) != null || find(list(e.getAsJsonObject(), "cards"), "id", accountId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Currencies are ISO 4217 numbers, as the app holds them. */
    private double rate(String from, String to) {
        JsonObject source = find(data.getAsJsonArray("currencies"), "isoNum", from), target = find(data.getAsJsonArray("currencies"), "isoNum", to);
        if (source == null || target == null) {
            throw new Failure(400, BUSINESS, "No exchange rate from " + from + " to " + to);
        }
        return target.get("rate").getAsDouble() / source.get("rate").getAsDouble();
    }

    private double convert(double amount, String from, String to) {
        return round(amount * rate(from, to));
    }

    /** A HistoryRequest: the account's balance and its page of history; accountid "" searches every account of the user. */
    private JsonElement balance(JsonObject user, JsonObject b) {
        boolean all = "".equals(str(b, "accountid"));
        JsonObject account = account(user, all ? null : str(b, "accountid"));
        Set<String> ids = new HashSet<>();
        (all ? list(user, "accounts") : array(account)).forEach(e -> ids.add(str(e.getAsJsonObject(), "id")));
        JsonArray intents = list(b, "intents"), states = list(b, "state");
        String reference = str(b, "paymentreference"), voucher = str(b, "vouchercode");
        double min = num(b, 0, "minAmount"), max = num(b, 0, "maxAmount"), until = num(b, 0, "todate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : transactions) {
            JsonObject t = e.getAsJsonObject();
            boolean in = ids.contains(str(t, "toaccount")), out = ids.contains(str(t, "fromaccount"));
            long time = t.get("createtime").getAsLong();
            if ((in && bool(b, true, "asacquirer")) || (out && bool(b, true, "asissuer"))) {
                if ((intents.size() == 0 || intents.contains(t.get("intent"))) && (states.size() == 0 || states.contains(t.get("state")))
                        && time >= num(b, 0, "fromdate") && (until <= 0 || time <= until)
                        && (reference == null || reference.equals(str(t, "issuertrxref"))) && (voucher == null || voucher.equals(str(t, "vouchercode")))
                        && t.get("amount").getAsDouble() >= min && (max <= 0 || t.get("amount").getAsDouble() <= max)) {
                    found.add(item(t, in ? str(t, "toaccount") : str(t, "fromaccount")));
                }
            }
        }
        JsonArray history = page(found, "createtime", b, "firstelement", "pagesize");
        int size = (int) num(b, 0, "pagesize");
        return obj("identifier", account.get("id"), "balance", account.get("balance"), "currency", account.get("currency"),
                "statusDate", System.currentTimeMillis(), "totalCount", found.size(),
                "currentPage", size > 0 ? (int) num(b, 0, "firstelement") / size : 0, "history", history);
    }

    /** The currency by its letters, as the app reads it: the home screen's balance (MultiHandler kind 8), an organisation's accounts. */
    private JsonElement inLetters(JsonElement answer) {
        JsonObject currency = find(data.getAsJsonArray("currencies"), "isoNum", str(answer.getAsJsonObject(), "currency"));
        answer.getAsJsonObject().add("currency", currency == null ? null : currency.get("isoAlph"));
        return answer;
    }

    /** bank_mini_statement: the account's last transactions are sent by SMS to the user's phone. */
    private JsonElement miniStatement(JsonObject user, JsonObject b, JsonObject account, boolean commit) {
        JsonObject request = new JsonObject();
        request.addProperty("accountid", str(account, "id"));
        request.addProperty("pagesize", 3);
        JsonArray items = balance(user, request).getAsJsonObject().getAsJsonArray("history");
        String text = str(account, "id") + ": " + items.size() + " transactions";
        for (JsonElement e : items) {
            text += ", " + str(e.getAsJsonObject(), "issuertrxref") + " " + ("01".equals(str(e.getAsJsonObject(), "direction")) ? "+" : "-")
                    + money(e.getAsJsonObject().get("amount").getAsDouble(), str(e.getAsJsonObject(), "currency"));
        }
        if (commit) {
            checkPassword(user, str(b, "password"));
            System.out.println("Mini statement sent to " + str(user, "phone", "username") + ": " + text);
        }
        return obj("intent", "bank_mini_statement", "state", commit ? "ACCEPTED" : "SIMULATED", "amount", 0, "currency", account.get("currency"),
                "fromaccount", account.get("id"), "frommember", user.get("username"), "createtime", System.currentTimeMillis(),
                "msg", "The mini statement of " + str(account, "id") + " was sent by SMS to " + str(user, "phone", "username"));
    }

    /**
     * A transaction as the owner of the account sees it in its history. Its members are the
     * institutions the app names them by (a user's is the wallet holder); its wallets are the users.
     */
    private JsonObject item(JsonObject t, String account) {
        JsonObject item = t.deepCopy();
        boolean pending = "PENDING".equals(str(t, "state")), request = "request_to_pay".equals(str(t, "intent"));
        item.addProperty("direction", account.equals(str(t, "toaccount")) ? "01" : "02");
        // The account's own side: a credited account's amount in its currency and its balances.
        if (account.equals(str(t, "toaccount"))) {
            if (t.has("acqbillingamount")) {
                item.add("amount", t.get("acqbillingamount"));
                item.add("currency", t.get("acqbillingcurrency"));
            }
            item.add("accountbalancebefore", t.get("acqbalancebefore"));
            item.add("accountbalanceafter", t.get("acqbalanceafter"));
        }
        item.remove("acqbalancebefore");
        item.remove("acqbalanceafter");
        item.addProperty("accountnumber", account);
        item.add("walletsource", t.get("frommember"));
        item.add("walletdestination", t.get("tomember"));
        for (String member : new String[]{"frommember", "tomember"}) {
            if (find(users, "username", str(t, member)) != null) {
                item.add(member, holder().get("iden"));
            }
        }
        if (item.has("commission") && item.get("commission").getAsDouble() == 0) {
            item.remove("commission"); // no fee: the details screen shows any commission it gets
        }
        item.addProperty("canaccept", pending && request && account.equals(str(t, "fromaccount")));
        item.addProperty("canreject", pending && request && account.equals(str(t, "fromaccount")));
        item.addProperty("cancancel", pending && account.equals(str(t, "toaccount")));
        return item;
    }

    private JsonElement pay(JsonObject user, JsonObject b, boolean commit) {
        String intent = str(b, "intent") == null ? "mobile_transfer" : str(b, "intent");
        // The payment form (PaymentActivity2) names the currency by its letters and pays from a
        // wallet holder (WALLET_HOLDERS): the user's account there in that currency.
        JsonObject letters = find(data.getAsJsonArray("currencies"), "isoAlph", str(b, "currency"));
        if (letters != null) {
            b.add("currency", letters.get("isoNum"));
        }
        if (find(data.getAsJsonObject("params").getAsJsonArray("WALLET_HOLDERS"), "iden", str(b, "fromaccount")) != null) {
            JsonObject inCurrency = find(list(user, "accounts"), "currency", str(b, "currency"));
            b.addProperty("fromaccount", str(inCurrency != null ? inCurrency : account(user, null), "id"));
        }
        JsonObject from = account(user, given(b, "fromaccount"));
        switch (intent) {
            case "bill_inquiry": return billInquiry(b, from);
            case "wallet_inquiry": return verify(user, b, commit);
            case "bank_mini_statement": return miniStatement(user, b, from, commit);
            case "voucher_inquiry":
                if (commit) {
                    checkPassword(user, str(b, "password"));
                }
                return voucher(b).deepCopy();
            default: break;
        }
        String currency = str(b, "currency") == null ? str(from, "currency") : str(b, "currency");
        double amount = num(b, 0, "amount");
        JsonObject to = null, biller = null, org = null;
        JsonArray bills = null;
        switch (intent) {
            case "bill_payment":
                biller = biller(str(b, "tomember"));
                bills = billsToPay(biller, b);
                amount = 0;
                for (JsonElement e : bills) {
                    amount += e.getAsJsonObject().get("dueAmount").getAsDouble();
                }
                currency = str(biller, "currency");
                break;
            case "intern_acc_transfer":
            case "exchange_acc_transfer":
                JsonArray dst = list(b, "dstaccounts");
                to = account(user, dst.size() > 0 ? str(dst.get(0).getAsJsonObject(), "iden") : given(b, "accountnumber", "walletdestination"));
                break;
            case "org_account_transfer":
                for (JsonElement e : data.getAsJsonArray("organizations")) {
                    JsonObject account = find(list(e.getAsJsonObject(), "accounts"), "id", given(b, "accountnumber"));
                    if (account != null) {
                        org = e.getAsJsonObject();
                        to = account;
                    }
                }
                if (to == null) {
                    throw new Failure(400, NO_DATA, "NoDataFound: no organization account " + given(b, "accountnumber"));
                }
                break;
            case "unreg_inc_remit":
                // A remittance goes to one of the remittance partners the app lists (tomember), or,
                // sent from the payment form, to the wallet holder it names.
                JsonObject params = data.getAsJsonObject("params");
                if (find(params.getAsJsonArray("WALLET_REMITTANCE_MEMBERS"), "iden", str(b, "tomember")) == null
                        && find(params.getAsJsonArray("WALLET_HOLDERS"), "iden", str(b, "tomember")) == null) {
                    throw new Failure(400, NO_DATA, "NoDataFound: no remittance partner " + str(b, "tomember"));
                }
                break; // paid out later against a voucher code (v1/payment/update)
            case "cardless_withdrawal":
            case "cash_out":
            case "ecommerce_withdrawal":
            case "inc_remit":
                break; // paid out later against a voucher code (v1/payment/update)
            case "pp_reload":
            case "account_transfer":
                to = cardOrAccount(given(b, "accountnumber"));
                break;
            default:
                // tomember names the partner paid (a biller, an MNO) or the wallet holder of the wallet paid.
                biller = partner(str(b, "tomember"));
                JsonObject other = find(data.getAsJsonObject("params").getAsJsonArray("WALLET_HOLDERS"), "iden", str(b, "tomember"));
                if (biller == null && other != null && other != holder()) {
                    // Another holder's wallet (an external transfer): the money leaves for that holder.
                    biller = obj("reference", other.get("iden"), "currency", currency, "balance", 0.0);
                }
                if (biller == null) {
                    to = account(member(given(b, "walletdestination", "receivermobile", "tomember")), null);
                }
        }
        if (!(amount > 0)) {
            throw new Failure(400, MANDATORY, "The amount must be above zero");
        }
        if (to == from) {
            throw new Failure(400, BUSINESS, "The source and destination accounts are the same");
        }
        JsonObject fees = data.getAsJsonObject("fees");
        double commission = round(amount * (fees.has(intent) ? fees.get(intent).getAsDouble() : 0));
        double debit = convert(amount + commission, currency, str(from, "currency"));
        String toCurrency = to != null ? str(to, "currency") : biller != null ? str(biller, "currency") : currency;
        double credit = convert(amount, currency, toCurrency);
        boolean request = "request_to_pay".equals(intent), voucher = to == null && biller == null;
        JsonObject t = obj("intent", intent,
                "state", commit ? request || voucher ? "PENDING" : "ACCEPTED" : "SIMULATED", "createtime", System.currentTimeMillis(),
                "amount", round(amount), "currency", currency, "commission", commission,
                "billingamount", debit, "billingcurrency", from.get("currency"), "acqbillingamount", credit,
                "acqbillingcurrency", toCurrency, "billingexchangerate", rate(currency, str(from, "currency")),
                "acqexchangerate", rate(currency, toCurrency),
                "fromaccount", str(from, "id"), "frommember", str(user, "username"),
                "toaccount", to == null ? null : str(to, "id"), "tomember", org != null ? str(org, "code") : to != null ? str(owner(str(to, "id")), "username") : biller != null ? str(biller, "billerRef", "reference") : str(b, "tomember"),
                "receivermobile", receiverPhone(b), "description", str(b, "description"), "service", str(b, "service"), "billList", bills);
        if (request) {
            // The one asked pays from its default account once it accepts; the asker is paid.
            JsonObject payer = member(given(b, "walletdestination", "receivermobile", "tomember"));
            JsonObject payerAccount = account(payer, null);
            t.addProperty("fromaccount", str(payerAccount, "id"));
            t.addProperty("frommember", str(payer, "username"));
            t.addProperty("toaccount", str(from, "id"));
            t.addProperty("tomember", str(user, "username"));
            for (String key : new String[]{"billingamount", "billingcurrency", "acqbillingamount", "acqbillingcurrency", "billingexchangerate", "acqexchangerate"}) {
                t.remove(key);
            }
        } else if (from.get("balance").getAsDouble() < debit) {
            throw new Failure(400, BUSINESS, "Insufficient balance");
        }
        if (!commit) {
            return t;
        }
        checkPassword(user, str(b, "password"));
        t.addProperty("issuertrxref", "TRX-" + ++sequence);
        if (request || voucher) {
            t.addProperty("expirytime", System.currentTimeMillis() + 7 * 86400000L);
        }
        if (voucher) {
            t.addProperty("vouchercode", "VC-" + code(6));
        }
        if (request) {
            notify(member(str(t, "frommember")), "Payment request", str(user, "username") + " asks you for " + money(amount, currency), t);
        } else {
            settle(t, from, to, biller, debit, credit);
        }
        t.addProperty("msg", "Reference " + str(t, "issuertrxref") + ": " + money(amount, currency) + " " + str(t, "state").toLowerCase(java.util.Locale.ROOT));
        transactions.add(t);
        return without(array(t), "acqbalancebefore", "acqbalanceafter").get(0); // the payer sees none of the payee's balances
    }

    private void settle(JsonObject t, JsonObject from, JsonObject to, JsonObject biller, double debit, double credit) {
        t.addProperty("accountbalancebefore", from.get("balance").getAsDouble());
        from.addProperty("balance", round(from.get("balance").getAsDouble() - debit));
        t.addProperty("accountbalanceafter", from.get("balance").getAsDouble());
        JsonObject credited = to != null ? to : biller;
        if (credited != null) {
            t.addProperty("acqbalancebefore", credited.get("balance").getAsDouble());
            credited.addProperty("balance", round(credited.get("balance").getAsDouble() + credit));
            t.addProperty("acqbalanceafter", credited.get("balance").getAsDouble());
        }
        if (t.get("billList") != null && t.get("billList").isJsonArray()) {
            for (JsonElement e : t.getAsJsonArray("billList")) {
                JsonObject bill = find(list(biller, "bills"), "billRef", str(e.getAsJsonObject(), "billRef"));
                for (JsonObject copy : new JsonObject[]{bill, e.getAsJsonObject()}) {
                    copy.addProperty("status", "PAID");
                    copy.addProperty("paymentTime", System.currentTimeMillis());
                }
            }
        }
        JsonObject receiver = to == null ? null : owner(str(to, "id"));
        if (receiver != null && !str(receiver, "username").equals(str(t, "frommember"))) {
            notify(receiver, "Money received", "You received " + money(credit, str(to, "currency")) + " from " + str(t, "frommember"), t);
        }
    }

    private JsonElement updatePayment(JsonObject user, JsonObject b) {
        if (str(b, "vouchercode") != null && "ACCEPTED".equals(str(b, "state"))) {
            return consume(user, voucher(b), b);
        }
        JsonObject t = find(transactions, "issuertrxref", str(b, "issuertrxref"));
        if (t == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no transaction " + str(b, "issuertrxref"));
        }
        if (!"PENDING".equals(str(t, "state"))) {
            throw new Failure(400, BUSINESS, "The transaction is " + str(t, "state"));
        }
        String state = String.valueOf(str(b, "state")).toUpperCase(), name = str(user, "username");
        boolean payer = name.equals(str(t, "frommember")), asker = name.equals(str(t, "tomember"));
        if ((("ACCEPTED".equals(state) || "REJECTED".equals(state)) && !payer) || ("CANCELLED".equals(state) && !asker)) {
            throw new Failure(400, ACCESS_DENIED, "This transaction can't be " + state.toLowerCase() + " by " + name);
        }
        switch (state) {
            case "ACCEPTED":
                checkPassword(user, str(b, "password"));
                JsonObject from = account(user, str(b, "accountnumber") == null ? str(t, "fromaccount") : str(b, "accountnumber"));
                JsonObject to = account(owner(str(t, "toaccount")), str(t, "toaccount"));
                double debit = convert(t.get("amount").getAsDouble(), str(t, "currency"), str(from, "currency"));
                if (from.get("balance").getAsDouble() < debit) {
                    throw new Failure(400, BUSINESS, "Insufficient balance");
                }
                t.addProperty("fromaccount", str(from, "id"));
                settle(t, from, to, null, debit, convert(t.get("amount").getAsDouble(), str(t, "currency"), str(to, "currency")));
                break;
            case "REJECTED":
            case "CANCELLED":
                t.add("rejectMessage", b.get("rejectMessage"));
                break;
            default:
                throw new Failure(400, MANDATORY, "Unknown state " + state);
        }
        t.addProperty("state", state);
        t.addProperty("updatetime", System.currentTimeMillis());
        return item(t, payer ? str(t, "fromaccount") : str(t, "toaccount"));
    }

    /**
     * wallet_inquiry: the details given for the wallet (dstaccounts[0]) must match its holder's, and
     * the answer carries all of them as the verificationData that CustomerInfoActivity shows.
     */
    private JsonElement verify(JsonObject user, JsonObject b, boolean commit) {
        if (commit) {
            checkPassword(user, str(b, "password"));
        }
        JsonObject dst = list(b, "dstaccounts").size() > 0 ? list(b, "dstaccounts").get(0).getAsJsonObject() : new JsonObject();
        JsonObject wallet = member(str(dst, "iden")), details = new JsonObject();
        for (String key : new String[]{"email", "address", "phone", "country", "postalCode", "nationality", "idNumber", "firstName", "middlename", "secondName", "surname"}) {
            details.add(key, wallet.get(key));
        }
        details.addProperty("city", wallet.has("cityObj") ? str(wallet.getAsJsonObject("cityObj"), "name") : null);
        JsonObject claimed = dst.has("verificationData") ? dst.getAsJsonObject("verificationData") : new JsonObject();
        for (String key : claimed.keySet()) {
            if (given(claimed, key) != null && !given(claimed, key).equalsIgnoreCase(String.valueOf(str(details, key)))) {
                throw new Failure(400, BUSINESS, "The " + key + " given doesn't match wallet " + str(dst, "iden"));
            }
        }
        return obj("intent", "wallet_inquiry", "state", "ACCEPTED", "createtime", System.currentTimeMillis(), "amount", 0,
                "frommember", user.get("username"), "tomember", b.get("tomember"),
                "dstaccounts", array(obj("iden", dst.get("iden"), "type", dst.get("type"), "verificationData", details)));
    }

    /**
     * The receiver's phone a request gives: receivermobile, else the receiver's data
     * (receivercustomerdata.phone), where the remittance forms and the payout screen put it.
     */
    private static String receiverPhone(JsonObject b) {
        return given(b, "receivermobile") == null && b.get("receivercustomerdata") instanceof JsonObject
                ? given(b.getAsJsonObject("receivercustomerdata"), "phone") : given(b, "receivermobile");
    }

    /** The pending voucher of the code (and of the receiver's mobile and amount where given). */
    private JsonObject voucher(JsonObject b) {
        String code = str(b, "vouchercode"), mobile = receiverPhone(b);
        JsonObject t = find(transactions, "vouchercode", code);
        if (t == null || (mobile != null && !mobile.equals(str(t, "receivermobile")))
                || (num(b, 0, "amount") > 0 && num(b, 0, "amount") != t.get("amount").getAsDouble())) {
            throw new Failure(400, NO_DATA, "NoDataFound: no voucher " + code);
        }
        if (!"PENDING".equals(str(t, "state")) || t.get("expirytime").getAsLong() < System.currentTimeMillis()) {
            throw new Failure(400, BUSINESS, "The voucher " + code + " is " + ("PENDING".equals(str(t, "state")) ? "expired" : str(t, "state")));
        }
        return t;
    }

    /** The voucher is paid into the user's account of its currency, else the default one. */
    private JsonElement consume(JsonObject user, JsonObject t, JsonObject b) {
        checkPassword(user, str(b, "password"));
        JsonObject to = find(list(user, "accounts"), "currency", str(t, "currency"));
        to = to == null ? account(user, null) : to;
        double credit = convert(t.get("amount").getAsDouble(), str(t, "currency"), str(to, "currency"));
        t.addProperty("acqbalancebefore", to.get("balance").getAsDouble());
        to.addProperty("balance", round(to.get("balance").getAsDouble() + credit));
        for (Object[] pair : new Object[][]{{"acqbalanceafter", to.get("balance").getAsDouble()}, {"toaccount", str(to, "id")}, {"tomember", str(user, "username")}, {"acqbillingamount", credit},
                {"acqbillingcurrency", str(to, "currency")}, {"state", "ACCEPTED"}, {"updatetime", System.currentTimeMillis()}}) {
            t.add((String) pair[0], GSON.toJsonTree(pair[1]));
        }
        JsonObject answer = item(t, str(to, "id"));
        answer.addProperty("msg", "Voucher " + str(t, "vouchercode") + ": " + money(credit, str(to, "currency")) + " paid into " + str(to, "id"));
        return answer;
    }

    /** A biller (billerRef) or a mobile operator (reference), or null. */
    private JsonObject partner(String id) {
        JsonObject biller = find(billers, "billerRef", id);
        return biller != null ? biller : find(mnos, "reference", id);
    }

    private JsonObject biller(String iden) {
        JsonObject biller = partner(iden);
        if (biller == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no biller " + iden);
        }
        return biller;
    }

    private static String contract(JsonObject b) {
        JsonObject inquiry = b.has("billInquiryData") && b.get("billInquiryData").isJsonObject() ? b.getAsJsonObject("billInquiryData") : new JsonObject();
        return inquiry.has("contract") ? str(inquiry, "contract") : inquiry.size() > 0 ? str(inquiry, inquiry.keySet().iterator().next()) : null;
    }

    private JsonArray unpaid(JsonObject biller, String contract) {
        JsonArray bills = new JsonArray();
        for (JsonElement e : list(biller, "bills")) {
            if ("UNPAID".equals(str(e.getAsJsonObject(), "status")) && str(e.getAsJsonObject(), "contract").equals(contract)) {
                bills.add(e);
            }
        }
        if (bills.size() == 0) {
            throw new Failure(400, NO_DATA, "NoDataFound: no unpaid bill for " + contract);
        }
        return bills;
    }

    private JsonElement billInquiry(JsonObject b, JsonObject from) {
        JsonObject biller = biller(str(b, "tomember"));
        JsonArray bills = unpaid(biller, contract(b));
        double total = 0;
        for (JsonElement e : bills) {
            total += e.getAsJsonObject().get("dueAmount").getAsDouble();
        }
        return obj("intent", "bill_inquiry", "tomember", biller.get("billerRef"), "service", b.getAsJsonObject("billInquiryData").get("serviceRef"),
                "billInquiryData", b.get("billInquiryData"), "billList", bills, "amount", round(total),
                "currency", biller.get("currency"), "fromaccount", from.get("id"), "createtime", System.currentTimeMillis());
    }

    /** The bills ticked in the list sent; none ticked (a screen that pays the list as one amount) pays them all. */
    private JsonArray billsToPay(JsonObject biller, JsonObject b) {
        JsonArray chosen = new JsonArray(), all = new JsonArray(), listed = list(b, "billList");
        for (JsonElement e : listed) {
            JsonObject bill = find(list(biller, "bills"), "billRef", str(e.getAsJsonObject(), "billRef"));
            if (bill == null || !"UNPAID".equals(str(bill, "status"))) {
                throw new Failure(400, BUSINESS, "Bill " + str(e.getAsJsonObject(), "billRef") + " can't be paid");
            }
            all.add(bill.deepCopy());
            if (!e.getAsJsonObject().has("checked") || bool(e.getAsJsonObject(), "checked")) {
                chosen.add(bill.deepCopy());
            }
        }
        return listed.size() == 0 ? unpaid(biller, contract(b)).deepCopy() : chosen.size() > 0 ? chosen : all;
    }

    /** The payment asked for (a PaymentRequest), kept under a new QR text for the payer's v1/user/qr/convert. */
    private JsonElement generateQr(JsonObject user, JsonObject b) {
        JsonObject payment = b.deepCopy();
        Arrays.asList("password", "deviceId", "fromaccount").forEach(payment::remove);
        Object[] defaults = {"intent", "mobile_transfer", "walletdestination", str(user, "username"), "currency", str(account(user, null), "currency")};
        for (int i = 0; i < defaults.length; i += 2) {
            if (given(payment, (String) defaults[i]) == null) {
                payment.addProperty((String) defaults[i], (String) defaults[i + 1]);
            }
        }
        String text = "WALLETQR:" + str(user, "username") + "-" + qrCodes.size();
        qrCodes.put(text, payment);
        return obj("qrcodetext", text);
    }

    /** Whether the user has a session open (an access token not ended by v1/user/disconnect), for tests. */
    public synchronized boolean signedIn(String username) {
        return accessTokens.containsValue(username);
    }

    /** The payment kept under a generated QR text, or null, for tests (the payer's app reads it by v1/user/qr/convert). */
    public synchronized JsonObject qrCode(String text) {
        return qrCodes.get(text);
    }

    private JsonElement convertQr(JsonObject b) {
        JsonObject payment = qrCodes.get(String.valueOf(str(b, "qrcodetext")));
        if (payment == null) {
            throw new Failure(400, BUSINESS, "Unknown QR code");
        }
        // A requester named by its phone or user name is paid as the payer's app names a wallet:
        // the wallet holder (tomember) and the wallet (walletdestination).
        JsonObject answer = payment.deepCopy();
        if (find(users, "phone", str(answer, "tomember")) != null || find(users, "username", str(answer, "tomember")) != null) {
            answer.add("tomember", holder().get("iden"));
        }
        return answer;
    }

    private void notify(JsonObject user, String title, String message, JsonObject t) {
        list(user, "notifications").add(obj("iden", "N-" + ++sequence, "title", title, "message", message,
                "date", System.currentTimeMillis(), "read", false, "kind", "PAYMENT", "issuertrxref", t.get("issuertrxref")));
    }

    // ---- JSON helpers

    static JsonObject error(String error, String description) {
        return obj("error", error, "error_description", description);
    }

    private static JsonObject ok(String description) {
        return error("success", description);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v != null) {
                o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    /** Copies of the items without the given keys. */
    private static JsonArray without(JsonArray items, String... keys) {
        JsonArray copies = new JsonArray();
        for (JsonElement e : items) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            Arrays.stream(keys).forEach(copy::remove);
            copies.add(copy);
        }
        return copies;
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        Arrays.stream(items).forEach(a::add);
        return a;
    }

    /** The array under key, made and stored when absent. */
    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first of keys that is present and not empty, as text, or null. */
    private static String given(JsonObject o, String... keys) {
        for (String key : keys) {
            String text = str(o, key);
            if (text != null && !text.isEmpty()) {
                return text;
            }
        }
        return null;
    }

    /** The first of keys that is present, as text; a char[] (an array of one-letter strings or codes) is joined. */
    static String str(JsonObject o, String... keys) {
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
            if (e != null && e.isJsonArray()) {
                StringBuilder text = new StringBuilder();
                for (JsonElement c : e.getAsJsonArray()) {
                    text.append(c.getAsJsonPrimitive().isNumber() ? String.valueOf((char) c.getAsInt()) : c.getAsString());
                }
                return text.toString();
            }
        }
        return null;
    }

    private static double num(JsonObject o, double fallback, String... keys) {
        String text = str(o, keys);
        return text == null || text.isEmpty() ? fallback : Double.parseDouble(text);
    }

    private static boolean bool(JsonObject o, String key) {
        return bool(o, false, key);
    }

    private static boolean bool(JsonObject o, boolean fallback, String... keys) {
        String text = str(o, keys);
        return text == null ? fallback : Boolean.parseBoolean(text);
    }

    /** Newest first unless ascending, then the page that starts at first and holds size items (all when size is 0). */
    private static JsonArray page(List<JsonObject> items, String timeKey, JsonObject b, String first, String size) {
        items.sort(Comparator.comparingLong(o -> o.get(timeKey).getAsLong()));
        if (!bool(b, "ascending")) {
            java.util.Collections.reverse(items);
        }
        int start = (int) Math.max(0, num(b, 0, first)), count = (int) num(b, 0, size);
        JsonArray page = new JsonArray();
        for (int i = start; i < items.size() && (count <= 0 || i < start + count); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private String money(double amount, String currency) {
        return String.format(java.util.Locale.ROOT, "%.2f %s", amount, str(find(data.getAsJsonArray("currencies"), "isoNum", currency), "isoAlph"));
    }
}
