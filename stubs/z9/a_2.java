// Stand-in for the Facebook SDK's R8-renamed CodelessLoggingEventListener: a is its instance.
package z9;

public final class a_2 {
    public static final a_2 a = new a_2();
}
