/*
 * Pairs a key with a reusable pool and keeps a list of child entries, which are matched by
 * reference identity of their key rather than by equals. Releasing by key hands the matching
 * child's pool back to this pool. If no child matches, this pool is cleared instead.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

import java.util.LinkedList;
import java.util.List;

class PoolEntry<C, E extends Reusable<E>> implements Destroyable
{
	private final C key;
	private final E pool;

	private final List<PoolEntry<C, E>> entries = new LinkedList<>();

	PoolEntry(C key, E pool)
	{
		this.key = key;
		this.pool = pool;
	}

	@Override
	public void destroy()
	{
		entries.clear();
	}

	public E getPool()
	{
		return pool;
	}

	public void addEntry(PoolEntry<C, E> entry)
	{
		entries.add(entry);
	}

	public PoolEntry<C, E> removeEntry(C key)
	{
		for (PoolEntry<C, E> entry : entries)
		{
			// Because this is an identity comparison, an equal but distinct key object is not
			// found.
			if (entry.getKey() == key)
			{
				entries.remove(entry);
				return entry;
			}
		}
		return null;
	}

	public void releaseEntry(C key)
	{
		for (PoolEntry<C, E> entry : entries)
		{
			if (entry.getKey() == key)
			{
				pool.release(entry.getPool());
				return;
			}
		}
		pool.clear();
	}

	public void releaseAll()
	{
		pool.clear();
	}

	public C getKey()
	{
		return key;
	}
}
