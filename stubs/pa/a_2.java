// Stand-in for the Facebook SDK's R8-renamed CrashShieldHandler: b is isObjectCrashing, a handleThrowable; hands on to safety.CrashShield.
package pa;

import safety.CrashShield;

public final class a_2 {
    public static boolean b(Object owner) { return CrashShield.isDisabled(owner); }

    public static void a(Object owner, Throwable error) { CrashShield.handleThrowable(owner, error); }
}
