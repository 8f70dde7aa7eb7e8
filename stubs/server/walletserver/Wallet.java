/*
 * State and rules of the stand-in wallet server (see WalletServer): users with their passwords,
 * PUKs, devices, accounts and balances, favourites, addresses and notifications; transactions;
 * billers with their bills; organizations, products and locations. All of it is seeded from
 * stubs/wallet-data.json and kept in memory. OTP codes are made at random, "sent" by printing them
 * and kept in lastOtp.
 */
package walletserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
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
    private final JsonArray users, transactions, billers;
    private final Map<String, String> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> otps = new HashMap<>(), pending = new HashMap<>(), qrCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence = 100;
    /** The last OTP code sent, for tests (the real server sends it by SMS). */
    public volatile String lastOtp;

    Wallet(JsonObject data) {
        this.data = data;
        users = data.getAsJsonArray("users");
        transactions = data.getAsJsonArray("transactions");
        billers = data.getAsJsonArray("billers");
    }

    JsonElement answer(String path, String auth, JsonObject b, JsonElement raw, Map<String, String> form) {
        if (!PUBLIC.contains(path) && !SESSION.contains(path)) {
            throw new Failure(404, NO_DATA, "NoDataFound: no endpoint " + path);
        }
        switch (path) {
            case "oauth/token": return token(form);
            case "v1/user/verifypuk": checkPuk(b); return ok("PUK verified");
            case "v1/user/recoverpassword": return recoverPassword(b);
            case "v1/user/register": return register(b);
            case "v1/app/load": return obj("products", data.get("products"));
            case "v1/app/loadlocation": return locations(b);
            case "v1/enrollment/send": return sendEnrollment(b, null);
            case "v1/enrollment/followup": return enrollment(str(b, "requestIden", "walletRequestIden"));
            default: break;
        }
        JsonObject user = user(auth);
        switch (path) {
            case "v1/app/loadremoteproducts": return obj("products", data.get("products"));
            case "v1/enrollment/sendbywallet": return sendEnrollment(b, user);
            case "v1/enrollment/inquiry": return enrollment(str(b, "walletRequestIden", "requestIden"));
            case "v1/enrollment/activate": return activateEnrollment(b);
            case "v1/user/disconnect": accessTokens.remove(auth.substring(7).trim()); return ok("Disconnected");
            case "v1/user/reqdeviceid": return obj("deviceId", device(user, b, "DEV-" + UUID.randomUUID()));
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
            user = find(users, "username", form.get("username"));
            if (user == null) {
                throw new Failure(400, "invalid_grant", "Bad credentials");
            }
            if ("DISABLED".equals(str(user, "status"))) {
                throw new Failure(400, "unauthorized", "User is disabled");
            }
            if ("LOCKED".equals(str(user, "status"))) {
                throw new Failure(400, "unauthorized", "User account is locked");
            }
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
            String name = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (name == null) {
                throw new Failure(400, "invalid_grant", "Invalid refresh token");
            }
            user = find(users, "username", name);
        } else {
            throw new Failure(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, str(user, "username"));
        refreshTokens.put(refresh, str(user, "username"));
        return obj("access_token", access, "token_type", "bearer", "refresh_token", refresh, "expires_in", 3600,
                "scope", form.getOrDefault("scope", "read write"));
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
        JsonObject user = member(str(b, "username", "loginName"));
        if (!str(user, "puk").equals(str(b, "puk"))) {
            throw new Failure(400, PUK, "Invalid PUK");
        }
        return user;
    }

    private static String checkNewPassword(JsonObject user, String password) {
        if (password == null || password.length() < 6 || password.equals(str(user, "password"))) {
            throw new Failure(400, PATTERN, "The new password needs 6 characters or more and must differ from the old one");
        }
        return password;
    }

    private JsonObject sendOtp(String key, JsonObject user, JsonObject additionalData) {
        int length = data.get("otpLength").getAsInt(), seconds = data.get("otpValiditySeconds").getAsInt();
        StringBuilder code = new StringBuilder();
        while (code.length() < length) {
            code.append(random.nextInt(10));
        }
        lastOtp = code.toString();
        otps.put(key, obj("code", lastOtp, "tries", 0, "expires", System.currentTimeMillis() + seconds * 1000L));
        System.out.println("OTP " + lastOtp + " sent to " + str(user, "phone", "username") + " (" + key + ")");
        return obj("maxTryLimit", 3, "length", length, "validityDuration", seconds, "channelType", "SMS",
                "additionalData", additionalData);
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
            throw new Failure(400, BUSINESS, "Invalid OTP");
        }
        otps.remove(key);
    }

    private JsonElement recoverPassword(JsonObject b) {
        JsonObject user = checkPuk(b);
        String key = "recover:" + str(user, "username"), code = str(b, "otp");
        if (code == null) {
            return sendOtp(key, user, new JsonObject());
        }
        checkOtp(key, code);
        user.addProperty("password", checkNewPassword(user, str(b, "newPassword", "password")));
        if ("LOCKED".equals(str(user, "status"))) {
            user.addProperty("status", "ACTIVE");
        }
        user.addProperty("failures", 0);
        return ok("Password changed");
    }

    private JsonElement changePassword(JsonObject user, JsonObject b) {
        checkPassword(user, str(b, "currentPassword", "oldPassword", "password"));
        user.addProperty("password", checkNewPassword(user, str(b, "newPassword")));
        return ok("Password changed");
    }

    private String device(JsonObject user, JsonObject b, String fallback) {
        String id = str(b, "deviceId");
        id = id == null ? fallback : id;
        if (id != null && find(list(user, "devices"), "deviceId", id) == null) {
            list(user, "devices").add(obj("deviceId", id, "reg_id", str(b, "reg_id", "regId"), "model", str(b, "model"),
                    "registered", System.currentTimeMillis()));
        }
        return id;
    }

    // ---- profile, addresses, settings

    private JsonElement profile(JsonObject user, JsonObject b) {
        device(user, b, null);
        JsonArray accounts = new JsonArray(), currencies = new JsonArray(), billerList = new JsonArray();
        for (JsonElement e : list(user, "accounts")) {
            JsonObject account = e.getAsJsonObject().deepCopy();
            account.remove("balance");
            account.addProperty("ispayauthorized", true);
            account.addProperty("isallowinternreload", true);
            accounts.add(account);
        }
        data.getAsJsonObject("rates").keySet().forEach(code -> currencies.add(obj("isoAlph", code,
                "isoNum", str(data.getAsJsonObject("isoNumbers"), code), "exponent", 2)));
        for (JsonElement e : billers) {
            JsonObject biller = e.getAsJsonObject();
            billerList.add(obj("billerRef", biller.get("iden"), "label", biller.get("name"), "services", biller.get("services")));
        }
        JsonObject holder = obj("iden", "WH-" + str(user, "username"), "description", str(user, "firstName") + " " + str(user, "surname"),
                "countryCode", str(user, "country"), "active", !"DISABLED".equals(str(user, "status")), "currency", str(account(user, null), "currency"));
        JsonObject params = obj("WALLET_ACCOUNTS", accounts, "CURRENCIES", currencies, "BILLERS", billerList,
                "ALL_FAVORITES", list(user, "favorites"), "INQUIRY_FAVORITES", list(user, "billFavorites"),
                "WALLET_HOLDERS", array(holder), "WALLET_ATTACHMENTS", list(user, "attachments"), "ATTACHED_CARDS", attachedCards(user));
        JsonArray devices = list(user, "devices");
        JsonObject profile = obj("regID", devices.size() == 0 ? null : str(devices.get(devices.size() - 1).getAsJsonObject(), "reg_id"),
                "ident", user.get("username"), "walletholder", holder, "params", params, "addresses", list(user, "addresses"),
                "dynamicqrcode", true, "staticqrcode", true, "canenrolluser", false, "canrequesttopay", bool(user, "canRequestToPay"));
        for (String field : new String[]{"status", "title", "firstName", "middlename", "surname", "secondName", "address",
                "creationDate", "passwordExpiryDate", "phone", "email", "birthdate", "lang", "country"}) {
            profile.add(field, user.get(field));
        }
        return profile;
    }

    private JsonElement updateProfile(JsonObject user, JsonObject b) {
        String[][] fields = {{"firstname", "firstName"}, {"middlename", "middlename"}, {"surname", "surname"},
                {"lastname", "secondName"}, {"address", "address"}, {"mail", "email"}, {"mobilePhone", "phone"},
                {"birthdate", "birthdate"}, {"lang", "lang"}, {"country", "country"}, {"city", "city"}, {"region", "region"}};
        for (String[] field : fields) {
            if (b.has(field[0]) && !b.get(field[0]).isJsonNull()) {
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
                list(user, "addresses").remove(find(list(user, "addresses"), "externalId", id));
                return ok("Address deleted");
            case "ADD":
                id = "ADDR-" + ++sequence;
                address.addProperty("externalId", id);
                // fall through
            case "EDIT":
                pending.put("address:" + id, address);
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
        JsonObject chosen = account(user, str(b, "accountId", "accountid"));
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

    private JsonElement readNotification(JsonObject user, JsonObject b) {
        JsonObject n = find(list(user, "notifications"), "iden", str(b, "iden"));
        if (n == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no notification " + str(b, "iden"));
        }
        n.addProperty("read", !b.has("read") || b.get("read").getAsBoolean());
        return ok("Notification updated");
    }

    /** The user's notification messages, narrowed to the one named or to those of the intents given. */
    private JsonObject notificationCfg(JsonObject user, JsonObject b) {
        JsonArray items = new JsonArray();
        String iden = str(b, "iden", "notifMsgIden");
        for (JsonElement e : list(user, "notificationCfg")) {
            JsonObject cfg = e.getAsJsonObject();
            boolean intent = list(b, "intents").size() == 0;
            for (JsonElement asked : list(b, "intents")) {
                intent |= list(cfg, "intents").contains(asked);
            }
            if (iden == null ? intent : iden.equals(str(cfg, "notifMsgIden"))) {
                items.add(cfg);
            }
        }
        if (items.size() == 0) {
            throw new Failure(400, NO_DATA, "NoDataFound: no notification configuration");
        }
        return obj("items", items);
    }

    private JsonElement editNotificationCfg(JsonObject user, JsonObject b) {
        JsonObject cfg = notificationCfg(user, b).getAsJsonArray("items").get(0).getAsJsonObject();
        cfg.add("currentSubscribers", list(b, "currentSubscribers"));
        return cfg;
    }

    private JsonElement billFavorite(JsonObject user, JsonObject b, String action) {
        JsonArray favorites = list(user, "billFavorites");
        if (!"DELETE".equals(action) && find(billers, "iden", str(b, "tomember")) == null) {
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
        return favorite;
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
            boolean related = bool(b, "isChildren") ? iden != null && iden.equals(str(o, "parent"))
                    : !bool(b, "isParent") || (org != null && str(o, "code").equals(str(org, "parent")));
            if (related && (types.size() == 0 || types.contains(o.get("type")))) {
                found.add(o);
            }
        }
        return obj("organizations", found);
    }

    private JsonElement locations(JsonObject b) {
        JsonObject locations = data.getAsJsonObject("locations");
        String region = str(b, "region", "regionCode");
        JsonArray cities = new JsonArray();
        for (JsonElement e : locations.getAsJsonArray("cities")) {
            if (region == null || region.equals(str(e.getAsJsonObject(), "region"))) {
                cities.add(e);
            }
        }
        return obj("countries", locations.get("countries"), "regions", locations.get("regions"), "cities", cities);
    }

    private static JsonArray attachedCards(JsonObject user) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : list(user, "cards")) {
            JsonObject card = e.getAsJsonObject();
            cards.add(obj("cardToken", card.get("cardToken"), "cardDescription", card.get("description"), "cardMasked", card.get("cardNumber")));
        }
        return cards;
    }

    /** The history of the card named by filter (all cards when none is), with that card's balance. */
    private JsonElement cards(JsonObject user, JsonObject b) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject chosen = find(list(user, "cards"), "cardToken", str(b, "filter"));
        for (JsonElement card : list(user, "cards")) {
            if (chosen == null || chosen == card) {
                list(card.getAsJsonObject(), "items").forEach(e -> items.add(e.getAsJsonObject()));
            }
        }
        JsonObject balance = chosen != null ? chosen : list(user, "cards").size() > 0 ? list(user, "cards").get(0).getAsJsonObject() : new JsonObject();
        return obj("items", page(items, "createtime", b, "firstElement", "pageSize"), "amount", balance.get("balance"), "currency", balance.get("currency"));
    }

    // ---- enrollment

    private JsonElement register(JsonObject b) {
        String gsm = str(b, "gsm", "mobilePhone");
        for (String field : new String[]{"firstName", "lastName", "gsm"}) {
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
                "requestStatus", "OPENED", "walletIden", wallet == null ? null : str(wallet, "username"));
        list(data, "enrollments").add(request);
        JsonObject phone = find(given, "iden", "mobile");
        JsonObject otp = sendOtp("enroll:" + iden, obj("phone", phone == null ? iden : str(phone, "value")), obj("walletRequestIden", iden));
        return obj("walletRequestIden", iden, "requestIden", iden, "requestStatus", "OPENED", "otp", otp);
    }

    private JsonObject enrollment(String iden) {
        JsonObject request = find(list(data, "enrollments"), "walletRequestIden", iden);
        if (request == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no enrollment request " + iden);
        }
        JsonObject answer = request.deepCopy();
        answer.addProperty("requestIden", iden);
        answer.add("selectedProduct", find(data.getAsJsonArray("products"), "iden", str(request, "productIden")));
        answer.add("products", data.get("products"));
        for (String[] contact : new String[][]{{"email", "email"}, {"mobile", "mobileNumber"}}) {
            JsonObject field = find(list(request, "dataFields"), "iden", contact[0]);
            if (field != null) {
                answer.add(contact[1], field.get("value"));
            }
        }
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
        request.addProperty("requestStatus", "PROCESSED");
        return enrollment(iden);
    }

    // ---- accounts, balances, payments

    private JsonObject member(String id) {
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "username").equals(id) || String.valueOf(str(user, "phone")).equals(id)) {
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

    private JsonObject owner(String accountId) {
        for (JsonElement e : users) {
            if (find(list(e.getAsJsonObject(), "accounts"), "id", accountId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private double rate(String from, String to) {
        JsonObject rates = data.getAsJsonObject("rates");
        if (!rates.has(from) || !rates.has(to)) {
            throw new Failure(400, BUSINESS, "No exchange rate from " + from + " to " + to);
        }
        return rates.get(to).getAsDouble() / rates.get(from).getAsDouble();
    }

    private double convert(double amount, String from, String to) {
        return round(amount * rate(from, to));
    }

    private JsonElement balance(JsonObject user, JsonObject b) {
        JsonObject account = account(user, str(b, "accountid", "accountId") != null || list(b, "accounts").size() == 0
                ? str(b, "accountid", "accountId") : list(b, "accounts").get(0).getAsString());
        String id = str(account, "id");
        JsonArray intents = list(b, b.has("intents") ? "intents" : "types"), states = list(b, b.has("state") ? "state" : "statuses");
        String reference = str(b, "paymentreference", "reference"), voucher = str(b, "vouchercode");
        reference = reference == null && list(b, "references").size() > 0 ? list(b, "references").get(0).getAsString() : reference;
        double min = num(b, 0, "minAmount"), max = num(b, 0, "maxAmount");
        if (!b.has("pagesize") && b.has("size")) {
            b.addProperty("pagesize", num(b, 0, "size"));
            b.addProperty("firstelement", num(b, 0, "page") * num(b, 0, "size"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : transactions) {
            JsonObject t = e.getAsJsonObject();
            boolean in = id.equals(str(t, "toaccount")), out = id.equals(str(t, "fromaccount"));
            long time = t.get("createtime").getAsLong();
            if ((in && bool(b, true, "asacquirer", "incoming")) || (out && bool(b, true, "asissuer", "outgoing"))) {
                if ((intents.size() == 0 || intents.contains(t.get("intent"))) && (states.size() == 0 || states.contains(t.get("state")))
                        && time >= num(b, 0, "fromdate", "startDate") && time <= num(b, Long.MAX_VALUE, "todate", "endDate")
                        && (reference == null || reference.equals(str(t, "issuertrxref"))) && (voucher == null || voucher.equals(str(t, "vouchercode")))
                        && t.get("amount").getAsDouble() >= min && (max <= 0 || t.get("amount").getAsDouble() <= max)) {
                    found.add(item(t, id));
                }
            }
        }
        JsonArray history = page(found, "createtime", b, "firstelement", "pagesize");
        int size = (int) num(b, 0, "pagesize");
        return obj("identifier", id, "balance", account.get("balance"), "currency", account.get("currency"),
                "statusDate", System.currentTimeMillis(), "totalCount", found.size(),
                "currentPage", size > 0 ? (int) num(b, 0, "firstelement") / size : 0, "history", history);
    }

    /** A transaction as the owner of the account sees it in its history. */
    private static JsonObject item(JsonObject t, String account) {
        JsonObject item = t.deepCopy();
        boolean pending = "PENDING".equals(str(t, "state")), request = "request_to_pay".equals(str(t, "intent"));
        item.addProperty("direction", account.equals(str(t, "toaccount")) ? "01" : "02");
        item.addProperty("accountnumber", account);
        item.add("walletsource", t.get("frommember"));
        item.add("walletdestination", t.get("tomember"));
        item.addProperty("canaccept", pending && request && account.equals(str(t, "fromaccount")));
        item.addProperty("canreject", pending && request && account.equals(str(t, "fromaccount")));
        item.addProperty("cancancel", pending && account.equals(str(t, "toaccount")));
        return item;
    }

    private JsonElement pay(JsonObject user, JsonObject b, boolean commit) {
        String intent = str(b, "intent") == null ? "mobile_transfer" : str(b, "intent");
        JsonObject from = account(user, str(b, "fromaccount", "accountId"));
        if ("bill_inquiry".equals(intent)) {
            return billInquiry(b, from);
        }
        String currency = str(b, "currency") == null ? str(from, "currency") : str(b, "currency");
        double amount = num(b, 0, "amount");
        JsonObject to = null, biller = null;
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
                to = account(user, dst.size() > 0 ? str(dst.get(0).getAsJsonObject(), "iden") : str(b, "walletdestination", "accountnumber"));
                break;
            default:
                String member = str(b, "tomember", "receivermobile", "walletdestination");
                biller = find(billers, "iden", member);
                if (biller == null) {
                    to = account(member(member), null);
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
        String toCurrency = to != null ? str(to, "currency") : str(biller, "currency");
        double credit = convert(amount, currency, toCurrency);
        boolean request = "request_to_pay".equals(intent);
        JsonObject t = obj("intent", intent,
                "state", commit ? request ? "PENDING" : "ACCEPTED" : "SIMULATED", "createtime", System.currentTimeMillis(),
                "amount", round(amount), "currency", currency, "commission", commission,
                "billingamount", debit, "billingcurrency", from.get("currency"), "acqbillingamount", credit,
                "acqbillingcurrency", toCurrency, "billingexchangerate", rate(currency, str(from, "currency")),
                "acqexchangerate", rate(currency, toCurrency),
                "fromaccount", str(from, "id"), "frommember", str(user, "username"),
                "toaccount", to == null ? null : str(to, "id"), "tomember", to == null ? str(biller, "iden") : str(owner(str(to, "id")), "username"),
                "description", str(b, "description"), "service", str(b, "service"), "billList", bills);
        if (request) {
            // The one asked pays from its default account once it accepts; the asker is paid.
            JsonObject payer = member(str(b, "tomember", "receivermobile"));
            JsonObject payerAccount = account(payer, null);
            t.addProperty("fromaccount", str(payerAccount, "id"));
            t.addProperty("frommember", str(payer, "username"));
            t.addProperty("toaccount", str(from, "id"));
            t.addProperty("tomember", str(user, "username"));
            t.addProperty("expirytime", System.currentTimeMillis() + 7 * 86400000L);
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
        if (request) {
            notify(member(str(t, "frommember")), "Payment request", str(user, "username") + " asks you for " + money(amount, currency), t);
        } else {
            settle(t, from, to, biller, debit, credit);
        }
        transactions.add(t);
        return t;
    }

    private void settle(JsonObject t, JsonObject from, JsonObject to, JsonObject biller, double debit, double credit) {
        t.addProperty("accountbalancebefore", from.get("balance").getAsDouble());
        from.addProperty("balance", round(from.get("balance").getAsDouble() - debit));
        t.addProperty("accountbalanceafter", from.get("balance").getAsDouble());
        JsonObject credited = to != null ? to : biller;
        credited.addProperty("balance", round(credited.get("balance").getAsDouble() + credit));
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
        JsonObject t = find(transactions, "issuertrxref", str(b, "issuertrxref", "id"));
        if (t == null) {
            throw new Failure(400, NO_DATA, "NoDataFound: no transaction " + str(b, "issuertrxref", "id"));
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
                t.add("rejectMessage", b.get(b.has("rejectMessage") ? "rejectMessage" : "reason"));
                break;
            default:
                throw new Failure(400, MANDATORY, "Unknown state " + state);
        }
        t.addProperty("state", state);
        t.addProperty("updatetime", System.currentTimeMillis());
        return item(t, payer ? str(t, "fromaccount") : str(t, "toaccount"));
    }

    private JsonObject biller(String iden) {
        JsonObject biller = find(billers, "iden", iden);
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
        return obj("intent", "bill_inquiry", "tomember", biller.get("iden"), "service", biller.get("service"),
                "billInquiryData", b.get("billInquiryData"), "billList", bills, "amount", round(total),
                "currency", biller.get("currency"), "fromaccount", from.get("id"), "createtime", System.currentTimeMillis());
    }

    private JsonArray billsToPay(JsonObject biller, JsonObject b) {
        JsonArray chosen = new JsonArray(), listed = list(b, "billList");
        for (JsonElement e : listed) {
            JsonObject bill = find(list(biller, "bills"), "billRef", str(e.getAsJsonObject(), "billRef"));
            if (bill == null || !"UNPAID".equals(str(bill, "status"))) {
                throw new Failure(400, BUSINESS, "Bill " + str(e.getAsJsonObject(), "billRef") + " can't be paid");
            }
            if (!e.getAsJsonObject().has("checked") || bool(e.getAsJsonObject(), "checked")) {
                chosen.add(bill.deepCopy());
            }
        }
        return listed.size() == 0 ? unpaid(biller, contract(b)).deepCopy() : chosen;
    }

    private JsonElement generateQr(JsonObject user, JsonObject b) {
        JsonObject account = account(user, str(b, "fromaccount", "accountId"));
        String text = "WALLETQR:" + UUID.randomUUID();
        qrCodes.put(text, obj("intent", "mobile_transfer", "tomember", str(user, "username"), "amount", num(b, 0, "amount"),
                "currency", str(b, "currency") == null ? str(account, "currency") : str(b, "currency"), "description", str(b, "description")));
        return obj("qrcodetext", text);
    }

    private JsonElement convertQr(JsonObject b) {
        JsonObject payment = qrCodes.get(String.valueOf(str(b, "qrcodetext")));
        if (payment == null) {
            throw new Failure(400, BUSINESS, "Unknown QR code");
        }
        return payment;
    }

    private void notify(JsonObject user, String title, String message, JsonObject t) {
        JsonObject other = member(str(t, str(user, "username").equals(str(t, "frommember")) ? "tomember" : "frommember"));
        list(user, "notifications").add(obj("iden", "N-" + ++sequence, "title", title, "message", message,
                "date", System.currentTimeMillis(), "read", false, "kind", "PAYMENT", "issuertrxref", t.get("issuertrxref"),
                "contactName", str(other, "firstName") + " " + str(other, "surname"), "contactDetails", str(other, "phone")));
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

    private static String money(double amount, String currency) {
        return String.format(java.util.Locale.ROOT, "%.2f %s", amount, currency);
    }
}
