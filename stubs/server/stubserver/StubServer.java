/*
 * Stand-in for the app's backend server, which can't be had here. It serves every URL of the app's
 * Const on this machine, from the matches, settings, pages, links and accounts of one data file
 * (stubs/server/data.json), and keeps the devices that register in memory. Each answer is computed
 * from the request: the device registered, the sport asked, the match_id, the contact number and PIN.
 * Every device is unpaid; only a test's own call of setPaid makes one paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** The paid flags of a registered device, all "no" until a test sets one. */
    private static final String[] PAID_FLAGS = {"premium_user", "free_tips", "premium_football_user", "premium_kabaddi_user", "premium_baseball_user"};
    private static final Map<String, String> SPORT_PAID_FLAG = Map.of("cricket", "free_tips", "football", "premium_football_user",
            "kabaddi", "premium_kabaddi_user", "baseball", "premium_baseball_user");

    private final HttpServer server;
    private final Path folder;
    private final JsonObject data;
    private final String base;
    private final Map<String, JsonObject> devices = new HashMap<>();
    private int lastUserId = 1000;

    /** Serves the data file's folder on the loopback port; 0 takes a free one. */
    public StubServer(Path dataFile, int port) throws IOException {
        folder = dataFile.toAbsolutePath().getParent();
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    /** The URL the app's "pp11.server" setting has to name. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The app settings that every list answer carries; a test may change them. */
    public synchronized JsonObject settings() {
        return data.getAsJsonObject("app_setting_data");
    }

    /** A test's own call: makes the device paid for one of PAID_FLAGS. */
    public synchronized void setPaid(String deviceId, String flag) {
        devices.get(deviceId).addProperty(flag, "yes");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        String type = "application/json";
        byte[] body;
        if (path.startsWith("images/")) {
            type = "image/png";
            body = Files.readAllBytes(folder.resolve(path));
        } else {
            Map<String, String> params = params(exchange);
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, params);
            }
            if (answer == null) {
                status = 404;
                answer = new JsonObject();
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> params) {
        switch (path) {
            case "user_register":
                return register(params);
            case "football_match_list":
            case "kabaddi_match_list":
            case "baseball_match_list":
                JsonObject list = new JsonObject();
                list.add("app_setting_data", settingsArray());
                list.add(path, matches(path.substring(0, path.indexOf('_'))));
                return list;
            case "get_match_details":
                return matchDetails(params.get("match_id"));
            case "about_us_details":
                return aboutUs();
            case "gl_user_login":
                return login(params);
            case "forgot_gl_login_pin":
                return forgotPin(params.get("user_contact_no"));
            case "get_gl_team_images_and_tips":
                return glTips(params);
            default:
                return null;
        }
    }

    private JsonObject register(Map<String, String> params) {
        String deviceId = params.getOrDefault("device_id", "");
        if (deviceId.isEmpty()) {
            deviceId = "device" + (lastUserId + 1);
        }
        JsonObject device = devices.get(deviceId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("user_id", String.valueOf(++lastUserId));
            device.addProperty("device_id", deviceId);
            for (String flag : PAID_FLAGS) {
                device.addProperty(flag, "no");
            }
            device.addProperty("contact_no", "");
            devices.put(deviceId, device);
        }
        device.addProperty("device_token", params.getOrDefault("device_token", ""));
        boolean linked = !device.get("contact_no").getAsString().isEmpty();
        JsonObject user = device.deepCopy();
        user.remove("contact_no");
        user.remove("device_token");
        // "2": login credentials are linked to this device; "1": not yet
        user.addProperty("is_crendential_created", linked ? "2" : "1");
        user.addProperty("is_logged_in", linked ? "1" : "0");
        for (String expiry : new String[]{"premium_expiry_date", "premium_football_exp_date", "premium_kabaddi_exp_date"}) {
            user.addProperty(expiry, "");
        }
        JsonArray users = new JsonArray();
        users.add(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "Device registered");
        answer.add("user_details", users);
        answer.add("match_list", matches("cricket"));
        answer.add("app_setting_data", settingsArray());
        return answer;
    }

    private JsonArray settingsArray() {
        JsonObject settings = expand(settings()).getAsJsonObject();
        settings.addProperty("web_reg_url", base + "prime/");
        JsonArray array = new JsonArray();
        array.add(settings);
        return array;
    }

    /** A sport's matches as the lists show them, each starting its "start_in_minutes" from now. */
    private JsonArray matches(String sport) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonObject("matches").getAsJsonArray(sport)) {
            JsonObject match = expand(element).getAsJsonObject();
            Date start = new Date(System.currentTimeMillis() + match.remove("start_in_minutes").getAsLong() * 60000);
            match.addProperty("start_date", new SimpleDateFormat("yyyy-MM-dd").format(start));
            match.addProperty("start_time", new SimpleDateFormat("HH:mm:ss").format(start));
            for (String detailOnly : new String[]{"player_performance_analysis", "grand_leauge_team_tips", "grand_leauge_team_images", "player_statstics"}) {
                match.remove(detailOnly);
            }
            list.add(match);
        }
        return list;
    }

    private JsonObject findMatch(String matchId) {
        for (Map.Entry<String, JsonElement> sport : data.getAsJsonObject("matches").entrySet()) {
            for (JsonElement match : sport.getValue().getAsJsonArray()) {
                if (match.getAsJsonObject().get("match_id").getAsString().equals(matchId)) {
                    JsonObject found = expand(match).getAsJsonObject();
                    found.addProperty("sport", sport.getKey());
                    return found;
                }
            }
        }
        return null;
    }

    private JsonObject matchDetails(String matchId) {
        JsonObject match = findMatch(matchId);
        JsonObject answer = new JsonObject();
        if (match == null) {
            answer.addProperty("status_code", 0);
            answer.addProperty("message", "No match found");
            return answer;
        }
        match.remove("start_in_minutes");
        JsonArray details = new JsonArray();
        details.add(match);
        answer.addProperty("status_code", 1);
        answer.add("match_details", details);
        return answer;
    }

    private JsonObject aboutUs() {
        JsonArray details = new JsonArray();
        details.add(data.get("about_us_details"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("about_us_details", details);
        answer.add("links_list", data.get("links_list"));
        return answer;
    }

    private JsonObject account(String contactNo) {
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("contact_no").getAsString().equals(contactNo)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    /** A right contact number and PIN link the account to the device that logs in. */
    private JsonObject login(Map<String, String> params) {
        JsonObject account = account(params.get("user_contact_no"));
        JsonObject device = devices.get(params.getOrDefault("device_id", ""));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        if (account == null || device == null || !account.get("pin").getAsString().equals(params.get("user_password"))) {
            answer.addProperty("status_code", "0");
            answer.addProperty("message", "Wrong contact number or PIN");
            return answer;
        }
        device.addProperty("contact_no", account.get("contact_no").getAsString());
        answer.addProperty("status_code", "1");
        answer.addProperty("message", "Login successful");
        return answer;
    }

    private JsonObject forgotPin(String contactNo) {
        JsonObject answer = new JsonObject();
        if (account(contactNo) == null) {
            answer.addProperty("status", "failed");
            answer.addProperty("message", "The number " + contactNo + " is not registered");
        } else {
            answer.addProperty("status", "success");
            answer.addProperty("message", "Your PIN has been sent by SMS to " + contactNo);
        }
        return answer;
    }

    /** The prime tips go only to a logged-in device paid for the match's sport. */
    private JsonObject glTips(Map<String, String> params) {
        JsonObject match = findMatch(params.get("match_id"));
        JsonObject device = devices.get(params.getOrDefault("device_id", ""));
        JsonObject answer = new JsonObject();
        if (match == null || device == null || device.get("contact_no").getAsString().isEmpty()
                || !device.get(SPORT_PAID_FLAG.get(match.get("sport").getAsString())).getAsString().equals("yes")) {
            answer.addProperty("status", "failed");
            answer.addProperty("message", "Prime tips are for prime members");
            return answer;
        }
        JsonArray images = new JsonArray();
        for (JsonElement image : match.getAsJsonArray("grand_leauge_team_images")) {
            JsonObject withMatch = image.getAsJsonObject();
            withMatch.addProperty("match_id", params.get("match_id"));
            images.add(withMatch);
        }
        answer.addProperty("status", "success");
        answer.add("grand_leauge_team_tips", match.get("grand_leauge_team_tips"));
        answer.add("small_leauge_team", match.get("small_leauge_team"));
        answer.add("grand_leauge_team_images", images);
        answer.addProperty("gl_images_message", "The grand league teams come before the match starts");
        answer.add("player_statstics", match.get("player_statstics"));
        return answer;
    }

    /** A copy in which each path of this server's own ("/images/...") becomes a full URL. */
    private JsonElement expand(JsonElement element) {
        String text = element.toString().replace("\"/images/", "\"" + base + "images/");
        return JsonParser.parseString(text);
    }

    /** The request's fields, sent as a URL-encoded form or as multipart/form-data. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = new HashMap<>();
        if (type.startsWith("multipart/form-data")) {
            Matcher part = Pattern.compile("name=\"([^\"]*)\"\r\n\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
            while (part.find()) {
                params.put(part.group(1), part.group(2));
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
