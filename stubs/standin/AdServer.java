// Stand-in for the ad service that the ir.talriza SDK talks to (no such server can be reached here).
// A plain HTTP server on 127.0.0.1 with a free port that answers the SDK's protocol:
//   POST /AdServer/v1.0/Impression/  the fetch: answers per request "Ad.AdContainerType" with an ad
//                                    (200), no content (204) or an error body, as set by setAnswer;
//   GET /AdServer/v1.0/JsClient/     the banner's JS client: {"JsClient": base64 HTML, "UpdateInterval": ms};
//   /track/<name>                    tracking URLs handed out in ads: records method, path and body, 200;
//   /files/<name>                    files put with putFile, each video ad's video (a small AVI) and the
//                                    notification ad's images (a small PNG); 404 otherwise.
// Every URL it hands out points back at itself. Point the SDK at it with Adad.setServerUrl(getBaseUrl()).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {
    public static final String FETCH_PATH = "/AdServer/v1.0/Impression/";
    public static final String JS_CLIENT_PATH = "/AdServer/v1.0/JsClient/";
    /**
     * The JS client: shows the banner content it is given and reports to the SDK's adad_sdk interface.
     */
    static final String JS_CLIENT = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<style>body{margin:0}#ad{width:100%;height:100%;border:0;padding:0;background:none}</style></head><body>"
            + "<button id=\"ad\"></button><script>"
            + "function showContainerByType(content){var ad=document.getElementById('ad');ad.innerHTML=content;"
            + "ad.onclick=function(){adad_sdk.onJsClientAdClicked(location.href);};adad_sdk.onJsClientAdLoaded();}"
            + "</script></body></html>";

    public enum Answer { AD, NO_CONTENT, ERROR }

    private final HttpServer server;
    private final Map<Integer, Answer> answers = Collections.synchronizedMap(new HashMap<Integer, Answer>());
    private final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<String, byte[]>());
    private final List<JSONObject> fetches = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final List<String> tracked = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger impressions = new AtomicInteger();

    public static AdServer start() throws IOException {
        return new AdServer();
    }

    protected AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(FETCH_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                fetch(exchange);
            }
        });
        server.createContext(JS_CLIENT_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    send(exchange, 200, "application/json", new JSONObject()
                            .put("JsClient", Base64.getEncoder().encodeToString(JS_CLIENT.getBytes("UTF-8")))
                            .put("UpdateInterval", 86400000L).toString().getBytes("UTF-8"));
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
        });
        server.createContext("/track/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                tracked.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + read(exchange));
                send(exchange, 200, "text/plain", new byte[0]);
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
                if (file == null)
                    send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
                else
                    send(exchange, 200, "application/octet-stream", file);
            }
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * How fetches for an AdContainerType code are answered; an ad unless set otherwise.
     */
    public void setAnswer(int adContainerType, Answer answer) {
        answers.put(adContainerType, answer);
    }

    public void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    /**
     * The request JSON of every fetch, in order.
     */
    public List<JSONObject> getFetches() {
        synchronized (fetches) {
            return new ArrayList<>(fetches);
        }
    }

    /**
     * "METHOD /track/name body" for every tracking call, in order.
     */
    public List<String> getTracked() {
        synchronized (tracked) {
            return new ArrayList<>(tracked);
        }
    }

    private void fetch(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(read(exchange));
            fetches.add(request);
            int type = request.getJSONObject("Ad").getInt("AdContainerType");
            Answer answer = answers.containsKey(type) ? answers.get(type) : Answer.AD;
            if (answer == Answer.NO_CONTENT) {
                send(exchange, 204, "application/json", null);
            } else if (answer == Answer.ERROR) {
                send(exchange, 400, "application/json", new JSONObject().put("status", 400).put("code", 1001)
                        .put("message", "No ad container " + request.getJSONObject("Application").optString("AdContainerToken"))
                        .toString().getBytes("UTF-8"));
            } else {
                send(exchange, 200, "application/json", new JSONObject().put("status", 200)
                        .put("data", ad(type)).toString().getBytes("UTF-8"));
            }
        } catch (JSONException e) {
            send(exchange, 400, "application/json", new JSONObject().toString().getBytes("UTF-8"));
        }
    }

    /**
     * The ad for an AdContainerType code: the fields every ad has, with a banner for the banner (1)
     * and fullscreen banner (5) containers.
     */
    protected JSONObject ad(int adContainerType) throws JSONException {
        int id = impressions.incrementAndGet();
        String base = getBaseUrl();
        JSONObject ad = new JSONObject()
                .put("adId", id)
                .put("adType", adContainerType == 1 ? 2 : adContainerType == 5 ? 6 : adContainerType)
                .put("impressionId", "impression-" + id)
                .put("priceModel", "CPC")
                .put("refreshInterval", 60)
                .put("errorRefreshInterval", 30)
                .put("noContentRefreshInterval", 60)
                .put("jsClientVersion", 1)
                .put("disableSdk", false)
                .put("impressionUrl", base + FETCH_PATH)
                .put("target", new JSONObject()
                        .put("app", new JSONObject().put("url", "adapp://open/" + id).put("packageName", "com.example.advertiser"))
                        .put("fallbackUrl", base + "/track/landing-" + id)
                        .put("market", new JSONArray().put(new JSONObject().put("url", "market://details?id=com.example.advertiser")
                                .put("packageName", "com.example.market").put("priority", 1))));
        if (adContainerType >= 2 && adContainerType <= 4) {
            // general video: skippable (4); closable container: closable (3); full container: reward (5)
            ad.put("adType", adContainerType == 2 ? 4 : adContainerType == 3 ? 3 : 5);
            ad.put("video", new JSONObject()
                    .put("videoUrl", base + "/files/ad-video-" + id + ".avi")
                    .put("title", "Video ad " + id)
                    .put("duration", 2000)
                    .put("mimeType", "video/avi")
                    .put("startUrl", base + "/track/start-" + id)
                    .put("viewPositionUrl", base + "/track/view-position-" + id)
                    .put("closeUrl", base + "/track/video-close-" + id)
                    .put("completeUrl", base + "/track/complete-" + id)
                    .put("offsetSeconds", 1));
            files.put("ad-video-" + id + ".avi", VIDEO);
        }
        if (adContainerType == 8) {
            ad.put("notification", new JSONObject()
                    .put("title", "Notification ad " + id)
                    .put("message", "Tap to see the offer")
                    .put("imageUrl", base + "/files/notification-picture.png")
                    .put("iconUrl", base + "/files/notification-icon.png")
                    .put("actionUrl", base + "/track/notification-click-" + id)
                    .put("displayType", 13)
                    .put("category", "promo")
                    .put("subtitle", "Sponsored")
                    .put("ticker", "gift")
                    .put("color", "Notification ad " + id)
                    .put("channelId", base + "/track/notification-view-" + id)
                    .put("bigText", "Tap to see the offer of ad " + id)
                    .put("summary", "Sponsored")
                    .put("extra", base + "/track/notification-close-" + id));
            files.put("notification-picture.png", PICTURE);
            files.put("notification-icon.png", PICTURE);
        }
        if (adContainerType >= 1 && adContainerType <= 5) {
            ad.put("banner", new JSONObject()
                    .put("clickUrl", base + "/track/click-" + id)
                    .put("viewUrl", base + "/track/view-" + id)
                    .put("closeUrl", base + "/track/close-" + id)
                    .put("bannerContent", "Ad " + id)
                    .put("width", adContainerType == 1 ? 320 : 360)
                    .put("height", adContainerType == 1 ? 50 : 640));
        }
        return ad;
    }

    /**
     * A two-frame 8x8 uncompressed AVI: a blue frame, then a yellow one.
     */
    static final byte[] VIDEO = avi(8, 8, new int[]{0x1565C0, 0xFFD740});

    /**
     * A 4x4 orange PNG for the notification's icon and picture.
     */
    static final byte[] PICTURE = png(4, 4, 0xFF6D00);

    private static byte[] png(int width, int height, int color) {
        try {
            java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write(color >> 16);
                    raw.write(color >> 8);
                    raw.write(color);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            java.io.ByteArrayOutputStream packed = new java.io.ByteArrayOutputStream();
            java.util.zip.DeflaterOutputStream deflater = new java.util.zip.DeflaterOutputStream(packed);
            deflater.write(raw.toByteArray());
            deflater.close();
            chunk(png, "IDAT", packed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes("US-ASCII"));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static byte[] avi(int width, int height, int[] colors) {
        int frameSize = width * height * 3;
        java.nio.ByteBuffer movi = java.nio.ByteBuffer.allocate(4 + colors.length * (8 + frameSize)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        movi.put("movi".getBytes());
        for (int color : colors) {
            movi.put("00db".getBytes()).putInt(frameSize);
            for (int i = 0; i < width * height; i++)
                movi.put((byte) color).put((byte) (color >> 8)).put((byte) (color >> 16));
        }
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(1024 + movi.capacity()).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(0).put("AVI ".getBytes());
        b.put("LIST".getBytes()).putInt(4 + 64 + 124).put("hdrl".getBytes());
        b.put("avih".getBytes()).putInt(56).putInt(500000).putInt(0).putInt(0).putInt(0x10).putInt(colors.length)
                .putInt(0).putInt(1).putInt(frameSize).putInt(width).putInt(height).putInt(0).putInt(0).putInt(0).putInt(0);
        b.put("LIST".getBytes()).putInt(4 + 64 + 48).put("strl".getBytes());
        b.put("strh".getBytes()).putInt(56).put("vids".getBytes()).put("DIB ".getBytes()).putInt(0).putShort((short) 0)
                .putShort((short) 0).putInt(0).putInt(1).putInt(2).putInt(0).putInt(colors.length).putInt(frameSize)
                .putInt(-1).putInt(0).putShort((short) 0).putShort((short) 0).putShort((short) width).putShort((short) height);
        b.put("strf".getBytes()).putInt(40).putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24)
                .putInt(0).putInt(frameSize).putInt(0).putInt(0).putInt(0).putInt(0);
        b.put("LIST".getBytes()).putInt(movi.capacity()).put(movi.array());
        int size = b.position();
        b.putInt(4, size - 8);
        return java.util.Arrays.copyOf(b.array(), size);
    }

    private static String read(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }
}
