package app.annotation.actions;

/**
 * Key-value pair ordered by its key, usable as the value type of a parameter.
 *
 */
public class KeyValueParamEntry<K extends Comparable<K>, V> extends KeyValuePair<K, V> implements Comparable
{
   public final K key;
   public final V value;

   public KeyValueParamEntry(K key, V value)
   {
      super(key, value);
      // The fields mirror the pair's first and second for direct access.
      this.key = first;
      this.value = second;
   }

   public int compareKey(KeyValueParamEntry<K, V> other)
   {
      // Ordering uses the key alone; entries with equal keys compare as 0 whatever their values.
      return key.compareTo(other.key);
   }

   @Override
   public int compareTo(Object o)
   {
      return compareKey((KeyValueParamEntry)o);
   }
}
