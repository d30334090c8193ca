/*
 * Orders Content items by ascending position; compareValues puts a null position before any
 * non-null one.
 */
package app.blog.fragments

import app.evrilio.android.network.response.Content
import java.util.Comparator

class ContentPositionComparator<T> : Comparator<Content> {

    override fun compare(first: Content, second: Content): Int {
        return compareValues(first.position, second.position)
    }


}
