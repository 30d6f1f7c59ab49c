/*
 * Holds seven int constants, 256 through 261 and 511, which implementers inherit together with the
 * members of the interface it extends.
 */
package javazoom.jl.decoder;

public interface c_2 extends l_2 {
    public static final int k3 = 256;
    public static final int l3 = 257;
    public static final int m3 = 258;
    public static final int n3 = 259;
    public static final int o3 = 260;
    public static final int q3 = 261;
    public static final int r3 = 511;
}
