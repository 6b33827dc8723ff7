// Stand-in for the list library's RecyclerView: the item animator field that UiTask reads.
package androidx.recyclerview.widget;

import x0.s_2;

public class RecyclerView {
    public s_2 E;
}
