package app.defaults;

import app.config.Notifier;

/**
 * The notifier used when the host sets none.
 */
public final class DefaultNotifier implements Notifier {
}
