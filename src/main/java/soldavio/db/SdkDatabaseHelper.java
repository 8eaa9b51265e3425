/*
 * Defines the SDK's SQLite file, named "soldavio" at version 1, and creates its
 * order_verify_record table when the database is first created.
 */
package soldavio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class SdkDatabaseHelper extends SQLiteOpenHelper {

    public SdkDatabaseHelper(Context context) {
        // Fixes the name and version; DatabaseManager uses this one-argument form.
        this(context, "soldavio", null, 1);
    }

    public SdkDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // "if not exists" keeps a second run from failing, and any SQL error is printed and
            // swallowed, so the database still opens without the table.
            sqLiteDatabase.execSQL("create table if not exists order_verify_record (id integer primary key autoincrement," +
                    "userId text," +
                    "sdkOrderId text," +
                    "gameOrderId text," +
                    "productId text," +
                    "productName text," +
                    "price float," +
                    "payType text," +
                    "duration integer)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
