/*
 * Holds an insertion-ordered map from any key, null included, to any value.
 */
package app.autofill

import java.util.LinkedHashMap

class AutofillRegistry {
    val entries = LinkedHashMap<Any?, Any?>()
}
