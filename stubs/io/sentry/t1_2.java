// Stand-in for R8-renamed io.sentry.ScopeCallback: d is run, given the scope as an s1_2; a real ScopeCallback.
package io.sentry;

public interface t1_2 extends ScopeCallback {
    void d(s1_2 scope);

    @Override
    default void run(IScope scope) { d(s1_2.of(scope)); }
}
