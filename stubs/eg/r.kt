// Stand-in for R8-renamed kotlin.jvm.functions.Function4: g is invoke.
package eg

interface r<P1, P2, P3, P4, R> {
    fun g(p1: P1, p2: P2, p3: P3, p4: P4): R
}
