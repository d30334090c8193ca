// Stand-in for an R8 helper that R8 moved into Glide's package: C is kotlin's listOf(element).
package com.bumptech.glide.manager;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class f_2 {
    public static <T> List<T> C(T element) { return CollectionsKt.listOf(element); }
}
