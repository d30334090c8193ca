// Stand-in for firebase-encoders' DataEncoder under an invented name; hands on to the real encoder it wraps.
package jsonencoding

import com.google.firebase.encoders.DataEncoder

class EncoderConfig(encoder: DataEncoder) : DataEncoder by encoder
