/*
 * The two states of a press, toggled by PressClickCoroutine.
 */
package app.animation.press

enum class PressState {
    Pressed,
    Idle
}
