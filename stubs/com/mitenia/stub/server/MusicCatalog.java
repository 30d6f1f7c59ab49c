/*
 * Stand-in for the vendor's online music service (the catalogue behind the core API's music
 * opcodes): banner 146, home song lists 147, rankings 148, songs of a list 149, song address 138,
 * lyrics 144, cover 145, the song-house update 151, and for voice search: speech analysis 136, music
 * server search 137 and the recommendation list 125. CoreServer answers these opcodes from here;
 * the songs' files are tiny MP3 files generated at start and served under /music/.
 */
package com.mitenia.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MusicCatalog {

    /** list type -> {type, title, pic, icon, songs: [musicid]} */
    private static final Map<String, JSONObject> lists = new LinkedHashMap<>();
    /** musicid -> {musicid, song, singer, pic, file}; file is the served path, "" when the song has no file */
    private static final Map<Integer, JSONObject> songs = new LinkedHashMap<>();
    private static String baseUrl;
    /** 136: 整句指令词 -> detailtype */
    private static final Map<String, String> COMMANDS = new LinkedHashMap<>();

    static {
        String[][] commands = {{"下一首", "next"}, {"上一首", "prev"}, {"播放", "play"}, {"暂停", "pause"},
                {"快进", "forward"}, {"快退", "rewind"}, {"大声点", "voice up"}, {"小声点", "voice down"},
                {"收藏", "collect"}, {"下载", "download"}};
        for (String[] command : commands) {
            COMMANDS.put(command[0], command[1]);
        }
    }

    private MusicCatalog() {
    }

    /** Fills the catalogue once: two lists; song 1003 has no file (no copyright). */
    static synchronized void publish(String base, Map<String, byte[]> files) {
        baseUrl = base;
        if (!lists.isEmpty()) {
            return;
        }
        try {
            list("hot", "Hot songs", new Object[][]{{1001, "Morning Light", "Lin Yu"}, {1002, "River Song", "Chen Hai"},
                    {1003, "Night Train", "Wu Feng"}}, files);
            list("new", "New songs", new Object[][]{{2001, "Blue Hour", "Zhao Min"}, {2002, "Paper Moon", "Lin Yu"}}, files);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void list(String type, String title, Object[][] items, Map<String, byte[]> files) throws JSONException {
        JSONArray ids = new JSONArray();
        for (Object[] item : items) {
            int id = (Integer) item[0];
            String file = id == 1003 ? "" : "/music/" + id + ".mp3";
            if (!file.isEmpty()) {
                files.put(file, mp3((String) item[1], (String) item[2]));
            }
            songs.put(id, new JSONObject().put("musicid", id).put("song", item[1]).put("singer", item[2])
                    .put("pic", baseUrl + "/img/song_" + id + ".png").put("file", file));
            ids.put(id);
        }
        lists.put(type, new JSONObject().put("type", type).put("title", title).put("songs", ids)
                .put("pic", baseUrl + "/img/list_" + type + ".png").put("icon", baseUrl + "/img/icon_" + type + ".png"));
    }

    /** The answer to a music opcode, or null when the opcode is not one of the catalogue's. */
    static synchronized JSONObject answer(int opcode, Map<String, String> p) throws JSONException {
        switch (opcode) {
            case 146: { // 首页 banner: 第一个歌单
                JSONObject first = lists.values().iterator().next();
                JSONObject url = new JSONObject().put("name", first.get("title")).put("type", first.get("type"))
                        .put("pic", first.get("pic")).put("icon", first.get("icon"));
                return reply("200", "SUCCESS", new JSONArray().put(new JSONObject().put("name", first.get("title"))
                        .put("pic", first.get("pic")).put("urltype", 1).put("url", url)));
            }
            case 147: // 首页歌单
            case 148: { // 排行榜
                JSONArray data = new JSONArray();
                for (JSONObject list : lists.values()) {
                    JSONArray items = new JSONArray();
                    JSONArray ids = list.getJSONArray("songs");
                    for (int i = 0; i < ids.length(); i++) {
                        items.put(item(songs.get(ids.getInt(i))));
                    }
                    data.put(new JSONObject().put(opcode == 147 ? "title" : "name", list.get("title"))
                            .put("type", list.get("type")).put("pic", list.get("pic")).put("icon", list.get("icon"))
                            .put("songlist", items));
                }
                return reply("200", "SUCCESS", data);
            }
            case 149: { // 歌单里的歌曲
                JSONObject list = lists.get(p.get("type"));
                if (list == null) {
                    return reply("901", "歌单不存在", new JSONArray());
                }
                int count = p.containsKey("count") ? Integer.parseInt(p.get("count")) : Integer.MAX_VALUE;
                JSONArray ids = list.getJSONArray("songs");
                JSONArray data = new JSONArray();
                for (int i = 0; i < ids.length() && data.length() < count; i++) {
                    data.put(item(songs.get(ids.getInt(i))).put("dataAddress", "").put("state", 0));
                }
                return reply("200", "SUCCESS", data);
            }
            case 138: { // 歌曲地址
                JSONObject song = song(p);
                if (song == null || song.getString("file").isEmpty()) {
                    return reply("401", "歌曲无版权", null);
                }
                return reply("200", "SUCCESS", new JSONObject().put("url", baseUrl + song.getString("file"))
                        .put("quality", p.get("quality")));
            }
            case 144: { // 歌词
                JSONObject song = song(p);
                if (song == null) {
                    return reply("901", "无歌词", null);
                }
                return reply("200", "SUCCESS", new JSONObject().put("duration", "260")
                        .put("lrc", "[00:00.00]" + song.getString("song") + "[00:00.10]" + song.getString("singer")));
            }
            case 145: { // 封面
                JSONObject song = song(p);
                return reply("200", "SUCCESS", new JSONObject().put("pic", song == null ? "" : song.getString("pic")));
            }
            case 151: // 更新曲库
                return reply("200", "SUCCESS", new JSONObject());
            case 136: { // 语音分析: 指令词, 曲库里的歌名或歌手, 否则 unknown
                String text = String.valueOf(p.get("text")).replaceAll("[？。?.!！]+$", "");
                JSONObject data = new JSONObject().put("text", text).put("result", text);
                if (COMMANDS.containsKey(text)) {
                    return reply("200", "SUCCESS", data.put("type", "command").put("detailtype", COMMANDS.get(text)));
                }
                for (JSONObject song : songs.values()) {
                    if (text.contains(song.getString("song"))) {
                        return reply("200", "SUCCESS", data.put("type", "song").put("song", song.getString("song"))
                                .put("singer", text.contains(song.getString("singer")) ? song.getString("singer") : ""));
                    }
                }
                for (JSONObject song : songs.values()) {
                    if (text.contains(song.getString("singer"))) {
                        return reply("200", "SUCCESS", data.put("type", "singer").put("singer", song.getString("singer")));
                    }
                }
                return reply("200", "SUCCESS", data.put("type", "unknown"));
            }
            case 137: // 音乐服务器: 按歌名、歌手查曲库
            case 125: { // 推荐歌单: 同样按歌名、歌手查
                String name = p.get("song");
                String singer = opcode == 125 ? p.get("artist") : p.get("singer");
                JSONArray found = new JSONArray();
                for (JSONObject song : songs.values()) {
                    boolean byName = name != null && !name.isEmpty() && song.getString("song").equals(name);
                    boolean bySinger = singer != null && !singer.isEmpty() && song.getString("singer").equals(singer);
                    if (byName || (name == null || name.isEmpty()) && bySinger) {
                        String url = song.getString("file").isEmpty() ? null : baseUrl + song.getString("file");
                        found.put(new JSONObject().put("musicid", String.valueOf(song.get("musicid")))
                                .put("songname", song.get("song")).put("artist", song.get("singer")).put("url", url)
                                .put("preview_url", url).put("source", "server"));
                    }
                }
                if (opcode == 125) {
                    return new JSONObject().put("code", "200").put("desc", "SUCCESS").put("musicList", found);
                }
                return reply("200", "SUCCESS", found);
            }
            default:
                return null;
        }
    }

    private static JSONObject song(Map<String, String> p) {
        try {
            return songs.get(Integer.parseInt(p.get("musicid")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JSONObject item(JSONObject song) throws JSONException {
        return new JSONObject().put("musicid", song.get("musicid")).put("song", song.get("song"))
                .put("singer", song.get("singer")).put("pic", song.get("pic"));
    }

    private static JSONObject reply(String code, String desc, Object data) throws JSONException {
        JSONObject o = new JSONObject().put("code", code).put("desc", desc);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    /**
     * A tiny valid MP3: 20 silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, about half a
     * second) followed by an ID3v1 tag with the title and artist.
     */
    public static byte[] mp3(String title, String artist) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 20; i++) {
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0x44;
            out.write(frame, 0, frame.length);
        }
        byte[] tag = new byte[128];
        System.arraycopy("TAG".getBytes(StandardCharsets.ISO_8859_1), 0, tag, 0, 3);
        field(tag, 3, title);
        field(tag, 33, artist);
        tag[127] = (byte) 0xFF;
        out.write(tag, 0, tag.length);
        return out.toByteArray();
    }

    private static void field(byte[] tag, int offset, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(bytes, 0, tag, offset, Math.min(30, bytes.length));
    }
}
