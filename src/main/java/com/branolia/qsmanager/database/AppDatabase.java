/*
 * Configures DBFlow with the database name and schema version, and registers a version-2 migration
 * that adds a TEXT column named position to the UserResultBean table.
 */
package com.branolia.qsmanager.database;

import com.branolia.qsmanager.bean.UserResultBean;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 对DBFlow类进行配置
 */

@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {
    public static final String NAME = "AppDatabase";
    /**
     * A database stored at version 1 runs the version-2 migration below when opened at this
     * version.
     */
    public static final int VERSION = 2;

    /**
     * 对返回值数据类进行升级版本
     */
    @Migration(version = 2, database = AppDatabase.class)
    public static class AddEmailToUserMigration extends AlterTableMigration<UserResultBean> {

        public AddEmailToUserMigration(Class<UserResultBean> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "position"); // 加入一列
        }
    }
}
