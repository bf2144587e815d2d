// Stand-in for the GPU behind libGDX's AndroidGL20, whose methods are all JNI natives. Shaders
// compile and programs link, each with a non-zero handle; every other call draws nothing.
package gpu;

import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

@Implements(AndroidGL20.class)
public class ShadowAndroidGL20 {
	private static int handles = 0;

	@Implementation
	protected int glCreateShader(int type) {
		return ++handles;
	}

	@Implementation
	protected int glCreateProgram() {
		return ++handles;
	}

	@Implementation
	protected void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(0, pname == GL20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
	}
}
