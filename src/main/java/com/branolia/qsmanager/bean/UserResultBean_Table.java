/*
 * Maps UserResultBean objects onto the SQLite table UserResultBean through DBFlow's ModelAdapter,
 * with loginName as the primary key. The Property constants name the six columns, and
 * ALL_COLUMN_PROPERTIES keeps them in the same order as the INSERT query, so the binding methods
 * must fill placeholders 1 to 6 in that order. Update and delete bind loginName last as the row
 * key. loadFromCursor reads rows back into a model, and exists and getPrimaryConditionClause both
 * match on loginName alone, so two models with the same loginName address one row.
 */
package com.branolia.qsmanager.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class UserResultBean_Table extends ModelAdapter<UserResultBean> {
    /**
     * Typed column references used to build queries; each names a field of UserResultBean and is
     * returned by getProperty.
     */
    public static final Property<java.lang.String> token = new Property<java.lang.String>(UserResultBean.class, "token");

    public static final Property<java.lang.String> userName = new Property<java.lang.String>(UserResultBean.class, "userName");

    public static final Property<java.lang.String> position = new Property<java.lang.String>(UserResultBean.class, "position");

    public static final Property<java.lang.String> loginName = new Property<java.lang.String>(UserResultBean.class, "loginName");

    public static final Property<java.lang.Boolean> isLogin = new Property<java.lang.Boolean>(UserResultBean.class, "isLogin");

    public static final Property<java.lang.Long> updateTime = new Property<java.lang.Long>(UserResultBean.class, "updateTime");

    /**
     * The column order here matches the CREATE and INSERT statements, and getAllColumnProperties
     * hands back this same array instance.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{token, userName, position, loginName, isLogin, updateTime};

    public UserResultBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserResultBean> getModelClass() {
        return UserResultBean.class;
    }

    @Override
    public final String getTableName() {
        return "`UserResultBean`";
    }

    @Override
    public final UserResultBean newInstance() {
        return new UserResultBean();
    }

    @Override
    public final Property getProperty(String name) {
        // Names are wrapped in backticks first when needed, so both token and `token` resolve to
        // the token Property, while any other name, such as id, throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`token`": {
                return token;
            }
            case "`userName`": {
                return userName;
            }
            case "`position`": {
                return position;
            }
            case "`loginName`": {
                return loginName;
            }
            case "`isLogin`": {
                return isLogin;
            }
            case "`updateTime`": {
                return updateTime;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UserResultBean model) {
        // A null string is put as null, leaving that column NULL; isLogin is stored as the integer
        // 1 or 0 because its column is INTEGER.
        values.put("`token`", model.getToken() != null ? model.getToken() : null);
        values.put("`userName`", model.getUserName() != null ? model.getUserName() : null);
        values.put("`position`", model.getPosition() != null ? model.getPosition() : null);
        values.put("`loginName`", model.getLoginName() != null ? model.getLoginName() : null);
        values.put("`isLogin`", model.isLogin() ? 1 : 0);
        values.put("`updateTime`", model.getUpdateTime());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserResultBean model, int start) {
        // Positions are offset by start so these six values can follow earlier placeholders; with
        // start 0 they fill slots 1 to 6 in INSERT column order.
        statement.bindStringOrNull(start + 1, model.getToken());
        statement.bindStringOrNull(start + 2, model.getUserName());
        statement.bindStringOrNull(start + 3, model.getPosition());
        statement.bindStringOrNull(start + 4, model.getLoginName());
        // A true isLogin binds 1 and false binds 0, which loadFromCursor later reads back as a
        // boolean.
        int v = 0;
        v = model.isLogin() ? 1 : 0;
        statement.bindLong(start + 5, v);
        statement.bindLong(start + 6, model.getUpdateTime());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, UserResultBean model) {
        // Slots 1 to 6 are the SET values in column order, and slot 7 fills the WHERE loginName
        // placeholder, so the update changes the row whose key equals the model's current
        // loginName.
        statement.bindStringOrNull(1, model.getToken());
        statement.bindStringOrNull(2, model.getUserName());
        statement.bindStringOrNull(3, model.getPosition());
        statement.bindStringOrNull(4, model.getLoginName());
        int v = 0;
        v = model.isLogin() ? 1 : 0;
        statement.bindLong(5, v);
        statement.bindLong(6, model.getUpdateTime());
        statement.bindStringOrNull(7, model.getLoginName());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, UserResultBean model) {
        // The only placeholder is the WHERE loginName key, so deletion depends on loginName alone.
        statement.bindStringOrNull(1, model.getLoginName());
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UserResultBean`(`token`,`userName`,`position`,`loginName`,`isLogin`,`updateTime`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `UserResultBean` SET `token`=?,`userName`=?,`position`=?,`loginName`=?,`isLogin`=?,`updateTime`=? WHERE `loginName`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UserResultBean` WHERE `loginName`=?";
    }

    @Override
    public final String getCreationQuery() {
        // Strings are TEXT, and both isLogin and updateTime are INTEGER; update, delete and exists
        // all rely on the PRIMARY KEY on loginName.
        return "CREATE TABLE IF NOT EXISTS `UserResultBean`(`token` TEXT, `userName` TEXT, `position` TEXT, `loginName` TEXT, `isLogin` INTEGER, `updateTime` INTEGER, PRIMARY KEY(`loginName`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, UserResultBean model) {
        // Columns are looked up by name, so their order in the cursor does not matter; a missing
        // or NULL string or long column takes the cursor's default value.
        model.setToken(cursor.getStringOrDefault("token"));
        model.setUserName(cursor.getStringOrDefault("userName"));
        model.setPosition(cursor.getStringOrDefault("position"));
        model.setLoginName(cursor.getStringOrDefault("loginName"));
        // If the isLogin column is missing (index -1) or NULL, isLogin is set to false instead of
        // the read failing.
        int index_isLogin = cursor.getColumnIndex("isLogin");
        if (index_isLogin != -1 && !cursor.isNull(index_isLogin)) {
            model.setLogin(cursor.getBoolean(index_isLogin));
        } else {
            model.setLogin(false);
        }
        model.setUpdateTime(cursor.getLongOrDefault("updateTime"));
    }

    @Override
    public final boolean exists(UserResultBean model, DatabaseWrapper wrapper) {
        // Counts rows whose loginName equals the model's, using getPrimaryConditionClause, on the
        // given database wrapper.
        return SQLite.selectCountOf().
                from(UserResultBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UserResultBean model) {
        // Only loginName goes into the clause, which mirrors the table's primary key.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(loginName.eq(model.getLoginName()));
        return clause;
    }
}
