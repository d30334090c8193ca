/*
 * Key type whose equality treats every StateKey as equal to every other StateKey.
 */
package app.autofill

class StateKey {
    // Not supported.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateKey) return false
        return true
    }
}
