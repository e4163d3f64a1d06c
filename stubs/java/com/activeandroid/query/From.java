// Stand-in for the ActiveAndroid ORM (com.activeandroid), written from its callers.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The FROM part of a Select or Delete, with optional WHERE clauses whose values are bound as parameters. */
public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private final List<Object> arguments = new ArrayList<>();

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** Adds a clause such as "mId = ?" whose '?' take [args] in order; several clauses are ANDed. */
    public From where(String clause, Object... args) {
        where = where == null ? "(" + clause + ")" : where + " AND (" + clause + ")";
        if (args != null) Collections.addAll(arguments, args);
        return this;
    }

    /** Runs the query: the selected rows as new instances, or an empty list after a delete. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String sql = (delete ? "DELETE FROM " : "SELECT * FROM ") + ActiveAndroid.quote(ActiveAndroid.tableName(type))
                + (where == null ? "" : " WHERE " + where);
        if (delete) {
            Object[] args = new Object[arguments.size()];
            for (int i = 0; i < args.length; i++) {
                Object arg = arguments.get(i);
                args[i] = arg instanceof Boolean ? (((Boolean) arg) ? 1 : 0) : arg;
            }
            db.execSQL(sql, args);
            return new ArrayList<>();
        }
        String[] args = new String[arguments.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = arguments.get(i);
            args[i] = arg instanceof Boolean ? (((Boolean) arg) ? "1" : "0") : String.valueOf(arg);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql + " ORDER BY Id", args)) {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Model model = constructor.newInstance();
                model.loadFromCursor(cursor);
                result.add((T) model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName(), e);
        }
        return result;
    }
}
