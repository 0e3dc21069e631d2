// ProtocolLib stand-in.
package com.comphenix.protocol;

public class PacketType {
    public static class Play {
        public static class Client {
            public static final PacketType SET_CREATIVE_SLOT = new PacketType(), HELD_ITEM_SLOT = new PacketType(), CUSTOM_PAYLOAD = new PacketType();
        }
    }
}
