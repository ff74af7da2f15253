/*
 * Decides whether a piston move can happen and which blocks it shifts or breaks, filling toMove
 * and toDestroy for the caller to read after canPush. canPush starts at the first block in the
 * push direction. tryAddBlock collects a line in the push direction plus any slime chain behind
 * it, and canMoveNeighbors adds blocks stuck to the sides of slime by calling tryAddBlock again.
 * The move fails if it would shift more than 12 blocks, or if an unpushable block or the piston
 * lies in the push line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PistonHelper {
   private final World2 world;
   private final BlockVector pistonPos;
   private final BlockVector fromPos;
   private final Direction facing;
   private final List<BlockVector> toMove = new ArrayList<>();
   private final List<BlockVector> toDestroy = new ArrayList<>();

   public PistonHelper(World2 world, BlockVector pistonPos, Direction facing, boolean extending) {
      this.world = world;
      this.pistonPos = pistonPos;
      // Retracting pulls the opposite way and starts two steps out from the piston instead of one.
      if (extending) {
         this.facing = facing;
         this.fromPos = pistonPos.step(facing);
      } else {
         this.facing = facing.getOpposite();
         this.fromPos = pistonPos.stepBy(facing, 2);
      }
   }

   public boolean canPush() {
      this.toMove.clear();
      this.toDestroy.clear();
      MutableBlockState state = this.world.getBlockState(this.fromPos);
      if (!PistonBaseBlock.canPush(state, this.world, this.fromPos, this.facing, false, this.facing)) {
         // If the first block cannot be pushed but breaks on push, the move still succeeds, with
         // that block as the only one destroyed.
         if (state.getPushReactionState() == PushMode.DESTROY) {
            this.toDestroy.add(this.fromPos);
            return true;
         } else {
            return false;
         }
      } else if (!this.tryAddBlock(this.fromPos, this.facing)) {
         return false;
      } else {
         // size() is read again on each pass because canMoveNeighbors appends entries, and those
         // new entries are checked too.
         for (int i = 0; i < this.toMove.size(); ++i) {
            BlockVector pos = this.toMove.get(i);
            if (this.world.getBlockState(pos).getOwnerBlock() == Blocks.SLIME_BLOCK && !this.canMoveNeighbors(pos)) {
               return false;
            }
         }

         return true;
      }
   }

   private boolean tryAddBlock(BlockVector pos, Direction dir) {
      MutableBlockState state = this.world.getBlockState(pos);
      Block2 block = state.getOwnerBlock();
      // Air, blocks that refuse this move, the piston and positions already listed add nothing and
      // do not stop the move.
      if (state.getMaterial() == BlockMaterial.AIR) {
         return true;
      } else if (!PistonBaseBlock.canPush(state, this.world, pos, this.facing, false, dir)) {
         return true;
      } else if (pos.equals(this.pistonPos)) {
         return true;
      } else if (this.toMove.contains(pos)) {
         return true;
      } else {
         // Counts pos itself: with 11 blocks already listed it fits (1 + 11 = 12), and with 12
         // listed it fails.
         int behind = 1;
         // no more than 12 blocks may be moved at once
         if (behind + this.toMove.size() > 12) {
            return false;
         } else {
            // Walks back through the slime chain and stops at air, an unpushable block or the
            // piston; behind ends as the chain length including pos.
            while (block == Blocks.SLIME_BLOCK) {
               BlockVector behindPos = pos.stepBy(this.facing.getOpposite(), behind);
               MutableBlockState behindState = this.world.getBlockState(behindPos);
               block = behindState.getOwnerBlock();
               if (behindState.getMaterial() == BlockMaterial.AIR
                  || !PistonBaseBlock.canPush(behindState, this.world, behindPos, this.facing, false, this.facing.getOpposite())
                  || behindPos.equals(this.pistonPos)) {
                  break;
               }

               ++behind;
               if (behind + this.toMove.size() > 12) {
                  return false;
               }
            }

            int added = 0;

            // Adds the chain with its far end first, ending with pos.
            for (int j = behind - 1; j >= 0; --j) {
               this.toMove.add(pos.stepBy(this.facing.getOpposite(), j));
               ++added;
            }

            int ahead = 1;

            while (true) {
               BlockVector aheadPos = pos.stepBy(this.facing, ahead);
               int index = this.toMove.indexOf(aheadPos);
               // A block ahead that is already listed means this group joins that line. The new
               // entries move in front of it, and then every slime block up to the end of the
               // moved group gets its sides checked.
               if (index > -1) {
                  this.reorderList(added, index);

                  for (int k = 0; k <= index + added; ++k) {
                     BlockVector movedPos = this.toMove.get(k);
                     if (this.world.getBlockState(movedPos).getOwnerBlock() == Blocks.SLIME_BLOCK && !this.canMoveNeighbors(movedPos)) {
                        return false;
                     }
                  }

                  return true;
               }

               MutableBlockState aheadState = this.world.getBlockState(aheadPos);
               if (aheadState.getMaterial() == BlockMaterial.AIR) {
                  return true;
               }

               // In the push line, unlike on the sides, an unpushable block or the piston blocks
               // the whole move.
               if (!PistonBaseBlock.canPush(aheadState, this.world, aheadPos, this.facing, true, this.facing) || aheadPos.equals(this.pistonPos)) {
                  return false;
               }

               // A block that breaks on push ends the line; it is destroyed instead of moved.
               if (aheadState.getPushReactionState() == PushMode.DESTROY) {
                  this.toDestroy.add(aheadPos);
                  return true;
               }

               if (this.toMove.size() >= 12) {
                  return false;
               }

               this.toMove.add(aheadPos);
               ++added;
               ++ahead;
            }
         }
      }
   }

   // moves the last 'count' entries so that they start at 'index'
   private void reorderList(int count, int index) {
      // Example: [A,B,C,D,E] with count 2 and index 1 gives head [A], tail [D,E] and middle [B,C],
      // so the list becomes [A,D,E,B,C].
      ArrayList head = new ArrayList<>(this.toMove.subList(0, index));
      ArrayList tail = new ArrayList<>(this.toMove.subList(this.toMove.size() - count, this.toMove.size()));
      ArrayList middle = new ArrayList<>(this.toMove.subList(index, this.toMove.size() - count));
      this.toMove.clear();
      this.toMove.addAll(head);
      this.toMove.addAll(tail);
      this.toMove.addAll(middle);
   }

   private boolean canMoveNeighbors(BlockVector pos) {
       for (Direction direction : Direction.VALUES) {
           // Only sides across the push axis are checked; the blocks ahead and behind are covered
           // by the line walk.
           if (direction.getAxis() != this.facing.getAxis()) {
               BlockVector neighbor = pos.step(direction);
               if (!this.tryAddBlock(neighbor, direction)) {
                   return false;
               }
           }
       }

      return true;
   }

   /**
    * Returns the live list, which the next canPush call clears.
    */
   public List<BlockVector> getToMove() {
      return this.toMove;
   }

   public List<BlockVector> getToDestroy() {
      return this.toDestroy;
   }
}
