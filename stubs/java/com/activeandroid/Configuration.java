// Stand-in for the ActiveAndroid ORM (com.activeandroid), written from its callers.
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The database file name and the model classes whose tables ActiveAndroid.initialize creates. */
public final class Configuration {
    final Context context;
    final String databaseName;
    final List<Class<? extends Model>> modelClasses;

    private Configuration(Context context, String databaseName, List<Class<? extends Model>> modelClasses) {
        this.context = context;
        this.databaseName = databaseName;
        this.modelClasses = Collections.unmodifiableList(new ArrayList<>(modelClasses));
    }

    public static final class Builder {
        private final Context context;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addModelClass(Class<? extends Model> modelClass) {
            if (!modelClasses.contains(modelClass)) modelClasses.add(modelClass);
            return this;
        }

        public Configuration create() {
            // Always Application.db; ActiveAndroid uses that name only when neither
            // setDatabaseName nor the manifest's AA_DB_NAME entry gives one.
            return new Configuration(context, "Application.db", modelClasses);
        }
    }
}
