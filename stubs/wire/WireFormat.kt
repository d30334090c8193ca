// Stand-in for firebase-messaging's ProtoEncoderDoNotUse under an invented name: its proto ENCODER.
package wire

object WireFormat {
    @JvmField val ENCODER = encoders.PayloadEncoder()
}
