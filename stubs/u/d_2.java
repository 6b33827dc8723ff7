// Stand-in for the media library's analytics collector (shrunk name u.d_2); the library hands it in.
package u;

public interface d_2 {
    /** The time of the event now. */
    Object I();

    /** Sends event to the collector's listeners. */
    void J(Object eventTime, int event, b_2 action);
}
