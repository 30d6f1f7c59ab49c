/*
 * Shared constants with no methods: three tag strings, eight LEVEL values, seven MODE values, a
 * class name, and three more strings; implementing classes or static imports read them directly.
 */
package app.lorvara.callback;

public interface VoiceConstants {

    public static final String UNKNOWN = "unknown";
    public static final String SCENE = "scene";
    public static final String SINGER_SONG = "singerSong";
    /**
     * Each LEVEL_n and MODE_n equals its own suffix n.
     */
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_5 = 5;
    public static final int LEVEL_6 = 6;
    public static final int LEVEL_7 = 7;
    public static final int LEVEL_8 = 8;
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    /**
     * The class name is stored as text, so renaming or moving that class will not update this
     * string.
     */
    public static final String SEARCH_ACTIVITY = "com.xunFei.SearchShowActivity";
    public static final String FEELING = "feeling";
    public static final String COMMAND = "command";
    public static final String TYPE = "type";


}
