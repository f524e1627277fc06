/*
 * Turns the error body of a failed Retrofit response into an error code, using the Retrofit
 * instance's own converter for the Errors type. getErrorMessage returns null when there is no
 * error body, the parsed error code when conversion yields an Errors object, and an empty string
 * when conversion fails or yields null. Failures are logged at debug level and are not rethrown.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.util;

import com.bridato.syncdrive.android.network.model.dv.job.Errors;
import com.minonia.android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.annotation.AnnotationTypeMismatchException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

@Singleton
public class ResponseConverterUtil {

    public final Retrofit retrofit;
    public final Log log;

    @Inject
    public ResponseConverterUtil(final Retrofit retrofit, final Log log) {
        this.retrofit = retrofit;
        this.log = log;
    }

    public Converter<ResponseBody, Errors> getErrorConverter() {
        // Find an appropriate converter based on the annotations and type.
        Annotation[] annotations = Errors.class.getAnnotations();
        // Retrofit uses the first registered converter factory that accepts the Errors type with
        // these annotations.
        return retrofit.responseBodyConverter(Errors.class, annotations);
    }

    public String getErrorMessage(final Response<?> response) {
        ResponseBody responseBody = response.errorBody();
        if (responseBody == null) {
            return null;
        }
        Converter<ResponseBody, Errors> converter = getErrorConverter();
        // The empty string marks a body that was present but gave no error code, as distinct from
        // the null returned above.
        String result = "";
        Errors errors;
        try {
            errors = converter.convert(responseBody);
            if (errors != null) {
                result = errors.getErrorCode();
            }
        } catch (AnnotationTypeMismatchException e) {
            log.d("ResponseConverterUtil",
                    "AnnotationTypeMismatchException %s", e.getMessage());
        } catch (Exception e) {
            log.d("ResponseConverterUtil",
                    "exception while converting error %s", e.getMessage());
        }
        return result;
    }
}
