// Stands in for DBFlow's DatabaseDefinition: the SQLite file of a @Database class, its creation and migrations.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.lang.reflect.ParameterizedType;

public class DatabaseDefinition {
    private final SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    DatabaseDefinition(Context context, Class<?> databaseClass) {
        Database database = databaseClass.getAnnotation(Database.class);
        helper = new SQLiteOpenHelper(context, database.name() + ".db", null, database.version()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(new DatabaseWrapper(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseWrapper w = new DatabaseWrapper(db);
                for (int v = oldVersion + 1; v <= newVersion; v++) {
                    // Only classes nested in the database class are searched, while DBFlow
                    // registers @Migration classes from anywhere; migration SQL files under assets
                    // are not read either.
                    for (Class<?> c : databaseClass.getDeclaredClasses()) {
                        Migration m = c.getAnnotation(Migration.class);
                        if (m != null && m.version() == v && m.database() == databaseClass) {
                            migrate(c, w);
                        }
                    }
                }
                createTables(w);
            }
        };
    }

    private static void createTables(DatabaseWrapper db) {
        for (ModelAdapter<?> adapter : FlowManager.adapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    private static void migrate(Class<?> migration, DatabaseWrapper db) {
        // The table is the type argument of the migration's AlterTableMigration<T>.
        Object table = ((ParameterizedType) migration.getGenericSuperclass()).getActualTypeArguments()[0];
        // Only migrate runs; DBFlow also calls onPreMigrate before it and onPostMigrate after it.
        try {
            ((AlterTableMigration<?>) migration.getConstructor(Class.class).newInstance(table)).migrate(db);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }
}
