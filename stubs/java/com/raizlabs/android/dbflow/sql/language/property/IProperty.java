// Stands in for DBFlow's IProperty: a column or expression as it appears in SQL.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    String getQuery();
}
