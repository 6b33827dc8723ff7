// Stand-in for the list library's StaggeredGridLayoutManager; the library hands in its gap check.
package androidx.recyclerview.widget;

public abstract class StaggeredGridLayoutManager {
    public abstract void K();
}
