package session;

/**
 * The session ping's params; the ping reads the init params instead.
 */
public final class NetworkParams {
}
