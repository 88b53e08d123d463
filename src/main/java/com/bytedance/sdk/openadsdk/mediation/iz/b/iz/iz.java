/*
 * Dispatches interstitial full-screen ad events, delivered as SparseArray instances, to the
 * wrapped listener. The int under key -99999987 selects one of ten listener methods for codes
 * 131101 to 131110. Only the show-failure code 131106 (int code at key 0, message at key 1) and
 * the reward code 131110 (Bundle at key 0) carry arguments. The notifier iz in mediation.iz.iz.b
 * writes this same layout.
 */
package com.bytedance.sdk.openadsdk.mediation.iz.b.iz;

import android.os.Bundle;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.IMediationInterstitialFullAdListener;

import java.util.function.Function;

import app.util.LayoutHelper;
import valueset.ValueReader;

/**
 * Interstitial Full Ad Event Handler.
 * 插屏全屏广告事件处理器.
 *
 * <p>
 * 处理插屏全屏广告相关事件，包括显示、点击、关闭、视频播放、奖励等。
 * </p>
 */
@SuppressWarnings("all")
public class iz implements Function {
    private final IMediationInterstitialFullAdListener listener;
    
    public iz(IMediationInterstitialFullAdListener listener) {
        this.listener = listener;
    }
    
    @Override
    public Object apply(Object obj) {
        SparseArray<Object> params = (SparseArray<Object>) obj;
        return b(params);
    }
    
    public Object b(SparseArray<Object> params) {
        // A null listener makes every event a no-op that returns null.
        if (listener == null) {
            return null;
        }
        
        ValueReader.ValueCursor reader = LayoutHelper.buildFromArray(params);
        
        // 0 is passed as the fallback when reading the code, and 0 lies outside 131101 to 131110,
        // so it lands in the default branch.
        int eventCode = reader.intValue(-99999987, 0);
        switch (eventCode) {
            case 131101:
                listener.onAdShow();
                break;
                
            case 131102:
                listener.onAdVideoBarClick();
                break;
                
            case 131103:
                listener.onAdClose();
                break;
                
            case 131104:
                listener.onVideoComplete();
                break;
                
            case 131105:
                listener.onSkippedVideo();
                break;
                
            case 131106:
                // Example: the notifier's b(3, "msg") puts 3 at key 0 and "msg" at key 1, which
                // arrive here as onInterstitialFullShowFail(3, "msg").
                int failCode = reader.intValue(0, 0);
                String errorMessage = reader.stringValue(1, null);
                listener.onInterstitialFullShowFail(failCode, errorMessage);
                break;
                
            case 131107:
                listener.onVideoError();
                break;
                
            case 131108:
                listener.onAdOpened();
                break;
                
            case 131109:
                listener.onAdLeftApplication();
                break;
                
            case 131110:
                // The reward Bundle is read from key 0, where the notifier's b(Bundle) stores it.
                Bundle rewardBundle = reader.objectValue(0, Bundle.class);
                listener.onRewardVerify(rewardBundle);
                break;
                
            default:
                // 忽略未知事件
                break;
        }
        
        return null;
    }
}
