// Stand-in for Last.fm and Deezer (host side): a local HTTP server answering RestService's requests from a folder of images and names.
package brisarix.github.io.musicplayer.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves, on 127.0.0.1 at a free port, the folder's images and names:
 * {@code albums/<Artist> - <Album>.<ext>} are album covers (album.getinfo), {@code artists/<Artist>.<ext>}
 * artist pictures (artist.getinfo, Deezer's search/artist, which lists every artist whose name holds the
 * query), and {@code names.txt} lines {@code asked=Corrected} the answers of artist.getcorrection (which
 * also corrects the letter case of a name in the folder). Last.fm is at {@link #lastFmUrl()}, Deezer at
 * {@link #deezerUrl()}, the images under /images/.
 */
public class HostArtServer {

    private final File mFolder;
    private final HttpServer mServer;
    private final List<String> mRequests = Collections.synchronizedList(new ArrayList<>());

    public HostArtServer(File folder) throws IOException {
        mFolder = folder;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/2.0/", exchange -> answer(exchange, lastFm(query(exchange))));
        mServer.createContext("/deezer/search/artist", exchange -> answer(exchange, deezer(query(exchange).get("q"))));
        mServer.createContext("/images/", this::image);
        mServer.start();
    }

    public String lastFmUrl() {
        return base() + "2.0/";
    }

    public String deezerUrl() {
        return base() + "deezer/";
    }

    /** The requests served so far: the Last.fm method, "search/artist" or the image's path. */
    public List<String> requests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    private JsonObject lastFm(Map<String, String> query) {
        String method = String.valueOf(query.get("method"));
        mRequests.add(method);
        String artist = query.get("artist");
        switch (method) {
            case "artist.getcorrection": {
                String corrected = correct(artist);
                JsonObject answer = new JsonObject();
                if (corrected == null) {
                    answer.addProperty("corrections", "\n");
                } else {
                    JsonObject correction = new JsonObject();
                    correction.add("artist", named(corrected));
                    JsonObject corrections = new JsonObject();
                    corrections.add("correction", correction);
                    answer.add("corrections", corrections);
                }
                return answer;
            }
            case "artist.getinfo": {
                File picture = find("artists", artist);
                return picture == null ? error("The artist you supplied could not be found")
                        : entity("artist", picture, "artists");
            }
            case "album.getinfo": {
                File cover = find("albums", artist + " - " + query.get("album"));
                return cover == null ? error("Album not found") : entity("album", cover, "albums");
            }
            default:
                // Last.fm answers an unknown method with error 3, but this stub gives error 6
                // here, the same code it uses for an unknown artist or album.
                return error("Invalid Method - No method with that name in this package");
        }
    }

    private JsonObject deezer(String q) {
        mRequests.add("search/artist");
        JsonArray data = new JsonArray();
        String wanted = String.valueOf(q).toLowerCase(Locale.ROOT);
        for (File picture : files("artists")) {
            String name = name(picture);
            if (name.toLowerCase(Locale.ROOT).contains(wanted)) {
                JsonObject artist = new JsonObject();
                // Ids are positions counted from 1 in the order matches are found, not Deezer's
                // artist ids, so the same artist can get another id when the folder changes.
                artist.addProperty("id", data.size() + 1);
                artist.addProperty("name", name);
                // Every picture size points at the same file, whereas Deezer links a differently
                // scaled image for each size.
                for (String size : new String[]{"picture", "picture_medium", "picture_big", "picture_xl"}) {
                    artist.addProperty(size, url("artists", picture));
                }
                if (name.equalsIgnoreCase(wanted)) {
                    JsonArray first = new JsonArray();
                    first.add(artist);
                    first.addAll(data);
                    data = first;
                } else {
                    data.add(artist);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        // Every match is returned in one answer with no paging link, whereas Deezer pages its
        // search results and adds a next link when there are more.
        answer.addProperty("total", data.size());
        return answer;
    }

    private String correct(String artist) {
        File names = new File(mFolder, "names.txt");
        try {
            if (artist != null && names.isFile()) {
                for (String line : Files.readAllLines(names.toPath(), StandardCharsets.UTF_8)) {
                    int equals = line.indexOf('=');
                    if (equals > 0 && line.substring(0, equals).trim().equalsIgnoreCase(artist.trim())) {
                        return line.substring(equals + 1).trim();
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        File picture = find("artists", artist);
        if (picture != null && !name(picture).equals(artist)) {
            return name(picture);
        }
        for (File cover : files("albums")) {
            String owner = name(cover).split(" - ", 2)[0];
            if (owner.equalsIgnoreCase(String.valueOf(artist)) && !owner.equals(artist)) {
                return owner;
            }
        }
        return null;
    }

    private JsonObject entity(String kind, File image, String folder) {
        JsonObject entity = named(name(image).substring(kind.equals("album") ? name(image).indexOf(" - ") + 3 : 0));
        JsonArray images = new JsonArray();
        for (String size : new String[]{"small", "medium", "large", "extralarge", "mega"}) {
            JsonObject sized = new JsonObject();
            // Every size gets the same image URL, whereas Last.fm links a differently scaled image
            // for each size.
            sized.addProperty("#text", url(folder, image));
            sized.addProperty("size", size);
            images.add(sized);
        }
        entity.add("image", images);
        JsonObject answer = new JsonObject();
        answer.add(kind, entity);
        return answer;
    }

    private static JsonObject named(String name) {
        JsonObject entity = new JsonObject();
        entity.addProperty("name", name);
        // The mbid is always empty here, whereas Last.fm fills it with the MusicBrainz id when it
        // knows one.
        entity.addProperty("mbid", "");
        return entity;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", 6);
        answer.addProperty("message", message);
        return answer;
    }

    private File find(String folder, String name) {
        for (File file : files(folder)) {
            if (name(file).equalsIgnoreCase(String.valueOf(name).trim())) {
                return file;
            }
        }
        return null;
    }

    private List<File> files(String folder) {
        File[] files = new File(mFolder, folder).listFiles(File::isFile);
        List<File> list = new ArrayList<>();
        if (files != null) {
            Collections.addAll(list, files);
            list.sort(null);
        }
        return list;
    }

    private static String name(File file) {
        String name = file.getName();
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    private String url(String folder, File file) {
        try {
            return base() + "images/" + folder + "/" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/images/".length());
        mRequests.add(path);
        File file = new File(mFolder, path);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private static void answer(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
