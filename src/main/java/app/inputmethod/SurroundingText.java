package app.inputmethod;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

/**
 * Stores surrounding text and the selection range on an {@link EditorInfo}.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
public final class SurroundingText {
    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * The maximum length for the surrounding text.
     */
    private static final int MAX_SURROUNDING_TEXT_LENGTH = 2048;

    /**
     * The guard length for the large selection. A selection longer than this is left out of the
     * surrounding text; only the text before and after it is kept.
     */
    private static final int SURROUNDING_EDGE_GUARD_LENGTH = 1024;

    // Share of the free space that is reserved for text before the selection.
    private static final double SURROUNDING_BEFORE_RATIO = 0.8;

    /**
     * Apply the given surrounding text and selection range to {@link EditorInfo}.
     *
     * @param editorInfo the editor info for this connection.
     * @param text the surrounding text around current cursor.
     */
    public static void applySurroundingText(EditorInfo editorInfo, CharSequence text) {
        // From R onward the work is handed to EditorInfo.setInitialSurroundingSubText and nothing below
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            editorInfo.setInitialSurroundingSubText(text, 0);
            return;
        }
        // Fails with a NullPointerException on null text before any extras are written.
        text.getClass();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            editorInfo.setInitialSurroundingSubText(text, 0);
            return;
        }

        int initialSelStart = editorInfo.initialSelStart;
        int initialSelEnd = editorInfo.initialSelEnd;

        // Orders the bounds so selStart <= selEnd even when the initial selection runs backwards.
        int selStart = initialSelStart > initialSelEnd ? initialSelEnd : initialSelStart;
        int selEnd = initialSelStart > initialSelEnd ? initialSelStart : initialSelEnd;

        int inputContentType = editorInfo.inputType & InputType.TYPE_MASK_CLASS;
        // Text password, web password and numeric password fields never expose their surrounding
        // text.
        boolean isPasswordType =
                inputContentType == InputType.TYPE_CLASS_TEXT
                        && ((editorInfo.inputType & InputType.TYPE_MASK_VARIATION)
                        == InputType.TYPE_TEXT_VARIATION_PASSWORD);
        isPasswordType |=
                inputContentType == InputType.TYPE_CLASS_TEXT
                        && ((editorInfo.inputType & InputType.TYPE_MASK_VARIATION)
                        == (InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD));
        isPasswordType |=
                inputContentType == InputType.TYPE_CLASS_NUMBER
                        && ((editorInfo.inputType & InputType.TYPE_MASK_VARIATION)
                        == (InputType.TYPE_NUMBER_VARIATION_PASSWORD));
        if (selStart < 0 || selEnd > text.length() || isPasswordType) {
            // Input selection range is invalid or the field holds a password. We just set empty
            // surrounding text here.
            putSurroundingExtras(editorInfo, null, 0, 0);
        } else if (text.length() <= MAX_SURROUNDING_TEXT_LENGTH) {
            // Do not trim when the text length is less than the given maximum size.
            putSurroundingExtras(editorInfo, text, selStart, selEnd);
        } else {
            CharSequence surroundingText;
            // Guaranteed positive.
            int selectionLength = selEnd - selStart;
            // A large selection is dropped; only the text around it is kept.
            int keptSelectionLength = selectionLength > SURROUNDING_EDGE_GUARD_LENGTH ? 0 : selectionLength;
            // Example: length 5000 and selection 3000..3100 keep 100 selected chars and leave
            // 1948. The before share is (int)(1948 * 0.8) = 1558, so afterChars = min(1900, 390) =
            // 390 and beforeChars = 1558, for 2048 in total.
            int availableLength = MAX_SURROUNDING_TEXT_LENGTH - keptSelectionLength;
            // When there is less text before the selection than its share, the unused part goes to
            // the text after it.
            int afterChars =
                    Math.min(
                            text.length() - selEnd,
                            availableLength - Math.min(selStart, (int) (availableLength * SURROUNDING_BEFORE_RATIO)));
            int beforeChars = Math.min(selStart, availableLength - afterChars);
            int offset = selStart - beforeChars;
            // Starting on a low surrogate would split a pair, so that char is dropped from the
            // front.
            if (Character.isLowSurrogate(text.charAt(offset))) {
                offset++;
                beforeChars--;
            }
            // Likewise the end must not keep a high surrogate whose low half was cut off.
            if (Character.isHighSurrogate(text.charAt(selEnd + afterChars - 1))) {
                afterChars--;
            }
            int surroundingTextLength = beforeChars + keptSelectionLength + afterChars;
            // With a dropped selection the two sides are joined directly, so the reported
            // selection collapses to a cursor at beforeChars.
            if (keptSelectionLength != selectionLength) {
                surroundingText =
                        TextUtils.concat(
                                text.subSequence(offset, offset + beforeChars),
                                text.subSequence(selEnd, selEnd + afterChars));
            } else {
                surroundingText = text.subSequence(offset, offset + surroundingTextLength);
            }
            // Selection offsets are relative to the trimmed text, not to the full text.
            putSurroundingExtras(
                    editorInfo,
                    surroundingText,
                    beforeChars,
                    beforeChars + keptSelectionLength);
        }
    }

    /**
     * Put surrounding text and the selection position to the {@link EditorInfo}.
     * This method copies the given characters and stores it.
     */
    public static void putSurroundingExtras(
            EditorInfo editorInfo,
            CharSequence surroundingText,
            int selectionHead,
            int selectionEnd) {
        // Extras are created only when absent, so existing entries are kept.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }

        // Copying means later edits to the caller's text do not change the stored value. Null
        // stays null and clears the stored text.
        CharSequence copiedSurroundingText = surroundingText != null
                ? new SpannableStringBuilder(surroundingText) : null;
        editorInfo.extras.putCharSequence(
                    "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                    copiedSurroundingText
            );

        editorInfo.extras.putInt(
                    "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                    selectionHead
            );
        editorInfo.extras.putInt(
                    "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                    selectionEnd
            );
    }
}
