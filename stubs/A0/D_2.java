// Stand-in for a library helper (shrunk name A0.D_2).
package A0;

import java.util.Objects;

public final class D_2 {
    /** Fails on null. */
    public static void h(Object value) {
        Objects.requireNonNull(value);
    }
}
