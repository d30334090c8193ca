package utils

object ColorConverter {
    /** Whether the chosen language lays out right to left. */
    var isRtl: Boolean = false
}
