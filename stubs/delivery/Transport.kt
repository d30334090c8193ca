// Stand-ins for datatransport's Transport and Priority under invented names (Priority maps by name to the real one).
package delivery

/**
 * Declares no send or schedule, unlike datatransport's Transport.
 */
interface Transport<T>

enum class Priority { HIGHEST }
