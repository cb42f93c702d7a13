// Stands in for DBFlow's RXSQLite: runs a query as an RxJava 2 source on subscription.
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

public class RXSQLite<T> {
    private final Where<T> query;

    private RXSQLite(Where<T> query) {
        this.query = query;
    }

    public static <T> RXSQLite<T> rx(Where<T> query) {
        return new RXSQLite<>(query);
    }

    // A query with no row completes empty.
    public Maybe<T> querySingle() {
        return Maybe.fromCallable(query::querySingle);
    }

    public Single<List<T>> queryList() {
        return Single.fromCallable(query::queryList);
    }

    public Single<Long> executeUpdateDelete() {
        return Single.fromCallable(query::executeUpdateDelete);
    }
}
