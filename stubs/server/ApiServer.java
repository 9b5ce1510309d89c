/*
 * Stands in for the app's API server (the base URL of core.ApiUrls) and for the video site's
 * play-list URL (ApiUrls.getYoukuPlayListUrl). It answers each URL the app builds from the
 * catalogue beside this file (catalogue.json, on the classpath as /server/catalogue.json) and
 * serves the pictures, skin images, apks and media files its answers point at.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;

    private final JsonObject cat;
    private String host;

    private ApiServer(JsonObject catalogue) {
        cat = catalogue;
    }

    /** Starts the server on 127.0.0.1 at the given port (0 picks a free one) and returns the bound port. */
    public static int start(int port) throws IOException {
        JsonObject catalogue = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/server/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> new ApiServer(catalogue).handle(exchange));
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0) + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            if (path.startsWith("/pic/")) {
                send(exchange, 200, "image/png", picture(name));
            } else if (path.startsWith("/apk/") || path.startsWith("/media/")) {
                send(exchange, 200, "application/octet-stream", ("placeholder " + name).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement answer = path.startsWith("/player/getPlayList/VideoIDS/")
                        ? playList(path.split("/")[4]) : answer(query(exchange.getRequestURI().getRawQuery()));
                send(exchange, answer == null ? 404 : 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(Map<String, String> q) throws Exception {
        switch (q.get("urlparam")) {
            case "together/tv/type20141230":
                JsonArray types = new JsonArray();
                for (JsonElement t : cat.getAsJsonArray("types")) {
                    JsonObject type = t.getAsJsonObject().deepCopy();
                    type.addProperty("picture", host + "pic/type" + str(type, "id") + ".png");
                    types.add(type);
                }
                return types;
            case "together/tv/tvselected20141230":
                JsonObject home = new JsonObject();
                for (String group : new String[]{"big", "small"}) {
                    JsonArray cards = new JsonArray();
                    for (JsonElement id : cat.getAsJsonObject("selected").getAsJsonArray(group)) {
                        cards.add(card(video("id", id.getAsString())));
                    }
                    home.add(group, cards);
                }
                return home;
            case "together/tv/home20141230":
                return detail(video("id", q.get("id")));
            case "together/tv/lists20141230":
                return page(videos(v -> has(v.getAsJsonArray("types"), q.get("type"))), q, "pagecount", "list");
            case "search/index/index1":
                return page(videos(v -> str(v, "name").toLowerCase().contains(q.get("info").toLowerCase())), q, "pagecount", "videolist");
            case "together/album/lists":
                JsonArray ids = find(cat.getAsJsonArray("albums"), "id", q.get("album_id")).getAsJsonArray("videos");
                return page(videos(v -> has(ids, str(v, "id"))), q, "num", "list");
            case "together/res/apps":
                List<JsonObject> apps = new ArrayList<>();
                for (JsonElement a : cat.getAsJsonObject("apps").getAsJsonArray(q.get("channel"))) {
                    JsonObject app = new JsonObject();
                    app.addProperty("app_download_url", host + "apk/" + str(a, "package") + ".apk");
                    app.addProperty("app_name", str(a, "name"));
                    app.addProperty("app_package_name", str(a, "package"));
                    app.addProperty("app_picture", host + "pic/" + str(a, "package") + ".png");
                    app.addProperty("app_version", str(a, "version"));
                    apps.add(app);
                }
                return page(apps, q, "num", "list");
            case "search/index/keys":
                JsonArray keys = new JsonArray();
                for (JsonElement k : cat.getAsJsonArray("keywords")) {
                    JsonObject key = new JsonObject();
                    key.addProperty("index", keys.size() + 1);
                    key.addProperty("Id", String.valueOf(keys.size() + 1));
                    key.addProperty("value", k.getAsString());
                    keys.add(key);
                }
                return keys;
            case "together/tv/getsrcid":
                JsonObject src = video("part", q.get("vid")).getAsJsonObject("src");
                JsonObject vid = new JsonObject();
                vid.addProperty("src_vid", src.has("src_vid") ? str(src, "src_vid") : q.get("vid"));
                vid.addProperty("type", str(src, "type"));
                return vid;
            case "together/tv/video":
                JsonObject urls = new JsonObject();
                for (Map.Entry<String, JsonElement> f : video("part", q.get("id")).getAsJsonObject("src").getAsJsonObject("files").entrySet()) {
                    urls.addProperty(f.getKey(), host + "media/" + f.getValue().getAsString());
                }
                return urls;
            case "together/tv/video1":
                // The signature StructPlayerYoukuUrl computes from p1 (the source id) and p4 (the time)
                String p1 = str(video("part", q.get("vid")).getAsJsonObject("src"), "src_vid");
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((p1.toUpperCase() + "__SIGNING_SALT__" + q.get("p4") + "__" + p1.toLowerCase()).getBytes(StandardCharsets.UTF_8));
                StringBuilder sign = new StringBuilder();
                for (byte b : sha1) {
                    sign.append(String.format("%02x", b));
                }
                return p1.equals(q.get("p1")) && sign.toString().equals(q.get("p5")) ? new JsonPrimitive(host + "media/" + p1 + ".mp4") : null;
            case "together/res/pic":
                JsonObject skin = cat.getAsJsonObject("skin").deepCopy();
                for (String part : new String[]{"startpage", "play"}) {
                    for (String size : new String[]{"small", "big"}) {
                        skin.getAsJsonObject(part).addProperty(size, host + "pic/skin" + str(skin, "number") + "_" + part + "_" + size + ".png");
                    }
                }
                return skin;
            default:
                return null;
        }
    }

    /** The video site's play list: ip, ep and the encoded id of one source id. */
    private JsonElement playList(String srcVid) {
        for (JsonElement v : cat.getAsJsonArray("videos")) {
            JsonObject src = v.getAsJsonObject().getAsJsonObject("src");
            if (srcVid.equals(str(src, "src_vid"))) {
                JsonObject item = new JsonObject();
                item.add("ip", src.get("ip"));
                item.add("ep", src.get("ep"));
                item.addProperty("vidEncoded", srcVid);
                JsonObject list = new JsonObject();
                list.add("data", new JsonArray());
                list.getAsJsonArray("data").add(item);
                return list;
            }
        }
        return null;
    }

    private JsonObject detail(JsonObject v) {
        JsonObject info = new JsonObject();
        info.addProperty("name", str(v, "name"));
        info.addProperty("picture", host + "pic/" + str(v, "id") + ".png");
        info.add("score", v.get("score"));
        info.add("duration", v.get("duration"));
        info.add("introduction", v.get("introduction"));
        JsonObject typeNames = new JsonObject();
        for (JsonElement t : v.getAsJsonArray("types")) {
            typeNames.add(t.getAsString(), find(cat.getAsJsonArray("types"), "id", t.getAsString()).get("name"));
        }
        info.add("type", typeNames);
        JsonArray relative = new JsonArray();
        for (JsonObject other : videos(o -> o != v && has(o.getAsJsonArray("types"), v.getAsJsonArray("types").get(0).getAsString()))) {
            if (relative.size() < 8) {
                relative.add(other);
            }
        }
        JsonObject part = new JsonObject();
        part.addProperty("id", str(v, "part"));
        part.addProperty("duration", str(v, "duration"));
        part.addProperty("video_name", str(v, "name"));
        part.addProperty("url", host + "?urlparam=together/tv/video&id=" + str(v, "part"));
        JsonObject parts = new JsonObject();
        parts.add("1", part);
        JsonObject scenes = new JsonObject();
        scenes.add(str(cat, "scene"), parts);
        JsonObject detail = new JsonObject();
        detail.add("info", info);
        detail.add("relative", relative);
        detail.add("scene_to_id", scenes);
        return detail;
    }

    /** A video as the lists show it; each list's bean reads the keys it has. */
    private JsonObject card(JsonObject v) {
        JsonObject card = new JsonObject();
        card.addProperty("id", str(v, "id"));
        card.addProperty("picture", host + "pic/" + str(v, "id") + ".png");
        card.addProperty("video_name", str(v, "name"));
        card.addProperty("has_new", v.has("has_new") && v.get("has_new").getAsBoolean());
        card.addProperty("playfrom", str(v.getAsJsonObject("src"), "type"));
        card.add("duration", v.get("duration"));
        card.add("score", v.get("score"));
        return card;
    }

    /** The cards of the catalogue's videos that pass the test, in catalogue order. */
    private List<JsonObject> videos(Predicate<JsonObject> test) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement v : cat.getAsJsonArray("videos")) {
            if (test.test(v.getAsJsonObject())) {
                cards.add(card(v.getAsJsonObject()));
            }
        }
        return cards;
    }

    /** The page asked for (from 1) of the items, the page size taken from the named parameter. */
    private static JsonObject page(List<JsonObject> items, Map<String, String> q, String sizeName, String listName) {
        int size = Integer.parseInt(q.get(sizeName));
        int page = Integer.parseInt(q.get("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add(listName, list);
        answer.addProperty("total_count", items.size());
        answer.addProperty("total_pages", (items.size() + size - 1) / size);
        return answer;
    }

    private JsonObject video(String key, String value) {
        return find(cat.getAsJsonArray("videos"), key, value);
    }

    /** The first object of the array whose key holds the value; NullPointerException (an error answer) if none. */
    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (str(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new NullPointerException(key + " " + value + " not in the catalogue");
    }

    private static boolean has(JsonArray array, String value) {
        return array.contains(new JsonPrimitive(value));
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null ? null : value.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** A small one-colour PNG, its colour taken from the file name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 36];
        Arrays.fill(pixels, name.hashCode() & 0xffffff);
        image.setRGB(0, 0, 64, 36, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
