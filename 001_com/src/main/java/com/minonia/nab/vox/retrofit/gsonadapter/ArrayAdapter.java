/*
 * Gson TypeAdapter that lets a List field accept either a JSON array or a single JSON object.
 * Reading peeks at the next token. An object becomes a one-element list, an array is read element
 * by element, and any other value is skipped and yields null. Writing goes to the delegate
 * collection adapter, so the output is always a plain JSON array. Any failure while reading is
 * logged and rethrown as JsonParseException.
 */
package com.minonia.nab.vox.retrofit.gsonadapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArrayAdapter<T> extends TypeAdapter<List<T>> {
	public final Log log;
    public final Gson gson;
    public final Class elementType;
    public final TypeAdapter collectionAdapter;
    public final TypeAdapter jsonElementAdapter;

    public ArrayAdapter(final Log log, final Gson gson, final Class elementType, final TypeAdapter collectionAdapter, final TypeAdapter jsonElementAdapter) {
    	this.log = log;
        this.gson = gson;
        this.elementType = elementType;
        this.collectionAdapter = collectionAdapter;
        this.jsonElementAdapter = jsonElementAdapter;
    }

    @Override public final void write(final JsonWriter out, final List<T> value) throws IOException {
    	collectionAdapter.write(out, value);
    }
    
    @Override public final List<T> read(final JsonReader in) {
    	List<T> list = null;
    	try {
	    	final JsonToken json = in.peek();
            final TypeToken elemType = TypeToken.get((Type) elementType);

            //If this has only one container, it's easy: Just read the object and wrap it in a list.
	        if (json == JsonToken.BEGIN_OBJECT) {
	        	final JsonElement element = (JsonElement) jsonElementAdapter.read(in);
	        	// An empty object such as {} counts as no data and returns null, not a list
	        	// holding one empty element.
	        	if (element.getAsJsonObject().entrySet().isEmpty()) {
	        		return null;
	        	}
	            final T entry = (T) gson.fromJson(element, elemType);
	            list = new ArrayList<T>();
	            list.add(entry);
	            return list;
	        }
	
	        //If this has an array of containers, it's harder. We have to read those containers into the List
	        if (in.peek() == JsonToken.BEGIN_ARRAY) {
	            list = new ArrayList<T>();
	            in.beginArray();
	            while (in.hasNext()) {
	                // Each element is parsed straight from the stream, so [{...},{...}] gives a
	                // list of two.
	                list.add((T)gson.fromJson(in, elemType));
	            }
	            in.endArray();
	        } else {
	            // Consumes the unexpected value, such as a JSON null or a string, so the reader
	            // moves past it before the method returns.
	            in.skipValue();
	        }
    	} catch (Exception e) {
    		((LogImpl) log).error("ArrayAdapter", "Exception: ", e);
    		// Wrapping keeps the original exception as the cause, so any error, including an
    		// IOException from the reader, reaches the caller as JsonParseException.
    		throw new JsonParseException(e);
    	}
    	// Null when the value was neither an object nor an array.
    	return list;
    }
}
