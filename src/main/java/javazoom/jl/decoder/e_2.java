package javazoom.jl.decoder;

public final class e_2 {

    /**
     * CRC-16 polynomial. The register starts at 0xFFFF.
     */
    private static short a = (short) 0x8005;

    private short b = (short) 0xFFFF;

    /**
     * Feeds the lowest {@code length} bits of {@code bitstring} into the CRC, most significant bit first.
     */
    public void add_bits(int bitstring, int length) {
        // length must be 1 to 32. A length of 0 shifts by 31, so all 32 bits are fed.
        int bitmask = 1 << (length - 1);
        do {
            // Applies the polynomial when the outgoing CRC bit differs from the input bit.
            if (((b & 0x8000) == 0) ^ ((bitstring & bitmask) == 0)) {
                b <<= 1;
                b ^= a;
            } else {
                b <<= 1;
            }
        } while ((bitmask >>>= 1) != 0);
    }

    /**
     * Returns the current CRC and resets it.
     */
    public short checksum() {
        short sum = b;
        b = (short) 0xFFFF;
        return sum;
    }

}
