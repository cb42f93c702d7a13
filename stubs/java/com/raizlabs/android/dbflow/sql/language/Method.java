// Stands in for DBFlow's Method: SQL functions usable as selected columns.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method {
    public static final IProperty ALL_PROPERTY = () -> "*";

    public static IProperty max(IProperty property) {
        return () -> "MAX(" + property.getQuery() + ")";
    }
}
