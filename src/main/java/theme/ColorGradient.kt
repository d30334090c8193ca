package theme

/** A colour setting as colours from start to end; one stop is a solid colour. */
data class ColorGradient(val colorStops: List<ColorStop>?)
