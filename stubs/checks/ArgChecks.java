// Stand-in for kotlin.jvm.internal.Intrinsics' null checks under R8-renamed names; hands on to Intrinsics.
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class ArgChecks {
    public static void checkParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkValue(Object value, String name) { Intrinsics.checkNotNullExpressionValue(value, name); }

    public static void requireParamNotNull(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void requireValueNotNull(Object value, String name) { Intrinsics.checkNotNullExpressionValue(value, name); }
}
