// Stands in for Cloud Firestore (not served): each FirebaseApp's documents are kept in memory, so
// what is written can be read back; every task is complete at once, and a query's snapshot
// listeners are handed its documents again after each write.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseFirestore private constructor() {
    internal val documents = LinkedHashMap<String, MutableMap<String, Any?>>()
    internal val listeners = ArrayList<() -> Unit>()

    internal fun changed() = listeners.toList().forEach { it() }

    fun collection(path: String) = CollectionReference(this, path)

    companion object {
        private val instances = HashMap<String, FirebaseFirestore>()

        @JvmStatic
        @Synchronized
        fun getInstance(app: FirebaseApp) = instances.getOrPut(app.name) { FirebaseFirestore() }
    }
}

/** The documents of a collection that hold [filters], sorted by the [order] field's text. */
open class Query internal constructor(
    protected val store: FirebaseFirestore,
    val path: String,
    private val filters: Map<String, Any?> = emptyMap(),
    private val order: String? = null
) {
    fun whereEqualTo(field: String, value: Any?) = Query(store, path, filters + (field to value), order)

    fun orderBy(field: String) = Query(store, path, filters, field)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    /** Hands [listener] the query's documents now and after each write. */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>) {
        val call = { listener.onEvent(snapshot(), null) }
        store.listeners += call
        call()
    }

    private fun snapshot() = QuerySnapshot(store.documents.filterKeys { it.substringBeforeLast('/') == path }
        .filterValues { document -> filters.all { document[it.key] == it.value } }
        .map { DocumentSnapshot(it.key.substringAfterLast('/'), HashMap(it.value)) }
        .sortedBy { document -> order?.let { document.data?.get(it)?.toString() } })
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: Exception?)
}

class CollectionReference internal constructor(store: FirebaseFirestore, path: String) : Query(store, path) {
    fun document(id: String) = DocumentReference(store, "$path/$id")

    /** A new document with an id of its own. */
    fun document() = document(UUID.randomUUID().toString().replace("-", "").take(20))
}

class DocumentReference internal constructor(private val store: FirebaseFirestore, val path: String) {
    val id get() = path.substringAfterLast('/')

    fun collection(path: String) = CollectionReference(store, "${this.path}/$path")

    fun set(data: Map<*, Any?>): Task<Void> {
        store.documents[path] = data.mapKeysTo(LinkedHashMap()) { it.key.toString() }
        store.changed()
        return Tasks.forResult(null)
    }

    /** Changes the given fields of a stored document; fails when there is none. */
    fun update(data: Map<String, Any?>): Task<Void> {
        val document = store.documents[path] ?: return Tasks.forException(IllegalStateException("No document to update: $path"))
        document.putAll(data)
        store.changed()
        return Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, store.documents[path]?.let { HashMap(it) }))
}

class DocumentSnapshot(val id: String, val data: Map<String, Any?>?) {
    fun exists() = data != null

    fun getString(field: String) = data?.get(field) as String?
}

class QuerySnapshot(val documents: List<DocumentSnapshot>) : Iterable<DocumentSnapshot> by documents
