// Stand-in for the MangaZen content server (the PHP panel's api.php), for local runs and tests; not part of the app.
package com.belmerix.mangazen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves {@code /anime/api.php} and {@code /manga/api.php} from the classpath
 * resource {@code /content-catalogue.json}. Every answer is filtered and ordered from the catalogue per request.
 */
public final class ContentServer {
    private static final String[] ANIME = {"cid", "category_name", "anime_status", "category_image", "gen_names", "total_views", "rating"};
    private static final String[] ANIME_D = {"cid", "category_name", "anime_status", "category_image", "gen_names", "total_views", "rating", "category_description"};
    private static final String[] MANGA = {"mid", "manga_name", "manga_image", "gen_names", "total_views", "rating"};
    private static final Predicate<JSONObject> ALL = o -> true;

    private final HttpServer http;
    private final JSONObject cat;
    private final String root;

    private ContentServer(HttpServer http, JSONObject cat) {
        this.http = http;
        this.cat = cat;
        this.root = "http://localhost:" + port() + "/";
    }

    /** Starts the server on localhost; port 0 picks a free port. */
    public static ContentServer start(int port) throws IOException {
        JSONObject cat;
        try (InputStream in = ContentServer.class.getResourceAsStream("/content-catalogue.json")) {
            if (in == null) throw new IOException("/content-catalogue.json is not on the classpath");
            cat = new JSONObject(new String(in.readAllBytes(), UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad content-catalogue.json", e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        ContentServer server = new ContentServer(http, cat);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }
    public String animeBase() { return root + "anime/"; }
    public String mangaBase() { return root + "manga/"; }
    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8008);
        System.out.println("anime base: " + s.animeBase());
        System.out.println("manga base: " + s.mangaBase());
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 404;
        String body = "{\"error\":\"unknown request\"}";
        try {
            String path = ex.getRequestURI().getPath(), q = ex.getRequestURI().getRawQuery();
            if (!"GET".equals(ex.getRequestMethod())) {
                code = 405;
                body = "{\"error\":\"GET only\"}";
            } else if (q != null) {
                int eq = q.indexOf('=');
                String key = eq < 0 ? q : q.substring(0, eq);
                String val = eq < 0 ? "" : URLDecoder.decode(q.substring(eq + 1), UTF_8);
                Object answer = path.equals("/anime/api.php") ? anime(key, val)
                        : path.equals("/manga/api.php") ? manga(key, val) : null;
                if (answer != null) {
                    code = 200;
                    body = new JSONObject().put("BENKKSTUDIO", answer).toString();
                }
            }
        } catch (Exception e) {
            code = 500;
            body = "{\"error\":\"server error\"}";
            e.printStackTrace();
        }
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(bytes);
        }
    }

    /** Anime base (anime + wallpapers); null = unknown key. */
    private Object anime(String key, String v) throws JSONException {
        switch (key) {
            case "home": {
                JSONObject h = new JSONObject();
                h.put("banner_home", out(select(arr(cat, "banners"), ALL, null), "banner_name", "banner_image", "banner_url"));
                String[][] lists = {{"latest_video", "cat_list"}, {"popular", "cat_list_popular"}, {"action", "action"},
                        {"movie", "movie"}, {"best_rate", "best_rated"}, {"home_ongoing", "cat_list_ongoing"}};
                for (String[] l : lists) h.put(l[0], out(animeList(l[1], ""), ANIME));
                h.put("announcement", out(select(arr(cat, "announcements"), ALL, null), "announcement_title", "announcement_description"));
                h.put("jadwal", out(select(arr(cat, "jadwal"), ALL, null), "hari", "tanggal", "anime_name"));
                return h;
            }
            case "cat_id": {
                JSONArray a = new JSONArray();
                for (JSONObject o : select(arr(cat, "anime"), o -> o.optString("cid").equals(v), null)) {
                    a.put(pick(o, ANIME_D).put("related", out(select(arr(o, "episodes"), ALL, null), "id", "video_title", "video_url")));
                }
                return a;
            }
            case "genre_list":
                return out(select(arr(cat, "anime_genres"), ALL, null), "gid", "genre_name");
            case "wallpaper_recent":
                return walls(ALL, desc("id"), "id", "image", "type", "view_count", "link");
            case "wallpaper_popular":
                return walls(ALL, desc("view_count").thenComparing(desc("id")), "id", "image", "type", "view_count", "link");
            case "wallpaper_category":
                return out(select(arr(cat, "wallpaper_categories"), ALL, null), "cid", "category_name", "category_image", "type", "link");
            case "wallpaper_cat_id":
                return walls(o -> o.optString("cat_id").equals(v), desc("id"), "id", "image", "type", "view_count");
            default:
                List<JSONObject> l = animeList(key, v);
                return l == null ? null : out(l, ANIME_D);
        }
    }

    /** The anime list queries, filtered and ordered; null = not a list query. */
    private List<JSONObject> animeList(String key, String v) {
        Comparator<JSONObject> newest = desc("cid");
        JSONArray all = arr(cat, "anime");
        switch (key) {
            case "cat_list": return select(all, ALL, newest);
            case "cat_list_genre": return select(all, genre(v), newest);
            case "action": return select(all, genre("Action"), newest);
            case "movie": return select(all, o -> "movie".equals(o.optString("type")), newest);
            case "best_rated": return select(all, ALL, desc("rating").thenComparing(newest));
            case "anime_list": return select(all, ALL, byName("category_name"));
            case "cat_list_ongoing": return select(all, o -> "Ongoing".equals(o.optString("anime_status")), newest);
            case "cat_list_popular": return select(all, ALL, desc("total_views").thenComparing(newest));
            default: return null;
        }
    }

    /** Manga base; null = unknown key. */
    private Object manga(String key, String v) throws JSONException {
        switch (key) {
            case "home":
                return new JSONObject().put("home_best_rate", out(mangaList("manga_best_rate", ""), MANGA))
                        .put("home_latest", out(mangaList("manga_latest", ""), MANGA))
                        .put("home_popular", out(mangaList("manga_popular", ""), MANGA));
            case "manga_id": {
                JSONArray a = new JSONArray();
                for (JSONObject m : select(arr(cat, "manga"), o -> o.optString("mid").equals(v), null)) {
                    JSONArray chapters = new JSONArray();
                    for (JSONObject c : select(arr(m, "chapters"), ALL, null)) {
                        JSONObject first = arr(c, "pages").optJSONObject(0);
                        chapters.put(pick(c, "chap_id", "chapter_name").put("chapter_image", first == null ? "" : abs(first.optString("image"))));
                    }
                    a.put(pick(m, "mid", "manga_name", "manga_image", "gen_names", "total_views", "rating", "manga_description").put("chapters", chapters));
                }
                return a;
            }
            case "image_list": {
                JSONArray a = new JSONArray();
                for (JSONObject m : select(arr(cat, "manga"), ALL, null)) {
                    for (JSONObject c : select(arr(m, "chapters"), o -> o.optString("chap_id").equals(v), null)) {
                        for (JSONObject p : select(arr(c, "pages"), ALL, null)) a.put(pick(p, "id", "image").put("chap_id", v));
                    }
                }
                return a;
            }
            case "manga_genre_list":
                return out(select(arr(cat, "manga_genres"), ALL, null), "gid", "genre_name");
            default:
                List<JSONObject> l = mangaList(key, v);
                return l == null ? null : out(l, MANGA);
        }
    }

    /** The manga list queries, filtered and ordered; null = not a list query. */
    private List<JSONObject> mangaList(String key, String v) {
        Comparator<JSONObject> newest = desc("mid");
        JSONArray all = arr(cat, "manga");
        switch (key) {
            case "manga_best_rate": return select(all, ALL, desc("rating").thenComparing(newest));
            case "manga_latest": return select(all, ALL, newest);
            case "manga_popular": return select(all, ALL, desc("total_views").thenComparing(newest));
            case "manga_genre": return select(all, genre(v), newest);
            case "manga_list": return select(all, ALL, byName("manga_name"));
            default: return null;
        }
    }

    /** Wallpapers kept and ordered, with the listed fields plus category_name looked up from cat_id. */
    private JSONArray walls(Predicate<JSONObject> keep, Comparator<JSONObject> order, String... fields) throws JSONException {
        Map<String, String> names = new HashMap<>();
        for (JSONObject c : select(arr(cat, "wallpaper_categories"), ALL, null)) names.put(c.optString("cid"), c.optString("category_name"));
        JSONArray a = new JSONArray();
        for (JSONObject w : select(arr(cat, "wallpapers"), keep, order)) {
            a.put(pick(w, fields).put("category_name", names.getOrDefault(w.optString("cat_id"), "")));
        }
        return a;
    }

    private static JSONArray arr(JSONObject o, String name) {
        JSONArray a = o.optJSONArray(name);
        return a == null ? new JSONArray() : a;
    }

    /** Entries of src that pass keep, sorted by order (null keeps catalogue order). */
    private static List<JSONObject> select(JSONArray src, Predicate<JSONObject> keep, Comparator<JSONObject> order) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < src.length(); i++) {
            JSONObject o = src.optJSONObject(i);
            if (o != null && keep.test(o)) l.add(o);
        }
        if (order != null) l.sort(order);
        return l;
    }

    private static Comparator<JSONObject> desc(String field) {
        return Comparator.comparingDouble((JSONObject o) -> o.optDouble(field, 0)).reversed();
    }

    private static Comparator<JSONObject> byName(String field) {
        return Comparator.comparing((JSONObject o) -> o.optString(field), String.CASE_INSENSITIVE_ORDER);
    }

    /** Entries whose comma list gen_names holds g (whole name, case-insensitive). */
    private static Predicate<JSONObject> genre(String g) {
        return o -> {
            for (String name : o.optString("gen_names").split(",")) if (name.trim().equalsIgnoreCase(g.trim())) return true;
            return false;
        };
    }

    private JSONArray out(List<JSONObject> entries, String... fields) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject o : entries) a.put(pick(o, fields));
        return a;
    }

    /** A copy of the listed fields of o (all must exist); relative images/ and videos/ paths made absolute. */
    private JSONObject pick(JSONObject o, String... fields) throws JSONException {
        JSONObject r = new JSONObject();
        for (String f : fields) {
            Object v = o.get(f);
            r.put(f, v instanceof String ? abs((String) v) : v);
        }
        return r;
    }

    private String abs(String s) {
        return s.startsWith("images/") || s.startsWith("videos/") ? root + s : s;
    }
}
