package j;

/**
 * Timestamps of the last device registration and of the last token received.
 */
public final class WelcomeHelpProvider {
    public static String authTimestamp;
    public static String tokenTimestamp;
}
