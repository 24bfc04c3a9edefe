// Stand-in for androidx.paging.LoadType (Paging 3, which no registry here serves): the kinds of page load.
package androidx.paging

enum class LoadType { REFRESH, PREPEND, APPEND }
