package javazoom.jl.decoder;

public final class Crc16 {

    /**
     * CRC-16 polynomial. The register starts at 0xFFFF.
     */
    private static short polynomial = (short) 0x8005;

    private short crc = (short) 0xFFFF;

    /**
     * Feeds the lowest {@code length} bits of {@code bitstring} into the CRC, most significant bit first.
     */
    public void add_bits(int bitstring, int length) {
        // length must be 1 to 32. A length of 0 shifts by 31, so all 32 bits are fed.
        int bitmask = 1 << (length - 1);
        do {
            // Applies the polynomial when the outgoing CRC bit differs from the input bit.
            if (((crc & 0x8000) == 0) ^ ((bitstring & bitmask) == 0)) {
                crc <<= 1;
                crc ^= polynomial;
            } else {
                crc <<= 1;
            }
        } while ((bitmask >>>= 1) != 0);
    }

    /**
     * Returns the current CRC and resets it.
     */
    public short checksum() {
        short sum = crc;
        crc = (short) 0xFFFF;
        return sum;
    }

}
