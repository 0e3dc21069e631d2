// ProtocolLib stand-in.
package com.comphenix.protocol.wrappers.nbt;

import java.util.*;

public class NbtList<T> implements NbtBase<List<T>>, Iterable<T> {
    private final List<T> values;
    NbtList(T[] values) { this.values = new ArrayList<>(Arrays.asList(values)); }
    @Override
    public Iterator<T> iterator() { return values.iterator(); }
    @Override
    public String toString() { return values.toString(); }
}
