// Stand-in for R8-renamed io.sentry.ITransaction.
package io.sentry;

public interface o0_2 extends ITransaction {}
