/*
 * Holds the settings an HTTP client reads through INetworkConfig: timeouts, retry limits, buffer,
 * chunk and file sizes, headers, logging, cache and TLS objects. The constructor copies each
 * argument into a public field. readTimeout, retryDelay, retryPolicy and statusCodes are not
 * constructor parameters, so they keep their field defaults until a caller assigns them directly.
 * Only getMaxRetries and getStatusCodes are marked as interface overrides; every other setting is
 * read straight from its field.
 */
package com.bridato.syncdrive.android.network.model.networkconfig;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.util.sync.NetworkLoggerImpl;
import com.minonia.networkmanager.interfaces.INetworkConfig;
import com.minonia.networkmanager.interfaces.NetworkEventHandler;
import com.minonia.networkmanager.interfaces.TokenProvider;

import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkConfig implements INetworkConfig {
  /**
   * The -1 initializer is always replaced, because the constructor assigns connectTimeout;
   * readTimeout keeps its -1 unless it is set afterwards.
   */
  public long connectTimeout=-1L;
  public long readTimeout=-1L;
  /**
   * Filled from the constructor's maxRequestTimeout argument, since no parameter is named
   * callTimeout.
   */
  public long callTimeout;
  public int maxRetries;
  /**
   * Base delay in milliseconds before a retry; 0 until assigned, which retries at once.
   */
  public long retryDelay;
  /**
   * Below 1, a server-timed (Retry-After) retry happens once at most; 0 until assigned.
   */
  public int retryPolicy;
  public int bufferSize;
  /**
   * Null after construction, because the constructor never sets it, so getStatusCodes returns null
   * until a caller assigns a list.
   */
  public List<Integer> statusCodes;
  public int maxConnections;
  public TokenProvider tokenProvider;
  public long chunkSize;
  public long maxFileSize;
  public boolean compressionEnabled=false;
  public boolean loggingEnabled=false;
  public HttpLoggingInterceptor loggingInterceptor;
  public NetworkLoggerImpl networkLogger;
  /**
   * Final fixes only the map reference at construction; this class does nothing to stop changes to
   * the map's contents.
   */
  public final Map<String, List<String>> defaultHeaders;
  public final boolean followRedirects;
  public NetworkEventHandler eventHandler;
  public Cache httpCache;
  public SSLSocketFactory sslSocketFactory;
  public X509TrustManager trustManager;

  public NetworkConfig(long maxRequestTimeout, long connectTimeout, int maxRetries, int maxConnections, int bufferSize,long chunkSize, long maxFileSize, boolean compressionEnabled, TokenProvider tokenProvider, boolean loggingEnabled, HttpLoggingInterceptor loggingInterceptor, NetworkLoggerImpl networkLogger,  Map<String, List<String>> defaultHeaders, boolean followRedirects, NetworkEventHandler eventHandler, @Nullable Cache httpCache, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
    this.callTimeout =maxRequestTimeout;
    this.connectTimeout=connectTimeout;
    this.maxRetries=maxRetries;
    this.maxConnections=maxConnections;
    this.bufferSize=bufferSize;
    this.chunkSize=chunkSize;
    this.maxFileSize=maxFileSize;
    this.compressionEnabled=compressionEnabled;
    this.tokenProvider=tokenProvider;
    this.loggingEnabled=loggingEnabled;
    this.loggingInterceptor=loggingInterceptor;
    this.networkLogger=networkLogger;
    this.httpCache = httpCache;
    this.defaultHeaders=defaultHeaders;
    this.followRedirects=followRedirects;
    this.eventHandler=eventHandler;
    this.sslSocketFactory=sslSocketFactory;
    this.trustManager=trustManager;
  }

  public int getRetryPolicy() {
    return retryPolicy;
  }

  @Override
  public int getMaxRetries() {
    return maxRetries;
  }

  @Override
  public List<Integer> getStatusCodes() {
    return statusCodes;
  }

}
