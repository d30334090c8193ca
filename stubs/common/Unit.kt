// Stand-in for kotlin.Unit under an invented name.
package common

object Unit
