// Stands in for DBFlow's From and Where: a SELECT or DELETE on one table, run over its database.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final String head;
    private final Class<T> table;
    private final OperatorGroup group = OperatorGroup.clause();
    private final StringBuilder order = new StringBuilder();

    Where(String head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    public Where<T> where(Operator... conditions) {
        for (Operator condition : conditions) {
            group.and(condition);
        }
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        order.append(order.length() == 0 ? " ORDER BY " : ", ")
                .append(property.getQuery()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    private String sql(List<String> args) {
        StringBuilder sql = new StringBuilder(head).append(" FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
        if (!group.conditions.isEmpty()) {
            group.appendTo(sql.append(" WHERE "), args);
        }
        return sql.append(order).toString();
    }

    private FlowCursor query(DatabaseWrapper db) {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        return db.rawQuery(sql, args.toArray(new String[0]));
    }

    private DatabaseWrapper database() {
        return FlowManager.getModelAdapter(table).getDatabaseDefinition().getWritableDatabase();
    }

    private List<T> load(boolean single) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = query(database())) {
            // With single set, rows whose columns are all NULL are passed over until one has a
            // value, and no LIMIT is added; DBFlow's querySingle limits the query to one row and
            // loads that row as it is.
            while ((!single || list.isEmpty()) && cursor.moveToNext()) {
                // An aggregate over no rows gives one row of NULLs, which is no model.
                boolean hasValue = false;
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    hasValue |= !cursor.isNull(i);
                }
                if (hasValue) {
                    T model = adapter.newInstance();
                    adapter.loadFromCursor(cursor, model);
                    list.add(model);
                }
            }
        }
        return list;
    }

    public T querySingle() {
        List<T> list = load(true);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> queryList() {
        return load(false);
    }

    public boolean hasData(DatabaseWrapper db) {
        try (FlowCursor cursor = query(db)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    public long executeUpdateDelete() {
        List<String> args = new ArrayList<>();
        try (DatabaseStatement statement = database().compileStatement(sql(args))) {
            for (int i = 0; i < args.size(); i++) {
                statement.bindStringOrNull(i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        }
    }
}
