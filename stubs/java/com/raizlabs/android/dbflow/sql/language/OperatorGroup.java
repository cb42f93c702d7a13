// Stands in for DBFlow's OperatorGroup: conditions joined by AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins conditions only with AND; DBFlow's OperatorGroup also offers or().
 */
public class OperatorGroup extends Operator {
    final List<Operator> conditions = new ArrayList<>();

    private OperatorGroup() {
        super(null, null);
    }

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    void appendTo(StringBuilder sql, List<String> args) {
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? "" : " AND ");
            conditions.get(i).appendTo(sql, args);
        }
    }
}
