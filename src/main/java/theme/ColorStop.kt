package theme

/** One colour of a gradient: hex colour, opacity (0..1) as the CMS writes them. */
data class ColorStop(val color: String = "#000000", val opacity: String = "1")
