// Stand-in for R8-renamed io.sentry.transport.ICurrentDateProvider.
package io.sentry.transport;

public interface d_2 extends ICurrentDateProvider {}
