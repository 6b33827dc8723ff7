// Stand-in for the media library's player listener (shrunk name m.J_2): the callbacks that t.C makes.
package m;

import java.util.List;

public interface J_2 {
    void a(int timeline);
    void A(I_2 data);
    void B(W_2 metadata);
    void C(B_2 mediaItem);
    void c(int isRepeat);
    void e(D_2 isShuffled);
    void f(y_2 reason, int timestamp);
    void h(H_2 newPosition);
    void i(boolean transitionReason);
    void j(boolean isRepeat);
    void m(int isShuffled, boolean timestamp);
    void n(int reason, boolean newPosition);
    void q(int transitionReason);
    void t(c_2 data);
    void y(int reason, int oldPosition);
    /** Whether the player is playing now. */
    void D(boolean playing);
    void b(G_2 metadata);
    /** The video size. */
    void d(c0_2 size);
    /** The cues of the timed text now showing. */
    void g(o.c_2 cues);
    /** A playback error. */
    void k(G_2 error);
    void l(List list);
    void r(int videoFormats, K_2 playerPos, K_2 contentPosition);
    /** The playback state: 2 buffering, 3 ready, 4 ended. */
    void s(int playbackState);
    /** The tracks of the media, once prepared. */
    void z(Y_2 tracks);
}
