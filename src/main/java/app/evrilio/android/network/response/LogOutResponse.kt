/*
 * Answer of a logout request, carrying only an optional message.
 */
package app.evrilio.android.network.response

class LogOutResponse(val message: String?)
