// Stand-in, not the real class.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** Named values and sub-tags; a tag parsed from SNBT keeps its text as given. */
public class CompoundTag {
    private final Map<String, Object> map = new LinkedHashMap<>();
    private final String snbt;

    public CompoundTag() { this(null); }

    public CompoundTag(String snbt) { this.snbt = snbt; }

    public CompoundTag m_128469_(String key) { return map.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public boolean m_128471_(String key) { return map.get(key) instanceof Boolean b && b; }

    public void m_128379_(String key, boolean v) { map.put(key, v); }

    public void m_128365_(String key, CompoundTag v) { map.put(key, v); }

    public void m_128359_(String key, String v) { map.put(key, v); }

    public String m_128461_(String key) { return map.get(key) instanceof String s ? s : ""; }

    public void m_128473_(String key) { map.remove(key); }

    @Override public String toString() {
        if (snbt != null) return snbt;
        return map.entrySet().stream().map(e -> e.getKey() + ":" + (e.getValue() instanceof String s ? '"' + s + '"' : e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }
}
