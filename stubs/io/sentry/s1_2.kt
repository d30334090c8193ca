// Stand-in for R8-renamed io.sentry.Scope: the real scope's API (IScope) over the scope a callback is given.
package io.sentry

interface s1_2 : IScope {
    companion object {
        @JvmStatic
        fun of(scope: IScope): s1_2 = scope as? s1_2 ?: object : s1_2, IScope by scope {}
    }
}
