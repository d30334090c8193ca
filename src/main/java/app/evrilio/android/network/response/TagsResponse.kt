/*
 * The site's tags; both the list and each entry may be null.
 */
package app.evrilio.android.network.response

data class TagsResponse(val tagsList: List<Tags?>?)
