/*
 * Gives one ContentInfoImpl interface over the content an input method commits. On API 25 and up,
 * PlatformContentInfo forwards every call to a framework InputContentInfo. Below that,
 * LegacyContentInfo only stores the content URI, description and link URI; its requestPermission
 * does nothing and unwrap returns null. Callers reach the data only through impl.
 */
package app.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final ContentInfoImpl impl;

    /**
     * The implementation is picked from the running SDK level, so on older devices the framework
     * InputContentInfo, which first appears in API 25, is never constructed.
     */
    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new PlatformContentInfo(contentUri, description, linkUri);
        } else {
            this.impl = new LegacyContentInfo(contentUri, description, linkUri);
        }
    }

    /**
     * Adopts an existing platform wrapper as it is, without checking the SDK level.
     */
    public InputContentInfoCompat(PlatformContentInfo impl) {
        this.impl = impl;
    }

    public static final class PlatformContentInfo implements ContentInfoImpl {
        public final InputContentInfo info;

        /**
         * Takes Object and casts it, so an argument that is not an InputContentInfo fails here
         * with ClassCastException.
         */
        public PlatformContentInfo(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public final Object unwrap() {
            return this.info;
        }

        public PlatformContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }
    }

    public interface ContentInfoImpl {
        ClipDescription getDescription();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        Object unwrap();
    }

    public static final class LegacyContentInfo implements ContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final void requestPermission() {
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public final Object unwrap() {
            // No framework object exists below API 25; WrappedListener calls unwrap only on API 25
            // and up.
            return null;
        }
    }
}
