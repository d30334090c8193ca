package app.inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.p_2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import fg.m_2;

import io.sentry.o0_2;
import io.sentry.s1_2;
import io.sentry.t1_2;

import java.io.File;

import od.j0_2;
import od.x_2;

import re.f0_2;

import u3.i0_2;

/**
 * Shared implementation of several callbacks; what {@link #target} holds depends on the
 * callback in use.
 */
public final class WrappedListener implements ContentCommitter, Continuation, GoogleMap.OnMapLongClickListener, t1_2 {
    public final Object target;

    public WrappedListener(Object obj) {
        this.target = obj;
    }

    /**
     * Here target must be a View. The result is true only when i0_2.h returns null.
     */
    public final boolean commitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        Parcelable contentInfo;
        View view = (View) this.target;
        // On API 25+ with bit 1 set, permission is requested first; if that fails the content is
        // refused.
        if (Build.VERSION.SDK_INT >= 25 && (1 & flags) != 0) {
            try {
                inputContentInfoCompat.impl.requestPermission();
            } catch (Exception e) {
                p_2.P("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            contentInfo = (Parcelable) inputContentInfoCompat.impl.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied so that adding the content info does not modify
                // it.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        InputContentInfoCompat.ContentInfoImpl contentInfoImpl = inputContentInfoCompat.impl;
        ClipData clipData = new ClipData(contentInfoImpl.getDescription(), new ClipData.Item(contentInfoImpl.getContentUri()));
        // The builder implementation is chosen by SDK level; both get the same clip.
        u3.d_2.b_2 builder = (Build.VERSION.SDK_INT >= 31) ? new u3.d_2.a_2(clipData, 2) : new u3.d_2.c_2(clipData, 2);
        builder.a(inputContentInfoCompat.impl.getLinkUri());
        builder.setExtras(bundle);
        return i0_2.h(view, builder.build()) == null;
    }

    @Override // io.sentry.t1_2
    public final void d(s1_2 options) {
        // For this callback target must be an o0_2.
        options.setTransaction((o0_2) this.target);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapLongClickListener
    public final void onMapLongClick(LatLng it) {
        // For the map callback target must be an f0_2.
        f0_2 outer = (f0_2) this.target;
        m_2.f(outer, "this$0");
        m_2.f(it, "it");
        ((eg.l_2) outer.b.c_4.getValue()).invoke(it);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        j0_2 coordinator = (j0_2) this.target;
        coordinator.getClass();
        // The report file is deleted only after a successful enqueue. On failure the file stays
        // and FALSE is returned.
        if (task.isSuccessful()) {
            x_2 report = (x_2) task.getResult();
            a6.d_2 logger = a6.d_2.q;
            logger.k("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File reportFile = report.b();
            if (reportFile.delete()) {
                logger.k("Deleted report file: " + reportFile.getPath());
            } else {
                logger.s("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return Boolean.TRUE;
        }
        p_2.P("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }
}
