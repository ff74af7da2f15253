// Replaces the client mod API's BlockPos; written from this project's callers.
package dev.xdark.clientapi.math;

import dev.xdark.clientapi.util.Rotation;

public interface BlockPos {
    BlockPos add(int dx, int dy, int dz);

    BlockPos up(int n);

    BlockPos down(int n);

    BlockPos north(int n);

    BlockPos south(int n);

    BlockPos west(int n);

    BlockPos east(int n);

    BlockPos rotate(Rotation rotation);
}
