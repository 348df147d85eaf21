// Stands in for the app's admin panel REST API: serves catalogue.json under /stream-it/public/api/v1.
package adminpanel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class AdminPanel {

    private static final String API = "/stream-it/public/api/v1/";

    private interface Handler {
        JsonElement answer(Matcher path, String body);
    }

    private record Route(String method, Pattern path, Handler handler) {
    }

    @SuppressWarnings("serial")
    private static class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject catalogue;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public AdminPanel(Path catalogue) throws IOException {
        this.catalogue = JsonParser.parseString(Files.readString(catalogue)).getAsJsonObject();
        get("home", m -> home());
        get("item", m -> data(items("channel", "video")));
        get("channel", m -> data(items("channel")));
        get("video", m -> data(items("video")));
        get("tvcategory", m -> data(all("tvCategories")));
        get("vdoCategory", m -> data(all("videoCategories")));
        get("country", m -> data(all("countries")));
        get("slider", m -> data(all("sliders")));
        get("series", m -> data(all("series").map(AdminPanel::seriesCard)));
        get("channel/channel-show/(\\d{1,9})", m -> data(Stream.of(item("channel", find("channel", id(m, 1))))));
        get("video/video-show/(\\d{1,9})", m -> data(Stream.of(item("video", find("video", id(m, 1))))));
        get("(channel|video)/catbyid/(\\d{1,9})", m -> itemsWith(m.group(1), "cat_id",
                byId(list(m.group(1).equals("channel") ? "tvCategories" : "videoCategories"), id(m, 2), "category")));
        get("(channel|video)/cntrybyid/(\\d{1,9})", m -> itemsWith(m.group(1), "cntry_id",
                byId(list("countries"), id(m, 2), "country")));
        get("season/series/(\\d{1,9})", m -> seasons(byId(list("series"), id(m, 1), "series")));
        get("episode/season/(\\d{1,9})", m -> data(season(id(m, 1)).getAsJsonArray("episodes").asList().stream()
                .map(e -> fields(e.getAsJsonObject(), "id", "name"))));
        get("item/urlsByItem/(\\d{1,9})", m -> data(Stream.of(fields(findItem(id(m, 1)), "url"))));
        get("item/search=([^/]*)", m -> search(URLDecoder.decode(m.group(1).replace("+", "%2B"), StandardCharsets.UTF_8)));
        get("advertisement", m -> data(all("ads")));
        get("settings", m -> {
            JsonObject setting = new JsonObject();
            setting.add("data", this.catalogue.get("settings"));
            return setting;
        });
        routes.add(new Route("POST", Pattern.compile("(channel|video|episode)/(\\d{1,9})/viewcount"),
                (m, body) -> addView(m.group(1), id(m, 2))));
        routes.add(new Route("POST", Pattern.compile("store-token|feedback|report/store|addRating"), this::keep));
    }

    /** Binds 127.0.0.1 (port 0 picks a free one) and returns the port. */
    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        executor = Executors.newSingleThreadExecutor();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** The base URL to pass as -Dapi.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    /** The bodies posted to "store-token", "feedback", "report/store" or "addRating", in order. */
    public synchronized List<JsonObject> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, List.of()));
    }

    public synchronized int viewCount(String type, int id) {
        return find(type, id).get(viewKey(type)).getAsInt();
    }

    public static void main(String[] args) throws IOException {
        AdminPanel panel = new AdminPanel(Path.of(args.length > 1 ? args[1] : "stubs/admin-panel/catalogue.json"));
        panel.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(panel.url());
    }

    private void get(String path, Function<Matcher, JsonElement> answer) {
        routes.add(new Route("GET", Pattern.compile(path), (m, body) -> answer.apply(m)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), body);
        } catch (NotFound e) {
            status = 404;
            answer = error(e.getMessage());
        } catch (JsonParseException | IllegalStateException e) {
            status = 400;
            answer = error("the body is not a JSON object");
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonElement route(String method, String path, String body) {
        if (path.startsWith(API)) {
            for (Route route : routes) {
                Matcher m = route.path().matcher(path.substring(API.length()));
                if (route.method().equals(method) && m.matches()) {
                    return route.handler().answer(m, body);
                }
            }
        }
        throw new NotFound("no such path: " + method + " " + path);
    }

    private JsonObject home() {
        List<JsonObject> content = items("channel", "video").toList();
        Comparator<JsonObject> byViews = Comparator.comparingInt(o -> -o.get("view_count").getAsInt());
        List<JsonObject> random = new ArrayList<>(content);
        Collections.shuffle(random);
        JsonObject home = new JsonObject();
        home.add("trending", array(content.stream().sorted(byViews)));
        home.add("mostViewed", array(content.stream().sorted(byViews)));
        home.add("premiumItems", array(content.stream().filter(o -> o.get("subscription").getAsString().matches("paid|rent"))));
        home.add("randomItems", array(random.stream()));
        home.add("recentAdded", array(content.stream()
                .sorted(Comparator.comparing((JsonObject o) -> o.get("created_at").getAsString()).reversed())));
        home.add("channels", array(items("channel")));
        home.add("videos", array(items("video")));
        home.add("channelCategory", list("tvCategories"));
        home.add("videoCategory", list("videoCategories"));
        home.add("country", list("countries"));
        home.add("series", array(all("series").map(AdminPanel::seriesCard)));
        home.add("slider", list("sliders"));
        return home;
    }

    /** A channel or video with the fields the panel derives: content_type, category and country names. */
    private JsonObject item(String type, JsonObject stored) {
        JsonObject item = stored.deepCopy();
        String category = type.equals("channel") ? "tv_cat_name" : "video_cat_name";
        item.addProperty("content_type", type);
        item.add(category, byId(list(type.equals("channel") ? "tvCategories" : "videoCategories"),
                stored.get("cat_id").getAsInt(), "category").get(category));
        item.add("country_name", byId(list("countries"), stored.get("cntry_id").getAsInt(), "country").get("country_name"));
        return item;
    }

    private Stream<JsonObject> items(String... types) {
        return Stream.of(types).flatMap(type -> all(type + "s").map(o -> item(type, o.getAsJsonObject())));
    }

    private JsonObject itemsWith(String type, String key, JsonObject owner) {
        int id = owner.get("id").getAsInt();
        return data(items(type).filter(o -> o.get(key).getAsInt() == id));
    }

    private JsonObject search(String key) {
        String lower = key.toLowerCase(Locale.ROOT);
        return data(items("channel", "video").filter(o -> o.get("name").getAsString().toLowerCase(Locale.ROOT).contains(lower)));
    }

    private JsonObject seasons(JsonObject series) {
        JsonArray seasons = new JsonArray();
        for (JsonElement stored : series.getAsJsonArray("seasons")) {
            JsonObject season = stored.getAsJsonObject().deepCopy();
            for (JsonElement episode : season.getAsJsonArray("episodes")) {
                episode.getAsJsonObject().addProperty("contentType", "episode");
                episode.getAsJsonObject().add("seasonId", season.get("id"));
            }
            seasons.add(season);
        }
        JsonObject answer = data(seasons.asList().stream());
        answer.add("series", fields(series, "id", "seriesName", "actors"));
        return answer;
    }

    private JsonObject season(int id) {
        return allSeasons().filter(s -> s.get("id").getAsInt() == id)
                .findFirst().orElseThrow(() -> new NotFound("no season " + id));
    }

    private Stream<JsonObject> allSeasons() {
        return all("series").flatMap(s -> s.getAsJsonObject().getAsJsonArray("seasons").asList().stream())
                .map(JsonElement::getAsJsonObject);
    }

    private JsonObject addView(String type, int id) {
        JsonObject stored = find(type, id);
        int count = stored.get(viewKey(type)).getAsInt() + 1;
        stored.addProperty(viewKey(type), count);
        JsonObject answer = new JsonObject();
        answer.addProperty("view_count", count);
        return answer;
    }

    private JsonObject keep(Matcher path, String body) {
        JsonObject posted = JsonParser.parseString(body).getAsJsonObject();
        received.computeIfAbsent(path.group(), p -> new ArrayList<>()).add(posted);
        return posted;
    }

    /** The stored channel, video or episode, whose view count the POSTs change. */
    private JsonObject find(String type, int id) {
        if (!type.equals("episode")) {
            return byId(list(type + "s"), id, type);
        }
        return allSeasons().flatMap(s -> s.getAsJsonArray("episodes").asList().stream())
                .map(JsonElement::getAsJsonObject).filter(e -> e.get("id").getAsInt() == id)
                .findFirst().orElseThrow(() -> new NotFound("no episode " + id));
    }

    private JsonObject findItem(int id) {
        return Stream.of("channels", "videos").flatMap(this::all).map(JsonElement::getAsJsonObject)
                .filter(o -> o.get("id").getAsInt() == id).findFirst().orElseThrow(() -> new NotFound("no item " + id));
    }

    private static String viewKey(String type) {
        return type.equals("episode") ? "viewCount" : "view_count";
    }

    private JsonArray list(String name) {
        return catalogue.getAsJsonArray(name);
    }

    private Stream<JsonElement> all(String name) {
        return list(name).asList().stream();
    }

    private static JsonObject byId(JsonArray list, int id, String what) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new NotFound("no " + what + " " + id);
    }

    private static JsonObject seriesCard(JsonElement series) {
        return fields(series.getAsJsonObject(), "id", "seriesName", "description", "posterImage", "posterUrl");
    }

    private static JsonObject fields(JsonObject from, String... names) {
        JsonObject o = new JsonObject();
        for (String name : names) {
            o.add(name, from.get(name).deepCopy());
        }
        return o;
    }

    private static int id(Matcher m, int group) {
        return Integer.parseInt(m.group(group));
    }

    private static JsonArray array(Stream<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        return array;
    }

    private static JsonObject data(Stream<? extends JsonElement> elements) {
        JsonObject o = new JsonObject();
        o.add("data", array(elements));
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }
}
