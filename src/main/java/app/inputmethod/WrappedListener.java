/*
 * Implements four unrelated callbacks in one class. Each callback casts the single target field to
 * the type it needs, so an instance serves only the callback whose type matches its target.
 * commitContent turns committed input-method content into a ContentInfoCompat for a View, and run
 * sets a transaction on a scope. onMapLongClick forwards the point to a MapNode listener, and then
 * handles the result of enqueuing a session report.
 */
package app.inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import crashreport.Logger;
import crashreport.ReportingCoordinator;
import crashreport.SessionReport;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.ScopeCallback;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import maps.MapNode;

/**
 * Shared implementation of several callbacks; what {@link #target} holds depends on the
 * callback in use.
 */
public final class WrappedListener implements ContentCommitter, Continuation, GoogleMap.OnMapLongClickListener, ScopeCallback {
    public final Object target;

    public WrappedListener(Object obj) {
        this.target = obj;
    }

    /**
     * Here target must be a View. The result is true only when ViewCompat.performReceiveContent
     * returns null.
     */
    public final boolean commitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        Parcelable contentInfo;
        View view = (View) this.target;
        // Permission is requested only when the read-URI grant flag is set on API 25 and up; if
        // that throws, false is returned and the view gets nothing.
        if (Build.VERSION.SDK_INT >= 25 && (InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION & flags) != 0) {
            try {
                inputContentInfoCompat.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            contentInfo = (Parcelable) inputContentInfoCompat.impl.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's Bundle is copied, not changed, before the framework
                // InputContentInfo is added to it.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        InputContentInfoCompat.ContentInfoImpl contentInfoImpl = inputContentInfoCompat.impl;
        // The clip has one item, the content URI, and takes its MIME types from the description.
        ClipData clipData = new ClipData(contentInfoImpl.getDescription(), new ClipData.Item(contentInfoImpl.getContentUri()));
        // The builder chooses its implementation by SDK level; either gets the same clip.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(inputContentInfoCompat.impl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns what the view did not consume, and only a null remainder
        // counts as success. A false result makes ContentInputConnection pass the content on to
        // the wrapped connection.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override // io.sentry.ScopeCallback
    public final void run(IScope scope) {
        // For this callback target must be an ITransaction.
        scope.setTransaction((ITransaction) this.target);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapLongClickListener
    public final void onMapLongClick(LatLng it) {
        // For the map callback target must be a MapNode.
        MapNode outer = (MapNode) this.target;
        // Both the outer MapNode and the clicked point are null-checked before the listener from
        // clickListeners is invoked.
        Intrinsics.checkNotNullParameter(outer, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ((Function1) outer.clickListeners.onMapLongClick.getValue()).invoke(it);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ReportingCoordinator coordinator = (ReportingCoordinator) this.target;
        coordinator.getClass();
        // A successful task yields a SessionReport; its file is deleted and TRUE is returned. A
        // failed delete only logs a warning and still returns TRUE.
        if (task.isSuccessful()) {
            SessionReport report = (SessionReport) task.getResult();
            Logger logger = Logger.DEFAULT_LOGGER;
            logger.d("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
            File reportFile = report.getReportFile();
            if (reportFile.delete()) {
                logger.d("Deleted report file: " + reportFile.getPath());
            } else {
                logger.w("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return Boolean.TRUE;
        }
        // A failed task is logged with its exception and yields FALSE.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }
}
