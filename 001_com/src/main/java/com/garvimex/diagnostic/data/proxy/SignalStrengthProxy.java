/*
 * Reads signal values from a wrapped SignalStrength by reflection. Each getter names a method,
 * which the base class looks up on first use and then reuses from a static cache shared by all
 * instances. The getters take no arguments, so each cache key is just the method name. Unlike the
 * base class's invokeInt-style helpers, these getters let lookup and invocation exceptions reach
 * the caller instead of returning a default.
 */
package com.garvimex.diagnostic.data.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.telephony.SignalStrength;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Proxy for {@link android.telephony.SignalStrength}
 */
@SuppressLint("DiscouragedPrivateApi")
public class SignalStrengthProxy extends ProxyBase {

    /**
     * The object that every getter except getGsmLevel is invoked on; the constructor sets it and
     * getSignalStrength returns it.
     */
    public SignalStrength signalStrength;

    // Shared between instances.
    public static HashMap<String, Method> methodCache = new HashMap<>();

    public SignalStrengthProxy(Context context, SignalStrength modded) throws ClassNotFoundException {
        // The class is loaded by name through the context's class loader, so targetClass is
        // SignalStrength as that loader resolves it.
        super(context,SignalStrength.class.getName(),methodCache);
        this.signalStrength = modded;
    }

    /**
     * Calls the static newFromBundle(Bundle), which is why invoke gets a null receiver.
     * getDeclaredMethod also finds non-public methods, but only those declared on SignalStrength
     * itself, and the lookup is repeated on every call rather than cached.
     */
    @SuppressLint("PrivateApi")
    public static SignalStrength newFromBundle(Bundle bundle) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        Class<SignalStrength> newFromBundle = SignalStrength.class;
        Method getParts = newFromBundle.getDeclaredMethod("newFromBundle", (new Class[]{Bundle.class}));
        return (SignalStrength) getParts.invoke(null,bundle);
    }

    /**
     * With an empty argument array, keyForArgs returns the bare name and getMethod looks for a
     * public no-argument method; the Integer result is unboxed, so a null return throws
     * NullPointerException here.
     */
    public int getCdmaDbm() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getCdmaDbm", args), "getCdmaDbm", signalStrength, args);
    }

    public int getCdmaEcio() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getCdmaEcio", args), "getCdmaEcio", signalStrength, args);
    }

    public int getEvdoDbm() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getEvdoDbm", args), "getEvdoDbm", signalStrength, args);
    }

    public int getEvdoEcio() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getEvdoEcio", args), "getEvdoEcio", signalStrength, args);
    }

    public int getEvdoSnr() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getEvdoSnr", args), "getEvdoSnr", signalStrength, args);
    }

    /**
     * Invokes on the instance passed in rather than on the wrapped field, yet shares the single
     * cache entry keyed getGsmLevel.
     */
    public int getGsmLevel(SignalStrength SignalStrength) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getGsmLevel", args), "getGsmLevel", SignalStrength, args);
    }

    public int getLteCqi() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException{
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getLteCqi", args), "getLteCqi", signalStrength, args);
    }

    public int getLteLevel() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getLteLevel", args), "getLteLevel", signalStrength, args);
    }

    public int getLteRsrp() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getLteRsrp", args), "getLteRsrp", signalStrength, args);
    }

    public int getLteRsrq() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException{
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getLteRsrq", args), "getLteRsrq", signalStrength, args);
    }

    public int getLteRssnr() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getLteRssnr", args), "getLteRssnr", signalStrength, args);
    }

    public int getLteSignalStrength() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object[] args = new Object[0];
        return (Integer) invokeMethod(keyForArgs("getLteSignalStrength", args), "getLteSignalStrength", signalStrength, args);
    }

    public SignalStrength getSignalStrength(){
        return signalStrength;
    }
}
