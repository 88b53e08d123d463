// Part of the short-drama SDK stand-in (see DJXSdk): the catalogue in memory, favourites and watch
// history in SharedPreferences, and the episodes unlocked during this run.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class DJXService implements IDJXService {

    private static final String KEY_FAVOR = "favor";
    private static final String KEY_HISTORY = "history";

    private final List<DJXDrama> catalogue = new ArrayList<>();
    private final Map<Long, Set<Integer>> unlocked = new HashMap<>();
    private SharedPreferences sp;

    void load(Context context, String catalogueJson) throws JSONException {
        JSONArray array = new JSONArray(catalogueJson);
        List<DJXDrama> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            DJXDrama d = new DJXDrama();
            d.id = o.getLong("id");
            d.title = o.getString("title");
            d.coverText = o.getString("cover_text");
            d.desc = o.getString("desc");
            d.total = o.getInt("total");
            d.freeSet = o.getInt("free_set");
            list.add(d);
        }
        catalogue.clear();
        catalogue.addAll(list);
        unlocked.clear();
        sp = context.getSharedPreferences("djx_sdk_store", Context.MODE_PRIVATE);
    }

    List<DJXDrama> catalogue() {
        return new ArrayList<>(catalogue);
    }

    private DJXDrama find(long id) {
        for (DJXDrama d : catalogue) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int page, int count) {
        int from = Math.max(page - 1, 0) * count;
        if (count <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(from + count, all.size())));
    }

    private boolean notStarted(IDJXCallback<?> callback) {
        if (DJXSdk.isStarted()) {
            return false;
        }
        callback.onError(DJXError.build(-1, "DJXSdk not started"));
        return true;
    }

    /** Stored as comma-joined entries, newest first. */
    private List<String> readList(String key) {
        List<String> list = new ArrayList<>();
        for (String s : sp.getString(key, "").split(",")) {
            if (!s.isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }

    private void writeList(String key, List<String> list) {
        sp.edit().putString(key, String.join(",", list)).apply();
    }

    @Override
    public void requestAllDrama(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        if (notStarted(callback)) return;
        callback.onResult(page(catalogue, page, count));
    }

    @Override
    public void searchDrama(String keyword, int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        if (notStarted(callback)) return;
        List<DJXDrama> found = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (!k.isEmpty()) {
            for (DJXDrama d : catalogue) {
                if (d.title.toLowerCase(Locale.ROOT).contains(k) || d.desc.toLowerCase(Locale.ROOT).contains(k)) {
                    found.add(d);
                }
            }
        }
        callback.onResult(page(found, page, count));
    }

    @Override
    public void getFavorList(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        if (notStarted(callback)) return;
        List<DJXDrama> list = new ArrayList<>();
        for (String id : readList(KEY_FAVOR)) {
            DJXDrama d = find(Long.parseLong(id));
            if (d != null) {
                list.add(d);
            }
        }
        callback.onResult(page(list, page, count));
    }

    boolean isFavor(long id) {
        return readList(KEY_FAVOR).contains(String.valueOf(id));
    }

    @Override
    public void favorDrama(long id, boolean favor, IDJXCallback<Boolean> callback) {
        if (notStarted(callback)) return;
        if (find(id) == null) {
            callback.onResult(false);
            return;
        }
        List<String> ids = readList(KEY_FAVOR);
        ids.remove(String.valueOf(id));
        if (favor) {
            ids.add(0, String.valueOf(id));
        }
        writeList(KEY_FAVOR, ids);
        callback.onResult(true);
    }

    /** Called by the detail widget when an episode plays. */
    void recordHistory(long id, int index) {
        List<String> entries = readList(KEY_HISTORY);
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).startsWith(id + ":")) {
                entries.remove(i);
            }
        }
        entries.add(0, id + ":" + index);
        writeList(KEY_HISTORY, entries);
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        if (notStarted(callback)) return;
        List<DJXDrama> list = new ArrayList<>();
        for (String entry : readList(KEY_HISTORY)) {
            String[] parts = entry.split(":");
            DJXDrama d = find(Long.parseLong(parts[0]));
            if (d != null) {
                DJXDrama watched = new DJXDrama();
                watched.id = d.id;
                watched.title = d.title;
                watched.coverText = d.coverText;
                watched.desc = d.desc;
                watched.total = d.total;
                watched.freeSet = d.freeSet;
                watched.index = Integer.parseInt(parts[1]);
                list.add(watched);
            }
        }
        callback.onResult(page(list, page, count));
    }

    @Override
    public void clearDramaHistory(IDJXCallback<Boolean> callback) {
        if (notStarted(callback)) return;
        writeList(KEY_HISTORY, new ArrayList<>());
        callback.onResult(true);
    }

    boolean isLocked(DJXDrama drama, int index) {
        Set<Integer> set = unlocked.get(drama.id);
        return index > drama.freeSet && (set == null || !set.contains(index));
    }

    void unlock(long id, int index) {
        Set<Integer> set = unlocked.get(id);
        if (set == null) {
            set = new HashSet<>();
            unlocked.put(id, set);
        }
        set.add(index);
    }
}
