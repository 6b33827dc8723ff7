// Stand-in for a library task (shrunk name H.m_2); the library hands in its work.
package H;

public interface m_2 {
    void b();
}
