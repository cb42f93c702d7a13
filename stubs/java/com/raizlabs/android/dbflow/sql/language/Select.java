// Stands in for DBFlow's Select.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    /**
     * Gives a Where directly; DBFlow's from gives a From.
     */
    public <T> Where<T> from(Class<T> table) {
        return new Where<>("SELECT " + columns, table);
    }
}
