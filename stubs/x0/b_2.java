// Stand-in for the list library's default item animator (shrunk name x0.b_2): its lists of
// pending (e additions, f changes, g removals, h moves) and running (i changes, j removals, k moves) batches.
package x0;

import java.util.ArrayList;

public final class b_2 extends s_2 {
    public final ArrayList e = new ArrayList();
    public final ArrayList f = new ArrayList();
    public final ArrayList g = new ArrayList();
    public final ArrayList h = new ArrayList();
    public final ArrayList i = new ArrayList();
    public final ArrayList j = new ArrayList();
    public final ArrayList k = new ArrayList();
}
