/*
 * Gson factory that installs ArrayAdapter for List types whose type argument is a plain class. For
 * every other type it returns null, which makes Gson fall through to its remaining factories.
 */
package com.minonia.nab.vox.retrofit.gsonadapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public class ArrayAdapterFactory implements TypeAdapterFactory {
	public Log log;

	public ArrayAdapterFactory(Log log) {
		this.log = log;
	}
	
    @Override public final TypeAdapter create(final Gson gson, final TypeToken type) {
    	TypeAdapter typeAdapter = null;
    	try {
    		if (type.getRawType() == List.class) {
		    	// getDelegateAdapter skips this factory, so the adapter used for writing is the
		    	// next one Gson would pick and does not recurse back here.
		    	final TypeAdapter collectionAdapter = gson.getDelegateAdapter(this, type);
		    	final TypeAdapter jsonElementAdapter = gson.getAdapter(TypeToken.get(JsonElement.class));
		    	// For List<Foo> this is Foo. A raw List or a nested List<List<Foo>> fails the
		    	// cast, which is logged below and yields null.
		    	final Class elementType = (Class) ((ParameterizedType) type.getType()).getActualTypeArguments()[0];
		    	typeAdapter = new ArrayAdapter(log, gson, elementType, collectionAdapter, jsonElementAdapter);
	    	}
    	} catch (Exception e) {
    		((LogImpl) log).error("ArrayAdapterFactory", "Exception: ", e);
    	}
        return typeAdapter;
    }
}
