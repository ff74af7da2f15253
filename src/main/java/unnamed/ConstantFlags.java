/*
 * Static holders read and written from several threads: volatile makes each write visible to other
 * threads' next read, but a compound update such as flags |= 0x40 is not atomic.
 */
package unnamed;

/**
 * Process-wide switches and protocol state shared by the client. The protocol fields follow the
 * server's upgrade handshake: a pending version becomes the active one when the next join packet
 * arrives with an upgrade pending. flags holds the feature bits of the active protocol
 * (0x08/0x10 chunk extras, 0x40 chat extras, 0x80 var-int data ids).
 */
public final class ConstantFlags {
    /**
     * A constant false, for hooks that are switched off.
     */
    public static final boolean DISABLED = false;
    /**
     * Like DISABLED, a compile-time constant, so users compile its value in and must be recompiled
     * if it changes.
     */
    public static final boolean USE_CUSTOM_SIDE_RENDER = false;

    public static volatile int flags;
    public static volatile int pendingProtocolVersion;
    public static volatile boolean upgradePending;

    public static volatile boolean autoSprint;
    public static volatile boolean swordBlocking;
    public static volatile boolean lookupsDisabled;
    public static volatile DimensionType dimensionOverride;

    private ConstantFlags() {
    }
}
