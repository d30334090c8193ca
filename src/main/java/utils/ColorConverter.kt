package utils

import theme.ColorGradient
import theme.ColorStop

object ColorConverter {
    /** Whether the chosen language lays out right to left. */
    var isRtl: Boolean = false

    private val hex = Regex("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")

    /**
     * Reads a colour setting: "#RRGGBB" gives one stop, "linear-gradient(…)" one stop per hex colour
     * in it; a colour may be followed by its opacity in brackets ("#RRGGBB(0.5)"). Null or no colour
     * gives null.
     */
    fun parseGradient(appData: String?): ColorGradient? {
        // "linear-gradient(#FF0000(0.5), #0000FF)" gives stops (#FF0000, "0.5") and (#0000FF,
        // "1"). Eight hex digits are taken whole when present.
        val stops = Regex("(#[0-9a-fA-F]{6}(?:[0-9a-fA-F]{2})?)(?:\\(([0-9.]+)\\))?").findAll(appData ?: return null)
            .map { ColorStop(it.groupValues[1], it.groupValues[2].ifEmpty { "1" }) }.toList()
        return if (stops.isEmpty()) null else ColorGradient(stops)
    }

    /** The gradient a colour setting describes (see [parseGradient]). */
    fun gradientOf(appData: String?): ColorGradient? = parseGradient(appData)

    /**
     * A colour that is not exactly six or eight hex digits after # becomes black. The opacity is
     * kept as given.
     */
    fun solidGradient(color: String, opacity: String): ColorGradient =
        ColorGradient(listOf(ColorStop(if (hex.matches(color)) color else "#000000", opacity)))
}
