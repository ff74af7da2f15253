/*
 * Moves pixel data into GL textures: first allocate a texture's levels, then upload images, int
 * pixel arrays or mipmap chains into them with sub-image writes. Every upload goes through the
 * shared static uploadBuffer in row chunks, so no chunk exceeds its 4194304-int capacity; image
 * uploads stage their rows in pixelBuffer first. The caller must bind the target before
 * uploadMipmapLevels, while the other public upload methods bind it themselves. Both buffers are
 * static and reused, so uploads must run one at a time. The static block also fills a 16 by 16
 * dynamic texture with a checker layout.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

/**
 * Загрузчик текстур.
 */
public class TextureUploader {
   
   /** Копировальный буфер */
   private static final IntBuffer uploadBuffer = GlBuffers.createIntBuffer(4194304);
   
   /** Динамическая текстура */
   public static final DynamicTexture dynamicTexture = new DynamicTexture(16, 16);
   /** Данные динамической текстуры */
   public static final int[] dynamicTextureData = dynamicTexture.getTextureData();
   
   /** Буфер пикселов */
   private static final int[] pixelBuffer = new int[4194304];
   
   public static int getBoundTexture() {
      return GlStateManager.getBoundTextureId();
   }

   public static void bindTexture(int textureId) {
      GlStateManager.bindTexture(textureId);
   }

   public static int uploadImage(int textureId, BufferedImage textureImage) {
      return uploadImageMipmaps(textureId, textureImage, false, false);
   }
   
   /**
    * Binds textureId and writes the pixels to level 0 at the origin, with non-linear filtering,
    * repeat wrap and no mipmaps; storage must already be allocated.
    */
   public static void uploadPixels(int textureId, int[] pixels, int width, int height) {
      setActiveTexture(textureId);
      uploadLevel(0, pixels, width, height, 0, 0, false, false, false);
   }
   
   /**
    * Builds a mip chain for an image whose level-0 row width is size. Level i takes buffers[i]
    * when it is non-null; otherwise it averages each 2x2 block of level i - 1, so buffers needs at
    * least mipmapCount + 1 entries. For size 16 at level 1, 256 source ints give 64, 8 per row,
    * and dst(x, y) reads source row 2y at columns 2x and 2x + 1, plus the next row.
    */
   public static int[][] generateMipmaps(int mipmapCount, int size, int[][] buffers) {
      int[][] results = new int[mipmapCount + 1][];
      results[0] = buffers[0];
      
      if (mipmapCount > 0) {
         for (int i = 1; i <= mipmapCount; ++i) {
            if (buffers[i] != null) {
               results[i] = buffers[i];
            } else {
               int[] src = results[i - 1];
               int[] dst = new int[src.length >> 2];
               int ix = size >> i;
               int srcUpperPos = ix << 1;
               int dstUpperPos = ix;
               int count = dst.length / dstUpperPos;
               
               for (int x = 0; x < dstUpperPos; ++x) {
                  for (int y = 0; y < count; ++y) {
                     int srcPos = 2 * (x + y * srcUpperPos);
                     dst[x + y * dstUpperPos] = averagePixels(
                           src[srcPos + 0],
                           src[srcPos + 1],
                           src[srcPos + 0 + srcUpperPos],
                           src[srcPos + 1 + srcUpperPos]);
                  }
               }
               
               results[i] = dst;
            }
         }
      }
      
      return results;
   }
   
   private static int averagePixels(int color1, int color2, int color3, int color4) {
      return ColorUtil.blendColors(color1, color2, color3, color4);
   }
   
   /**
    * The caller must bind the texture first, since uploadLevel does not. Level sizes and offsets
    * shrink by shifting: 64x32 at (16, 0) gives 16x8 at (4, 0) for level 2. Mipmap filtering is
    * chosen only when more than one level is given.
    */
   public static void uploadMipmapLevels(int[][] buffers, int width, int height, int xOffset, int yOffset, boolean linear, boolean clamped) {
      for (int level = 0; level < buffers.length; ++level) {
         uploadLevel(
               level, buffers[level],
               width >> level, height >> level,
               xOffset >> level, yOffset >> level,
               linear, clamped, buffers.length > 1);
      }
   }
   
   private static void uploadLevel(int level, int[] buffer, int width, int height, int xOffset, int yOffset, boolean linear, boolean clamped, boolean mipmapsVisible) {
      // Rows per chunk, chosen so that one chunk fits uploadBuffer. Width 4096 gives 1024 rows, so
      // 2048 rows upload in two chunks; a width of 0 throws ArithmeticException.
      final int maxRows = 4194304 / width;
      
      setFilter(linear, mipmapsVisible);
      setClamp(clamped);
      
      for (int offset = 0; offset < width * height; offset += width * maxRows) {
         int yPos = offset / width;
         int rows = Math.min(maxRows, height - yPos);
         fillUploadBuffer(buffer, offset, width * rows);
         GlStateManager.texSubImage2D(3553, level, xOffset, yOffset + yPos, width, rows, 32993, 33639, uploadBuffer);
      }
   }
   
   /**
    * Allocates a single level sized to the image, then uploads it at (0, 0); linear and clamped
    * select the filter and wrap settings.
    */
   public static int uploadImageMipmaps(int textureId, BufferedImage image, boolean linear, boolean clamped) {
      allocateTexture(textureId, image.getWidth(), image.getHeight());
      return uploadImageAt(textureId, image, 0, 0, linear, clamped);
   }

   /**
    * Works like uploadImageMipmaps but takes a PixelImage: storage is sized from its image, and
    * the data comes from its pixel array.
    */
   public static int uploadTexture(int textureId, PixelImage texture, boolean blur, boolean clamp) {
      BufferedImage image = texture.image;
      allocateTexture(textureId, image.getWidth(), image.getHeight());
      return uploadTextureAt(textureId, texture, 0, 0, blur, clamp);
   }

   public static void allocateTexture(int textureId, int width, int height) {
      allocateTextureLevels(textureId, 0, width, height);
   }
   
   /**
    * Binds the texture and sets four texture parameters from mipmapCount. It then allocates
    * storage for levels 0 to mipmapCount with null data, halving width and height at each level;
    * later sub-image uploads need this storage.
    */
   public static void allocateTextureLevels(int textureId, int mipmapCount, int width, int height) {
      bindTexture(textureId);
      setActiveTexture(textureId);
      if (mipmapCount >= 0) {
         GlStateManager.texParameteri(3553, 33085, mipmapCount);
         GlStateManager.texParameteri(3553, 33082, 0);
         GlStateManager.texParameteri(3553, 33083, mipmapCount);
         GlStateManager.texParameterf(3553, 34049, 0.0F);
      }
      
      for (int level = 0; level <= mipmapCount; ++level) {
         GlStateManager.texImage2D(3553, level, 6408, width >> level, height >> level, 0, 32993, 33639, null);
      }
   }
   
   /**
    * Binds, then uploads the whole image to level 0 at the given offset; returns textureId
    * unchanged.
    */
   public static int uploadImageAt(int textureId, BufferedImage image, int xOffset, int yOffset, boolean blur, boolean clamp) {
      setActiveTexture(textureId);
      uploadImageRegion(image, xOffset, yOffset, blur, clamp);
      return textureId;
   }
   
   public static int uploadTextureAt(int textureId, PixelImage texture, int xOffset, int yOffset, boolean blur, boolean clamp) {
      setActiveTexture(textureId);
      uploadTextureRegion(texture, xOffset, yOffset, blur, clamp);
      return textureId;
   }
   
   private static void copyImageToBuffer(BufferedImage image, int yPos, int width, int height, IntBuffer dst, int xOffset, int yOffset) {
      dst.clear();
      
      int xPos = 0;
      ColorModel cm = image.getColorModel();
      Raster raster = image.getRaster();
      int numBands = raster.getNumBands();
      int dataType = raster.getDataBuffer().getDataType();
      final Object data;
      
      switch (dataType) {
         case 0:
            data = new byte[numBands];
            break;
         case 1:
            data = new short[numBands];
            break;
         case 3:
            data = new int[numBands];
            break;
         case 4:
            data = new float[numBands];
            break;
         case 5:
            data = new double[numBands];
            break;
         default:
            throw new IllegalArgumentException("Unknown data buffer type: " + dataType);
      }
      
      for (int y = yPos; y < yPos + height; ++y) {
         for (int x = 0; x < width; ++x) {
            Object obj = raster.getDataElements(x, y, data);
            dst.put(cm.getRGB(obj));
         }
         
         xPos += xOffset;
      }
      
      dst.position(0).limit(yOffset);
   }
   
   private static void copyPixelsToBuffer(int[] pixels, int offset, int width, int height, IntBuffer dst, int xOffset, int yOffset) {
      dst.clear();
      
      int i = 0;
      int j = offset + height;
      
      for (int k = offset; k < j; ++k) {
         dst.put(pixels, i, width);
         i += xOffset;
      }
      
      dst.position(0).limit(yOffset);
   }
   
   /**
    * Sets both wrap parameters to one value, chosen by clamp.
    */
   public static void setClamp(boolean clamp) {
      int wrap = clamp ? 33071 : 10497;
      GlStateManager.texParameteri(3553, 10242, wrap);
      GlStateManager.texParameteri(3553, 10243, wrap);
   }
   
   private static void applyFilter(boolean blur) {
      setFilter(blur, false);
   }
   
   /**
    * Sets two filter parameters. Without blur, the first one comes from
    * CollectionUtil.getMipmapFilter() only when mipmaps are visible, so that setting has no effect
    * on single-level uploads.
    */
   public static void setFilter(boolean blur, boolean mipmapsVisible) {
      if (blur) {
         GlStateManager.texParameteri(3553, 10241, mipmapsVisible ? 9987 : 9729);
         GlStateManager.texParameteri(3553, 10240, 9729);
      } else {
         int filter = CollectionUtil.getMipmapFilter();
         GlStateManager.texParameteri(3553, 10241, mipmapsVisible ? filter : 9728);
         GlStateManager.texParameteri(3553, 10240, 9728);
      }
   }
   
   private static void uploadPixelBuffer(int[] buffer, int count) {
      fillUploadBuffer(buffer, 0, count);
   }
   
   /**
    * Resets the buffer, copies length ints from offset, then limits it to exactly length so GL
    * reads only this chunk; a length above 4194304 throws BufferOverflowException.
    */
   private static void fillUploadBuffer(int[] src, int offset, int length) {
      IntBuffer dst = uploadBuffer;
      dst.clear();
      dst.put(src, offset, length);
      dst.position(0).limit(length);
   }
   
   public static void setActiveTexture(int textureId) {
      GlStateManager.bindTexture(textureId);
   }

   /**
    * Returns null when the resource manager yields no image; an IOException from loading
    * propagates.
    */
   public static int[] getTexturePixels(GameResourceManager resourceManager, NamespacedId textureLocation) throws IOException {
      PixelImage tex = resourceManager.loadImage(textureLocation);
      return tex == null ? null : tex.getPixels();
   }

   /**
    * A null stream gives null without reading anything.
    */
   public static BufferedImage readImage(InputStream inputStream) {
      return inputStream == null ? null : ImageUtil2.readImageFromStream(ImageUtil2.toImageInputStream(inputStream));
   }

   /**
    * Flips rows in place through a one-row buffer. With an odd height the middle row stays put:
    * height 5 swaps rows 0 and 4, then 1 and 3.
    */
   public static void flipPixels(int[] pixels, int width, int height) {
      int[] buffer = new int[width];
      int halfHeight = height / 2;
      
      for (int upperDy = 0; upperDy < halfHeight; ++upperDy) {
         System.arraycopy(pixels, upperDy * width, buffer, 0, width);
         System.arraycopy(pixels, (height - 1 - upperDy) * width, pixels, upperDy * width, width);
         System.arraycopy(buffer, 0, pixels, (height - 1 - upperDy) * width, width);
      }
   }
   
   /**
    * Copies rows from the image with getRGB into pixelBuffer and then into uploadBuffer, chunk by
    * chunk, always to level 0. The texture must already be bound, as uploadImageAt ensures.
    */
   private static void uploadImageRegion(BufferedImage image, int xOffset, int yOffset, boolean blur, boolean clamp) {
      int imageWidth = image.getWidth();
      int imageHeight = image.getHeight();
      int maxRows = 4194304 / imageWidth;
      int[] rowBuffer = pixelBuffer;
      
      applyFilter(blur);
      setClamp(clamp);
      IntBuffer dst = uploadBuffer;
      
      for (int offset = 0; offset < imageWidth * imageHeight; offset += imageWidth * maxRows) {
         int yOffset2 = offset / imageWidth;
         int nextRows = Math.min(maxRows, imageHeight - yOffset2);
         int nextSize = imageWidth * nextRows;
         image.getRGB(0, yOffset2, imageWidth, nextRows, rowBuffer, 0, imageWidth);
         uploadPixelBuffer(rowBuffer, nextSize);
         GlStateManager.texSubImage2D(3553, 0, xOffset, yOffset + yOffset2, imageWidth, nextRows, 32993, 33639, dst);
      }
   }
   
   /**
    * Same chunked upload as uploadImageRegion, but the rows come from the PixelImage's pixel array
    * through ClientUtil.getRGB, and the image supplies only the size.
    */
   private static void uploadTextureRegion(PixelImage texture, int xOffset, int yOffset, boolean blur, boolean clamp) {
      BufferedImage image = texture.image;
      int imageWidth = image.getWidth();
      int imageHeight = image.getHeight();
      int maxRows = 4194304 / imageWidth;
      int[] rowBuffer = pixelBuffer;
      applyFilter(blur);
      setClamp(clamp);
      int[] colorData = texture.getPixels();
      IntBuffer dst = uploadBuffer;
      
      for (int offset = 0; offset < imageWidth * imageHeight; offset += imageWidth * maxRows) {
         int yOffset2 = offset / imageWidth;
         int nextRows = Math.min(maxRows, imageHeight - yOffset2);
         int nextSize = imageWidth * nextRows;
         ClientUtil.getRGB(colorData, 0, yOffset2, imageWidth, nextRows, rowBuffer, 0, imageWidth);
         uploadPixelBuffer(rowBuffer, nextSize);
         GlStateManager.texSubImage2D(3553, 0, xOffset, yOffset + yOffset2, imageWidth, nextRows, 32993, 33639, dst);
      }
   }

   static {
      int[] grayPattern = new int[] {
            -524040, -524040, -524040, -524040,
            -524040, -524040, -524040, -524040};
      int[] blackPattern = new int[] {
            -16777216, -16777216, -16777216, -16777216,
            -16777216, -16777216, -16777216, -16777216};
      final int size = grayPattern.length;
      
      // Rows 0 to 7 get grayPattern then blackPattern, and rows 8 to 15 the reverse, making four 8
      // by 8 squares in a checker layout; updateDynamicTexture then pushes the data.
      for (int y = 0; y < 16; ++y) {
         System.arraycopy(y < size ? grayPattern : blackPattern, 0, dynamicTextureData, 16 * y, size);
         System.arraycopy(y < size ? blackPattern : grayPattern, 0, dynamicTextureData, 16 * y + size, size);
      }
      
      dynamicTexture.updateDynamicTexture();
   }
   
}
