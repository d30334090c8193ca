// Stand-in for androidx.core's InputConnectionCompat.OnCommitContentListener under an invented name: the type of a content-commit listener.
package app.inputmethod;

/**
 * Has no onCommitContent, unlike the real listener.
 */
public interface ContentCommitter {}
