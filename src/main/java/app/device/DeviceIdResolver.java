/*
 * Keeps the udids passed to storeIds in a concurrent map under the keys clientudid and openudid,
 * so any thread may update it. When an account is set and the map is not empty, each store posts
 * an AccountIdTask to the main thread. That task writes the whole map, not only the new ids, into
 * the account.
 */
package app.device;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the udids in memory and, once an account is given, copies them into it so that they
 * outlive the app's data.
 */
public final class DeviceIdResolver extends IdCache {
    public final Context context;
    public volatile Account account;
    public final ConcurrentHashMap<String, String> idMap = new ConcurrentHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DeviceIdResolver(Context context) {
        this.context = context;
    }

    @Override
    public void storeIds(String clientUdid, String openUdid) {
        if (!TextUtils.isEmpty(clientUdid)) {
            idMap.put("clientudid", clientUdid);
        }
        if (!TextUtils.isEmpty(openUdid)) {
            idMap.put("openudid", openUdid);
        }
        // The volatile field is read once into a local, so the null check and the posted task use
        // the same account even if the field changes meanwhile.
        Account account = this.account;
        if (account != null && !idMap.isEmpty()) {
            handler.post(new AccountIdTask(this, account));
        }
    }
}
