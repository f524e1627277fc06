/*
 * Static helpers shared by the network layer: a jittered exponential backoff, a lazily built XML
 * mapper, a slot for the shared Jackson converter factory, and a null-or-empty string check.
 */
package com.minonia.android.network.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlFactory;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.util.Random;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;

import retrofit2.converter.jackson.JacksonConverterFactory;

public class NetworkUtils {

    public static final Random random = new Random();

    /**
     * Truncates initialDelay to whole thousands before doubling, then adds 0 to 1000 of jitter.
     * For example, attempt 3 with delay 2500 gives 2 × 8 × 1000 = 16000, plus up to 1000. A delay
     * under 1000 yields only the jitter.
     */
    public static long computeBackoffDelay(final int attemptCount, final long initialDelay) {
        Double factor = Math.pow(2.0, attemptCount);
        return initialDelay / 1000L * factor.intValue() * 1000L + random.nextInt(1000 + 1);
    }

    /**
     * RetrofitBuilder fills and reads this under the NetworkUtils class lock.
     */
    public static JacksonConverterFactory jacksonConverterFactory;

    public static XmlMapper xmlMapper;

    /**
     * Static synchronized, so it shares the class monitor. The second inclusion call replaces the
     * first, leaving NON_EMPTY in effect, which also drops nulls.
     */
    public static synchronized XmlMapper getXmlMapper() {
        if (xmlMapper == null) {
            xmlMapper = new XmlMapper(new XmlFactory(XMLInputFactory.newInstance(), XMLOutputFactory.newInstance()));
            xmlMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            xmlMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            xmlMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        }
        return xmlMapper;
    }

    public static boolean isNullOrEmpty(String url) {
        return url == null || url.isEmpty();
    }
}
