/*
 * Orders player entries by their game profile id through a one-step Guava ComparisonChain. The raw
 * compare casts both arguments to PlayerTextureHolder.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

final class ProfileIdComparator implements Comparator {
    public int compareProfiles(PlayerTextureHolder networkPlayerInfoIn, PlayerTextureHolder networkPlayerInfoIn2) {
        return ComparisonChain.start().compare(networkPlayerInfoIn.getGameProfile().getId(), networkPlayerInfoIn2.getGameProfile().getId()).result();
    }

    @Override
    public int compare(Object a, Object b) {
        return this.compareProfiles((PlayerTextureHolder) a, (PlayerTextureHolder) b);
    }
}
