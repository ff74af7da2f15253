/*
 * Computes a difficulty factor once, from the difficulty, two elapsed times and the moon size, and
 * maps it onto a 0 to 1 scale for callers.
 */
package unnamed;

public final class LocalDifficulty {
    private final float difficultyFactor;

    public LocalDifficulty(Difficulty difficulty, long onlineTime, long chunkTime, float moonSize) {
        this.difficultyFactor = this.computeDifficulty(difficulty, onlineTime, chunkTime, moonSize);
    }

    public float getFactor() {
        return this.difficultyFactor;
    }

    public float getClampedDifficulty() {
        // Factors below 2 map to 0 and factors above 4 map to 1, with a linear scale between; for
        // example, 3 gives 0.5.
        if (this.difficultyFactor < 2.0F) {
            return 0.0F;
        } else {
            return this.difficultyFactor > 4.0F ? 1.0F : (this.difficultyFactor - 2.0F) / 2.0F;
        }
    }

    private float computeDifficulty(Difficulty difficulty, long onlineTime, long chunkTime, float moonSize) {
        if (difficulty == Difficulty.PEACEFUL) {
            return 0;
        } else {
            boolean hard = difficulty == Difficulty.HARD;
            float f = 0.75F;
            float g = MathHelper.clamp(((float)onlineTime + -72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
            f += g;
            float h = 0.0F;
            h += MathHelper.clamp((float)chunkTime / 3600000.0F, 0.0F, 1.0F) * (hard ? 1.0F : 0.75F);
            // The moon term is capped by g, so it adds nothing until onlineTime passes 72000. For
            // example, onlineTime 1512000, chunkTime 3600000 and moonSize 1 on HARD give 0.75 +
            // 0.25 + 1.25 = 2.25 before the multiplier.
            h += MathHelper.clamp(moonSize * 0.25F, 0.0F, g);
            if (difficulty == Difficulty.EASY) {
                h *= 0.5F;
            }

            f += h;
            return difficulty.getMultiplier() * f;
        }
    }
}
