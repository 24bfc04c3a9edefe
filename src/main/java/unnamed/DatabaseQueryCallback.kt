package unnamed

import android.database.sqlite.SQLiteQuery

/** Told of each query before its cursor is made. */
fun interface DatabaseQueryCallback {
    fun onQuery(query: QueryWrapper)
}

class QueryWrapper(val query: SQLiteQuery)
