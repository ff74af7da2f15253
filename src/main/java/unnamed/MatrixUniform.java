/*
 * Holds a 4x4 float matrix uniform, uploading it through the ARB shader call when a location is
 * known and keeping the buffer for later element reads.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.ARBShaderObjects;

public final class MatrixUniform extends Uniform {
   private boolean transpose;
   private FloatBuffer data;

   public MatrixUniform(String name) {
      super(name);
   }

   public void setData(boolean transpose, FloatBuffer buffer) {
      this.transpose = transpose;
      this.data = buffer;
      int location = this.getLocation();
      if(location >= 0) {
         ARBShaderObjects.glUniformMatrix4ARB(location, transpose, buffer);
         this.refreshLocation();
      }

   }

   public float getElement(int col, int row) {
      FloatBuffer buffer = this.data;
      if(buffer == null) {
         return 0.0F;
      } else {
         // 4x4 matrix; the transpose flag swaps row and column order
         int index = this.transpose?row * 4 + col:col * 4 + row;
         return buffer.get(index);
      }
   }

   @Override
   protected void ensureSize(int size) {
   }

   @Override
   protected void allocate() {
      this.data = null;
   }
}
