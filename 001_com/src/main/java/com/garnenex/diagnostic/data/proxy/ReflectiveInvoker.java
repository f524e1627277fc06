/*
 * Loads a named class through the Context's class loader and calls its methods reflectively. Each
 * Method is cached under a key made of the method name plus its argument count. Methods enter the
 * cache either up front through registerMethod with explicit parameter types, or lazily on the
 * first invokeCached, which infers the types from the arguments. The typed wrappers turn common
 * reflection failures into a default given by the caller.
 */
package com.garnenex.diagnostic.data.proxy;

import android.content.Context;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class ReflectiveInvoker {

	private final LogTag logger = new LogTag(ReflectiveInvoker.class);

	protected Context context;

	protected ClassLoader classLoader = null;

	protected Class profileClass = null;

	/**
	 * Keys ignore parameter types, so overloads with the same argument count share one entry, and
	 * whichever is stored first is used.
	 */
	private HashMap<String, Method> methodCache = new HashMap<String, Method>();

	protected ReflectiveInvoker(Context context, String className) throws ClassNotFoundException {
		this.context = context;
		classLoader = context.getClassLoader();
		// A missing class throws ClassNotFoundException out of the constructor.
		profileClass = classLoader.loadClass(className);
	}

	protected Object invokeMethod(String key, String name, Object receiver, Object... params) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {

		if ( !methodCache.containsKey(key) ) {
			// This runs only on a cache miss, and if getMethod throws, nothing is stored.
			methodCache.put(key, profileClass.getMethod(name, resolveParamTypes(params)));
		}

		return methodCache.get(key).invoke(receiver, params);
	}

	protected Object invokeCached(String name, Object receiver, Object... params) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {

		String key = buildCacheKeyFromArgs(name, params);

		return invokeMethod(key, name, receiver, params);
	}

	private Class[] resolveParamTypes(Object[] params) {
		final Class[] paramTypes = new Class[params.length];

		// For the arguments ("cpu.active", 3), String has no TYPE field and Integer's TYPE is int,
		// which gives [String.class, int.class].
		for ( int i = 0; i < params.length; i++ ) {
			// A null argument throws NullPointerException here, and the typed wrappers turn that
			// into their default.
			Class cls = params[i].getClass();

			try {
				// Boxed types expose their primitive class through a static TYPE field
				for ( Field fld : cls.getFields() ) {
					if ( "TYPE".equals(fld.getName()) ) {
						cls = (Class) fld.get(null);
						break;
					}
				}
			}
			catch ( Exception e ) {
				ErrorReporter2.getInstance().logError("Not a primitive", e);
			}

			paramTypes[i] = cls;
		}

		return paramTypes;
	}

	protected String buildCacheKey(String name, Class<?>... params) {
		StringBuilder key = new StringBuilder(name);

		// Zero or null parameters give the bare name, such as getNumCpuClusters, and two give
		// getAveragePower2. buildCacheKeyFromArgs follows the same rule, so registered and invoked
		// keys match.
		if ( params != null && params.length > 0 ) {
			key.append(params.length);
		}

		return key.toString();
	}

	private String buildCacheKeyFromArgs(String name, Object... params) {
		StringBuilder key = new StringBuilder(name);

		if ( params != null && params.length > 0 ) {
			key.append(params.length);
		}

		return key.toString();
	}

	protected double invokeForDouble(double defaultValue, String name, Object receiver, Object... params) {
		double d = defaultValue;
		try {
			// A null result fails unboxing with NullPointerException and yields the default. A
			// result of another type throws ClassCastException, which is not caught.
			d = (Double) invokeCached(name, receiver, params);
		}
		catch ( NoSuchMethodException e ) {
			logInvokeFailure(name, e);
		}
		catch ( IllegalAccessException e ) {
			logInvokeFailure(name, e);
		}
		catch ( InvocationTargetException e ) {
			logInvokeFailure(name, e);
		}
		catch ( NullPointerException e ) {
			logInvokeFailure(name, e);
		}
		return d;
	}

	protected int invokeForInt(int defaultValue, String name, Object receiver, Object... params) {
		int d = defaultValue;
		try {
			d = (Integer) invokeCached(name, receiver, params);
		}
		catch ( NoSuchMethodException e ) {
			logInvokeFailure(name, e);
		}
		catch ( IllegalAccessException e ) {
			logInvokeFailure(name, e);
		}
		catch ( InvocationTargetException e ) {
			logInvokeFailure(name, e);
		}
		catch ( NullPointerException e ) {
			logInvokeFailure(name, e);
		}
		return d;
	}

	protected void registerMethod(String name, Class<?>... params) throws NoSuchMethodException {
		registerMethodAlias(buildCacheKey(name, params), name, params);
	}

	protected void registerMethodAlias(String key, String name, Class<?>... params) throws NoSuchMethodException {
		// The first registration for a key wins, and a missing method throws NoSuchMethodException
		// to the caller.
		if ( !methodCache.containsKey(key) ) {
			Method method = profileClass.getMethod(name, params);
			methodCache.put(key, method);
		}
	}

	private void logInvokeFailure(String name, Throwable t) {
		StringBuilder message = new StringBuilder("Invoke ").append(name).append(" failed!");
	}
}
