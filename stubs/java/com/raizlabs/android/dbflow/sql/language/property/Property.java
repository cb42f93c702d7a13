// Stands in for DBFlow's Property: a table column.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String name;

    /**
     * The table argument is ignored; DBFlow's Property keeps it.
     */
    public Property(Class<?> table, String name) {
        this.name = name;
    }

    public Operator eq(T value) {
        return new Operator(getQuery(), value);
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
