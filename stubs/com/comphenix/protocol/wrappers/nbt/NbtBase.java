// ProtocolLib stand-in.
package com.comphenix.protocol.wrappers.nbt;

public interface NbtBase<T> {}
