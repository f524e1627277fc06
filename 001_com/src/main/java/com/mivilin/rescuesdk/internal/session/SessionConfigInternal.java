package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.session.config.SessionConfig;
import com.mivilin.rescuesdk.internal.session.config.ChannelId;
import com.mivilin.rescuesdk.internal.session.config.ChannelNameAndCompanyId;
import com.mivilin.rescuesdk.internal.session.config.PinCode;
import com.mivilin.rescuesdk.internal.session.init.ChannelIdSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.ChannelNameAndCompanyIdSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.PrivateCodeSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.SessionRequestFactory;

import java.io.Serializable;

/**
 * A session configuration class for giving properties to a reverse session.
 */
public class SessionConfigInternal extends SessionConfig implements Serializable {

  private static final String DEFAULT_HOST = "secure.remote-support.example";
  private static final String EU_HOST = "secure-eu.remote-support.example";
  private String host = DEFAULT_HOST;
  private final SessionRequestFactory requestFactory;

  /**
   * Static and shared by every config. Each factory method reads it when it runs, so set it before
   * creating a config.
   */
  public static String companyId;

  /**
   * Create a config by channel id
   *
   * @param channelId unique id of the channel where the representative must be waiting
   *
   * @return new config instance
   */
  public static SessionConfigInternal forChannelId(String channelId) {
    ChannelIdSessionRequest.Factory factory =
      new ChannelIdSessionRequest.Factory(new ChannelId(channelId));
    factory.setName(companyId);
    return new SessionConfigInternal(factory);
  }

  /**
   * Create a config by channel name and company id
   *
   * @param channelName channel being watched by the representative
   * @param companyId   unique id of the company which the representative belongs to
   *
   * @return new config instance
   */
  public static SessionConfigInternal forChannelNameAndCompanyId(String channelName,
                                                                 String companyId) {
    ChannelNameAndCompanyIdSessionRequest.Factory factory =
      new ChannelNameAndCompanyIdSessionRequest.Factory(
        new ChannelNameAndCompanyId(channelName, companyId));
    // Passes the static field, not the companyId parameter. The parameter goes only into
    // ChannelNameAndCompanyId.
    factory.setName(SessionConfigInternal.companyId);
    return new SessionConfigInternal(factory);
  }

  /**
   * Create a config by private code
   *
   * @param privateCode a (also known as pin code) canonical code used for determining the channel
   *
   * @return new config instance
   */
  public static SessionConfigInternal forPrivateCode(String privateCode) {
    PrivateCodeSessionRequest.Factory factory =
      new PrivateCodeSessionRequest.Factory(new PinCode(privateCode));
    factory.setName(companyId);
    return new SessionConfigInternal(factory);

  }

  public SessionConfigInternal(SessionRequestFactory requestFactory) {
    this.requestFactory = requestFactory;
  }

  public SessionRequestFactory getRequestFactory() {
    return requestFactory;
  }

  public String getHost() {
    return host;
  }

  /**
   * A later call replaces the host set by useEuEnvironment, and the reverse also holds.
   */
  public void setHost(String host) {
    this.host = host;
  }

  @Override
  public String toString() {
    // Delegates to the request factory, so requestFactory must not be null when this is called.
    return requestFactory.toString();
  }

  @Override
  public void useEuEnvironment() {
    this.setHost(EU_HOST);
  }
}
