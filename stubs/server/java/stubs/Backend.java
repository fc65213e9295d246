package stubs;

/*
 * Stand-in for the app's backend, a licence and billing service: register, login and user info
 * against a small in-memory user store, the package list, card activation (always refused, with
 * this service's own message), the backend config and ad list, and the update check. Nothing can
 * be bought here: every user stays unpaid until a test calls markPaid. Messages, packages and the
 * update come from stubs/data/backend.json.
 *
 * Requests are checked the way UserApi.sendSignedRequest signs them: "sign" is the SHA-256 (lower
 * hex) of the sorted characters of the app API key followed by the posted app_id and apk_mark. The
 * key is whatever the test set with setAppApi (empty by default); this stand-in holds none.
 *
 * Replies take the one form that the client's HttpUtils.parseField passes on undecoded: it drops
 * every double quote, then the first five characters, and decrypts (with a key hidden from the code)
 * any JSON whose code is 1 and whose msg is not empty. So a reply is five spaces, then JSON written
 * with single quotes, and a code-1 reply has an empty msg. The backend config and the ad list are
 * decrypted with a hidden scheme (AppConstants.buildSignedData) that has no plain form: for those
 * this stand-in answers status 0, which the client reads as "nothing to store"; so does the cloud
 * history list. The cloud history sync (api/history/sync, "Authorization: Bearer" token) answers
 * plain JSON, code 1 for a signed-in user's token and code 0 with this service's message else.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Backend {
    private final StubServer server;
    private final Map<String, User> users = new HashMap<>();
    private String appApi = "";

    Backend(StubServer server) {
        this.server = server;
    }

    private static final class User {
        String username;
        String password;
        String token;
        int vip;
        long vipEndTime;
    }

    /** The app API key that signatures are checked with: the same value the app's app_config holds. */
    public void setAppApi(String appApi) {
        this.appApi = appApi == null ? "" : appApi;
    }

    /** Marks a registered user as paid until vipEndTime; false when there is no such user. */
    public synchronized boolean markPaid(String username, long vipEndTime) {
        User user = users.get(username);
        if (user == null) return false;
        user.vip = 1;
        user.vipEndTime = vipEndTime;
        return true;
    }

    /** The signing rule of UserApi.sendSignedRequest. */
    public static String sign(String appApi, String appId, String apkMark) {
        char[] chars = (appApi + appId + apkMark).toCharArray();
        Arrays.sort(chars);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(new String(chars).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {content type, body} for the route under api/, or null for an unknown route. */
    synchronized String[] answer(String route, Map<String, String> params, String token) throws IOException {
        JsonObject data = JsonParser.parseString(server.text("backend.json")).getAsJsonObject();
        JsonObject messages = data.getAsJsonObject("messages");
        switch (route) {
            case "index/config":
            case "advertisement/getList":
            case "history/list":
                JsonObject status = new JsonObject();
                status.addProperty("status", 0);
                status.addProperty("msg", messages.get("encrypted").getAsString());
                return new String[]{"application/json", status.toString()};
            case "index/update":
                JsonObject update = data.getAsJsonObject("update");
                update.addProperty("version", params.getOrDefault("version", update.get("newversion").getAsString()));
                return reply(1, update, "");
            case "history/sync": {
                // The cloud history sync: plain JSON, code 1 for a known token.
                boolean known = false;
                for (User each : users.values()) known |= each.token.equals(token);
                JsonObject answer = new JsonObject();
                answer.addProperty("code", known ? 1 : 0);
                answer.addProperty("msg", known ? "" : messages.get("token").getAsString());
                return new String[]{"application/json", answer.toString()};
            }
            case "users/register":
            case "users/login":
            case "users/index":
            case "group/index":
            case "Card/index":
                break;
            default:
                return null;
        }

        String expected = sign(appApi, params.getOrDefault("app_id", ""), params.getOrDefault("apk_mark", ""));
        if (!expected.equals(params.get("sign"))) return reply(0, null, messages.get("sign").getAsString());
        if (route.equals("users/register")) {
            String username = params.getOrDefault("username", "");
            if (username.isEmpty()) return reply(0, null, messages.get("empty_account").getAsString());
            if (users.containsKey(username)) return reply(0, null, messages.get("exists").getAsString());
            User user = new User();
            user.username = username;
            user.password = params.getOrDefault("password", "");
            user.token = UUID.randomUUID().toString().replace("-", "");
            users.put(username, user);
            return reply(1, userData(user), "");
        }
        if (route.equals("users/login")) {
            User user = users.get(params.getOrDefault("account", ""));
            if (user == null || !user.password.equals(params.getOrDefault("password", ""))) {
                return reply(0, null, messages.get("login").getAsString());
            }
            return reply(1, userData(user), "");
        }

        // The package list is open to any signed request: the account page asks for it after its
        // check has signed a refused user out.
        if (route.equals("group/index")) return reply(1, data.getAsJsonArray("groups"), "");
        User user = null;
        for (User each : users.values()) if (each.token.equals(token)) user = each;
        if (user == null) return reply(0, null, messages.get("token").getAsString());
        if (route.equals("users/index")) return reply(1, userData(user), "");
        // Card activation: this service opens no card, whatever the code.
        String card = params.getOrDefault("card", "").trim();
        if (card.isEmpty()) return reply(0, null, messages.get("card_empty").getAsString());
        return reply(0, null, String.format(messages.get("card").getAsString(), card));
    }

    private static JsonObject userData(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("username", user.username);
        info.addProperty("token", user.token);
        info.addProperty("vip", user.vip);
        info.addProperty("vipendtime", user.vipEndTime);
        info.addProperty("money", "0.00");
        JsonObject data = new JsonObject();
        data.add("userinfo", info);
        return data;
    }

    /** {"code":code,"msg":msg,"data":data} in the form described at the top. */
    private static String[] reply(int code, JsonElement data, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        StringBuilder out = new StringBuilder("     ");
        write(reply, out);
        return new String[]{"application/json", out.toString()};
    }

    /** JSON with single-quoted strings; a double quote in a value is written as \u0022. */
    private static void write(JsonElement element, StringBuilder out) {
        if (element.isJsonObject()) {
            out.append('{');
            String comma = "";
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                out.append(comma);
                quote(entry.getKey(), out);
                out.append(':');
                write(entry.getValue(), out);
                comma = ",";
            }
            out.append('}');
        } else if (element.isJsonArray()) {
            out.append('[');
            String comma = "";
            for (JsonElement item : (JsonArray) element) {
                out.append(comma);
                write(item, out);
                comma = ",";
            }
            out.append(']');
        } else if (element.isJsonNull()) {
            out.append("null");
        } else {
            JsonPrimitive value = element.getAsJsonPrimitive();
            if (value.isString()) quote(value.getAsString(), out);
            else out.append(value.toString());
        }
    }

    private static void quote(String text, StringBuilder out) {
        out.append('\'');
        for (char c : text.toCharArray()) {
            if (c == '\'' || c == '"' || c == '\\' || c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        out.append('\'');
    }
}
