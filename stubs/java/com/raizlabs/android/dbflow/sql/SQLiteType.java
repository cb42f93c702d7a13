// Stands in for DBFlow's SQLiteType.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    TEXT
}
