// Stand-in, not the real class.
package net.minecraft.network.syncher;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SynchedEntityData {
    public record DataValue<T>(int id, T value) {}

    private final Map<Integer, Object> values = new TreeMap<>();

    public void set(int id, Object value) { values.put(id, value); }

    public List<DataValue<?>> m_252804_() {
        if (values.isEmpty()) return null;
        return values.entrySet().stream().<DataValue<?>>map(e -> new DataValue<>(e.getKey(), e.getValue())).toList();
    }

    public void m_135356_(List<DataValue<?>> list) { list.forEach(v -> values.put(v.id(), v.value())); }
}
