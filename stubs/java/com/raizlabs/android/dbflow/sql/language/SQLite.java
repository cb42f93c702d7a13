// Stands in for DBFlow's SQLite: starts SELECT and DELETE queries.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {
    public static Select select(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ", ").append(property.getQuery());
        }
        return new Select(columns.length() == 0 ? "*" : columns.toString());
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }

    /**
     * Gives a Where at once; DBFlow's delete(Class) gives a From.
     */
    public static <T> Where<T> delete(Class<T> table) {
        return new Where<>("DELETE", table);
    }
}
