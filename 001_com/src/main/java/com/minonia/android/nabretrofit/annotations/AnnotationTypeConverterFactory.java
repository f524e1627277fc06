/*
 * Retrofit converter factory that picks JSON or XML conversion per call from a Json or Xml
 * annotation and delegates to one of the two factories it was given. Request bodies are matched on
 * the method annotations and responses on the annotations Retrofit passes in. Returning null tells
 * Retrofit that this factory cannot handle the call, so Retrofit moves on to the next registered
 * converter factory.
 */
package com.minonia.android.nabretrofit.annotations;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class AnnotationTypeConverterFactory extends Converter.Factory {

    public final Converter.Factory jsonFactory;

    public final Converter.Factory xmlFactory;

    public AnnotationTypeConverterFactory(Converter.Factory jsonFactory, Converter.Factory xmlFactory) {
        this.jsonFactory = jsonFactory;
        this.xmlFactory = xmlFactory;
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] typeAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {

        // The first Json or Xml annotation in array order decides, so if a method carries both,
        // the earlier one wins and the rest are not looked at.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof Json) {
                return jsonFactory.requestBodyConverter(type, typeAnnotations, methodAnnotations, retrofit);
            } else if (annotation instanceof Xml) {
                return xmlFactory.requestBodyConverter(type, typeAnnotations, methodAnnotations, retrofit);
            }
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        for (Annotation annotation : annotations) {
            if (annotation instanceof Json) {
                return jsonFactory.responseBodyConverter(type, annotations, retrofit);
            } else if (annotation instanceof Xml) {
                return xmlFactory.responseBodyConverter(type, annotations, retrofit);
            }
        }
        return null;
    }
}
