// Stand-in for an R8-renamed Kotlin name: eg.r is kotlin.jvm.functions.Function4, g its invoke.
package eg

interface r<P1, P2, P3, P4, R> {
    fun g(p1: P1, p2: P2, p3: P3, p4: P4): R
}
