// Stand-in for firebase-messaging's MessagingClientEventExtension under an invented name: wraps the real one.
package messages

import com.google.firebase.messaging.reporting.MessagingClientEventExtension

class MessageEnvelope(@JvmField val extension: MessagingClientEventExtension)
