// Stand-in for Firebase's LibraryVersionComponent under an invented name: Extractor is a real VersionExtractor<Context> whose extract is getInstallerSource.
package platform;

import android.content.Context;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class VersionComponent {
    public interface Extractor extends LibraryVersionComponent.VersionExtractor<Context> {
        String getInstallerSource(Context context);

        @Override
        default String extract(Context context) { return getInstallerSource(context); }
    }
}
