// Stands in for DBFlow's FlowManager: keeps the context and opens AppDatabase with its table.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.branolia.qsmanager.bean.UserResultBean;
import com.branolia.qsmanager.bean.UserResultBean_Table;
import com.branolia.qsmanager.database.AppDatabase;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlowManager {
    static final Map<Class<?>, ModelAdapter<?>> adapters = new LinkedHashMap<>();
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
        DatabaseDefinition database = new DatabaseDefinition(ctx, AppDatabase.class);
        adapters.put(UserResultBean.class, new UserResultBean_Table(database));
        database.getWritableDatabase();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * A class with no registered adapter gives null here, unlike DBFlow, which throws.
     */
    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) adapters.get(table);
    }
}
