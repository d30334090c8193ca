package cache

/** Slot on BaseActivity for a screen's cache; nothing sets it yet. */
interface CacheHandler
