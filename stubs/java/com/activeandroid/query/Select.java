// Stand-in for the ActiveAndroid ORM (com.activeandroid), written from its callers.
package com.activeandroid.query;

import com.activeandroid.Model;

/** SELECT * FROM the table of a model class. */
public final class Select {
    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
