/*
 * Chooses one BaseUrl from a list. It first drops candidates whose serviceLocation is in
 * recentPairs or whose priority is in blockedHosts. It then sorts the rest and takes the leading
 * group that shares the first candidate's priority, and picks from that group at random by weight.
 * Each pick is cached per group, so the same group always gets the same answer. The maps hold
 * expiry times: recordTimestamp keeps the later time for a key, and filterAvailable evicts expired
 * keys before it filters.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Pair;

import androidx.media3.exoplayer.dash.manifest.BaseUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class WeightedSelector {
    public final Random random = new Random();
    public final HashMap cache = new HashMap<>();
    public final HashMap recentPairs = new HashMap<>();
    public final HashMap blockedHosts = new HashMap<>();

    public final BaseUrl select(List<BaseUrl> candidates) {
        List<BaseUrl> filtered = filterAvailable(candidates);
        // Zero or one available candidate skips sorting and weighting entirely.
        if (filtered.size() < 2) return (BaseUrl) NullChecks.helper(filtered, null);
        Collections.sort(filtered, CandidateOrder.BY_WEIGHT);
        List<Pair<Object, Integer>> key = new ArrayList<>();
        int hash = filtered.get(0).priority;
        for (int i = 0; i < filtered.size(); ++i) {
            BaseUrl candidate = filtered.get(i);
            // Collects the leading candidates whose priority equals the first one's. If only the
            // first candidate is in that group, it is returned at once without weighting.
            if (hash == candidate.priority) {
                key.add(new Pair<>(candidate.serviceLocation, candidate.weight));
            } else {
                if (key.size() == 1) return filtered.get(0);
                break;
            }
        }
        // The key lists (serviceLocation, weight) pairs in sorted order, so the same group returns
        // the cached choice.
        BaseUrl result = (BaseUrl) cache.get(key);
        if (result == null) {
            List<BaseUrl> weightedCandidates = filtered.subList(0, key.size());
            int total = 0;
            for (int z = 0; z < weightedCandidates.size(); ++z) {
                total += weightedCandidates.get(z).weight;
            }
            // For example, weights 1 and 3 give a total of 4. A draw of 0 picks the first
            // candidate, and draws of 1 to 3 pick the second.
            int random = this.random.nextInt(total);
            int remaining = 0;
            for (int y = 0; y < weightedCandidates.size(); ++y) {
                BaseUrl candidate = weightedCandidates.get(y);
                remaining += candidate.weight;
                if (random < remaining) {
                    result = candidate;
                    break;
                }
            }
            if (result == null) result = (BaseUrl) NullChecks.stream(weightedCandidates);
            cache.put(key, result);
        }
        return result;
    }

    public static <T> void recordTimestamp(T key, long timestamp, Map<T, Long> target) {
        if (target.containsKey(key)) {
            final Long oldTimestamp = target.get(key);
            // Keeps the later time. For example, an existing 500 with a new 300 stays 500.
            timestamp = Math.max(timestamp, oldTimestamp);
        }
        target.put(key, timestamp);
    }

    public static <T> void evictExpired(long current, Map<T, Long> source) {
        ArrayList<T> expired = new ArrayList<>();
        for (Map.Entry<T, Long> record : source.entrySet()) {
            // A value equal to the current time counts as expired.
            if (record.getValue() <= current) expired.add(record.getKey());
        }
        // Keys are removed after the iteration ends, because removing them from the map during the
        // entrySet loop would throw ConcurrentModificationException.
        for (int key = 0; key < expired.size(); ++key) source.remove(expired.get(key));
    }

    public final List<BaseUrl> filterAvailable(List<BaseUrl> candidates) {
        // Expiry times are compared against milliseconds since boot, so the values stored in the
        // maps must use the same clock.
        long age = SystemClock.elapsedRealtime();
        evictExpired(age, recentPairs);
        evictExpired(age, blockedHosts);
        ArrayList<BaseUrl> result = new ArrayList<>();
        for (int index = 0; index < candidates.size(); ++index) {
            BaseUrl candidate = candidates.get(index);
            if (!(recentPairs.containsKey(candidate.serviceLocation) || blockedHosts.containsKey(candidate.priority))) {
                result.add(candidate);
            }
        }
        return result;
    }
}
