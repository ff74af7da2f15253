/*
 * Collects uniforms in the order they are added and applies operations to all of them at once.
 * Each add method builds a uniform of the class it returns, registers it and hands it back so the
 * caller can set its values. bindAll passes a shader handle to every uniform's setIndex, and
 * flushAll calls reset on each uniform.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UniformSet {
   private final List<Uniform> uniforms = new ArrayList<>();

   /**
    * Uniforms added after this call do not get the shader handle until bindAll runs again.
    */
   public void bindAll(int shader) {
      List list = this.uniforms;

      for(int i = 0; i < list.size(); ++i) {
         ((Uniform)list.get(i)).setIndex(shader);
      }

   }

   public void flushAll() {
      List list = this.uniforms;

      for(int i = 0; i < list.size(); ++i) {
         ((Uniform)list.get(i)).reset();
      }

   }

   public IntUniform addBool(String name) {
      IntUniform uniform = new IntUniform(name);
      this.uniforms.add(uniform);
      return uniform;
   }

   public IntVec2Uniform addInt(String name) {
      IntVec2Uniform uniform = new IntVec2Uniform(name);
      this.uniforms.add(uniform);
      return uniform;
   }

   public IntVec4Uniform addFloat(String name) {
      IntVec4Uniform uniform = new IntVec4Uniform(name);
      this.uniforms.add(uniform);
      return uniform;
   }

   public FloatUniform addVec2(String name) {
      FloatUniform uniform = new FloatUniform(name);
      this.uniforms.add(uniform);
      return uniform;
   }

   public Vec3Uniform addVec3(String name) {
      Vec3Uniform uniform = new Vec3Uniform(name);
      this.uniforms.add(uniform);
      return uniform;
   }

   public Vec4Uniform addVec4(String name) {
      Vec4Uniform uniform = new Vec4Uniform(name);
      this.uniforms.add(uniform);
      return uniform;
   }

   public MatrixUniform addMatrix4(String name) {
      MatrixUniform uniform = new MatrixUniform(name);
      this.uniforms.add(uniform);
      return uniform;
   }
}
