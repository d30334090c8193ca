// Stand-in for an R8-renamed Kotlin string helper (c1_2.f(a, b)): the concatenation of its two strings.
package androidx.fragment.app;

public final class c1_2 {
    public static String f(String first, String second) {
        return first + second;
    }
}
