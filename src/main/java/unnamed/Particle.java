/*
 * Base particle with position, motion, colour, age and an axis-aligned box, advanced once per tick
 * and drawn as a camera-facing textured quad. Each tick stores the current position as the
 * previous one, applies gravity and drag, and then moves the box through the world's collision
 * boxes one axis at a time. After the move, the position is read back from the box. Rendering
 * blends the previous and current position by partialTicks and subtracts the static camera fields,
 * so these must hold the camera position before any particle is drawn. Subclasses pick the texture
 * mode through getFxLayer: layer 0 uses a 16 by 16 grid index and layer 1 an atlas sprite.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.Random;

public class Particle implements dev.xdark.clientapi.particle.Particle {
   /**
    * One Random instance shared by every particle, so all random draws in these constructors come
    * from a single sequence.
    */
   private static final Random sharedRandom = ClientUtil.getRandom();
   /**
    * Template only; each particle takes its own copy because setBounds and offset change the box
    * in place.
    */
   private static final AxisAlignedBB2 emptyBox = new AxisAlignedBB2(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
   protected World2 world;
   protected double prevX;
   protected double prevY;
   protected double prevZ;
   protected double posX;
   protected double posY;
   protected double posZ;
   protected double motionX;
   protected double motionY;
   protected double motionZ;
   private AxisAlignedBB2 boundingBox;
   /**
    * Lazily created box reused by getSweptBox on every call after the first.
    */
   private AxisAlignedBB2 sweptBoxCache;
   protected boolean onGround;
   protected boolean collisionEnabled;
   protected boolean expired;
   protected float width;
   protected float height;
   protected final Random random;
   protected int spriteColumn;
   protected int spriteRow;
   protected float uOffset;
   protected float vOffset;
   protected int age;
   protected int maxAge;
   protected float scale;
   protected float gravity;
   protected float red;
   protected float green;
   protected float blue;
   protected float alpha;
   protected AtlasSprite sprite;
   protected float particleAngle;
   protected float prevParticleAngle;
   /**
    * Camera position shared by all particles; renderParticle subtracts it to get camera-relative
    * vertex positions.
    */
   public static double cameraX;
   public static double cameraY;
   public static double cameraZ;
   /**
    * Axis that a non-zero particleAngle rotates the quad corners around.
    */
   public static Vec3 cameraViewVec;

   /**
    * Sets up defaults with no motion. maxAge, scale and the texture offsets come from the shared
    * Random.
    */
   protected Particle(World2 world, double x, double y, double z) {
      this.boundingBox = emptyBox.copy();
      this.onGround = false;
      this.collisionEnabled = false;
      this.expired = false;
      this.width = 0.6F;
      this.height = 1.8F;
      this.random = sharedRandom;
      this.alpha = 1.0F;
      this.world = world;
      // Must come before setPosition, which centres the box using the current width. The 0.6/1.8
      // values set just above differ from 0.2, so setSize's change check passes and the box is
      // resized.
      this.setSize(0.2F, 0.2F);
      this.setPosition(x, y, z);
      this.prevX = x;
      this.prevY = y;
      this.prevZ = z;
      this.red = 1.0F;
      this.green = 1.0F;
      this.blue = 1.0F;
      Random rnd = this.random;
      this.uOffset = rnd.nextFloat() * 3.0F;
      this.vOffset = rnd.nextFloat() * 3.0F;
      // nextFloat is in [0, 1), so scale falls in [1.0, 2.0).
      this.scale = (rnd.nextFloat() * 0.5F + 0.5F) * 2.0F;
      // The divisor lies in [0.1, 1.0), giving maxAge from 40 (draw 0.0) down to 4 (draws near
      // 1.0, since 4.00004 truncates to 4).
      this.maxAge = (int)(4.0F / (rnd.nextFloat() * 0.9F + 0.1F));
      this.age = 0;
      // Collision is switched on last, after the earlier default of false.
      this.collisionEnabled = true;
   }

   /**
    * The given motion gets up to ±0.4 of jitter per axis. It is then rescaled to a random length
    * and lifted by 0.1 on Y.
    */
   public Particle(World2 world, double x, double y, double z, double motionX, double motionY, double motionZ) {
      this(world, x, y, z);
      this.motionX = motionX + (Math.random() * 2.0 - 1.0) * 0.4F;
      this.motionY = motionY + (Math.random() * 2.0 - 1.0) * 0.4F;
      this.motionZ = motionZ + (Math.random() * 2.0 - 1.0) * 0.4F;
      // Each Math.random() is in [0, 1), so speed is in [0.15, 0.45) and the final horizontal
      // magnitude in [0.06, 0.18).
      float speed = (float)(Math.random() + Math.random() + 1.0) * 0.15F;
      float length = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
      // Dividing by length gives a unit vector, which is then scaled by speed times 0.4. A
      // zero-length jittered vector would divide by zero.
      this.motionX = this.motionX / (double)length * (double)speed * 0.4000000059604645;
      this.motionY = this.motionY / (double)length * (double)speed * 0.4000000059604645 + 0.10000000149011612;
      this.motionZ = this.motionZ / (double)length * (double)speed * 0.4000000059604645;
   }

   /**
    * The 0.1 upward lift from the velocity constructor is taken out before scaling and put back
    * after. Example: motionY 0.2 with multiplier 0.5 gives (0.1 × 0.5) + 0.1 = 0.15.
    */
   public final Particle scaleVelocity(float multiplier) {
      this.motionX *= multiplier;
      this.motionY = (this.motionY - 0.10000000149011612) * multiplier + 0.10000000149011612;
      this.motionZ *= multiplier;
      return this;
   }

   /**
    * The box size is set from the base 0.2 each call and is not cumulative, while scale compounds.
    * setSize keeps the box's min corner, so the box grows from that corner rather than around the
    * centre.
    */
   public final Particle scaleParticle(float multiplier) {
      this.setSize(0.2F * multiplier, 0.2F * multiplier);
      this.scale *= multiplier;
      return this;
   }

   public final void setRgb(float red, float green, float blue) {
      this.red = red;
      this.green = green;
      this.blue = blue;
   }

   public final void setAlpha(float alpha) {
      this.alpha = alpha;
   }

   public boolean isBlendAdditive() {
      return false;
   }

   public final float getRedChannel() {
      return this.red;
   }

   public final float getGreenChannel() {
      return this.green;
   }

   public final float getBlueChannel() {
      return this.blue;
   }

   public final void setMaxAge(int maxAge) {
      this.maxAge = maxAge;
   }

   /**
    * Previous position is saved before moving so renderParticle can interpolate between ticks.
    */
   public void tick() {
      this.prevX = this.posX;
      this.prevY = this.posY;
      this.prevZ = this.posZ;
      // Post-increment: with maxAge 4, the fifth call marks the particle expired, and that call
      // still moves it.
      if (this.age++ >= this.maxAge) {
         this.setExpired();
      }

      // gravity defaults to 0, so particles only fall when a subclass sets it.
      this.motionY -= 0.04 * (double)this.gravity;
      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.9800000190734863;
      this.motionY *= 0.9800000190734863;
      this.motionZ *= 0.9800000190734863;
      if (this.onGround) {
         this.motionX *= 0.699999988079071;
         this.motionZ *= 0.699999988079071;
      }

   }

   /**
    * size is half the quad's edge. The rotation vectors span the camera-facing plane, and each
    * corner is the centre plus or minus these vectors times size.
    */
   public void renderParticle(BufferBuilder bbf, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
      float size = 0.1F * this.scale;
      float minU;
      float maxU;
      float minV;
      float maxV;
      if (this.sprite != null) {
         minU = this.sprite.getMinU();
         maxU = this.sprite.getMaxU();
         minV = this.sprite.getMinV();
         maxV = this.sprite.getMaxV();
      } else {
         // Layer-0 texture: index cells on a 16 by 16 grid. The cell width 0.0624375 is just under
         // 1/16 (0.0625).
         minU = (float)this.spriteColumn / 16.0F;
         maxU = minU + 0.0624375F;
         minV = (float)this.spriteRow / 16.0F;
         maxV = minV + 0.0624375F;
      }

      // Interpolated position relative to the camera; partialTicks 0 gives prev, 1 gives the
      // current position.
      float x = (float)(this.prevX + (this.posX - this.prevX) * (double)partialTicks - cameraX);
      float y = (float)(this.prevY + (this.posY - this.prevY) * (double)partialTicks - cameraY);
      float z = (float)(this.prevZ + (this.posZ - this.prevZ) * (double)partialTicks - cameraZ);
      int light = this.getLightColor(partialTicks);
      // Combined light packs sky light in the high 16 bits and block light in the low 16.
      int skyLight = light >> 16 & '\uffff';
      int blockLight = light & '\uffff';
      Vec3 corner1 = new Vec3(-rotateX * size - rotateZ * size, -rotateY * size, -rotateXZ * size - rotateYZ * size);
      Vec3 corner2 = new Vec3(-rotateX * size + rotateZ * size, rotateY * size, -rotateXZ * size + rotateYZ * size);
      Vec3 corner3 = new Vec3(rotateX * size + rotateZ * size, rotateY * size, rotateXZ * size + rotateYZ * size);
      Vec3 corner4 = new Vec3(rotateX * size - rotateZ * size, -rotateY * size, rotateXZ * size - rotateYZ * size);
      float angle = this.particleAngle;
      if (angle != 0.0F) {
         // rotate the corners around the camera view axis (quaternion rotation)
         Vec3 viewVec = cameraViewVec;
         // Angle is particleAngle plus its change since prevParticleAngle times partialTicks,
         // halved as a quaternion needs. The quaternion is (cos, sin × viewVec).
         float halfAngle = (angle + (angle - this.prevParticleAngle) * partialTicks) * 0.5F;
         float cos = MathHelper.cos(halfAngle);
         float sin = MathHelper.sin(halfAngle);
         float axisX = sin * (float)viewVec.x;
         float axisY = sin * (float)viewVec.y;
         float axisZ = sin * (float)viewVec.z;
         Vec3 axis = new Vec3(axisX, axisY, axisZ);
         // Each corner v below becomes 2(v·u)u + (w² − u·u)v + 2w(u × v), the rotation of v by the
         // unit quaternion (w, u).
         double cornerFactor = cos * cos - axis.dot(axis);
         double crossFactor = 2.0F * cos;
         corner1 = axis.scale(2.0 * corner1.dot(axis)).add(corner1.scale(cornerFactor)).add(axis.cross(corner1).scale(crossFactor));
         corner2 = axis.scale(2.0 * corner2.dot(axis)).add(corner2.scale(cornerFactor)).add(axis.cross(corner2).scale(crossFactor));
         corner3 = axis.scale(2.0 * corner3.dot(axis)).add(corner3.scale(cornerFactor)).add(axis.cross(corner3).scale(crossFactor));
         corner4 = axis.scale(2.0 * corner4.dot(axis)).add(corner4.scale(cornerFactor)).add(axis.cross(corner4).scale(crossFactor));
      }
      float red = this.red;
      float green = this.green;
      float blue = this.blue;
      float alpha = this.alpha;
      bbf.pos(x + corner1.x, y + corner1.y, z + corner1.z).tex(maxU, maxV).color(red, green, blue, alpha).lightmap(skyLight, blockLight).endVertex();
      bbf.pos(x + corner2.x, y + corner2.y, z + corner2.z).tex(maxU, minV).color(red, green, blue, alpha).lightmap(skyLight, blockLight).endVertex();
      bbf.pos(x + corner3.x, y + corner3.y, z + corner3.z).tex(minU, minV).color(red, green, blue, alpha).lightmap(skyLight, blockLight).endVertex();
      bbf.pos(x + corner4.x, y + corner4.y, z + corner4.z).tex(minU, maxV).color(red, green, blue, alpha).lightmap(skyLight, blockLight).endVertex();
   }

   public int getFxLayer() {
      return 0;
   }

   /**
    * Only layer-1 particles take an atlas sprite; any other layer throws. Subclass constructors
    * can call this because the overridden getFxLayer already applies.
    */
   public final void setSprite(AtlasSprite sprite) {
      if (this.getFxLayer() == 1) {
         this.sprite = sprite;
      } else {
         throw new RuntimeException("Invalid call to Particle.setTex, use coordinate methods");
      }
   }

   /**
    * Only layer 0 accepts a grid index. Example: index 37 gives column 5, row 2.
    */
   public final void setSpriteIndex(int index) {
      if (this.getFxLayer() != 0) {
         throw new RuntimeException("Invalid call to Particle.setMiscTex");
      } else {
         this.spriteColumn = index % 16;
         this.spriteRow = index / 16;
      }
   }

   public void advanceSpriteColumn() {
      ++this.spriteColumn;
   }

   public String toString() {
      return this.getClass().getSimpleName() + ", Pos (" + this.posX + ',' + this.posY + ',' + this.posZ + "), RGBA (" + this.red + ',' + this.green + ',' + this.blue + ',' + this.alpha + "), Age " + this.age;
   }

   public void setExpired() {
      this.expired = true;
   }

   /**
    * Does nothing if the size is unchanged. Otherwise the box keeps its min corner and takes width
    * on both X and Z.
    */
   public final void setSize(float width, float height) {
      if (width != this.width || height != this.height) {
         this.width = width;
         this.height = height;
         AxisAlignedBB2 box = this.getBoundingBox();
         box.setBounds(box.minX, box.minY, box.minZ, box.minX + (double)this.width, box.minY + (double)this.height, box.minZ + (double)this.width);
      }

   }

   /**
    * Centres the box horizontally on (x, z) with its bottom at y.
    */
   public final void setPosition(double x, double y, double z) {
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      float halfWidth = this.width / 2.0F;
      float height = this.height;
      this.getBoundingBox().setBounds(x - (double)halfWidth, y, z - (double)halfWidth, x + (double)halfWidth, y + (double)height, z + (double)halfWidth);
   }
   /**
    * Moves by the requested offset, clipped against world boxes when collision is on. Afterwards
    * the position, onGround and horizontal motion reflect the clipping.
    */
   public void move(double dx, double yy, double dz) {
      double originalDx = dx;
      double originalDy = yy;
      double originalDz = dz;
      AxisAlignedBB2 box = this.getBoundingBox();
      if (this.collisionEnabled) {
         // Gathers every collision box near the current box swept along the full requested motion.
         RecyclableArrayList list = this.world.getCollisionBoxes((Entity2)null, this.getSweptBox().expand(dx, yy, dz));
         int size = list.size();
         for(int i=0; i<size; i++) {
            AxisAlignedBB2 aabb = (AxisAlignedBB2)list.get(i);
            // Y is resolved first against every box and applied. X and Z are then clipped against
            // the already shifted box, so their order matters.
            yy = aabb.calculateYOffset(box, yy);
         }

         box.offset(0.0, yy, 0.0);

         for(int i=0; i<size; i++) {
            AxisAlignedBB2 aabb = (AxisAlignedBB2)list.get(i);
            dx = aabb.calculateXOffset(box, dx);
         }

         box.offset(dx, 0.0, 0.0);

         for(int i=0; i<size; i++) {
            AxisAlignedBB2 aabb = (AxisAlignedBB2)list.get(i);
            dz = aabb.calculateZOffset(box, dz);
         }

         // The list goes back to its pool here. All offsets are already computed, so it is not
         // read after this.
         list.recycle();

         box.offset(0.0, 0.0, dz);
      } else {
         box.offset(dx, yy, dz);
      }

      this.syncPositionFromBox();
      // an offset that differs from the requested one was clipped by a collision
      this.onGround = originalDy != yy && originalDy < 0.0;
      // Only horizontal motion is zeroed on a clip; motionY keeps its value.
      if (originalDx != dx) {
         this.motionX = 0.0;
      }

      if (originalDz != dz) {
         this.motionZ = 0.0;
      }

   }

   /**
    * Centre of the box on X and Z, bottom on Y, matching how setPosition lays the box out.
    */
   protected final void syncPositionFromBox() {
      AxisAlignedBB2 box = this.getBoundingBox();
      this.posX = (box.minX + box.maxX) / 2.0;
      this.posY = box.minY;
      this.posZ = (box.minZ + box.maxZ) / 2.0;
   }

   /**
    * Light is sampled at the block containing the current position, floored, not the interpolated
    * one.
    */
   public int getLightColor(float partialTicks) {
      return this.world.getCombinedLight(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ), 0);
   }

   public final boolean isAlive() {
      return !this.expired;
   }

   public final AxisAlignedBB2 getBoundingBox() {
      return this.boundingBox;
   }

   public final void setBoundingBox(AxisAlignedBB2 boundingBox) {
      this.boundingBox = boundingBox;
   }

   /**
    * After the first call, the same cached instance is returned, overwritten with the current
    * bounding box. Callers must not keep it across calls.
    */
   public final AxisAlignedBB2 getSweptBox() {
      AxisAlignedBB2 cached = this.sweptBoxCache;
      AxisAlignedBB2 box;
      if (cached == null) {
         box = this.getBoundingBox().copy();
         this.sweptBoxCache = box;
         return box;
      }
      box = cached.setFrom(this.getBoundingBox());
      return box;
   }

   @Override
   public dev.xdark.clientapi.particle.Particle multiplyVelocity(float multiplier) {
      // API adapter: applies scaleVelocity and returns the wrapped result of Adapters.wrap.
      return (dev.xdark.clientapi.particle.Particle) Adapters.wrap(scaleVelocity(multiplier));
   }

   @Override
   public dev.xdark.clientapi.particle.Particle multiplyScaleBy(float multiplier) {
      return (dev.xdark.clientapi.particle.Particle) Adapters.wrap(scaleParticle(multiplier));
   }

   @Override
   public void setColor(float red, float green, float blue, float alpha) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
   }

   @Override
   public float getRed() {
      return red;
   }

   @Override
   public float getGreen() {
      return green;
   }

   @Override
   public float getBlue() {
      return blue;
   }

   @Override
   public float getAlpha() {
      return alpha;
   }
}
