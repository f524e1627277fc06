package com.avast.android.burger.event;

import androidx.annotation.Nullable;

import com.avast.analytics.sender.proto.CustomParam;
import com.avast.analytics.sender.proto.Event;
import com.avast.android.burger.BurgerConfig;
import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.dagger.AnalyticsModule;
import com.avast.android.burger.internal.dagger.ComponentHolder;
import com.avast.android.burger.internal.dagger.ConfigModule_GetBurgerConfigFactory;
import com.avast.android.burger.internal.dagger.DaggerBurgerComponent;
import com.avast.android.burger.util.LH;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import okio.ByteString;

/**
 * Base for all events. The constructor turns a Builder into the immutable protobuf Event, applying
 * the type prefix and merging the common custom params.
 */
public abstract class TemplateBurgerEvent {
    public final Event mEvent;

    public TemplateBurgerEvent(Builder builder) {
        // The type must be non-empty and must not contain null elements, or construction throws.
        if (builder.eventType == null || builder.eventType.isEmpty()) {
            throw new IllegalArgumentException("Event type is not set");
        }

        if (builder.eventType.contains(null)) {
            throw new IllegalArgumentException("Event type cannot contain null");
        }

        Event.Builder eventBuilder = new Event.Builder();
        // update default value of eventType base value to value if available globally

        if (builder.mBurgerConfig != null) {
            // Only a leading 0 is replaced; an explicit prefix is kept. The replacement is written
            // into the builder's own list, so a reused builder already carries the prefix.
            int eventTypePrefix = builder.eventType.get(0);

            // 0 is the default prefix
            if (eventTypePrefix == 0) {
                builder.eventType.set(0, builder.mBurgerConfig.getEventTypePrefix());
            }
        }

        eventBuilder.type(builder.eventType);


        List<CustomParam> tempParams = null;

        // The params are copied so that merging below does not alter the builder's list.
        if (builder.customParams != null && !builder.customParams.isEmpty()) {
            tempParams = new ArrayList<>(builder.customParams);
        }

        if (builder.mCommonCustomParams != null && !builder.mCommonCustomParams.isEmpty()) {
            if (tempParams == null) {
                tempParams = new ArrayList<>(builder.mCommonCustomParams);
            } else {
                //Selects common params that have the same key as event custom params, and use only common params
                for (int i = 0; i < tempParams.size(); i++) {
                    CustomParam customParam = tempParams.get(i);
                    for (int index = 0; index < builder.mCommonCustomParams.size(); index++) {
                        CustomParam param = builder.mCommonCustomParams.get(index);

                        if (customParam.key.equals(param.key)) {
                            // Stepping i back keeps the element that shifted into slot i from
                            // being skipped. Common params win on a key clash: event {a, b} with
                            // common {b, c} gives {a, common b, c}.
                            tempParams.remove(i);
                            i--;
                            break;
                        }
                    }
                }

                tempParams.addAll(builder.mCommonCustomParams);

            }
        }

        if (tempParams != null) {
            if (!eventBuilder.params.isEmpty()) {
                tempParams.addAll(eventBuilder.params);
            }
            eventBuilder.params(tempParams);
        }

        // The offset is in minutes, e.g. a UTC+2 zone gives 120.
        eventBuilder.time_zone(builder.timeZoneOffsetMinutes);
        // The event time is stored in whole seconds and truncated, e.g. 12345678 ms becomes 12345.
        eventBuilder.time(builder.timeMillis / 1000);

        // The blob type is written only together with a blob; without a blob it is ignored.
        if (builder.blob != null) {
            eventBuilder.blob(ByteString.of(builder.blob));
            eventBuilder.blob_type(builder.blobType);
        }

        mEvent = eventBuilder.build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        StringBuilder json = EventUtils.eventToJson(mEvent, true);

        return json.toString();
    }

    /**
     * Mutable input for TemplateBurgerEvent. The time and time zone are fixed when the builder is
     * created, not when the event is constructed.
     */
    public static final class Builder {

        public ArrayList<Integer> eventType;
        public ArrayList<CustomParam> customParams;

        @Inject
        @Nullable
        public List<CustomParam> mCommonCustomParams;

        @Inject
        @Nullable
        public BurgerConfig mBurgerConfig;

        public final long timeMillis;

        public final int timeZoneOffsetMinutes;

        public byte[] blob;
        public int blobType;

        /**
         * The constructor is private, so callers must use newBuilder(). Without an initialised
         * component, mCommonCustomParams and mBurgerConfig stay null, which means no prefix
         * substitution and no common params.
         */
        private Builder() {
            customParams = null;
            timeMillis = System.currentTimeMillis();
            // getOffset includes any daylight saving in effect at timeMillis.
            timeZoneOffsetMinutes = TimeZone.getDefault().getOffset(timeMillis) / 1000 / 60;

            blob = null;

            DaggerBurgerComponent injector = ComponentHolder.instance;
            if (injector != null) {
                BurgerConfigProvider configProvider = injector.burgerConfigProvider;
                List<CustomParam> commonCustomParams = AnalyticsModule.getCommonCustomParams(
                        ConfigModule_GetBurgerConfigFactory.getBurgerConfig(configProvider),
                        injector.longProvider.get());
                Preconditions.checkNotNull(commonCustomParams);
                mCommonCustomParams = commonCustomParams;
                mBurgerConfig = ConfigModule_GetBurgerConfigFactory.getBurgerConfig(configProvider);
            } else {
                LH.log.info("Init was not completed! Event will be valid for only internal library use!");
            }
        }

        /**
         * Each call appends, so the same key may be added more than once.
         */
        public final void addCustomParam(String key, String value) {
            if (customParams == null) {
                customParams = new ArrayList<>();
            }

            CustomParam.Builder builder = new CustomParam.Builder();
            builder.key(key);
            builder.value(value);
            customParams.add(builder.build());
        }

        public final void setEventType(int[] eventType) {
            // The type is copied into a mutable list because the event constructor may overwrite
            // index 0 in place.
            ArrayList<Integer> type = new ArrayList<>(eventType.length);

            for (int index = 0; index < eventType.length; index++) {
                type.add(eventType[index]);
            }
            this.eventType = type;
        }

        public final void setBlob(byte[] blob) {
            if (blob == null) {
                this.blob = null;
            } else {
                // The array is copied so that later changes to the caller's array do not reach the
                // event.
                this.blob = new byte[blob.length];
                System.arraycopy(blob, 0, this.blob, 0, blob.length);
            }
        }

        /**
         * blobType stays 0 unless this is called, and it is only used when a blob is set.
         */
        public final void setBlobTypeBinary() {
            this.blobType = 1;
        }

    }

}
