/*
 * Keeps the edge colours in SQLite through one shared helper and hands them out as EdgeEntity
 * objects. The sort column sets list order: insert gives a new row the largest sort plus one,
 * updateSort rewrites it for a whole list, and queryEdges reads rows by sort. Every public
 * instance method is synchronized on the one instance, so reads and writes from different threads
 * take turns.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlelor.library.entity.EdgeEntity;

import java.util.ArrayList;
import java.util.List;

import app.core.EdgeNaming;
import util.AppContext;

/**
 * The stored edge colours, one row each in the table "edge" of "edge.db", read in their sort
 * order. A new database starts with two rows, the two that the list never offers to delete.
 */
public class EdgeDao extends SQLiteOpenHelper {
    private static final String TABLE = "edge";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built helper to
     * other threads.
     */
    private static volatile EdgeDao instance;

    private EdgeDao(Context context) {
        super(context, "edge.db", null, 1);
    }

    public static EdgeDao getInstance() {
        if (instance == null) {
            synchronized (EdgeDao.class) {
                if (instance == null) {
                    instance = new EdgeDao(AppContext.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE edge (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, color INTEGER NOT NULL, sort INTEGER NOT NULL)");
        List<EdgeEntity> seeded = new ArrayList<>();
        // opaque red and opaque blue
        for (int color : new int[]{0xFFFF0000, 0xFF0000FF}) {
            EdgeEntity entity = new EdgeEntity();
            entity.setColor(color);
            // Each name is drawn from EdgeNaming with the rows seeded so far, so the second seed
            // is named knowing the first.
            entity.setName(EdgeNaming.nextName(seeded));
            entity.setOrder(seeded.size() + 1);
            // db.insert returns the new _id, or -1 if the row could not be written.
            entity.setId(db.insert(TABLE, null, toValues(entity)));
            seeded.add(entity);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * _id is left out, so insert lets SQLite assign it and update never changes it; update writes
     * name, colour and sort together.
     */
    private static ContentValues toValues(EdgeEntity entity) {
        ContentValues values = new ContentValues();
        values.put("name", entity.getName());
        values.put("color", entity.getColor());
        values.put("sort", entity.getOrder());
        return values;
    }

    public synchronized List<EdgeEntity> queryEdges() {
        List<EdgeEntity> list = new ArrayList<>();
        // Rows with equal sort keep insertion order through the _id tiebreak.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id", "name", "color", "sort"}, null, null, null, null, "sort, _id");
        try {
            while (cursor.moveToNext()) {
                EdgeEntity entity = new EdgeEntity();
                entity.setId(cursor.getLong(0));
                entity.setName(cursor.getString(1));
                entity.setColor(cursor.getInt(2));
                entity.setOrder(cursor.getInt(3));
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Adds the entity at the end of the list and gives it its row id. */
    public synchronized void insert(EdgeEntity entity) {
        SQLiteDatabase db = getWritableDatabase();
        // COALESCE turns the empty table's NULL into 0, so the first row gets order 1; with a
        // largest sort of 5 the new row gets 6.
        Cursor cursor = db.rawQuery("SELECT COALESCE(MAX(sort), 0) FROM edge", null);
        try {
            entity.setOrder(cursor.moveToFirst() ? cursor.getInt(0) + 1 : 1);
        } finally {
            cursor.close();
        }
        entity.setId(db.insert(TABLE, null, toValues(entity)));
    }

    public synchronized void update(EdgeEntity entity) {
        getWritableDatabase().update(TABLE, toValues(entity), "_id = ?", new String[]{String.valueOf(entity.getId())});
    }

    public synchronized void delete(EdgeEntity entity) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(entity.getId())});
    }

    /** Writes each entity's order as its sort value, in one transaction. */
    public synchronized void updateSort(List list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object item : list) {
                // A list holding anything but EdgeEntity throws here; endTransaction then runs
                // without success and rolls back the updates already made.
                EdgeEntity entity = (EdgeEntity) item;
                ContentValues values = new ContentValues();
                // Only the sort column changes; name and colour stay as stored.
                values.put("sort", entity.getOrder());
                db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(entity.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
