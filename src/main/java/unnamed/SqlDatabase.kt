package unnamed

import android.database.sqlite.SQLiteTransactionListener
import androidx.sqlite.db.SupportSQLiteDatabase

/** A database as the app's SQL actions use it: statements with bound values, and transactions. */
class SqlDatabase(private val database: SupportSQLiteDatabase) {
    fun execSql(sql: String, bindArgs: Array<Any?>) = database.execSQL(sql, bindArgs)

    fun beginTransaction(listener: SQLiteTransactionListener?) = database.beginTransactionWithListener(listener)

    fun markSuccessful() = database.setTransactionSuccessful()

    fun endTransaction() = database.endTransaction()

    /** Runs [sql] with [bindArgs] bound to its "?" marks. */
    fun execute(sql: String, bindArgs: Array<Any?>) = ActionHandler(1, sql, bindArgs)(this)

    fun runInTransaction(work: TransactionCallbackHolder) = ActionHandler(2, work, null)(this)
}

/** Work to run in one transaction. */
class TransactionCallbackHolder(val callback: (SqlDatabase) -> Any?)
