// Stand-in for a media library event action (shrunk name u.b_2).
package u;

public final class b_2 {
    public final int a;

    public b_2(int a) {
        this.a = a;
    }
}
