/*
 * Wraps one GL array buffer holding vertices of a fixed format. With no uploader, upload writes
 * straight into the buffer and keeps a vertex count for drawArrays. Once setUploader gets a
 * non-null uploader, upload and draw go to it with the shared UploadState. Because setUploader
 * deletes the GL buffer first, that buffer is gone from then on.
 */
package unnamed;

import java.nio.ByteBuffer;

public class VertexBuffer
{
    private int bufferId;
    private final VertexFormat format;
    private int vertexCount;
    private DynamicUploader uploader;
    private UploadState uploaderState;
    private int drawCount;

    public VertexBuffer(VertexFormat format)
    {
        this.format = format;
        this.bufferId = BufferObjects.genBuffer();
    }

    public void bind()
    {
        BufferObjects.bindBuffer(org.lwjgl.opengl.GL15.GL_ARRAY_BUFFER, bufferId);
    }

    public void upload(ByteBuffer buffer)
    {
        if (uploader != null)
        {
            uploader.upload(buffer, uploaderState);
        }
        else
        {
            bind();
            BufferObjects.bufferData(org.lwjgl.opengl.GL15.GL_ARRAY_BUFFER, buffer, 35044);
            unbind();
            // E.g. a 96-byte limit with a 24-byte format gives 4 vertices.
            vertexCount = buffer.limit() / format.getSize();
        }
    }

    public void draw(int mode)
    {
        // Replace the draw mode, if required
        if (drawCount > 0) mode = drawCount;

        if (uploader != null)
        {
            uploader.draw(mode, uploaderState);
        }
        else
        {
            GlStateManager.drawArrays(mode, 0, vertexCount);
        }
    }

    public void unbind()
    {
        BufferObjects.bindBuffer(org.lwjgl.opengl.GL15.GL_ARRAY_BUFFER, 0);
    }

    public void delete()
    {
        // bufferId becomes -1, so a second delete skips the GL call; the uploader field is cleared
        // before close.
        if (bufferId >= 0)
        {
            BufferObjects.deleteBuffer(bufferId);
            bufferId = -1;
        }
        DynamicUploader oldUploader = uploader;
        uploader = null;
        if (oldUploader != null) oldUploader.close();
    }

    public void setUploader(DynamicUploader uploader)
    {
        // A null argument is ignored, leaving the buffer and any current uploader in place.
        if (uploader != null)
        {
            delete();
            this.uploader = uploader;
            uploaderState = new UploadState();
        }
    }

    public DynamicUploader getUploader()
    {
        return uploader;
    }

    public int getDrawCount()
    {
        return drawCount;
    }

    public void setDrawCount(int drawCount)
    {
        this.drawCount = drawCount;
    }
}
