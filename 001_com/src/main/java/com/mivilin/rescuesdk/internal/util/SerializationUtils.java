/*
 * Converts an object to Java serialization bytes and back, using object streams over in-memory
 * byte arrays. serialize throws NotSerializableException for objects that are not Serializable,
 * and deserialize throws ClassNotFoundException when a class in the stream cannot be loaded.
 */
package com.mivilin.rescuesdk.internal.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializationUtils {
	public static byte[] serialize(Object object) throws java.io.IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(object);
		byte[] bytes = bos.toByteArray();
		oos.close();
		bos.close();
		return bytes;
	}

	public static Object deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		ObjectInputStream ois = new ObjectInputStream(bis);
		final Object o = ois.readObject();
		bis.close();
		ois.close();
		return o;
	}
}
