/*
 * Mutable page record nesting child pages; all fields except footer are nullable.
 */
package app.pagelist.ui

class PageNode {

    var title: String? = null
    var summary: String? = null
    var url: String? = null
    var children: List<PageNode>? = null

    var footer: String = ""
}
