// Stand-in for SQLiteStudio's remote database inspector,
// pl.com.salsoft.sqlitestudioremote.SQLiteStudioService (not served): a debug tool; start opens no
// remote access.
package pl.com.salsoft.sqlitestudioremote;

import android.content.Context;

public class SQLiteStudioService {

    private static final SQLiteStudioService INSTANCE = new SQLiteStudioService();

    public static SQLiteStudioService instance() {
        return INSTANCE;
    }

    public void start(Context context) {
    }
}
