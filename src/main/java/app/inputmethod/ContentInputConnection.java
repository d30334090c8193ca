/*
 * Sits between an input method and a target InputConnection: commitContent first offers the
 * content, wrapped as InputContentInfoCompat, to the listener, and forwards to the target only
 * when the listener returns false.
 */
package app.inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * A wrapper for InputConnection that provides support for committing content.
 */
public final class ContentInputConnection extends InputConnectionWrapper {
  public final ContentCommitter mCommitContentListener;

  public ContentInputConnection(InputConnection target, WrappedListener listener) {
    // Passing false makes the wrapper immutable, so its target can't be replaced later.
    super(target, false);
    mCommitContentListener = listener;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
    InputContentInfoCompat inputContentInfoCompat =
      inputContentInfo == null || Build.VERSION.SDK_INT < 25
        ? null
        : new InputContentInfoCompat(new InputContentInfoCompat.PlatformContentInfo(inputContentInfo));
    // The field is typed as ContentCommitter but cast back to WrappedListener, which the
    // constructor's parameter type guarantees.
    if (((WrappedListener) mCommitContentListener).commitContent(inputContentInfoCompat, flags, opts)) {
      return true;
    }
    return super.commitContent(inputContentInfo, flags, opts);
  }
}
