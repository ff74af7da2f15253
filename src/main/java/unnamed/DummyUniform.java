/*
 * Gives code that writes uniforms an object of type GLUniform on which every value setter, from a
 * single float to a full 4x4 matrix, can be called with no effect.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

/**
 * A uniform whose setters all do nothing, so any value written to it is dropped. It is built with
 * no owning program.
 */
public final class DummyUniform extends GLUniform
{
    public DummyUniform() {
        // Named "dummy" and given a null ShaderProgram. None of the overrides below touch either
        // one.
        super("dummy", 4, 1, (ShaderProgram) null);
    }

    @Override
    public void setFloat(float x)
    {
    }

    @Override
    public void setVec2(float x, float y)
    {
    }

    @Override
    public void setVec3(float x, float y, float z)
    {
    }

    @Override
    public void setVec4(float x, float y, float z, float w)
    {
    }

    @Override
    public void setColor(float red, float green, float blue, float alpha)
    {
    }

    @Override
    public void setIntVec4(int x, int y, int z, int w)
    {
    }

    /**
     * A null or empty array is accepted and ignored.
     */
    @Override
    public void setFloatArray(float[] values)
    {
    }

    @Override
    public void setMatrix4(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33)
    {
    }

    /**
     * The Matrix4f is ignored as well, so even a null matrix passes without error.
     */
    @Override
    public void setMatrix(Matrix4f matrixIn)
    {
    }
}
