// Stand-in for the app's real backend (not the real service): a small HTTP server that answers the
// ApiInterface calls (form POST to /<methodName>, always HTTP 200 with a Common JSON body) from an
// in-memory store seeded from stubs/backend/data.json, and serves the files beside it under /files/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> PREFERENCE_KEYS = List.of("MarketingEmail", "MarketingSMS", "MarketingMobileNotification",
            "MarketingPhoneCall", "MarketingChat", "GeneralEmail", "GeneralSMS", "GeneralNotification", "GeneralPhoneCall", "GeneralChat");
    private static final List<String> MEMBER_METHODS = List.of("logout", "getUserProfileDetails", "setUpdateProfile",
            "getPreferencesDetails", "updatePreferencesDetails", "getBalanceDetails", "getAllRewardsDetails", "getNotificationDetails");

    private final HttpServer server;
    private final Path filesDir;
    private final JsonObject data;
    private final JsonArray users;
    private final Map<String, Integer> sessions = new HashMap<>(); // access token -> UserId, 0 = guest
    private final Map<String, Map<String, String>> devices = new HashMap<>(); // DeviceID -> last sent device fields
    private final Map<String, byte[]> uploads = new HashMap<>(); // uploaded profile images by file name

    private BackendServer(int port) throws IOException {
        Path dataFile = Path.of(System.getProperty("backend.data", "stubs/backend/data.json")).toAbsolutePath();
        filesDir = dataFile.resolveSibling("files").normalize();
        data = GSON.fromJson(Files.readString(dataFile), JsonObject.class);
        users = data.getAsJsonArray("Users");
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            if (user.has("AccessToken")) sessions.put(user.remove("AccessToken").getAsString(), user.get("UserId").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Backend could not start on port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The device fields (DeviceToken, …) the app last sent with this DeviceID. */
    public synchronized Map<String, String> device(String deviceId) {
        return devices.get(deviceId);
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend running at http://127.0.0.1:" + backend.getPort() + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject response;
            try {
                response = call(path.substring(1), params(ex));
            } catch (RuntimeException e) {
                e.printStackTrace();
                response = result(301, "Server error: " + e);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            JsonElement body = absolute(response, "http://" + (host != null ? host : "127.0.0.1:" + getPort()));
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject call(String method, Map<String, String> p) {
        String token = p.get("access_token");
        JsonObject user = user(sessions.get(token));
        switch (method) {
            case "getMyAppDetail": return myAppDetail(p, token, user);
            case "getLogin": return login(p);
            case "getOrganisationDetail": return organisationDetail(user);
            case "getAllCountry": return ok("Countries", "countries", data.get("Countries"), "DefaultID", data.get("DefaultCountryID"));
            case "getTermConditionDetails": return ok("Terms and conditions", "TermsAndConditionsText", preview().get("TermsAndConditionsText"));
            case "getPrivacyPolicyDetails": return ok("Privacy policy", "PrivacyPolicyText", preview().get("PrivacyPolicyText"));
            case "getPromotionalOfferDetails": // offers are for card holders
                return ok("Promotional offers", "promotionaloffers", p.getOrDefault("CardNumber", "").isEmpty() ? new JsonArray() : data.get("PromotionalOffers"));
        }
        if (!MEMBER_METHODS.contains(method)) return result(101, "Unknown method " + method);
        if (method.equals("logout") && belowMinimumVersion(p.get("AppVersion"))) return result(201, "Please update the app to the latest version.");
        if (user == null) return result(101, "Invalid access token");
        switch (method) {
            case "logout":
                sessions.remove(token);
                return result(100, "Logged out successfully");
            case "getUserProfileDetails":
                return ok("Profile details", "Name", user.get("Name"), "Email", user.get("Email"), "MobileNumber", user.get("MobileNumber"),
                        "CountryID", user.get("CountryID"), "ProfileImage", user.get("ProfileImage"));
            case "setUpdateProfile": return updateProfile(p, user);
            case "getPreferencesDetails": return ok("Preferences", "cardPreferenceDetails", preferences(user));
            case "updatePreferencesDetails": return updatePreferences(p, user);
            case "getBalanceDetails": return ok("Balance details", "pointcards", pointHistory(user), "stampcards", user.get("StampCards"));
            case "getAllRewardsDetails": return ok("Rewards", "AllRewards", user.get("Rewards"));
            default: return ok("Notifications", "all_notifications", notifications(user, ""));
        }
    }

    private JsonObject myAppDetail(Map<String, String> p, String token, JsonObject user) {
        if (belowMinimumVersion(p.get("AppVersion"))) return result(201, "A new version of the app is available. Please update to continue.");
        if (!sessions.containsKey(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, 0);
        }
        devices.put(p.getOrDefault("DeviceID", token), p);
        String openDate = p.getOrDefault("NotificationOpenDate", "");
        return ok("App details", "access_token", token, "MyAppDetailsPreview", preview(), "MyAppAppStoreDetails", data.get("MyAppAppStoreDetails"),
                "LoyaltySystemType", data.get("LoyaltySystemType"), "CardProviderID", data.get("CardProviderID"),
                "Balance", user == null ? 0 : balance(user), "NotificationCount", notifications(user, openDate).size());
    }

    private JsonObject login(Map<String, String> p) {
        String email = p.getOrDefault("Email", "").trim();
        if (email.isEmpty()) return result(101, "Email is required");
        JsonObject user = null;
        for (JsonElement u : users) if (u.getAsJsonObject().get("Email").getAsString().equalsIgnoreCase(email)) user = u.getAsJsonObject();
        if (user == null) {
            int id = 1;
            for (JsonElement u : users) id = Math.max(id, u.getAsJsonObject().get("UserId").getAsInt() + 1);
            String countryId = "";
            for (JsonElement c : data.getAsJsonArray("Countries"))
                if (c.getAsJsonObject().get("ShortCode").getAsString().equalsIgnoreCase(p.getOrDefault("CountryCode", ""))) countryId = c.getAsJsonObject().get("CountryID").getAsString();
            user = obj("UserId", id, "ProfileId", String.valueOf(100000 + id), "Name", p.getOrDefault("Name", ""), "Email", email,
                    "CardNumber", String.format("7000100%09d", id), "MobileNumber", "", "CountryID", countryId, "ProfileImage", "/files/profile.png",
                    "PointTransactions", new JsonArray(), "StampCards", new JsonArray(), "Rewards", new JsonArray());
            users.add(user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("UserId").getAsInt());
        return ok("Login successful", "ProfileId", user.get("ProfileId"), "UserId", user.get("UserId"), "Name", user.get("Name"),
                "Email", user.get("Email"), "CardNumber", user.get("CardNumber"), "access_token", token);
    }

    private JsonObject organisationDetail(JsonObject user) {
        JsonArray locations = new JsonArray(), contacts = new JsonArray(), timings = new JsonArray(), menus = new JsonArray(), media = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Branches")) {
            JsonObject b = e.getAsJsonObject();
            int id = b.get("BranchID").getAsInt();
            locations.add(obj("BranchID", id, "Name", b.get("Name"), "Address", b.get("Address"), "Latitude", b.get("Latitude"), "Longitude", b.get("Longitude")));
            contacts.add(obj("BranchID", id, "BranchContactDetails", b.get("Contacts")));
            timings.add(obj("BranchID", id, "BranchTimingDetails", b.get("Timings")));
            menus.add(obj("BranchID", id, "BranchProductMenu", obj("FileURL", b.get("ProductMenu"))));
            media.add(obj("BranchID", id, "BranchPicturesVideos", b.get("PicturesVideos")));
        }
        return ok("Organisation details", "OrganisationName", data.get("OrganisationName"), "MyAppDetailsPreview", preview(),
                "LoyaltySystemType", data.get("LoyaltySystemType"), "Balance", user == null ? 0 : balance(user),
                "CardNumber", user == null ? "" : user.get("CardNumber").getAsString(),
                "BranchLocationDetails", locations, "BranchContact", contacts, "BranchTiming", timings,
                "BranchProductMenuDetails", menus, "BranchProductsVideosDetails", media,
                "OrganisationSocialMediaLinks", data.get("OrganisationSocialMediaLinks"),
                "BuyNowButtonTitle", data.get("BuyNowButtonTitle"), "BuyNowButtonLink", data.get("BuyNowButtonLink"));
    }

    private JsonObject updateProfile(Map<String, String> p, JsonObject user) {
        String countryId = p.getOrDefault("CountryID", "");
        if (!countryId.isEmpty() && stream(data.getAsJsonArray("Countries"))
                .noneMatch(c -> c.getAsJsonObject().get("CountryID").getAsString().equals(countryId))) {
            return obj("code", 101, "success", "0", "message", "Unknown country");
        }
        user.addProperty("MobileNumber", p.getOrDefault("MobileNumber", ""));
        user.addProperty("CountryID", countryId);
        byte[] image = p.getOrDefault("ProfileImage", "").getBytes(ISO_8859_1);
        if (image.length > 0) {
            Matcher ext = Pattern.compile("\\.(jpg|jpeg|png)$").matcher(p.getOrDefault("ProfileImage.filename", "").toLowerCase());
            String name = "profile_" + user.get("UserId").getAsInt() + "_" + (uploads.size() + 1) + "."
                    + (ext.find() ? ext.group(1) : image[0] == (byte) 0x89 ? "png" : "jpg");
            uploads.put(name, image);
            user.addProperty("ProfileImage", "/files/" + name);
        }
        return obj("code", 100, "success", "1", "message", "Profile updated successfully");
    }

    private JsonObject preferences(JsonObject user) {
        if (!user.has("Preferences")) {
            JsonObject defaults = new JsonObject();
            PREFERENCE_KEYS.forEach(k -> defaults.addProperty(k, 0));
            user.add("Preferences", defaults);
        }
        return user.getAsJsonObject("Preferences");
    }

    private JsonObject updatePreferences(Map<String, String> p, JsonObject user) {
        JsonElement sent = GSON.fromJson(p.getOrDefault("UserPreference", ""), JsonElement.class);
        if (sent != null && sent.isJsonPrimitive()) sent = GSON.fromJson(sent.getAsString(), JsonElement.class); // a JSON-encoded string
        if (sent == null || !sent.isJsonObject()) return result(101, "Invalid preferences");
        JsonObject stored = preferences(user);
        for (String key : PREFERENCE_KEYS) {
            JsonElement v = sent.getAsJsonObject().get(key);
            if (v != null) stored.addProperty(key, v.getAsString().equals("1") ? 1 : 0);
        }
        return result(100, "Preferences saved successfully");
    }

    private JsonArray pointHistory(JsonObject user) {
        JsonArray history = new JsonArray();
        for (JsonElement e : sortedNewestFirst(user.getAsJsonArray("PointTransactions"), "StampedOn")) {
            JsonObject t = e.getAsJsonObject();
            String branch = "";
            for (JsonElement b : data.getAsJsonArray("Branches"))
                if (b.getAsJsonObject().get("BranchID").equals(t.get("BranchID"))) branch = b.getAsJsonObject().get("Name").getAsString();
            history.add(obj("Address", branch, "Stamps", t.get("Points"), "NewOrRedeem", t.get("NewOrRedeem"), "StampedOn", t.get("StampedOn")));
        }
        return history;
    }

    /** Earned points (NewOrRedeem 1) minus redeemed (0) and expired (2) ones. */
    private int balance(JsonObject user) {
        int balance = 0;
        for (JsonElement e : user.getAsJsonArray("PointTransactions")) {
            JsonObject t = e.getAsJsonObject();
            balance += t.get("NewOrRedeem").getAsInt() == 1 ? t.get("Points").getAsInt() : -t.get("Points").getAsInt();
        }
        return balance;
    }

    /** Notifications for everyone (UserId 0) and for this user, newer than since ("" = all), newest first. */
    private JsonArray notifications(JsonObject user, String since) {
        JsonArray list = new JsonArray();
        int userId = user == null ? 0 : user.get("UserId").getAsInt();
        for (JsonElement e : sortedNewestFirst(data.getAsJsonArray("Notifications"), "NotificationTime")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            int target = n.remove("UserId").getAsInt();
            if ((target == 0 || target == userId) && n.get("NotificationTime").getAsString().compareTo(since) > 0) list.add(n);
        }
        return list;
    }

    private boolean belowMinimumVersion(String version) {
        if (version == null || version.isBlank()) return false;
        String[] sent = version.trim().split("\\."), min = data.get("MinimumAppVersion").getAsString().split("\\.");
        for (int i = 0; i < Math.max(sent.length, min.length); i++) {
            int a = i < sent.length ? number(sent[i]) : 0, b = i < min.length ? number(min[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private JsonObject user(Integer userId) {
        if (userId == null || userId == 0) return null;
        for (JsonElement u : users) if (u.getAsJsonObject().get("UserId").getAsInt() == userId) return u.getAsJsonObject();
        return null;
    }

    private JsonObject preview() {
        return data.getAsJsonObject("MyAppDetailsPreview");
    }

    private static List<JsonElement> sortedNewestFirst(JsonArray items, String dateKey) {
        return stream(items)
                .sorted(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get(dateKey).getAsString()).reversed()).toList();
    }

    private static Stream<JsonElement> stream(JsonArray items) {
        return StreamSupport.stream(items.spliterator(), false);
    }

    private static JsonObject result(int code, String message) {
        return obj("code", code, "message", message);
    }

    private static JsonObject ok(String message, Object... keyValues) {
        JsonObject o = result(100, message);
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], json(keyValues[i + 1]));
        return o;
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], json(keyValues[i + 1]));
        return o;
    }

    private static JsonElement json(Object value) {
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        return new JsonPrimitive(value == null ? "" : value.toString());
    }

    /** Copies the tree, turning every "/files/..." string into an absolute URL on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue(), base)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x, base)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    /**
     * Form fields, or multipart parts. Retrofit's Gson converter JSON-quotes String parts, so those are
     * decoded; a file part keeps its raw bytes as an ISO-8859-1 string, its file name under "<name>.filename".
     */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> p = new HashMap<>();
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find() || name.start() > split) continue;
                String value = part.substring(split + 4, part.length() - 2);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (file.find()) {
                    p.put(name.group(1) + ".filename", file.group(1));
                    p.put(name.group(1), value);
                } else {
                    String text = new String(value.getBytes(ISO_8859_1), UTF_8);
                    p.put(name.group(1), text.length() > 1 && text.startsWith("\"") && text.endsWith("\"") ? GSON.fromJson(text, String.class) : text);
                }
            }
        } else {
            for (String pair : new String(body.getBytes(ISO_8859_1), UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return p;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = uploads.get(name);
        Path file = filesDir.resolve(name).normalize();
        if (bytes == null && file.startsWith(filesDir) && Files.isRegularFile(file)) bytes = Files.readAllBytes(file);
        if (bytes == null) {
            send(ex, 404, "text/plain", ("No file " + name).getBytes(UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        send(ex, 200, switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "pdf" -> "application/pdf";
            case "mp4" -> "video/mp4";
            default -> "application/octet-stream";
        }, bytes);
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
