// Stand-in for an R8 helper that R8 moved into androidx.appcompat.widget: c is a null check on the captured TransactionExecutor.
package androidx.appcompat.widget;

import java.util.Objects;

public final class x1_2 {
    public static Object c(Object value) { return Objects.requireNonNull(value); }
}
