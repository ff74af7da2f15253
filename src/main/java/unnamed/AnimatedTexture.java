/*
 * Plays a flipbook animation in one region of an atlas texture. The constructor slices a raw RGBA
 * byte array into equal frames and builds a frame schedule from properties. Each upload call
 * counts one tick and, when the image changes, writes a frame into the atlas at (atlasX, atlasY).
 * The first successful upload resolves the texture id and copies the pixels into a direct buffer,
 * and only that buffer is read afterwards. With interpolation on, ticks between frame changes
 * upload a byte-wise blend of the current and next frame.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Properties;

public final class AnimatedTexture
{
    private String name = null;
    private String path = null;
    NamespacedId texture = null;
    private int glTextureId = -1;
    private int atlasX = 0;
    private int atlasY = 0;
    private int frameWidth = 0;
    private int frameHeight = 0;
    /**
     * Schedule in playback order: each entry's xPos picks the tile whose bytes are shown, yPos is
     * how many ticks it lasts, and rotation counts the ticks already spent on it.
     */
    private AnimationFrame[] frames = null;
    private int currentFrame = 0;
    private boolean interpolate = false;
    private int skip = 0;
    /**
     * Allocated only when interpolation is on, sized to exactly one frame, and refilled by each
     * blend.
     */
    private ByteBuffer interpolationBuffer = null;
    byte[] pixels = null;
    private ByteBuffer frameBuffer = null;
    private boolean visible = true;
    /**
     * Goes false for good when the atlas texture cannot be loaded, and every later upload then
     * does nothing.
     */
    private boolean valid = true;

    public AnimatedTexture(String name, byte[] pixels, String path, NamespacedId texture, int x, int y, int width, int height, Properties props)
    {
        this.name = name;
        this.path = path;
        this.texture = texture;
        atlasX = x;
        atlasY = y;
        frameWidth = width;
        frameHeight = height;
        // Four bytes per pixel, so a 16x16 frame takes 1024 bytes.
        int pixelsPerFrame = width * height * 4;

        // A length that is not a whole number of frames only warns, and the integer division below
        // drops the partial frame.
        if (pixels.length % pixelsPerFrame != 0)
        {
            CollectionUtil.warn("Invalid animated texture length: " + pixels.length + ", frameWidth: " + width + ", frameHeight: " + height);
        }

        this.pixels = pixels;
        int numFrames = pixels.length / pixelsPerFrame;
        Object tileProperty = props.get("tile.0");

        // With tile.0 present, the frame count becomes the number of consecutive tile.N keys, and
        // a gap stops the count.
        if (tileProperty != null)
        {
            for (int i = 0; props.get("tile." + i) != null; ++i)
            {
                numFrames = i + 1;
            }
        }

        int duration = CollectionUtil.parseInt((String)props.get("duration"), 1);
        duration = Math.max(duration, 1);
        frames = new AnimationFrame[numFrames];

        for (int i = 0; i < frames.length; ++i)
        {
            String frameStr = (String)props.get("tile." + i);
            int tile = CollectionUtil.parseInt(frameStr, i);
            // Without a tile.N key, frame i shows tile i, and durations below 1 are raised to 1:
            // duration=2 with duration.1=5 gives frame 0 two ticks and frame 1 five.
            int frameDuration = CollectionUtil.parseInt((String)props.get("duration." + i), duration);
            frameDuration = Math.max(frameDuration, 1);
            AnimationFrame dim = new AnimationFrame(tile, frameDuration);
            frames[i] = dim;
        }

        interpolate = CollectionUtil.parseBoolean(props.getProperty("interpolate"), false);
        skip = CollectionUtil.parseInt(props.getProperty("skip"), 0);

        if (interpolate)
        {
            interpolationBuffer = GlBuffers.createByteBuffer(pixelsPerFrame);
        }
    }

    /**
     * Returns true when the frame changes, and otherwise returns whether interpolation is on,
     * since then every tick needs a fresh blend. With a 3-tick frame, ticks 1 and 2 only count,
     * and tick 3 resets the counter and moves on, wrapping after the last frame.
     */
    public boolean advance()
    {
        AnimationFrame dim = getCurrentFrame();

        if (dim == null)
        {
            return false;
        }
        else
        {
            ++dim.rotation;

            if (dim.rotation < dim.yPos)
            {
                return interpolate;
            }
            else
            {
                dim.rotation = 0;
                ++currentFrame;

                if (currentFrame >= frames.length)
                {
                    currentFrame = 0;
                }

                return true;
            }
        }
    }

    public AnimationFrame getCurrentFrame()
    {
        return getFrame(currentFrame);
    }

    /**
     * Out-of-range indexes fall back to the first frame, so with four frames currentFrame + 1 = 4
     * yields frame 0. Returns null only when there are no frames.
     */
    public AnimationFrame getFrame(int index)
    {
        if (frames.length <= 0)
        {
            return null;
        }
        else
        {
            if (index < 0 || index >= frames.length)
            {
                index = 0;
            }

            AnimationFrame dim = frames[index];
            return dim;
        }
    }

    public int getFrameCount()
    {
        return frames.length;
    }

    /**
     * advance runs even while the texture is hidden, so the animation's timing keeps going.
     */
    public void upload(GameResourceManager textureManager, TextureManager renderEngine)
    {
        if (valid)
        {
            if (glTextureId < 0)
            {
                GlTexture tex = TextureLoader.load(textureManager, renderEngine, texture);

                if (tex == null)
                {
                    valid = false;
                    return;
                }

                glTextureId = tex.getGlTextureId();
            }

            if (frameBuffer == null)
            {
                // Copied once into a direct buffer, after which the array is released and
                // frameBuffer is the only source of frame data.
                frameBuffer = GlBuffers.createByteBuffer(pixels.length);
                frameBuffer.put(pixels);
                frameBuffer.flip();
                pixels = null;
            }

            // With the flags disabled every animation is visible; otherwise only those whose
            // texture id is safe-marked.
            visible = !RenderFlags.isEnabled() || RenderFlags.isSafeMarked(glTextureId);

            if (advance() && visible)
            {
                int numPixels = frameWidth * frameHeight * 4;
                AnimationFrame dim = getCurrentFrame();

                if (dim != null)
                {
                    // Byte offset of the frame's tile; a tile that would read past the buffer's
                    // end is skipped without any upload.
                    int offset = numPixels * dim.xPos;

                    if (offset + numPixels > frameBuffer.limit())
                    {
                        return;
                    }

                    // Counter 0 means the frame just changed, so the exact tile is uploaded; later
                    // ticks blend toward the next frame.
                    if (interpolate && dim.rotation > 0)
                    {
                        if (skip <= 1 || dim.rotation % skip == 0)
                        {
                            // Weight is progress through the frame: tick 1 of 4 gives 0.25. Ticks
                            // filtered out by skip upload nothing and leave the last image in
                            // place.
                            double alpha = 1.0D * (double)dim.rotation / (double)dim.yPos;
                            AnimationFrame dimNext = getFrame(currentFrame + 1);
                            blend(dim, dimNext, alpha);
                        }
                    }
                    else
                    {
                        frameBuffer.position(offset);
                        GlStateManager.bindTexture(glTextureId);
                        GlTextureCalls.texSubImage2D(3553, 0, atlasX, atlasY, frameWidth, frameHeight, 6408, 5121, frameBuffer);
                    }
                }
            }
        }
    }

    /**
     * Returns without uploading if either tile lies beyond the buffer.
     */
    private void blend(AnimationFrame src, AnimationFrame dst, double alpha)
    {
        int numPixels = frameWidth * frameHeight * 4;
        int srcOffset = numPixels * src.xPos;

        if (srcOffset + numPixels > frameBuffer.limit())
        {
            return;
        }
        else
        {
            int dstOffset = numPixels * dst.xPos;

            if (dstOffset + numPixels > frameBuffer.limit())
            {
                return;
            }
            else
            {
                interpolationBuffer.clear();

                // Every byte is blended alike, alpha included, and absolute gets leave
                // frameBuffer's position untouched.
                for (int k = 0; k < numPixels; ++k)
                {
                    int srcPixel = frameBuffer.get(srcOffset + k) & 255;
                    int dstPixel = frameBuffer.get(dstOffset + k) & 255;
                    int pixel = lerp(srcPixel, dstPixel, alpha);
                    byte b = (byte)pixel;
                    interpolationBuffer.put(b);
                }

                interpolationBuffer.flip();
                GlStateManager.bindTexture(glTextureId);
                GlTextureCalls.texSubImage2D(3553, 0, atlasX, atlasY, frameWidth, frameHeight, 6408, 5121, interpolationBuffer);
            }
        }
    }

    /**
     * Truncates toward zero: 100 to 200 at 0.25 gives 125.
     */
    private int lerp(int p1, int p2, double alpha)
    {
        return (int)((double)p1 * (1.0D - alpha) + (double)p2 * alpha);
    }

    public String getName()
    {
        return name;
    }

    public String getPath()
    {
        return path;
    }

    public NamespacedId getTexture()
    {
        return texture;
    }

    public boolean isVisible()
    {
        return visible;
    }
}
