// ProtocolLib stand-in.
package com.comphenix.protocol.reflect;

public class StructureModifier<T> {
    private final Object[] fields = new Object[1];
    public T read(int index) { return (T) fields[index]; }
    public T readSafely(int index) { return index < fields.length ? read(index) : null; }
    public void write(int index, T value) { fields[index] = value; }
}
