/*
 * Stand-in for the GPU's OpenGL: a GL that draws nothing. Every call succeeds; names and counts
 * are 1, shaders compile and link, and a shader has no active uniforms or attributes.
 */
package com.torratra.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class NoGL implements InvocationHandler {

    /** A GL that is both libGDX's GL20 and Android's GL10. */
    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(NoGL.class.getClassLoader(),
                new Class<?>[] {GL10.class, GL20.class}, new NoGL());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (Integer) args[1];
            boolean count = pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES;
            ((IntBuffer) args[2]).put(0, count ? 0 : 1);
        }
        Class<?> type = method.getReturnType();
        if (type == int.class) {
            return 1;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == String.class) {
            return "";
        }
        return null;
    }
}
