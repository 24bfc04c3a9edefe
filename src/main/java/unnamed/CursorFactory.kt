/*
 * Acts as the SQLite cursor factory function. Each call hands the query, wrapped, to the callback,
 * and only then builds an ordinary SQLiteCursor.
 */
package unnamed

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class CursorFactory(private val queryCallback: DatabaseQueryCallback) :
    (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> SQLiteCursor {

    override fun invoke(db: SQLiteDatabase?, masterQuery: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): SQLiteCursor {
        // The !! throws NullPointerException on a null query before any cursor is built.
        queryCallback.onQuery(QueryWrapper(query!!))
        return SQLiteCursor(masterQuery, editTable, query)
    }
}
