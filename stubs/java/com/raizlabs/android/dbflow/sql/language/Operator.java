// Stands in for DBFlow's Operator: one "column = value" condition with the value bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator {
    private final String column;
    private final Object value;

    public Operator(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    void appendTo(StringBuilder sql, List<String> args) {
        if (value == null) {
            sql.append(column).append("=NULL");
            return;
        }
        sql.append(column).append("=?");
        // Booleans are stored as 1 or 0.
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
    }
}
