// Stand-in for the list library's item animator (shrunk name x0.s_2).
package x0;

public class s_2 {
}
