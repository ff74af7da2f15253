/*
 * Four resource pack outcomes, with VALUES serving as the table ResourcePackStatusPacket decodes
 * against.
 */
package unnamed;

public enum ResourcePackStatus {
    SUCCESSFULLY_LOADED,
    DECLINED,
    FAILED_DOWNLOAD,
    ACCEPTED;

    public static final ResourcePackStatus[] VALUES = ResourcePackStatus.values();
}
