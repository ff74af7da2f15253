/*
 * Wraps a fixed set of OpenGL 1.1 to 3.1 entry points as static methods that call LWJGL's native
 * ngl functions directly, passing function pointers cached in static final fields. The static
 * initializer copies each pointer and the APIUtil scratch buffers from the ContextCapabilities of
 * the context current when the class loads. The class must therefore first be touched on a thread
 * with a current context, and every later call goes to that context's driver functions. Methods
 * that take NIO buffers pass the address from BufferUtil and, where a count is needed, the
 * buffer's remaining element count. Helpers that create, delete or query a single value route it
 * through slot 0 of the shared ints buffer, and two methods also update LWJGL's own bookkeeping:
 * bindBuffer updates the StateTracker and clientActiveTexture updates the References object.
 */
package unnamed;

import dev.xdark.feder.BufferUtil;

import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

import org.lwjgl.opengl.APIUtil;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL31;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.opengl.References;
import org.lwjgl.opengl.StateTracker;

/**
 * Holds no instance state; all state is static and fixed after class initialization, except the
 * contents of the borrowed scratch buffers and the References field written by
 * clientActiveTexture.
 */
public final class GlTextureCalls {
	/**
	 * Capabilities of the context current on the loading thread; if none is current, class
	 * initialization fails and the class cannot be used. Public, so other code can read pointers
	 * and flags of the same context.
	 */
	public static final ContextCapabilities capabilities = GLContext.getCapabilities();
	/**
	 * Fetched once from the tracker's references stack at load time; clientActiveTexture always
	 * writes into this same object.
	 */
	private static final References references = capabilities.tracker.references_stack.getReferences();

	/**
	 * Scratch buffers are the APIUtil objects themselves, not copies, so anything else holding the
	 * same APIUtil sees and can overwrite their contents.
	 */
	static final IntBuffer lengths;
	/**
	 * Slot 0 is the hand-off cell for the single-name gen and delete helpers, drawBuffersSingle
	 * and the two single-value texture getters; a value read from it stays valid only until the
	 * next of these calls.
	 */
	static final IntBuffer ints;
	static final LongBuffer longs;
	static final FloatBuffer floats;
	static final DoubleBuffer doubles;

	// Scratch buffers and function pointers are taken once from the context current at class load.
	static {
		// Nothing in this block checks the pointers it copies; a wrapper whose function the
		// context lacks is only found out when that wrapper runs.
		APIUtil util = capabilities.util;
		lengths = util.lengths;
		ints = util.ints;
		longs = util.longs;
		floats = util.floats;
		doubles = util.doubles;
		// Each addr field is a blank static final, so Java requires exactly one assignment in this
		// block; a new wrapper needs both a field declaration and a line here.
		addrPushMatrix = capabilities.glPushMatrix;
		addrPopMatrix = capabilities.glPopMatrix;
		addrLoadIdentity = capabilities.glLoadIdentity;
		addrMatrixMode = capabilities.glMatrixMode;
		addrClear = capabilities.glClear;
		addrEnable = capabilities.glEnable;
		addrDisable = capabilities.glDisable;
		addrBindTexture = capabilities.glBindTexture;
		addrViewport = capabilities.glViewport;
		addrEnableClientState = capabilities.glEnableClientState;
		addrDisableClientState = capabilities.glDisableClientState;
		addrDepthFunc = capabilities.glDepthFunc;
		addrDepthMask = capabilities.glDepthMask;
		addrColorMaterial = capabilities.glColorMaterial;
		addrPolygonOffset = capabilities.glPolygonOffset;
		addrRotatef = capabilities.glRotatef;
		addrScalef = capabilities.glScalef;
		addrScaled = capabilities.glScaled;
		addrTranslatef = capabilities.glTranslatef;
		addrTranslated = capabilities.glTranslated;
		addrClearColor = capabilities.glClearColor;
		addrShadeModel = capabilities.glShadeModel;
		addrFinish = capabilities.glFinish;
		addrVertexPointer = capabilities.glVertexPointer;
		addrOrtho = capabilities.glOrtho;
		addrGetFloatv = capabilities.glGetFloatv;
		addrMultMatrixf = capabilities.glMultMatrixf;
		addrColor4f = capabilities.glColor4f;
		addrTexCoord2f = capabilities.glTexCoord2f;
		addrVertex3f = capabilities.glVertex3f;
		addrBlendFunc = capabilities.glBlendFunc;
		addrFogfv = capabilities.glFogfv;
		addrAlphaFunc = capabilities.glAlphaFunc;
		addrTexParameteri = capabilities.glTexParameteri;
		addrTexParameterf = capabilities.glTexParameterf;
		addrTexEnvi = capabilities.glTexEnvi;
		addrTexEnvfv = capabilities.glTexEnvfv;
		addrColorMask = capabilities.glColorMask;
		addrPolygonMode = capabilities.glPolygonMode;
		addrLightfv = capabilities.glLightfv;
		addrLightModelfv = capabilities.glLightModelfv;
		addrNormal3f = capabilities.glNormal3f;
		addrLineWidth = capabilities.glLineWidth;
		addrCallList = capabilities.glCallList;
		addrBegin = capabilities.glBegin;
		addrEnd = capabilities.glEnd;
		addrDrawArrays = capabilities.glDrawArrays;
		addrPushAttrib = capabilities.glPushAttrib;
		addrPopAttrib = capabilities.glPopAttrib;
		addrFogi = capabilities.glFogi;
		addrFogf = capabilities.glFogf;
		addrCullFace = capabilities.glCullFace;
		addrLogicOp = capabilities.glLogicOp;
		addrClearDepth = capabilities.glClearDepth;
		addrColorPointer = capabilities.glColorPointer;
		addrNormalPointer = capabilities.glNormalPointer;
		addrTexCoordPointer = capabilities.glTexCoordPointer;
		addrCallLists = capabilities.glCallLists;
		addrGetIntegerv = capabilities.glGetIntegerv;
		addrMultiDrawArrays = capabilities.glMultiDrawArrays;
		addrActiveTexture = capabilities.glActiveTexture;
		addrGenBuffers = capabilities.glGenBuffers;
		addrBufferData = capabilities.glBufferData;
		addrBufferSubData = capabilities.glBufferSubData;
		addrCopyBufferSubData = capabilities.glCopyBufferSubData;
		addrBindFramebuffer = capabilities.glBindFramebuffer;
		addrBindRenderbuffer = capabilities.glBindRenderbuffer;
		addrBindBuffer = capabilities.glBindBuffer;
		addrRenderbufferStorage = capabilities.glRenderbufferStorage;
		addrFramebufferRenderbuffer = capabilities.glFramebufferRenderbuffer;
		addrBlendFuncSeparate = capabilities.glBlendFuncSeparate;
		addrMultiTexCoord2f = capabilities.glMultiTexCoord2f;
		addrTexSubImage2D = capabilities.glTexSubImage2D;
		addrCopyTexSubImage2D = capabilities.glCopyTexSubImage2D;
		addrDeleteBuffers = capabilities.glDeleteBuffers;
		addrDeleteRenderbuffers = capabilities.glDeleteRenderbuffers;
		addrDeleteFramebuffers = capabilities.glDeleteFramebuffers;
		addrGenFramebuffers = capabilities.glGenFramebuffers;
		addrGenRenderbuffers = capabilities.glGenRenderbuffers;
		addrBlendEquation = capabilities.glBlendEquation;
		addrGetTexLevelParameteriv = capabilities.glGetTexLevelParameteriv;
		addrGenTextures = capabilities.glGenTextures;
		addrTexImage2D = capabilities.glTexImage2D;
		addrGetError = capabilities.glGetError;
		addrGenLists = capabilities.glGenLists;
		addrPixelStorei = capabilities.glPixelStorei;
		addrReadPixels = capabilities.glReadPixels;
		addrDeleteLists = capabilities.glDeleteLists;
		addrNewList = capabilities.glNewList;
		addrEndList = capabilities.glEndList;
		addrTexGeni = capabilities.glTexGeni;
		addrTexGenfv = capabilities.glTexGenfv;
		addrTexEnvf = capabilities.glTexEnvf;
		addrDeleteTextures = capabilities.glDeleteTextures;
		addrGetTexImage = capabilities.glGetTexImage;
		addrClientActiveTexture = capabilities.glClientActiveTexture;
		addrDrawBuffers = capabilities.glDrawBuffers;
		addrVertexAttribPointer = capabilities.glVertexAttribPointer;
		addrEnableVertexAttribArray = capabilities.glEnableVertexAttribArray;
		addrDisableVertexAttribArray = capabilities.glDisableVertexAttribArray;
		addrFlush = capabilities.glFlush;
		addrGenerateMipmap = capabilities.glGenerateMipmap;
		addrReadBuffer = capabilities.glReadBuffer;
		addrDrawBuffer = capabilities.glDrawBuffer;
		addrColor3f = capabilities.glColor3f;
		addrStencilFunc = capabilities.glStencilFunc;
		addrStencilMask = capabilities.glStencilMask;
		addrStencilOp = capabilities.glStencilOp;
		addrClearStencil = capabilities.glClearStencil;
		addrHint = capabilities.glHint;
		addrCheckFramebufferStatus = capabilities.glCheckFramebufferStatus;
		addrFramebufferTexture2D = capabilities.glFramebufferTexture2D;
		addrDrawElements = capabilities.glDrawElements;
		addrGetTexParameteriv = capabilities.glGetTexParameteriv;
	}
	/**
	 * One native pointer per wrapped GL function; some are shared by several wrappers, for example
	 * addrVertexPointer by vertexPointer and vertexPointerOffset, addrTexSubImage2D by all four
	 * texSubImage2D overloads and addrReadPixels by both readPixels overloads.
	 */
	private static final long addrPushMatrix;
	private static final long addrPopMatrix;
	private static final long addrLoadIdentity;
	private static final long addrMatrixMode;
	private static final long addrClear;
	private static final long addrEnable;
	private static final long addrDisable;
	private static final long addrBindTexture;
	private static final long addrViewport;
	private static final long addrEnableClientState;
	private static final long addrDisableClientState;
	private static final long addrDepthFunc;
	private static final long addrDepthMask;
	private static final long addrColorMaterial;
	private static final long addrPolygonOffset;
	private static final long addrRotatef;
	private static final long addrScalef;
	private static final long addrScaled;
	private static final long addrTranslatef;
	private static final long addrTranslated;
	private static final long addrClearColor;
	private static final long addrShadeModel;
	private static final long addrFinish;
	private static final long addrVertexPointer;
	private static final long addrOrtho;
	private static final long addrGetFloatv;
	private static final long addrMultMatrixf;
	private static final long addrColor4f;
	private static final long addrTexCoord2f;
	private static final long addrVertex3f;
	private static final long addrBlendFunc;
	private static final long addrFogfv;
	private static final long addrAlphaFunc;
	private static final long addrTexParameteri;
	private static final long addrTexParameterf;
	private static final long addrTexEnvi;
	private static final long addrTexEnvfv;
	private static final long addrColorMask;
	private static final long addrPolygonMode;
	private static final long addrLightfv;
	private static final long addrLightModelfv;
	private static final long addrNormal3f;
	private static final long addrLineWidth;
	private static final long addrCallList;
	private static final long addrBegin;
	private static final long addrEnd;
	private static final long addrDrawArrays;
	private static final long addrPushAttrib;
	private static final long addrPopAttrib;
	private static final long addrFogi;
	private static final long addrFogf;
	private static final long addrCullFace;
	private static final long addrLogicOp;
	private static final long addrClearDepth;
	private static final long addrColorPointer;
	private static final long addrNormalPointer;
	private static final long addrTexCoordPointer;
	private static final long addrCallLists;
	private static final long addrGetIntegerv;
	private static final long addrMultiDrawArrays;
	private static final long addrActiveTexture;
	private static final long addrGenBuffers;
	private static final long addrBufferData;
	private static final long addrBufferSubData;
	private static final long addrCopyBufferSubData;
	private static final long addrBindFramebuffer;
	private static final long addrBindRenderbuffer;
	private static final long addrBindBuffer;
	private static final long addrRenderbufferStorage;
	private static final long addrFramebufferRenderbuffer;
	private static final long addrBlendFuncSeparate;
	private static final long addrMultiTexCoord2f;
	private static final long addrTexSubImage2D;
	private static final long addrCopyTexSubImage2D;
	private static final long addrDeleteBuffers;
	private static final long addrDeleteRenderbuffers;
	private static final long addrDeleteFramebuffers;
	private static final long addrGenFramebuffers;
	private static final long addrGenRenderbuffers;
	private static final long addrBlendEquation;
	private static final long addrGetTexLevelParameteriv;
	private static final long addrGenTextures;
	private static final long addrTexImage2D;
	private static final long addrGetError;
	private static final long addrGenLists;
	private static final long addrPixelStorei;
	private static final long addrReadPixels;
	private static final long addrDeleteLists;
	private static final long addrNewList;
	private static final long addrEndList;
	private static final long addrTexGeni;
	private static final long addrTexGenfv;
	private static final long addrTexEnvf;
	private static final long addrDeleteTextures;
	private static final long addrGetTexImage;
	private static final long addrClientActiveTexture;
	private static final long addrDrawBuffers;
	private static final long addrVertexAttribPointer;
	private static final long addrEnableVertexAttribArray;
	private static final long addrDisableVertexAttribArray;
	private static final long addrFlush;
	private static final long addrGenerateMipmap;
	private static final long addrReadBuffer;
	private static final long addrDrawBuffer;
	private static final long addrColor3f;
	private static final long addrStencilFunc;
	private static final long addrStencilMask;
	private static final long addrStencilOp;
	private static final long addrClearStencil;
	private static final long addrHint;
	private static final long addrCheckFramebufferStatus;
	private static final long addrFramebufferTexture2D;
	private static final long addrDrawElements;
	private static final long addrGetTexParameteriv;

	/**
	 * Private, so the class is reached only through its static methods.
	 */
	private GlTextureCalls() {
	}

	/**
	 * Pushes onto the stack chosen by the last matrixMode call; each push must be matched by
	 * popMatrix on the same mode or that stack's depth drifts.
	 */
	public static void pushMatrix() {
		GL11.nglPushMatrix(addrPushMatrix);
	}

	public static void popMatrix() {
		GL11.nglPopMatrix(addrPopMatrix);
	}

	public static void loadIdentity() {
		GL11.nglLoadIdentity(addrLoadIdentity);
	}

	/**
	 * Chooses which stack pushMatrix, popMatrix, loadIdentity, rotate, scale, translate, ortho and
	 * multMatrix act on.
	 */
	public static void matrixMode(int mode) {
		GL11.nglMatrixMode(mode, addrMatrixMode);
	}

	public static void clear(int mask) {
		GL11.nglClear(mask, addrClear);
	}

	public static void enable(int cap) {
		GL11.nglEnable(cap, addrEnable);
	}

	public static void disable(int cap) {
		GL11.nglDisable(cap, addrDisable);
	}

	public static void bindTexture(int target, int texture) {
		GL11.nglBindTexture(target, texture, addrBindTexture);
	}

	public static void viewport(int x, int y, int width, int height) {
		GL11.nglViewport(x, y, width, height, addrViewport);
	}

	public static void enableClientState(int array) {
		GL11.nglEnableClientState(array, addrEnableClientState);
	}

	public static void disableClientState(int array) {
		GL11.nglDisableClientState(array, addrDisableClientState);
	}

	public static void depthFunc(int func) {
		GL11.nglDepthFunc(func, addrDepthFunc);
	}

	/**
	 * False freezes the depth buffer while depth testing still runs; clear with the depth bit then
	 * leaves it unchanged too.
	 */
	public static void depthMask(boolean flag) {
		GL11.nglDepthMask(flag, addrDepthMask);
	}

	public static void colorMaterial(int face, int mode) {
		GL11.nglColorMaterial(face, mode, addrColorMaterial);
	}

	public static void polygonOffset(float factor, float units) {
		GL11.nglPolygonOffset(factor, units, addrPolygonOffset);
	}

	public static void rotate(float angle, float x, float y, float z) {
		GL11.nglRotatef(angle, x, y, z, addrRotatef);
	}

	public static void scale(float x, float y, float z) {
		GL11.nglScalef(x, y, z, addrScalef);
	}

	public static void scaleDouble(double x, double y, double z) {
		GL11.nglScaled(x, y, z, addrScaled);
	}

	public static void translate(float x, float y, float z) {
		GL11.nglTranslatef(x, y, z, addrTranslatef);
	}

	public static void translateDouble(double x, double y, double z) {
		GL11.nglTranslated(x, y, z, addrTranslated);
	}

	public static void clearColor(float red, float green, float blue, float alpha) {
		GL11.nglClearColor(red, green, blue, alpha, addrClearColor);
	}

	public static void shadeModel(int mode) {
		GL11.nglShadeModel(mode, addrShadeModel);
	}

	public static void finish() {
		GL11.nglFinish(addrFinish);
	}

	/**
	 * The offset goes into the address argument, so GL reads it as a byte offset into the buffer
	 * bound to GL_ARRAY_BUFFER when one is bound, and as a client memory address otherwise.
	 */
	public static void vertexPointerOffset(int size, int type, int stride, long offset) {
		GL11.nglVertexPointer(size, type, stride, offset, addrVertexPointer);
	}

	/**
	 * GL only records this address and reads the vertex data at draw time, so the ByteBuffer must
	 * stay reachable and unchanged until the draws that use it have been issued.
	 */
	public static void vertexPointer(int size, int type, int stride, ByteBuffer pointer) {
		GL11.nglVertexPointer(size, type, stride, BufferUtil.bufferAddress(pointer), addrVertexPointer);
	}

	public static void ortho(double left, double right, double bottom, double top, double zNear, double zFar) {
		GL11.nglOrtho(left, right, bottom, top, zNear, zFar, addrOrtho);
	}

	/**
	 * GL writes as many floats as pname yields, for example 16 for GL_MODELVIEW_MATRIX, starting
	 * at the buffer's address; no size check is made here, so the caller must leave room.
	 */
	public static void getFloat(int pname, FloatBuffer params) {
		GL11.nglGetFloatv(pname, BufferUtil.bufferAddress(params), addrGetFloatv);
	}

	/**
	 * Reads 16 floats in column-major order from the buffer's address and multiplies them onto the
	 * current matrix.
	 */
	public static void multMatrix(FloatBuffer m) {
		GL11.nglMultMatrixf(BufferUtil.bufferAddress(m), addrMultMatrixf);
	}

	public static void color4(float red, float green, float blue, float alpha) {
		GL11.nglColor4f(red, green, blue, alpha, addrColor4f);
	}

	public static void texCoord2(float s, float t) {
		GL11.nglTexCoord2f(s, t, addrTexCoord2f);
	}

	public static void vertex3(float x, float y, float z) {
		GL11.nglVertex3f(x, y, z, addrVertex3f);
	}

	public static void blendFunc(int sfactor, int dfactor) {
		GL11.nglBlendFunc(sfactor, dfactor, addrBlendFunc);
	}

	/**
	 * The number of floats read depends on pname, for example four for GL_FOG_COLOR.
	 */
	public static void fog(int pname, FloatBuffer params) {
		GL11.nglFogfv(pname, BufferUtil.bufferAddress(params), addrFogfv);
	}

	public static void alphaFunc(int func, float ref) {
		GL11.nglAlphaFunc(func, ref, addrAlphaFunc);
	}

	public static void texParameteri(int target, int pname, int param) {
		GL11.nglTexParameteri(target, pname, param, addrTexParameteri);
	}

	public static void texParameterf(int target, int pname, float param) {
		GL11.nglTexParameterf(target, pname, param, addrTexParameterf);
	}

	public static void texEnvi(int target, int pname, int param) {
		GL11.nglTexEnvi(target, pname, param, addrTexEnvi);
	}

	/**
	 * With GL_TEXTURE_ENV_COLOR, four floats are read from the buffer's address.
	 */
	public static void texEnv(int target, int pname, FloatBuffer params) {
		GL11.nglTexEnvfv(target, pname, BufferUtil.bufferAddress(params), addrTexEnvfv);
	}

	public static void colorMask(boolean red, boolean green, boolean blue, boolean alpha) {
		GL11.nglColorMask(red, green, blue, alpha, addrColorMask);
	}

	public static void polygonMode(int face, int mode) {
		GL11.nglPolygonMode(face, mode, addrPolygonMode);
	}

	/**
	 * With GL_POSITION, four floats are read; a w of 0 makes the light directional, and the
	 * position is transformed by the modelview matrix current at this call.
	 */
	public static void light(int light, int pname, FloatBuffer params) {
		GL11.nglLightfv(light, pname, BufferUtil.bufferAddress(params), addrLightfv);
	}

	public static void lightModel(int pname, FloatBuffer params) {
		GL11.nglLightModelfv(pname, BufferUtil.bufferAddress(params), addrLightModelfv);
	}

	public static void normal3(float nx, float ny, float nz) {
		GL11.nglNormal3f(nx, ny, nz, addrNormal3f);
	}

	public static void lineWidth(float width) {
		GL11.nglLineWidth(width, addrLineWidth);
	}

	public static void callList(int list) {
		GL11.nglCallList(list, addrCallList);
	}

	/**
	 * Only vertex-attribute calls such as vertex3, texCoord2, color4 and normal3 may come between
	 * begin and end; most other GL calls there set GL_INVALID_OPERATION.
	 */
	public static void begin(int mode) {
		GL11.nglBegin(mode, addrBegin);
	}

	public static void end() {
		GL11.nglEnd(addrEnd);
	}

	public static void drawArrays(int mode, int first, int count) {
		GL11.nglDrawArrays(mode, first, count, addrDrawArrays);
	}

	/**
	 * Mask bits choose which attribute groups are saved; popAttrib restores the most recently
	 * pushed set, so pushes and pops must pair.
	 */
	public static void pushAttrib(int mask) {
		GL11.nglPushAttrib(mask, addrPushAttrib);
	}

	public static void popAttrib() {
		GL11.nglPopAttrib(addrPopAttrib);
	}

	public static void fogi(int pname, int param) {
		GL11.nglFogi(pname, param, addrFogi);
	}

	public static void fogf(int pname, float param) {
		GL11.nglFogf(pname, param, addrFogf);
	}

	public static void cullFace(int mode) {
		GL11.nglCullFace(mode, addrCullFace);
	}

	public static void logicOp(int opcode) {
		GL11.nglLogicOp(opcode, addrLogicOp);
	}

	public static void clearDepth(double depth) {
		GL11.nglClearDepth(depth, addrClearDepth);
	}

	/**
	 * Uses LWJGL's BO entry, so the offset is a byte offset into the buffer bound to
	 * GL_ARRAY_BUFFER.
	 */
	public static void colorPointerOffset(int size, int type, int stride, long offset) {
		GL11.nglColorPointerBO(size, type, stride, offset, addrColorPointer);
	}

	public static void colorPointer(int size, int type, int stride, ByteBuffer pointer) {
		GL11.nglColorPointer(size, type, stride, BufferUtil.bufferAddress(pointer), addrColorPointer);
	}

	/**
	 * Normals always have three components, so no size argument is passed.
	 */
	public static void normalPointer(int type, int stride, ByteBuffer pointer) {
		GL11.nglNormalPointer(type, stride, BufferUtil.bufferAddress(pointer), addrNormalPointer);
	}

	public static void normalPointerOffset(int type, int stride, long offset) {
		GL11.nglNormalPointerBO(type, stride, offset, addrNormalPointer);
	}

	public static void texCoordPointerOffset(int size, int type, int stride, long offset) {
		GL11.nglTexCoordPointerBO(size, type, stride, offset, addrTexCoordPointer);
	}

	public static void texCoordPointer(int size, int type, int stride, ByteBuffer pointer) {
		GL11.nglTexCoordPointer(size, type, stride, BufferUtil.bufferAddress(pointer), addrTexCoordPointer);
	}

	/**
	 * Each int from position to limit is one list name. Example: with 3 ints remaining, three
	 * lists run in buffer order, each offset by the current glListBase.
	 */
	public static void callLists(IntBuffer lists) {
		GL11.nglCallLists(lists.remaining(), GL11.GL_UNSIGNED_INT, BufferUtil.bufferAddress(lists), addrCallLists);
	}

	public static void getInteger(int pname, IntBuffer params) {
		GL11.nglGetIntegerv(pname, BufferUtil.bufferAddress(params), addrGetIntegerv);
	}

	/**
	 * The draw count comes from first alone, so count must hold at least first.remaining()
	 * entries. Example: first = {0, 4}, count = {4, 4} draws two 4-vertex runs.
	 */
	public static void multiDrawArrays(int mode, IntBuffer first, IntBuffer count) {
		GL14.nglMultiDrawArrays(mode, BufferUtil.bufferAddress(first), BufferUtil.bufferAddress(count), first.remaining(), addrMultiDrawArrays);
	}

	public static void activeTexture(int texture) {
		GL13.nglActiveTexture(texture, addrActiveTexture);
	}

	/**
	 * The new name lands in ints slot 0 and is read back at index 0, so it must be copied out
	 * before any other ints-based helper runs.
	 */
	public static int genBuffer() {
		IntBuffer buffer = ints;
		GL15.nglGenBuffers(1, BufferUtil.bufferAddress(buffer), addrGenBuffers);
		return buffer.get(0);
	}

	/**
	 * Passing 0 as the data address makes GL allocate size bytes of storage with undefined
	 * contents.
	 */
	public static void bufferData(int target, long size, int usage) {
		GL15.nglBufferData(target, size, 0L, usage, addrBufferData);
	}

	/**
	 * The byte size is the buffer's remaining count; GL copies the data during the call, so the
	 * buffer may be reused afterwards.
	 */
	public static void bufferData(int target, ByteBuffer data, int usage) {
		GL15.nglBufferData(target, data.remaining(), BufferUtil.bufferAddress(data), usage, addrBufferData);
	}

	/**
	 * Shifting by 2 multiplies by 4 bytes per float, done in long so that large buffers do not
	 * overflow int. Example: 6 floats remaining gives 24 bytes, and 600000000 floats gives
	 * 2400000000 bytes, beyond the int range.
	 */
	public static void bufferData(int target, FloatBuffer data, int usage) {
		GL15.nglBufferData(target, (long)data.remaining() << 2, BufferUtil.bufferAddress(data), usage, addrBufferData);
	}

	/**
	 * Same byte conversion as the FloatBuffer overload, since an int is also 4 bytes.
	 */
	public static void bufferData(int target, IntBuffer data, int usage) {
		GL15.nglBufferData(target, (long)data.remaining() << 2, BufferUtil.bufferAddress(data), usage, addrBufferData);
	}

	/**
	 * Writes remaining bytes at offset; offset plus that size must lie within the store made by
	 * bufferData, or GL rejects the call.
	 */
	public static void bufferSubData(int target, long offset, ByteBuffer data) {
		GL15.nglBufferSubData(target, offset, data.remaining(), BufferUtil.bufferAddress(data), addrBufferSubData);
	}

	/**
	 * Copies size bytes between the buffers bound to the two targets; the read and write ranges
	 * may not overlap when both targets name the same buffer.
	 */
	public static void copyBufferSubData(int readTarget, int writeTarget, long readOffset, long writeOffset, long size) {
		GL31.nglCopyBufferSubData(readTarget, writeTarget, readOffset, writeOffset, size, addrCopyBufferSubData);
	}

	public static void bindFramebuffer(int target, int framebuffer) {
		GL30.nglBindFramebuffer(target, framebuffer, addrBindFramebuffer);
	}

	public static void bindRenderbuffer(int target, int renderbuffer) {
		GL30.nglBindRenderbuffer(target, renderbuffer, addrBindRenderbuffer);
	}

	/**
	 * Records the binding in LWJGL's state tracker before binding in GL, so that LWJGL's own
	 * checks on bound buffers match the driver's state.
	 */
	public static void bindBuffer(int target, int buffer) {
		StateTracker.bindBuffer(capabilities, target, buffer);
		GL15.nglBindBuffer(target, buffer, addrBindBuffer);
	}

	public static void renderbufferStorage(int target, int internalformat, int width, int height) {
		GL30.nglRenderbufferStorage(target, internalformat, width, height, addrRenderbufferStorage);
	}

	public static void framebufferRenderbuffer(int target, int attachment, int renderbuftarget, int renderbuffer) {
		GL30.nglFramebufferRenderbuffer(target, attachment, renderbuftarget, renderbuffer, addrFramebufferRenderbuffer);
	}

	public static void blendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
		GL14.nglBlendFuncSeparate(srcRGB, dstRGB, srcAlpha, dstAlpha, addrBlendFuncSeparate);
	}

	public static void multiTexCoord2(int target, float s, float t) {
		GL13.nglMultiTexCoord2f(target, s, t, addrMultiTexCoord2f);
	}

	public static void texSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, ByteBuffer pixels) {
		GL11.nglTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, BufferUtil.bufferAddress(pixels), addrTexSubImage2D);
	}

	public static void texSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, FloatBuffer pixels) {
		GL11.nglTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, BufferUtil.bufferAddress(pixels), addrTexSubImage2D);
	}

	public static void texSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, IntBuffer pixels) {
		GL11.nglTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, BufferUtil.bufferAddress(pixels), addrTexSubImage2D);
	}

	/**
	 * The offset is read from the buffer bound to GL_PIXEL_UNPACK_BUFFER when one is bound.
	 */
	public static void texSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, long offset) {
		GL11.nglTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, offset, addrTexSubImage2D);
	}

	public static void copyTexSubImage2D(int target, int level, int xoffset, int yoffset, int x, int y, int width, int height) {
		GL11.nglCopyTexSubImage2D(target, level, xoffset, yoffset, x, y, width, height, addrCopyTexSubImage2D);
	}

	/**
	 * The absolute put returns the ints buffer itself, so the name is written to slot 0 and its
	 * address is handed to GL with a count of 1.
	 */
	public static void deleteBuffer(int buffer) {
		GL15.nglDeleteBuffers(1, BufferUtil.bufferAddress0(ints.put(0, buffer)), addrDeleteBuffers);
	}

	public static void deleteRenderbuffer(int renderbuffer) {
		GL30.nglDeleteRenderbuffers(1, BufferUtil.bufferAddress0(ints.put(0, renderbuffer)), addrDeleteRenderbuffers);
	}

	public static void deleteFramebuffer(int framebuffer) {
		GL30.nglDeleteFramebuffers(1, BufferUtil.bufferAddress0(ints.put(0, framebuffer)), addrDeleteFramebuffers);
	}

	public static int genFramebuffer() {
		IntBuffer buffer = ints;
		GL30.nglGenFramebuffers(1, BufferUtil.bufferAddress(buffer), addrGenFramebuffers);
		return buffer.get(0);
	}

	public static int genRenderbuffer() {
		IntBuffer buffer = ints;
		GL30.nglGenRenderbuffers(1, BufferUtil.bufferAddress(buffer), addrGenRenderbuffers);
		return buffer.get(0);
	}

	public static void blendEquation(int mode) {
		GL14.nglBlendEquation(mode, addrBlendEquation);
	}

	/**
	 * Answers through ints slot 0. Example: GL_TEXTURE_WIDTH at level 1 of a 256-wide texture
	 * returns 128.
	 */
	public static int getTexLevelParameteri(int target, int level, int pname) {
		IntBuffer buffer = ints;
		GL11.nglGetTexLevelParameteriv(target, level, pname, BufferUtil.bufferAddress(buffer), addrGetTexLevelParameteriv);
		return buffer.get(0);
	}

	public static int genTexture() {
		IntBuffer buffer = ints;
		GL11.nglGenTextures(1, BufferUtil.bufferAddress(buffer), addrGenTextures);
		return buffer.get(0);
	}

	/**
	 * Fills every remaining slot from position to limit; an empty buffer makes GL generate no
	 * names.
	 */
	public static void genTextures(IntBuffer textures) {
		GL11.nglGenTextures(textures.remaining(), BufferUtil.bufferAddress(textures), addrGenTextures);
	}

	public static void texImage2D(int target, int level, int internalformat, int width,
								  int height, int border, int format,
								  int type, ByteBuffer pixels) {
		// Unlike the other wrappers, the pixel address is obtained through bufferAddressSafe.
		GL11.nglTexImage2D(target,
			level,
			internalformat, width, height,
			border,
			format,
			type,
			BufferUtil.bufferAddressSafe(pixels),
			addrTexImage2D);
	}

	public static void texImage2D(int target, int level, int internalformat, int width,
								  int height, int border, int format,
								  int type, FloatBuffer pixels) {
		GL11.nglTexImage2D(target,
			level,
			internalformat, width, height,
			border,
			format,
			type,
			BufferUtil.bufferAddressSafe(pixels),
			addrTexImage2D);
	}

	public static void texImage2D(int target, int level, int internalformat, int width,
								  int height, int border, int format,
								  int type, IntBuffer pixels) {
		GL11.nglTexImage2D(target,
			level,
			internalformat, width, height,
			border,
			format,
			type,
			BufferUtil.bufferAddressSafe(pixels),
			addrTexImage2D);
	}

	/**
	 * Returns one recorded error flag and clears it; the call must be repeated until it returns
	 * GL_NO_ERROR to drain all flags.
	 */
	public static int getError() {
		return GL11.nglGetError(addrGetError);
	}

	/**
	 * Returns the first of range consecutive list names. Example: range 3 returning n reserves n,
	 * n+1 and n+2; GL returns 0 when it cannot reserve them.
	 */
	public static int genLists(int range) {
		return GL11.nglGenLists(range, addrGenLists);
	}

	public static void pixelStorei(int pname, int param) {
		GL11.nglPixelStorei(pname, param, addrPixelStorei);
	}

	public static void readPixels(int x, int y, int width, int height,
								  int format, int type,
								  IntBuffer pixels) {
		// The buffer must hold width times height pixels in format and type. Example: 16 by 16
		// GL_RGBA GL_UNSIGNED_BYTE needs 1024 bytes, or 256 ints.
		GL11.nglReadPixels(x, y, width, height, format, type, BufferUtil.bufferAddress(pixels), addrReadPixels);
	}

	public static void deleteLists(int list, int range) {
		GL11.nglDeleteLists(list, range, addrDeleteLists);
	}

	/**
	 * Must be closed with endList before another newList; commands issued in between are recorded,
	 * or recorded and run, as mode says.
	 */
	public static void newList(int list, int mode) {
		GL11.nglNewList(list, mode, addrNewList);
	}

	public static void endList() {
		GL11.nglEndList(addrEndList);
	}

	public static void texGeni(int coord, int pname, int param) {
		GL11.nglTexGeni(coord, pname, param, addrTexGeni);
	}

	public static void texGenfv(int coord, int pname, FloatBuffer params) {
		GL11.nglTexGenfv(coord, pname, BufferUtil.bufferAddress(params), addrTexGenfv);
	}

	public static void texEnvf(int target, int pname, float param) {
		GL11.nglTexEnvf(target, pname, param, addrTexEnvf);
	}

	/**
	 * Same slot-0 hand-off as deleteBuffer; a texture bound at delete time reverts to name 0 in
	 * GL.
	 */
	public static void deleteTexture(int texture) {
		GL11.nglDeleteTextures(1, BufferUtil.bufferAddress0(ints.put(0, texture)), addrDeleteTextures);
	}

	public static void getTexImage(int target, int level, int format, int type, IntBuffer pixels) {
		GL11.nglGetTexImage(target, level, format, type, BufferUtil.bufferAddress(pixels), addrGetTexImage);
	}

	public static void clientActiveTexture(int texture) {
		// Stores the unit index, not the enum, so LWJGL can track per-unit client state. Example:
		// GL_TEXTURE1 stores 1.
		references.glClientActiveTexture = texture - GL13.GL_TEXTURE0;
		GL13.nglClientActiveTexture(texture, addrClientActiveTexture);
	}

	/**
	 * Routes the single buffer enum through ints slot 0 with a count of 1.
	 */
	public static void drawBuffersSingle(int buf) {
		GL20.nglDrawBuffers(1, BufferUtil.bufferAddress0(ints.put(0, buf)), addrDrawBuffers);
	}

	/**
	 * Each int from position to limit is one draw buffer enum, matched to fragment outputs in
	 * order.
	 */
	public static void drawBuffers(IntBuffer bufs) {
		GL20.nglDrawBuffers(bufs.remaining(), BufferUtil.bufferAddress(bufs), addrDrawBuffers);
	}

	public static void vertexAttribPointer(int index, int size, int type, boolean normalized, int stride, ByteBuffer pointer) {
		GL20.nglVertexAttribPointer(index, size, type, normalized, stride, BufferUtil.bufferAddress(pointer), addrVertexAttribPointer);
	}

	public static void vertexAttribPointerOffset(int index, int size, int type, boolean normalized, int stride, long offset) {
		// Uses the BO entry, so the offset is read within the buffer bound to GL_ARRAY_BUFFER.
		GL20.nglVertexAttribPointerBO(index, size, type, normalized, stride, offset, addrVertexAttribPointer);
	}

	public static void enableVertexAttribArray(int index) {
		GL20.nglEnableVertexAttribArray(index, addrEnableVertexAttribArray);
	}

	public static void disableVertexAttribArray(int index) {
		GL20.nglDisableVertexAttribArray(index, addrDisableVertexAttribArray);
	}

	public static void flush() {
		GL11.nglFlush(addrFlush);
	}

	public static void generateMipmap(int target) {
		// Builds every level below the base from the base level of the texture bound to target, so
		// the base image must be uploaded first.
		GL30.nglGenerateMipmap(target, addrGenerateMipmap);
	}

	public static void readBuffer(int mode) {
		GL11.nglReadBuffer(mode, addrReadBuffer);
	}

	public static void drawBuffer(int mode) {
		GL11.nglDrawBuffer(mode, addrDrawBuffer);
	}

	public static void color3(float red, float green, float blue) {
		GL11.nglColor3f(red, green, blue, addrColor3f);
	}

	/**
	 * Float variant of readPixels; the same size rule applies, counted in floats for GL_FLOAT.
	 */
	public static void readPixels(int x, int y, int width, int height, int format, int type, final FloatBuffer pixels) {
		GL11.nglReadPixels(x, y, width, height, format, type, BufferUtil.bufferAddress(pixels), addrReadPixels);
	}

	public static void stencilFunc(int func, int ref, int mask) {
		// A fragment passes when (ref AND mask) compares by func against (stored AND mask).
		GL11.nglStencilFunc(func, ref, mask, addrStencilFunc);
	}

	public static void stencilMask(int mask) {
		GL11.nglStencilMask(mask, addrStencilMask);
	}

	public static void stencilOp(int fail, int zfail, int zpass) {
		GL11.nglStencilOp(fail, zfail, zpass, addrStencilOp);
	}

	public static void clearStencil(int s) {
		GL11.nglClearStencil(s, addrClearStencil);
	}

	public static void hint(int target, int mode) {
		GL11.nglHint(target, mode, addrHint);
	}

	public static int checkFramebufferStatus(int target) {
		// Returns GL_FRAMEBUFFER_COMPLETE only when the framebuffer bound to target can be
		// rendered to; any other value names the reason.
		return GL30.nglCheckFramebufferStatus(target, addrCheckFramebufferStatus);
	}

	public static void framebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
		GL30.nglFramebufferTexture2D(target, attachment, textarget, texture, level, addrFramebufferTexture2D);
	}

	public static void drawElementsOffset(int mode, int count, int type, long indices) {
		// indices is a byte offset into the bound GL_ELEMENT_ARRAY_BUFFER. Example: count 6,
		// GL_UNSIGNED_SHORT, offset 12 reads six indices starting at the seventh.
		GL11.nglDrawElementsBO(mode, count, type, indices, addrDrawElements);
	}

	public static int getTexParameteri(int target, int pname) {
		// Answers through ints slot 0 like getTexLevelParameteri; the result must be copied out
		// before the next ints-based call.
		IntBuffer buffer = ints;
		GL11.nglGetTexParameteriv(target, pname, BufferUtil.bufferAddress(buffer), addrGetTexParameteriv);
		return buffer.get(0);
	}
}
