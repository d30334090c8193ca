// Stand-in for firebase-encoders' ProtobufEncoder under an invented name; hands on to firebase-messaging's proto encoder.
package encoders

import com.google.firebase.messaging.ProtoEncoderDoNotUse
import java.io.IOException
import java.io.OutputStream

class PayloadEncoder {
    @Throws(IOException::class)
    fun encode(message: messages.MessageEnvelope, out: OutputStream) = ProtoEncoderDoNotUse.encode(message.extension, out)
}
