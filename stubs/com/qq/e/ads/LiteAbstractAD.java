// Stand-in for the base of the GDT (Tencent) ad SDK's bidding ads (com.qq.e.ads.LiteAbstractAD),
// which no registry here serves. An ad is valid once loaded and until destroyed; its extra info holds
// the request id of its load; its ecpm is the number that the caller set. What the ad is told (bid
// price, win and loss notices, shows, destroy) is kept in notices, in order, as the ad network would
// receive it.
package com.qq.e.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class LiteAbstractAD {

    /** The ad's price, in cents, as the caller set it. */
    public int ecpm;

    public final List<String> notices = new ArrayList<>();

    private final Map<String, Object> extraInfo = new HashMap<>();
    private boolean loaded;
    private boolean destroyed;

    protected void onLoaded() {
        loaded = true;
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    protected void onDestroyed() {
        destroyed = true;
        notices.add("destroy");
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * Bid, win and loss here only append text to notices; the GDT SDK reports them to its ad
     * server.
     */
    public void setBidECPM(int price) {
        notices.add("bid " + price);
    }

    public void sendWinNotification(int price) {
        notices.add("win " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        notices.add("loss " + price + " " + reason + " " + adnId);
    }
}
