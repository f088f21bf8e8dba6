/*
 * Stand-in for the app's content server (the PHP endpoints that ApiService calls): it answers from
 * the seed data beside it and keeps each user's favourites, history and views in memory.
 * Run from the project's root: java stubs/server/VideoServer.java (listens on 127.0.0.1:8089).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.*;

public class VideoServer {
    static final Path SEED = Path.of("stubs/server");
    static List<Map<String, String>> videos, categories;
    static final Properties settings = new Properties();
    static final Map<String, Integer> views = new HashMap<>();
    static final Map<String, List<String>> favourites = new HashMap<>(), history = new HashMap<>();
    static final Map<String, String> userIds = new HashMap<>();
    static int lastUserId;
    static final Set<String> adFreeUsers = new HashSet<>();
    static final Map<String, Map<String, Integer>> adViews = new HashMap<>();

    public static void main(String[] args) throws IOException {
        videos = rows("videos.tsv");
        categories = rows("categories.tsv");
        settings.load(Files.newBufferedReader(SEED.resolve("settings.properties")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/", VideoServer::handle);
        server.start();
        System.out.println("VideoServer on http://127.0.0.1:8089/");
    }

    static List<Map<String, String>> rows(String file) throws IOException {
        var lines = Files.readAllLines(SEED.resolve(file));
        var names = lines.get(0).split("\t");
        return lines.stream().skip(1).map(line -> {
            var values = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++)
                row.put(names[i], values[i]);
            return row;
        }).toList();
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        Object answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), q);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "not found" : answer instanceof String ? (String) answer : json(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Object answer(String path, Map<String, String> q) {
        String user = q.getOrDefault("userid", q.get("uid")), video = q.get("videoid");
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        var language = inLanguages(q.get("filter"));
        var favs = favourites.computeIfAbsent(user, k -> new ArrayList<>());
        var watched = history.computeIfAbsent(user, k -> new ArrayList<>());
        var seen = adViews.computeIfAbsent(user, k -> new HashMap<>());
        var recent = new ArrayList<>(watched);
        Collections.reverse(recent);
        Object read = switch (path) {
            case "getTrendingVideos.php" ->
                    page(select(language).sorted(Comparator.comparing(v -> -views.getOrDefault(v.get("id"), 0))), offset);
            case "getHomeVideos.php" -> page(select(language), offset);
            case "getHDVideos.php" -> page(select(v -> v.get("hd").equals("1")), offset);
            case "getSearchVideos.php" ->
                    page(select(v -> v.get("title").toLowerCase().contains(q.get("keyword").toLowerCase())), offset);
            case "getLatestVideos.php", "getNotificationVideos.php" -> page(newest(select(language)), offset);
            case "getNotificationVideo.php" -> newest(videos.stream()).findFirst().get();
            case "getHomeVideosByCategoryId.php" ->
                    page(select(language.and(v -> v.get("category_id").equals(q.get("categoryid")))), offset);
            case "getHomeVideosBySubCategoryId.php" ->
                    page(select(language.and(v -> v.get("subcategory_id").equals(q.get("subcategoryid")))), offset);
            case "getCategories.php", "getCategories2.php", "getCategories3.php" -> categories;
            case "getHomeFragment.php" -> Map.of("recommendedVideos", page(select(v -> !watched.contains(v.get("id"))), offset),
                    "continueWatchingVideos", page(recent.stream().map(VideoServer::find), offset),
                    "newVideos", page(newest(videos.stream()), offset),
                    "evergreensongs", page(inCategory("Evergreen songs"), offset),
                    "oldsongs", page(inCategory("Old songs"), offset));
            case "getHomeFragment5.php" -> Map.of("categories", categories.stream().map(c -> Map.of("id", c.get("id"),
                    "name", c.get("name"), "videos", inCategory(c.get("name")).toList())).toList());
            case "getFavouriteVideos2.php" -> favs.stream().map(VideoServer::find).toList();
            case "setFavouriteVideo.php" -> {
                if (!favs.remove(video))
                    favs.add(find(video).get("id"));
                yield Map.of("favourite", favs.contains(video));
            }
            case "getSuggestedVideos2.php" -> Map.of("favourite", favs.contains(video), "videos",
                    select(v -> !v.get("id").equals(video) && v.get("category_id").equals(q.get("categoryid"))).toList());
            case "getHistoryVideos2.php" -> page(recent.stream().map(VideoServer::find), offset);
            case "getUserId.php" -> {
                String device = q.getOrDefault("deviceid", "");
                yield device.isEmpty() ? String.valueOf(++lastUserId)
                        : userIds.computeIfAbsent(device, d -> String.valueOf(++lastUserId));
            }
            case "getSettings.php" -> {
                Map<Object, Object> setting = new TreeMap<>(settings);
                setting.keySet().removeAll(List.of("about_us", "ad_ids"));
                if (adFreeUsers.contains(user))
                    setting.put("ads_visibility", "0");
                yield setting;
            }
            case "aboutus.php" -> settings.getProperty("about_us");
            // A plain stand-in of an ad service: ads are ids only, and each uid gets the one it has seen least.
            case "getAdsForVideoApp.php" -> Map.of("id", Arrays.stream(settings.getProperty("ad_ids").split(","))
                    .min(Comparator.comparing(ad -> seen.getOrDefault(ad, 0))).get());
            default -> null;
        };
        if (read != null)
            return read;
        switch (path) {
            case "addFavouriteVideo.php" -> {
                favs.remove(find(video).get("id"));
                favs.add(video);
            }
            case "removeFavouriteVideo.php" -> favs.remove(video);
            case "removeAllFavouriteVideos.php" -> favs.clear();
            case "insertUserVideo.php" -> {
                watched.remove(find(video).get("id"));
                watched.add(video);
                views.merge(video, 1, Integer::sum);
            }
            case "removeHistoryVideo.php" -> watched.remove(video);
            case "removeAllHistoryVideos.php" -> watched.clear();
            case "updateOnServerThatUserMadeAdFree.php" -> adFreeUsers.add(user);
            case "suggestion.php", "updateUserName.php", "saveReview.php", "addComment.php", "updateVideoError.php" ->
                    System.out.println(path + " " + q);
            case "updateAdsSeen.php", "updateBackAdsSeen.php" ->
                    seen.merge(q.get("adid"), 1, Integer::sum);
            default -> {
                return null;
            }
        }
        return "success";
    }

    /** An empty filter takes every language. */
    static Predicate<Map<String, String>> inLanguages(String filter) {
        List<String> languages = Arrays.asList(filter == null ? new String[0] : filter.toLowerCase().split(" *, *"));
        return v -> filter == null || filter.isBlank() || languages.contains(v.get("language"));
    }

    static Stream<Map<String, String>> select(Predicate<Map<String, String>> test) {
        return videos.stream().filter(test);
    }

    static Stream<Map<String, String>> newest(Stream<Map<String, String>> list) {
        return list.sorted(Comparator.comparing(v -> -Integer.parseInt(v.get("id"))));
    }

    static Stream<Map<String, String>> inCategory(String name) {
        String id = categories.stream().filter(c -> c.get("name").equals(name)).findFirst().get().get("id");
        return select(v -> v.get("category_id").equals(id));
    }

    static Map<String, String> find(String id) {
        return select(v -> v.get("id").equals(id)).findFirst().orElseThrow();
    }

    static List<Map<String, String>> page(Stream<Map<String, String>> list, int offset) {
        return list.skip(offset).limit(10).toList();
    }

    static String json(Object value) {
        if (value instanceof Collection<?> list)
            return list.stream().map(VideoServer::json).collect(Collectors.joining(",", "[", "]"));
        if (value instanceof Map<?, ?> map)
            return map.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        if (value instanceof String text)
            return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        return String.valueOf(value);
    }
}
