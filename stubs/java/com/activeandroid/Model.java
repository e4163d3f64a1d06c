// Stand-in for the ActiveAndroid ORM (com.activeandroid), written from its callers.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

/** A row of the table named by the subclass' @Table; its @Column fields are the columns. */
public abstract class Model {
    private Long id;

    public final Long getId() {
        return id;
    }

    /** Inserts the row (or updates it when it already has an id); returns the id. */
    public final Long save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        ContentValues values = new ContentValues();
        try {
            for (Field field : ActiveAndroid.columnFields(getClass())) {
                String column = field.getAnnotation(com.activeandroid.annotation.Column.class).name();
                Object value = field.get(this);
                if (value == null) values.putNull(column);
                else if (value instanceof Integer) values.put(column, (Integer) value);
                else if (value instanceof Long) values.put(column, (Long) value);
                else if (value instanceof Short) values.put(column, (Short) value);
                else if (value instanceof Byte) values.put(column, (Byte) value);
                else if (value instanceof Boolean) values.put(column, ((Boolean) value) ? 1 : 0);
                else if (value instanceof Float) values.put(column, (Float) value);
                else if (value instanceof Double) values.put(column, (Double) value);
                else values.put(column, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = ActiveAndroid.tableName(getClass());
        // When the update matches no row, the row is inserted under the same id; ActiveAndroid
        // only updates a row that already has an id and never inserts it.
        if (id != null && db.update(table, values, "Id = ?", new String[]{id.toString()}) > 0) {
            return id;
        }
        if (id != null) values.put("Id", id);
        long rowId = db.insert(table, null, values);
        // A failed insert throws here, where ActiveAndroid keeps the -1 from insert as the id.
        if (rowId == -1) throw new IllegalStateException("insert into " + table + " failed");
        id = rowId;
        return id;
    }

    /** Sets the id and the @Column fields from the current cursor row. */
    public final void loadFromCursor(Cursor cursor) {
        try {
            id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            // Only number, boolean and String fields load here and any other field type throws;
            // ActiveAndroid also reads enums, byte arrays, related models and serialized types.
            for (Field field : ActiveAndroid.columnFields(getClass())) {
                int index = cursor.getColumnIndex(field.getAnnotation(com.activeandroid.annotation.Column.class).name());
                if (index < 0) continue;
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) field.set(this, null);
                } else if (type == int.class || type == Integer.class) field.set(this, cursor.getInt(index));
                else if (type == long.class || type == Long.class) field.set(this, cursor.getLong(index));
                else if (type == short.class || type == Short.class) field.set(this, cursor.getShort(index));
                else if (type == byte.class || type == Byte.class) field.set(this, (byte) cursor.getInt(index));
                else if (type == boolean.class || type == Boolean.class) field.set(this, cursor.getInt(index) != 0);
                else if (type == float.class || type == Float.class) field.set(this, cursor.getFloat(index));
                else if (type == double.class || type == Double.class) field.set(this, cursor.getDouble(index));
                else if (type == String.class) field.set(this, cursor.getString(index));
                else throw new IllegalStateException("unsupported column type " + type + " of " + field);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
