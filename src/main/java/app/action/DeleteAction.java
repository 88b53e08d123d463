/*
 * A one-method callback that removes a download when invoked.
 */
package app.action;

/**
 * Deletes a download.
 */
public interface DeleteAction {
    void delete();
}
