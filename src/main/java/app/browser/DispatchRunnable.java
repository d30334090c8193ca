/*
 * Runs one of two deferred actions picked by kind, casting target and argument at run time. Kind 0
 * hands a text string to the content callback of the ContentManager's host. Any other kind stores
 * a map into the OptionsCache target under "tags.json".
 */
package app.browser;

import java.util.Map;
import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    public final int kind;

        public final Object target;

        public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
         this.kind = kind;
         this.target = target;
         this.argument = argument;

    }

    @Override
        final public void run() {
            switch (kind) {
                case 0:
                    ContentManager contentManager = (ContentManager) target;
                    String text = (String) argument;
                    // A null text throws NullPointerException here, before the callback is looked
                    // up; with no callback registered, the text is dropped.
                    Objects.requireNonNull(text);
                    ContentCallback contentCallback = contentManager.host.contentCallback;
                    if (contentCallback != null) {
                        contentCallback.onContentReceived(text);
                        return;
                    }
                    return;
                default:
                    ((io.sentry.cache.OptionsCache) target).store((Map) argument, "tags.json");

            }

        }
}
