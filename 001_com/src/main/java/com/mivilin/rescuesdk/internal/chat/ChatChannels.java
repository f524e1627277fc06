package com.mivilin.rescuesdk.internal.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the chat {@link com.mivilin.rescuesdk.internal.comm.VChannelItem VChannelItems}.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ChatChannels {
}
