/*
 * Stand-in for the cloud speech service of the newer earphones (device registration and token,
 * text tasks: translation and summary by create / query, and streaming recognition over a
 * WebSocket). It listens on 127.0.0.1 and keeps its devices, tokens and tasks in memory. It has no
 * speech or language engine: what a recording says, a text's translation and its summary are what
 * the test set with hear / translation / summary; anything else is recognised as nothing and its
 * text task fails.
 */
package com.mitenia.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class SpeechServer {
    /** The speech client takes its base URL from this property (NetworkConstants). */
    public static final String URL_PROPERTY = "speech.server.url";

    private static ServerSocket server;
    private static String baseUrl;
    /** Every request: "path" and the JSON body's fields; for a WebSocket the config and the audio size. */
    private static final List<Map<String, String>> received = new ArrayList<>();
    /** deviceName -> deviceSecret */
    private static final Map<String, String> devices = new HashMap<>();
    /** token -> expire time (ms) */
    private static final Map<String, Long> tokens = new HashMap<>();
    private static final Map<String, JSONObject> tasks = new HashMap<>();
    private static final Map<String, String> heard = new HashMap<>();
    private static final Map<String, String> translations = new HashMap<>();
    private static final Map<String, String> summaries = new HashMap<>();

    private SpeechServer() {
    }

    /** Starts the server once on a free port, sets {@link #URL_PROPERTY} and returns "http://127.0.0.1:port". */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            baseUrl = "http://127.0.0.1:" + server.getLocalPort();
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = server.accept();
                        Thread t = new Thread(() -> serve(socket), "speech-server");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "speech-server-accept");
            accept.setDaemon(true);
            accept.start();
        }
        System.setProperty(URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** What the given audio says. */
    public static synchronized void hear(byte[] audio, String text) {
        heard.put(key(audio), text);
    }

    public static synchronized void translation(String text, String language, String translated) {
        translations.put(language + "\n" + text, translated);
    }

    public static synchronized void summary(String text, String summary) {
        summaries.put(text, summary);
    }

    /** Forgets the requests received so far, so that a test leaves none to the next one. */
    public static synchronized void clearRequests() {
        received.clear();
    }

    /** Requests received on this path, oldest first. */
    public static synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : received) {
            if (path.equals(r.get("path"))) {
                list.add(r);
            }
        }
        return list;
    }

    private static String key(byte[] audio) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(audio));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            String path = requestLine.split(" ")[1];
            Map<String, String> headers = new HashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int c = line.indexOf(':');
                headers.put(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
            }
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                webSocket(path, headers, in, out);
                return;
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            in.readFully(body);
            JSONObject request = new JSONObject(body.length == 0 ? "{}" : new String(body, StandardCharsets.UTF_8));
            String reply;
            synchronized (SpeechServer.class) {
                Map<String, String> record = new LinkedHashMap<>();
                record.put("path", path);
                for (java.util.Iterator<String> it = request.keys(); it.hasNext(); ) {
                    String k = it.next();
                    record.put(k, request.optString(k));
                }
                received.add(record);
                reply = answer(path, headers, request).toString();
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                    + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
            // 连接中断: 此请求作废
        }
    }

    private static JSONObject answer(String path, Map<String, String> headers, JSONObject p) throws JSONException {
        long now = System.currentTimeMillis();
        switch (path) {
            case "/tis/device/register": {
                String secret = UUID.randomUUID().toString().replace("-", "");
                devices.put(p.optString("deviceName"), secret);
                return new JSONObject().put("productKey", p.optString("productKey"))
                        .put("deviceName", p.optString("deviceName")).put("deviceSecret", secret);
            }
            case "/tis/device/token/get": {
                String secret = devices.get(p.optString("deviceName"));
                if (secret == null || !secret.equals(p.optString("sign"))) {
                    return new JSONObject().put("code", 401).put("message", "device not registered");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, now + 2 * 3600 * 1000L);
                return new JSONObject().put("token", token).put("appId", p.optString("appid"))
                        .put("expireTime", tokens.get(token));
            }
            case "/tis/ai/audio/device/asr/byfile/create": {
                if (!validToken(headers.get("token"))) {
                    return new JSONObject().put("code", 401).put("message", "invalid token");
                }
                String taskId = UUID.randomUUID().toString();
                String text = p.optString("text");
                JSONObject task = new JSONObject().put("taskId", taskId);
                String summary = p.optBoolean("summary") ? summaries.get(text) : null;
                String translated = p.optBoolean("translate") ? translations.get(p.optString("targetLanguage") + "\n" + text) : null;
                if (summary == null && translated == null) {
                    task.put("status", "failed").put("message", "no result for the text");
                } else {
                    task.put("status", "done").put("summary", summary).put("translateText", translated);
                }
                tasks.put(taskId, task);
                return new JSONObject().put("code", 0).put("taskId", taskId);
            }
            case "/tis/ai/audio/device/asr/byfile/query": {
                if (!validToken(headers.get("token"))) {
                    return new JSONObject().put("code", 401).put("message", "invalid token");
                }
                JSONObject task = tasks.get(p.optString("taskId"));
                if (task == null) {
                    return new JSONObject().put("code", 404).put("message", "no such task");
                }
                return new JSONObject(task.toString()).put("code", 0);
            }
            default:
                return new JSONObject().put("code", 404).put("message", "unknown path " + path);
        }
    }

    private static boolean validToken(String token) {
        Long expire = token == null ? null : tokens.get(token);
        return expire != null && expire > System.currentTimeMillis();
    }

    /**
     * Streaming recognition: the first text frame is the request, binary frames are the audio, the
     * end frame asks for the result. The result goes out as one final AsrRes, then the socket closes.
     */
    private static void webSocket(String path, Map<String, String> headers, DataInputStream in, OutputStream out) throws Exception {
        boolean valid;
        synchronized (SpeechServer.class) {
            valid = validToken(headers.get("token"));
        }
        if (!valid) {
            out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                (headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        JSONObject config = null;
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        while (true) {
            int b0 = in.read();
            if (b0 < 0) {
                return;
            }
            int b1 = in.read();
            long len = b1 & 0x7f;
            if (len == 126) {
                len = in.readUnsignedShort();
            } else if (len == 127) {
                len = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) len];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            int op = b0 & 0x0f;
            if (op == 8) {
                frame(out, 8, payload);
                return;
            } else if (op == 9) {
                frame(out, 10, payload);
            } else if (op == 2) {
                audio.write(payload);
            } else if (op == 1) {
                JSONObject message = new JSONObject(new String(payload, StandardCharsets.UTF_8));
                if (config == null) {
                    config = message;
                } else if ("end".equals(message.optString("event"))) {
                    String text;
                    String translated = null;
                    synchronized (SpeechServer.class) {
                        Map<String, String> record = new LinkedHashMap<>();
                        record.put("path", path);
                        record.put("config", config.toString());
                        record.put("audioBytes", String.valueOf(audio.size()));
                        received.add(record);
                        text = heard.get(key(audio.toByteArray()));
                        if (text != null && config.optBoolean("translate")) {
                            translated = translations.get(config.optString("targetLanguage") + "\n" + text);
                        }
                    }
                    if (text != null) {
                        JSONObject res = new JSONObject().put("textResult", text).put("definite", true);
                        if (translated != null) {
                            res.put("translateResult", new JSONObject().put("text", translated).put("definite", true));
                        }
                        frame(out, 1, res.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    frame(out, 8, new byte[]{0x03, (byte) 0xe8});
                }
            }
        }
    }

    private static void frame(OutputStream out, int op, byte[] payload) throws IOException {
        out.write(0x80 | op);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xff);
        } else {
            out.write(127);
            for (int i = 7; i >= 0; i--) {
                out.write((int) ((long) payload.length >> (8 * i)) & 0xff);
            }
        }
        out.write(payload);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c < 0 && line.size() == 0 ? null : line.toString("UTF-8");
    }
}
