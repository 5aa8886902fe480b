/*
 * Combines eviction policies with AND: canEvict asks each member in order and stops at the first
 * refusal, reset forwards to all members, and destroy drops them.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.common.cache.eviction.EvictionPolicy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets a key be evicted only when every member policy allows it.
 */
public class CompositeEvictionPolicy<K> implements EvictionPolicy<K>, Destroyable {
    /**
     * Copy-on-write, so members may be added or removed while a check iterates; that check sees
     * the list as it was when it began.
     */
    private final List<EvictionPolicy<K>> policies = new CopyOnWriteArrayList<>();

    public void add(EvictionPolicy<K> policy) {
        policies.add(policy);
    }

    /**
     * A null policy is ignored.
     */
    public void remove(EvictionPolicy<K> policy) {
        if (policy != null) {
            policies.remove(policy);
        }
    }

    @Override
    public boolean canEvict(K key) {
        for (EvictionPolicy<K> policy : policies) {
            if (!policy.canEvict(key)) {
                return false;
            }
        }
        // With no members every key may be evicted.
        return true;
    }

    @Override
    public void reset() {
        for (EvictionPolicy<K> policy : policies) {
            policy.reset();
        }
    }

    @Override
    public void destroy() {
        policies.clear();
    }
}
