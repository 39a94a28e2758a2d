// Stand-in for AndEngine's VertexBufferObjectManager: with no OpenGL it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
