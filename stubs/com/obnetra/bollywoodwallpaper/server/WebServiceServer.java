/*
 * Working replacement for the app's SOAP web service (musicappwebservice.example, out of reach
 * here), on 127.0.0.1. Each method takes one JSON string parameter "json" and answers a JSON
 * string, from the categories and images in catalog.json and from the state it keeps per user
 * (registrations, favourites, ratings, history). It also serves the image URLs it hands out, as
 * small solid-colour PNGs sent as application/octet-stream. start() points the JVM's
 * http.proxyHost and http.proxyPort at it, so the app's own URLs reach it unchanged.
 */
package com.obnetra.bollywoodwallpaper.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class WebServiceServer {
    public static final String IMAGE_HOST = "http://musicappadminpanel.example";
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NAMESPACE = "http://webservice.example/";
    private static WebServiceServer running;

    private final HttpServer http;
    private final JSONObject catalog;
    private final Map<String, JSONObject> images = new LinkedHashMap<>();
    private final Map<String, Integer> deviceUsers = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();

    private static class User {
        final Set<String> favourites = new HashSet<>();
        final Map<String, Double> ratings = new HashMap<>();
        final LinkedList<String> history = new LinkedList<>();
    }

    private WebServiceServer() throws Exception {
        try (InputStream in = WebServiceServer.class.getResourceAsStream("catalog.json")) {
            catalog = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        JSONArray categories = catalog.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONArray list = categories.getJSONObject(i).getJSONArray("images");
            for (int j = 0; j < list.length(); j++) {
                images.put(list.getJSONObject(j).getString("songId"), list.getJSONObject(j));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server once for this class loader and routes plain HTTP requests to it. */
    public static synchronized WebServiceServer start() throws Exception {
        if (running == null) {
            running = new WebServiceServer();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.http.getAddress().getPort()));
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                String xml;
                try {
                    xml = soapResult(exchange.getRequestBody());
                } catch (Exception e) {
                    xml = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                            + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
                    send(exchange, 500, "text/xml; charset=utf-8", envelope(xml));
                    return;
                }
                send(exchange, 200, "text/xml; charset=utf-8", envelope(xml));
            } else {
                byte[] png = image(path);
                if (png == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", png);
                }
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String soapResult(InputStream request) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = (Element) factory.newDocumentBuilder().parse(request).getDocumentElement()
                .getElementsByTagNameNS(ENV, "Body").item(0);
        Element call = null;
        for (org.w3c.dom.Node n = body.getFirstChild(); n != null && call == null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                call = (Element) n;
            }
        }
        String method = call.getLocalName();
        String json = call.getElementsByTagNameNS("*", "json").item(0).getTextContent();
        String result = answer(method, new JSONObject(json));
        return "<" + method + "Response xmlns=\"" + NAMESPACE + "\"><" + method + "Result>" + escape(result)
                + "</" + method + "Result></" + method + "Response>";
    }

    private synchronized String answer(String method, JSONObject in) throws Exception {
        User user = users.get(in.optInt("userId", -1));
        boolean hd = "1".equals(in.optString("bitRate"));
        String songId = in.optString("songId");
        switch (method) {
            case "wsUserRegistration": {
                String device = in.getString("googleDeviceId");
                Integer id = deviceUsers.get(device);
                if (id == null) {
                    id = users.size() + 1;
                    deviceUsers.put(device, id);
                    users.put(id, new User());
                }
                return new JSONObject().put("UserId", id).toString();
            }
            case "wsAppGetData":
                return result(new JSONObject().put("picturePath", IMAGE_HOST + "/Splash/splash.png"));
            case "wsAppGetAbout":
                return result(new JSONObject().put("appAbout", catalog.getString("about")));
            case "wsAppCategory": {
                List<JSONObject> rows = new ArrayList<>();
                JSONArray categories = catalog.getJSONArray("categories");
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject c = categories.getJSONObject(i);
                    rows.add(new JSONObject().put("categoryId", c.getString("categoryId"))
                            .put("categoryName", c.getString("categoryName")));
                }
                return result(rows.toArray());
            }
            case "wsAppCategoryWiseSongList": {
                List<JSONObject> rows = new ArrayList<>();
                JSONArray categories = catalog.getJSONArray("categories");
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject c = categories.getJSONObject(i);
                    if (c.getString("categoryId").equals(in.optString("categoryId"))) {
                        JSONArray list = c.getJSONArray("images");
                        for (int j = 0; j < list.length(); j++) {
                            rows.add(song(list.getJSONObject(j).getString("songId"), hd, "Rating"));
                        }
                    }
                }
                return result(rows.toArray());
            }
            case "wsSongGetDataForUser": {
                JSONObject row = song(songId, hd, "Rating");
                if (user != null) {
                    user.history.remove(songId);
                    user.history.addFirst(songId);
                }
                return result(row.put("Favorite", String.valueOf(user != null && user.favourites.contains(songId)))
                        .put("Rating", user == null ? 0 : user.ratings.getOrDefault(songId, 0.0)));
            }
            case "wsSongAddInFavourite":
                song(songId, false, "Rating");
                if (in.getBoolean("flag")) {
                    user(user).favourites.add(songId);
                } else {
                    user(user).favourites.remove(songId);
                }
                return String.valueOf(user.favourites.contains(songId));
            case "wsSongAddRating":
                song(songId, false, "Rating");
                user(user).ratings.put(songId, in.getDouble("rating"));
                return "true";
            case "wsUserRecentHistory": {
                List<JSONObject> rows = new ArrayList<>();
                for (String id : user(user).history) {
                    rows.add(song(id, hd, "rating"));
                }
                return result(rows.toArray());
            }
            default:
                throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    private static User user(User user) {
        if (user == null) {
            throw new IllegalArgumentException("Unknown user");
        }
        return user;
    }

    private static String result(Object... rows) throws Exception {
        return new JSONObject().put("Result", new JSONArray(java.util.Arrays.asList(rows))).toString();
    }

    /** One image's row; ratingKey names its average rating over all users. */
    private JSONObject song(String songId, boolean hd, String ratingKey) throws Exception {
        JSONObject image = images.get(songId);
        if (image == null) {
            throw new IllegalArgumentException("Unknown songId " + songId);
        }
        double sum = 0;
        int count = 0;
        for (User u : users.values()) {
            Double r = u.ratings.get(songId);
            if (r != null) {
                sum += r;
                count++;
            }
        }
        String full = IMAGE_HOST + "/Songs/Image/" + songId + ".png";
        return new JSONObject().put("songId", songId)
                .put("picturePath", IMAGE_HOST + "/Songs/Thumb/" + songId + ".png")
                .put("songName", image.getString("songName"))
                .put("artistName", image.getString("artistName"))
                .put(ratingKey, String.valueOf(count == 0 ? 0 : sum / count))
                .put("songPath", full)
                .put("ringtonePath", full)
                .put("lyricsImagePath", hd ? IMAGE_HOST + "/Songs/ImageHD/" + songId + ".png" : full);
    }

    /** The PNG behind an image URL handed out above, or null. */
    private byte[] image(String path) throws Exception {
        String[] parts = path.split("/");
        String colour;
        int width;
        int height;
        if (path.equals("/Splash/splash.png")) {
            colour = catalog.getString("splashColour");
            width = 36;
            height = 64;
        } else if (parts.length == 4 && parts[1].equals("Songs") && parts[3].endsWith(".png")
                && images.containsKey(parts[3].substring(0, parts[3].length() - 4))) {
            colour = images.get(parts[3].substring(0, parts[3].length() - 4)).getString("colour");
            int scale = parts[2].equals("Thumb") ? 1 : parts[2].equals("Image") ? 3 : parts[2].equals("ImageHD") ? 6 : 0;
            if (scale == 0) {
                return null;
            }
            width = 16 * scale;
            height = 24 * scale;
        } else {
            return null;
        }
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(colour.substring(1), 16);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
