package n;

/**
 * Shared holder of the link platform's upload status.
 */
public final class LpStatusHolder {
    public static LpStatusHolder instance;
}
