/*
 * Attenuation modes exposed to the client API, where a() returns the code: 0 for NONE, 2 for
 * LINEAR.
 */
package unnamed;

import dev.xdark.clientapi.sound.SoundRequest;

public enum SoundAttenuation implements SoundRequest.AttenuationType {
    NONE(0), LINEAR(2);

    private final int type;

    SoundAttenuation(int type) {
        this.type = type;
    }

    @Override
    public int a() {
        return this.type;
    }
}
