/*
 * One post-processing step that draws a quad covering the output through a ShaderProgram, sampling
 * inputTarget as DiffuseSampler plus any auxiliary samplers, into outputTarget. addAuxiliary
 * appends to four parallel lists that render reads by shared index. setProjectionMatrix must be
 * called before render, which passes the stored matrix to ProjMat. render resets GL state, sets
 * the uniforms, clears and binds the output, draws, restores the masks, then unbinds the textures
 * it sampled. close releases the shader.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Matrix4f;

public final class ShaderPass {
    private final ShaderProgram shader;
    
    public final Framebuffer inputTarget;
    public final Framebuffer outputTarget;

    /**
     * Index i of auxNames, auxValues, auxWidths and auxHeights together describe one auxiliary
     * sampler; addAuxiliary appends to all four, so they stay the same length.
     */
    private final List<Object> auxValues;
    private final List<String> auxNames;
    private final IntList auxWidths;
    private final List<Integer> auxWidthList;
    private final IntList auxHeights;
    private final List<Integer> auxHeightList;

    private Matrix4f projectionMatrix;

    private final GameClient minecraft;

    public ShaderPass(GameClient minecraft, GameResourceManager resourceManager, String shaderJsonName, Framebuffer inputTarget, Framebuffer outputTarget) {
        auxValues = new ArrayList<>();
        auxNames = new ArrayList<>();
        auxWidths = new IntArrayList();
        // The same list object as auxWidths, not a copy; auxHeightList likewise shares auxHeights.
        auxWidthList = auxWidths;
        auxHeights = new IntArrayList();
        auxHeightList = auxHeights;
        
        this.minecraft = minecraft;
        shader = new ShaderProgram(resourceManager, shaderJsonName);
        this.inputTarget = inputTarget;
        this.outputTarget = outputTarget;
    }

    public void close() {
        shader.close();
    }

    public void addAuxiliary(String name, Object auxResource, int width, int height) {
        auxNames.add(auxNames.size(), name);
        auxValues.add(auxValues.size(), auxResource);
        auxWidths.add(auxWidths.size(), width);
        auxHeights.add(auxHeights.size(), height);
    }

    /**
     * Sets a white color, turns off blending, depth, alpha, fog, lighting and color material, and
     * binds texture 0, so state left by earlier drawing does not change this pass.
     */
    private void resetGlState() {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.disableDepth();
        GlStateManager.disableAlpha();
        GlStateManager.disableFog();
        GlStateManager.disableLighting();
        GlStateManager.disableColorMaterial();
        GlStateManager.enableTexture2D();
        GlStateManager.bindTexture(0);
    }

    public void setProjectionMatrix(Matrix4f matrixIn) {
        projectionMatrix = matrixIn;
    }

    public void render(float ticks) {
        resetGlState();
        inputTarget.unbindFramebuffer();
        // The viewport follows the output size; an 854 by 480 output gives viewport (0, 0, 854,
        // 480) and quad corners at those coordinates.
        float f = outputTarget.width;
        float f1 = outputTarget.height;
        GlStateManager.viewport(0, 0, (int)f, (int)f1);
        ShaderProgram shader = this.shader;
        shader.addSampler("DiffuseSampler", inputTarget);

        for (int i = 0; i < auxValues.size(); ++i) {
            shader.addSampler(auxNames.get(i), auxValues.get(i));
            // Uniform names follow the list position: the second auxiliary sets "AuxSize1" to its
            // width and height.
            GLUniform uniform1 = shader.getUniform("AuxSize" + i);
            uniform1.setVec2(auxWidths.getInt(i), auxHeights.getInt(i));
        }

        {
            GLUniform uniform = shader.getUniform("ProjMat");
            uniform.setMatrix(projectionMatrix);
        }
        {
            GLUniform uniform2 = shader.getUniform("InSize");
            uniform2.setVec2(inputTarget.width, inputTarget.height);
        }
        {
            GLUniform uniform3 = shader.getUniform("OutSize");
            uniform3.setVec2(f, f1);
        }
        {
            GLUniform uniform4 = shader.getUniform("Time");
            uniform4.setFloat(ticks);
        }

        {
            GameClient c = this.minecraft;
            GLUniform uniform5 = shader.getUniform("ScreenSize");
            // ScreenSize is the client display size, which may differ from both target sizes.
            uniform5.setVec2(c.displayWidth, c.displayHeight);
        }

        shader.useShader();
        // The output is cleared first and then bound for drawing with the argument false.
        outputTarget.framebufferClear();
        outputTarget.bindFramebuffer(false);
        // Depth writes stay off while the quad is drawn and are turned back on right after.
        GlStateManager.depthMask(false);
        GlStateManager.colorMask(true, true, true, true);
        Tessellator tessellator2 = minecraft.tessellator;
        BufferBuilder buffer = tessellator2.getBuffer();
        buffer.begin(7, VertexFormats.lineFormat);
        // The four vertices at (0,h), (w,h), (w,0) and (0,0) cover the whole output in opaque
        // white.
        buffer.pos(0.0, f1, 500.0).color(255, 255, 255, 255).endVertex();
        buffer.pos(f, f1, 500.0).color(255, 255, 255, 255).endVertex();
        buffer.pos(f, 0.0, 500.0).color(255, 255, 255, 255).endVertex();
        buffer.pos(0.0, 0.0, 500.0).color(255, 255, 255, 255).endVertex();
        tessellator2.draw();
        GlStateManager.depthMask(true);
        GlStateManager.colorMask(true, true, true, true);
        shader.endShader();
        outputTarget.unbindFramebuffer();
        // Textures are unbound for the input and for every auxiliary value that is a Framebuffer;
        // other auxiliary values are left alone.
        inputTarget.unbindFramebufferTexture();

        for (Object object : auxValues) {
            if (object instanceof Framebuffer) {
                ((Framebuffer)object).unbindFramebufferTexture();
            }
        }
    }

    public ShaderProgram getShader() {
        return shader;
    }
}
