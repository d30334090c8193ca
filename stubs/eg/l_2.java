// Stand-in for R8-renamed kotlin.jvm.functions.Function1.
package eg;

public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {}
