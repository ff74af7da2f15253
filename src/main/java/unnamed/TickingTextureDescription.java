/*
 * Crash-report detail naming the texture for a ticked particle's FX layer: 0, 1 and 3 have names
 * and anything else reads "Unknown - n". Because tickParticle passes getFxLayer(), a layer-2
 * particle reports "Unknown - 2".
 */
package unnamed;

class TickingTextureDescription implements ReportDetail {
    final int textureType;
    final ParticleEngine engine;

    TickingTextureDescription(ParticleEngine engine, int textureType) {
        this.engine = engine;
        this.textureType = textureType;
    }

    public String describe() {
        if (textureType == 0) {
            return "MISC_TEXTURE";
        } else if (textureType == 1) {
            return "TERRAIN_TEXTURE";
        } else if (textureType == 3) {
            return "ENTITY_PARTICLE_TEXTURE";
        } else {
            return "Unknown - " + textureType;
        }
    }

    @Override
    public Object call() {
        return describe();
    }
}
