/*
 * Gives the SDK one shared writable SQLite database. When getInstance gets a null context it falls
 * back to the SDK application context and then to the SDK's current activity. It builds the
 * manager once under a class lock, and the volatile field publishes it to other threads.
 */
package soldavio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;

public class DatabaseManager {

    public static volatile DatabaseManager instance;

    public static DatabaseManager getInstance(Context context) {
        if (context == null) {
            context = SoldaVioSdkApplication.getAppContext();
            if (context == null) {
                context = OKJOYSDK.getInstance().getmActivity();
            }
        }
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public SdkDatabaseHelper helper;
    public SQLiteDatabase database;

    public DatabaseManager(Context context) {
        helper = new SdkDatabaseHelper(context);
        // The database is opened in the constructor, so the first getInstance call runs
        // SdkDatabaseHelper.onCreate when the file is new.
        database = helper.getWritableDatabase();
    }
}
