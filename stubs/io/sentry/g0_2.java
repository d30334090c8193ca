// Stand-in for R8-renamed io.sentry.IHub.
package io.sentry;

public interface g0_2 extends IHub {}
