package j;

/**
 * The timestamp the service requests are signed with: that of the device registration in use.
 */
public final class AgentAuthParams {
    public static String timestamp;
}
