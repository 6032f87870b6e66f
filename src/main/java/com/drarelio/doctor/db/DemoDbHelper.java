package com.drarelio.doctor.db;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

/**
 * Holds the Room database of the logged-in IM user: one database file per user.
 */
public class DemoDbHelper {
    private static DemoDbHelper instance;
    private final Context mContext;
    private String mCurrentUser;
    private AppDatabase mDatabase;

    private DemoDbHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DemoDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DemoDbHelper(context);
        }
        return instance;
    }

    /**
     * Opens the user's database; another user's database is closed first.
     */
    public synchronized void initDb(String user) {
        if (mDatabase != null) {
            if (TextUtils.equals(mCurrentUser, user)) {
                return;
            }
            closeDb();
        }
        mCurrentUser = user;
        mDatabase = Room.databaseBuilder(mContext, AppDatabase.class, user + "_demo.db").build();
    }

    public synchronized void closeDb() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
        mCurrentUser = null;
    }
}
