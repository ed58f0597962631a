// Stand-in for the xUtils 2 library: DbUtils, a small SQLite ORM (table per class, column per field).
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.SqlInfoBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbUtils {
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context, String dbName) {
        // A new DbUtils opens the database on every call here, whereas xUtils 2 keeps one DbUtils
        // per database name and returns it again.
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public static String tableName(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    public static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    public static String sqlType(Class<?> type) {
        String n = type.getSimpleName().toLowerCase();
        return n.matches("int|integer|long|short|byte|boolean") ? "INTEGER" : n.matches("float|double") ? "REAL" : "TEXT";
    }

    private static Field id(Class<?> type) {
        for (Field f : columns(type)) {
            if ("id".equals(f.getName())) {
                return f;
            }
        }
        return null;
    }

    private static boolean autoId(Field f) {
        return "id".equals(f.getName()) && sqlType(f.getType()).equals("INTEGER");
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        try {
            if (DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{tableName(type)}) == 0) {
                return null;
            }
            List<T> result = new ArrayList<T>();
            try (Cursor cursor = execQuery(selector.toSqlInfo())) {
                while (cursor.moveToNext()) {
                    Object entity = type.getDeclaredConstructor().newInstance();
                    for (Field f : columns(type)) {
                        int i = cursor.getColumnIndex(f.getName());
                        if (i >= 0 && !cursor.isNull(i)) {
                            String t = f.getType().getSimpleName().toLowerCase();
                            f.set(entity, t.matches("int|integer") ? cursor.getInt(i) : t.equals("long") ? cursor.getLong(i)
                                    : t.equals("double") ? cursor.getDouble(i) : t.equals("float") ? cursor.getFloat(i)
                                    : t.equals("boolean") ? (Object) (cursor.getInt(i) != 0) : cursor.getString(i));
                        }
                    }
                    result.add((T) entity);
                }
            }
            return result;
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private ContentValues values(Object entity, String... cols) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            if (!autoId(f) && (cols.length == 0 || Arrays.asList(cols).contains(f.getName()))) {
                values.putObject(f.getName(), f.get(entity));
            }
        }
        return values;
    }

    public void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        try {
            long rowId = db.insertOrThrow(tableName(entity.getClass()), null, values(entity));
            Field id = id(entity.getClass());
            // Here save writes the generated row id back into an integer "id" field; in xUtils 2,
            // save leaves the field alone and saveBindingId is what sets it.
            if (id != null && autoId(id)) {
                id.set(entity, id.getType().getSimpleName().equalsIgnoreCase("long") ? (Object) rowId : (int) rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity, String... cols) throws DbException {
        try {
            Field id = id(entity.getClass());
            ContentValues values = values(entity, cols);
            values.remove("id");
            db.update(tableName(entity.getClass()), values, "id = ?", new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> type) throws DbException {
        execNonQuery("DROP TABLE IF EXISTS " + tableName(type));
    }

    public void createTableIfNotExist(Class<?> type) throws DbException {
        execNonQuery(SqlInfoBuilder.buildCreateTableSqlInfo(this, type).getSql());
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        try {
            return db.rawQuery(sqlInfo.getSql(), sqlInfo.getBindArgs());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }
}
