// Stand-in for LitePal 1.x: base class of the stored models. save() inserts the object's row (or
// updates it when this object was saved or read before); findAll and where(...).find read rows back
// into new instances (no-arg constructor, fields set by reflection). Columns are the table's columns
// (see LitePal for how tables are made) matched to fields of the same name. where takes
// "column = ?" style SQL and its arguments: where("cityid = ?", "3"). The only state kept here is
// transient (Gson also fills the models and skips it).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSupport {
    private static final Map<Class<?>, Map<String, Field>> COLUMNS = new HashMap<>();

    /** rowid of this object's row; 0 until saved or read. */
    private transient long baseObjId;

    public synchronized boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = getClass().getSimpleName();
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : columns(getClass(), db).entrySet()) {
                put(values, column.getKey(), column.getValue().get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0
                && db.update("\"" + table + "\"", values, "rowid = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long rowId = db.insert("\"" + table + "\"", null, values);
        if (rowId == -1) return false;
        baseObjId = rowId;
        return true;
    }

    /** All rows of the model's table, or those whose LitePal row ids (rowid) are given. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) return query(modelClass, null, null);
        StringBuilder where = new StringBuilder("rowid IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, where.append(")").toString(), args);
    }

    /** conditions[0] is the WHERE clause with ? placeholders, the rest are its arguments. */
    public static synchronized ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        SQLiteDatabase db = LitePal.getDatabase();
        Map<String, Field> columns = columns(modelClass, db);
        String sql = "SELECT rowid, * FROM \"" + modelClass.getSimpleName() + "\""
                + (where == null ? "" : " WHERE " + where);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            String[] names = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                if (item instanceof DataSupport) ((DataSupport) item).baseObjId = cursor.getLong(0);
                for (int i = 1; i < names.length; i++) {
                    Field field = columns.get(names[i]);
                    if (field != null) read(cursor, i, field, item);
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot fill " + modelClass.getName(), e);
        }
        return result;
    }

    /** The table's column names mapped to the model fields of the same name. */
    private static synchronized Map<String, Field> columns(Class<?> modelClass, SQLiteDatabase db) {
        Map<String, Field> columns = COLUMNS.get(modelClass);
        if (columns != null) return columns;
        columns = new LinkedHashMap<>();
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + modelClass.getSimpleName() + "\" LIMIT 0", null)) {
            for (String name : cursor.getColumnNames()) {
                Field field = findField(modelClass, name);
                if (field != null) columns.put(name, field);
            }
        }
        COLUMNS.put(modelClass, columns);
        return columns;
    }

    private static Field findField(Class<?> modelClass, String name) {
        for (Class<?> k = modelClass; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            try {
                Field field = k.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static void read(Cursor cursor, int i, Field field, Object item) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (cursor.isNull(i)) {
            if (!t.isPrimitive()) field.set(item, null);
            return;
        }
        if (t == int.class || t == Integer.class) {
            field.set(item, cursor.getInt(i));
        } else if (t == long.class || t == Long.class) {
            field.set(item, cursor.getLong(i));
        } else if (t == short.class || t == Short.class) {
            field.set(item, cursor.getShort(i));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(item, cursor.getInt(i) != 0);
        } else if (t == float.class || t == Float.class) {
            field.set(item, cursor.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            field.set(item, cursor.getDouble(i));
        } else if (t == String.class) {
            field.set(item, cursor.getString(i));
        }
    }
}
