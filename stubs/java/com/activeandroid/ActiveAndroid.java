// Stand-in for the ActiveAndroid ORM (com.activeandroid), written from its callers.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the SQLite database of a Configuration and creates one table per model class:
 * an "Id INTEGER PRIMARY KEY AUTOINCREMENT" column plus one column per @Column field.
 * Also holds the reflection helpers used by Model and the queries.
 */
public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {}

    /** (Re)opens the database for the configuration's context; a previous one is closed. */
    public static synchronized void initialize(final Configuration configuration) {
        if (helper != null) helper.close();
        helper = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        SQLiteDatabase db = helper.getWritableDatabase();
        for (Class<? extends Model> cls : configuration.modelClasses) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(tableName(cls)))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columnFields(cls)) {
                sql.append(", ").append(quote(field.getAnnotation(Column.class).name()))
                        .append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) throw new IllegalStateException("ActiveAndroid.initialize was not called");
        return helper.getWritableDatabase();
    }

    public static String tableName(Class<?> cls) {
        Table table = cls.getAnnotation(Table.class);
        return table != null ? table.name() : cls.getSimpleName();
    }

    public static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    /** The @Column fields of the class and its superclasses, made accessible. */
    static List<Field> columnFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Model.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return "TEXT";
    }
}
