// Stand-in for R8-renamed io.sentry.ISpan.
package io.sentry;

public interface n0_2 extends ISpan {}
