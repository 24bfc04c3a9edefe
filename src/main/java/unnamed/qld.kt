package unnamed

/** A growable primitive array: [a] builds it, [b] ensures a capacity, [d] is the filled size. */
abstract class qld {
    abstract fun a(): Any

    abstract fun b(index: Int)

    abstract fun d(): Int
}
