/*
 * Copies every entry of the resolver's idMap into the account's user data through AccountManager,
 * one key at a time. DeviceIdResolver posts it to the main thread.
 */
package app.device;

import android.accounts.Account;
import android.accounts.AccountManager;

import java.util.Map;

import app.core.DebugLog;

/**
 * Writes the resolver's ids into the account's user data.
 */
public final class AccountIdTask implements Runnable {
    public final DeviceIdResolver resolver;
    public final Account account;

    public AccountIdTask(DeviceIdResolver resolver, Account account) {
        this.resolver = resolver;
        this.account = account;
    }

    @Override
    public void run() {
        // Any Throwable is logged and swallowed here. A failed write skips the remaining keys but
        // never reaches the thread that ran the task.
        try {
            AccountManager manager = AccountManager.get(resolver.context);
            for (Map.Entry<String, String> entry : resolver.idMap.entrySet()) {
                manager.setUserData(account, entry.getKey(), entry.getValue());
            }
        } catch (Throwable e) {
            // Only the account's authenticator may write its data.
            DebugLog.log("AccountIdTask", e);
        }
    }
}
