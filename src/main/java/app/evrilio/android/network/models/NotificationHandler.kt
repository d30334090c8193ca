package app.evrilio.android.network.models

/** The item a push notification points at; a notification's intent carries it. */
class NotificationHandler : java.io.Serializable {
    var item_title: String = ""
    var item_id: String = ""
    var slug: String = ""
    var item_type: String = ""
    /**
     * If set (neither empty nor "null"), HomeActivity opens this URL instead of item_id.
     */
    var web_view_url: String = ""
    var post_type: String = ""
    var rest_base: String = ""
}
