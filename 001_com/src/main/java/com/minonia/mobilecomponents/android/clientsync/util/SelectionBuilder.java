package com.minonia.mobilecomponents.android.clientsync.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.network.model.util.ObjectArray;
import com.minonia.mockable.android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * A selection builder that allows for building a set of data requests.
 */
public class SelectionBuilder {

    /**
     * Stateful: table, selection and arguments build up across calls and nothing here clears them,
     * so one instance describes one query.
     */
    public final Log log;
    public final TextUtils textUtils;

    /**
     * Maps a requested column name to the expression that replaces it. Names with no entry pass
     * through unchanged. Nothing in this class fills the map.
     */
    public final HashMap<String, String> projectionMap = new HashMap<>();
    public final StringBuilder selection = new StringBuilder();
    /**
     * Kept in the same order as the '?' placeholders in selection, because each add call appends
     * its clause and its arguments together.
     */
    public final ArrayList<String> selectionArgs = new ArrayList<>();

    /**
     * Must be set before query2 or rawQuery, which both throw IllegalStateException while it is
     * null.
     */
    public String table;

    /**
     * Constructor.
     * @param log
     *            An instance of the log platform component.
     * @param textUtils
     *            An instance of TextUtils.
     */
    @Inject
    public SelectionBuilder(final Log log,
                            final TextUtils textUtils) {
        this.log = log;
        this.textUtils = textUtils;
    }

    /**
     * SQL query.
     * @param db
     *            The database on which is going to execute the query.
     * @param columns
     *            A list of which columns to return.
     * @param groupBy
     *            A filter declaring how to group rows, formatted as an SQL GROUP BY clause (excluding the GROUP BY itself).
     * @param having
     *            A filter declare which row groups to include in the cursor, if row grouping is being used,
     *            formatted as an SQL HAVING clause (excluding the HAVING itself).
     * @param orderBy
     *            How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself).
     * @param limit
     *            Limits the number of rows returned by the query, formatted as LIMIT clause.
     * @return A {@link Cursor} object, which is positioned before the first entry. Note that
     *         {@link Cursor}s are not synchronized, see the documentation for more details.
     */
    public final Cursor query(final SQLiteDatabase db, String[] columns,
                                  final String groupBy, final String having, final String orderBy, final String limit) {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }

        // Rewrites the caller's array in place, so afterwards it holds the mapped names.
        if (columns != null) {
            for (int i = 0; i < columns.length; i++) {
                final String target = projectionMap.get(columns[i]);
                if (target != null) {
                    columns[i] = target;
                }
            }
        }

        ((LogImpl) log).d("SelectionBuilder", "query(columns=%s, groupBy=%s, having=%s, orderBy=%s, limit=%s) %s ",
             new ObjectArray(columns), groupBy, having, orderBy, limit, this);
        final String selectionString;

        // An empty selection becomes null, so the query has no WHERE clause and returns every row.
        if ((textUtils.isEmpty(selection.toString()))) {
            selectionString = null;
        } else {
            selectionString = selection.toString();
        }
        final String[] selectionArgsArray = selectionArgs.toArray(new String[selectionArgs.size()]);
        final String[] whereArgs;
        // No arguments are passed as null rather than as an empty array.
        if (selectionArgsArray.length == 0) {
            whereArgs = null;
        } else {
            whereArgs = selectionArgsArray;
        }
        return db.query(table, columns, selectionString, whereArgs, groupBy, having, orderBy, limit);
    }

    /**
     * SQL query.
     * @param db
     *            The database on which is going to execute the query.
     * @param columns
     *            A list of which columns to return.
     * @param orderBy
     *            How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself).
     * @param limit
     *            Limits the number of rows returned by the query, formatted as LIMIT clause.
     * @param isJoin
     *            True if we have more than one table joined.
     * @return A {@link Cursor} object, which is positioned before the first entry. Note that
     *         {@link Cursor}s are not synchronized, see the documentation for more details.
     */
    public final Cursor rawQuery(final SQLiteDatabase db, String[] columns,
                                  final String orderBy, final String limit, final boolean isJoin) {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }

        if (columns != null) {
            for (int i = 0; i < columns.length; i++) {
                final String target = projectionMap.get(columns[i]);
                if (target != null) {
                    columns[i] = target;
                }
            }
        }
        // Unlike query2, an empty argument array is passed as is, not as null.
        final String sel = selection.toString();
        final String[] selectionArgsArray = selectionArgs.toArray(new String[selectionArgs.size()]);

        // query syntax
        // (select) columns, comma separated
        // (from) table
        // (where / ON) selection (omitted to return all rows of table)
        // (order by) orderBy
        // (LIMIT) limit
        StringBuffer sql = new StringBuffer("select ");

        String cols = "";

        // Joins the names with ", ", e.g. {"a", "b"} gives "a, b". A null or empty array leaves
        // cols as "".
        if (columns != null) {
            if (columns.length >= 1) {
                StringBuffer buf = new StringBuffer();

                buf.append(columns[0]);
                for (int i = 1; i < columns.length; i++) {
                    buf.append(", ").append(columns[i]);
                }

                cols = buf.toString();
            }
        }
        sql.append(cols);
        sql.append(" from ").append(table);

        // we have where clause when we have only one table
        // but we need to use ON clause between joined tables
        if (sel != null && !sel.isEmpty()) {
            // With isJoin, table must end in a JOIN so the ON clause parses. For example, table "a
            // JOIN b" with selection "(a.id = b.id)" gives "select ... from a JOIN b ON (a.id =
            // b.id)".
            if (isJoin == true) {
                sql.append(" ON ");
            } else {
                sql.append(" where ");
            }
            sql.append(sel);
        }

        // Clauses are appended in the order SQL requires: where/ON, then order by, then LIMIT.
        if (orderBy != null && orderBy.length() > 0) {
            sql.append(" order by ").append(orderBy);
        }

        if (limit != null && limit.length() > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        ((LogImpl) log).d("SelectionBuilder", "rawQuery sql = %s", sql.toString());

        ((LogImpl) log).d("SelectionBuilder", "rawQuery columns=%s, orderBy=%s %s ",
                 new ObjectArray(columns), orderBy, this);

        // Arguments bind by position to the '?' marks in sel.
        return db.rawQuery(sql.toString(), selectionArgsArray);
    }

    /**
     * Add a selection using string SQL where clause, without selection args.
     * @param selection
     *            A string SQL where clause.
     */
    public final void addSelection(final String selection) {
        // Null or empty input is ignored, so callers may pass optional filters unchecked.
        if (textUtils.isEmpty(selection)) {
            return;
        }

        // Clauses are AND-joined and each is wrapped in parentheses, e.g. "x=1" then "a=1 OR b=2"
        // gives "(x=1) AND (a=1 OR b=2)". This keeps an OR from binding across clauses.
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }

        this.selection.append("(").append(selection).append(")");
    }

    /**
     * Add a selection using string SQL where clause, with selection args.
     * @param selection
     *            A string SQL where clause.
     * @param selectionArgs
     *            The part numbered i+1 of the selectionArgs will replace the question mark
     *            of the i-th part of the "selection" string.
     */
    public final void addSelectionWithArgs(final String selection, final String... selectionArgs) {
        // Arguments without a clause would have no placeholder to bind to, so they are rejected.
        // An empty clause with no arguments is ignored.
        if (textUtils.isEmpty(selection)) {
            if (selectionArgs != null && selectionArgs.length > 0) {
                throw new IllegalArgumentException("Valid selection required when including arguments=");
            }
            return;
        }

        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }

        this.selection.append("(").append(selection).append(")");

        // An explicit null array adds no arguments.
        if (selectionArgs != null) {
            Collections.addAll(this.selectionArgs, selectionArgs);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        // Closes the bracket opened after "SelectionBuilder".
        final String whereArgs = "]";
        return "SelectionBuilder[table=" + table + ", selection=" + selection.toString() + ", selectionArgs="
                + Arrays.toString(selectionArgs.toArray(new String[selectionArgs.size()])) + whereArgs;
    }
}
