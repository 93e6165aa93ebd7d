// Stand-in for LitePal 1.x: holds the application context and opens the database described by
// assets/litepal.xml (<litepal><dbname value=".."/><version value=".."/><list><mapping class=".."/>..</list></litepal>).
// On create (and on a version upgrade) it creates, if missing, one table per mapped class, named after
// the class's simple name, with one column per non-static, non-transient field of type
// int/long/short/boolean/float/double (boxed too) or String, named after the field (a field "id" is
// such a plain column). Rows are identified by SQLite's own rowid, never by a model field.
// Missing columns of an existing table are not added.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        LitePal.context = context;
    }

    /** The database, opened (and its tables created) on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            helper = openHelper(context);
        }
        return helper.getWritableDatabase();
    }

    private static SQLiteOpenHelper openHelper(Context context) {
        String dbName = null;
        int version = 1;
        final List<String> mappings = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(parser.getName())) {
                    mappings.add(parser.getAttributeValue(null, "class").trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (dbName == null || dbName.trim().isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml has no dbname");
        }
        dbName = dbName.trim();
        if (!dbName.endsWith(".db")) dbName += ".db";
        return new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db, mappings);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // On a raised version LitePal itself also reshapes existing tables to match the
                // mapped classes, adding and dropping columns and dropping tables of classes no
                // longer mapped; here only tables that do not exist yet are created.
                createTables(db, mappings);
            }
        };
    }

    private static void createTables(SQLiteDatabase db, List<String> mappings) {
        for (String className : mappings) {
            Class<?> model;
            try {
                model = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
            }
            StringBuilder columns = new StringBuilder();
            for (String column : columnDefinitions(model)) {
                columns.append(columns.length() == 0 ? "" : ", ").append(column);
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + model.getSimpleName() + "\" (" + columns + ")");
        }
    }

    private static Set<String> columnDefinitions(Class<?> model) {
        Set<String> names = new LinkedHashSet<>();
        Set<String> definitions = new LinkedHashSet<>();
        for (Class<?> k = model; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                String type = sqlType(field.getType());
                if (type != null && names.add(field.getName())) {
                    definitions.add("\"" + field.getName() + "\" " + type);
                }
            }
        }
        return definitions;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class) return "TEXT";
        // Fields of other types get no column here and so stay unset when read back, whereas
        // LitePal also stores char/Character as text, byte/Byte as an integer and java.util.Date
        // as its time in milliseconds.
        return null;
    }
}
