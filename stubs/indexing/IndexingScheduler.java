// Stand-in for the Facebook SDK's codeless ViewIndexer under an invented name: its indexing timer and last view-tree digest (state).
package indexing;

import java.util.Timer;

public final class IndexingScheduler {
    public static final String TAG = IndexingScheduler.class.getCanonicalName();
    public Timer timer;
    public String state;
}
