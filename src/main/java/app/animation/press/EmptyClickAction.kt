/*
 * A shared no-op click callback for clickable areas needing no action.
 */
package app.animation.press

object EmptyClickAction : () -> Unit {
    override fun invoke() {}
}
