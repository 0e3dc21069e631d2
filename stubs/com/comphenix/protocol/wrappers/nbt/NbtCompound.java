// ProtocolLib stand-in.
package com.comphenix.protocol.wrappers.nbt;

import java.util.*;

public class NbtCompound implements NbtBase<Map<String, Object>> {
    private final Map<String, Object> values = new LinkedHashMap<>();
    public boolean containsKey(String key) { return values.containsKey(key); }
    public Set<String> getKeys() { return values.keySet(); }
    public <T> NbtList<T> getList(String key) { return (NbtList<T>) values.get(key); }
    public NbtCompound getCompound(String key) { return (NbtCompound) values.get(key); }
    public byte getByte(String key) { return (Byte) values.get(key); }
    public NbtCompound put(String key, Object value) { values.put(key, value); return this; }
    public void remove(String key) { values.remove(key); }
    @Override
    public String toString() { return values.toString(); }
}
