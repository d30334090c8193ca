package tracking

/** Slot on BaseActivity for a screen's tracking; nothing sets it yet. */
interface TrackingHelper
