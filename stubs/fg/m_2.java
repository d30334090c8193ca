// Stand-in for kotlin.jvm.internal.Intrinsics under its R8-renamed name: f and e hand on to checkNotNullParameter and checkNotNullExpressionValue.
package fg;

import kotlin.jvm.internal.Intrinsics;

public final class m_2 {
    public static void f(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void e(Object value, String name) { Intrinsics.checkNotNullExpressionValue(value, name); }
}
