/*
 * Crash-report detail naming the texture for a render pass: 0 and 1 have names and anything else
 * reads "Unknown - n". Because renderParticles passes the layer, a failure in layer 2 reports
 * "Unknown - 2".
 */
package unnamed;

class RenderingTextureDescription implements ReportDetail {
    final int renderPass;
    final ParticleEngine engine;

    RenderingTextureDescription(ParticleEngine engine, int renderPass) {
        this.engine = engine;
        this.renderPass = renderPass;
    }

    public String describe() {
        if (renderPass == 0) {
            return "MISC_TEXTURE";
        } else if (renderPass == 1) {
            return "TERRAIN_TEXTURE";
        } else {
            return "Unknown - " + renderPass;
        }
    }

    @Override
    public Object call() {
        return describe();
    }
}
