package com.avast.android.burger.event;

import android.text.TextUtils;

import com.avast.analytics.sender.proto.CustomParam;
import com.avast.analytics.sender.proto.Event;
import com.avast.android.burger.internal.config.DefaultBurgerConfigProvider;
import com.avast.android.burger.internal.dagger.ComponentHolder;
import com.avast.android.burger.internal.dagger.DaggerBurgerComponent;

import java.util.Iterator;
import java.util.Objects;

/**
 * Static helpers for building, validating, filtering and printing events.
 */
public final class EventUtils {

    /**
     * Appends AFID aka "apiKey" to the event. If the AFID is null, a previously added AFID is removed.
     * @param builder {@link TemplateBurgerEvent.Builder} to be used for appending the AFID
     * @return The modified builder
     */
    public static TemplateBurgerEvent.Builder addAfIdParam(TemplateBurgerEvent.Builder builder) {
        // If the library is not initialised, the builder is returned unchanged.
        DaggerBurgerComponent injector = ComponentHolder.instance;
        if(injector != null) {
            String apiKey = ((DefaultBurgerConfigProvider) injector.burgerConfigProvider).getConfig().getApiKey();
            if(apiKey != null) {
                builder.addCustomParam("af_id", apiKey);
            } else if(builder.customParams != null && !builder.customParams.isEmpty()){
                // the key is null, but the event builder already has an AFID param -> remove it
                for (CustomParam customParam : builder.customParams) {
                    if (Objects.equals(customParam.key, "af_id")) {
                        // The loop breaks right after removing, so only the first af_id entry goes
                        // and the loop never iterates over the modified list.
                        builder.customParams.remove(customParam);
                        break;
                    }
                }
            }
        }
        return builder;
    }

    public static void appendParam(StringBuilder target, CustomParam param) {
        // Each param is written as one quoted "key:value:num_value" string, e.g. key k, value v
        // and num_value 5 give "k:v:5".
        target.append('"').append(param.key).append(':').append(param.value).append(':').append(param.num_value).append('"');
    }

    /**
     * This returns true whenever the threshold or timestamp is not positive. Otherwise it passes
     * once the threshold has elapsed: timestamp 1000 with threshold 500 passes from 1500. With
     * strictView it also passes once less than half the threshold remains, so 1300 passes (200
     * left) and 1200 fails (300 left).
     */
    public static boolean isThresholdPassed(long thresholdMillis, long timestamp, boolean strictView) {
        boolean result = true;

        long currentTimestamp = System.currentTimeMillis();

        if (0 < thresholdMillis && 0 < timestamp) {
            result = currentTimestamp >= timestamp + thresholdMillis;

            if (strictView) {
                if (!result && ((timestamp + thresholdMillis - currentTimestamp) >= thresholdMillis / 2)) {
                    result = false;
                } else {
                    result = true;
                }
            }
        }

        return result;
    }


    /**
     * An event is valid only if it is non-null and its type has at least two parts.
     */
    public static boolean isValid(Event event) {
        if (event == null) {
            return false;
        }

        if (event.type.size() < 2) {
            return false;
        }
        return true;
    }

    /**
     * This output is for logging. The single-param and multi-param branches produce the same
     * comma-separated list, and asSubEventOfBurgerEvent wraps it in a "burgerEvent" object.
     */
    public static StringBuilder eventToJson(Event event, boolean asSubEventOfBurgerEvent) {
        StringBuilder json;
        json = new StringBuilder();

        if (asSubEventOfBurgerEvent) {
            json.append("{ \"burgerEvent\": {");
        }

        json.append("\"type\": \"").append(TextUtils.join(".", event.type)).append('"');
        json.append(",");
        json.append("\"time\": \"").append(event.time).append('"');
        json.append(",");
        json.append("\"customParams\": [");
        int eventParamSize = event.params.size();
        boolean first = true;

        if (eventParamSize == 1) {
            appendParam(json, event.params.get(0));
        } else if (eventParamSize > 1) {
            for (CustomParam param : event.params) {
                if (first) {
                    first = false;
                } else {
                    json.append(",");
                }
                appendParam(json, param);
            }
        }
        json.append("]");


        if (asSubEventOfBurgerEvent) {
            json.append("}}");
        }

        return json;
    }


    /**
     * A null event yields "null"; otherwise the type is printed dotted, e.g. "  type: 5.0.11"
     * inside braces.
     */
    public static String eventTypeToString(Event event) {
        if (event == null) {
            return "null";
        }

        StringBuilder result = new StringBuilder("Event\n{\n");
        result.append("  type: ");
        Iterator<Integer> it = event.type.iterator();

        while (it.hasNext()) {
            result.append(it.next());

            if (it.hasNext()) {
                result.append('.');
            }
        }

        result.append("\n}");

        return result.toString();
    }

    /**
     * This returns a copy with the first part replaced and leaves the input untouched, e.g. base 7
     * and {0, 0, 11} give {7, 0, 11}. An empty template throws.
     */
    public static int[] withTypePrefix(int base, int[] templateEvent) {
        if (templateEvent.length == 0) {
            throw new ArrayIndexOutOfBoundsException("Template event can't be empty");
        }
        if (templateEvent.length <= 0) {
            throw new ArrayIndexOutOfBoundsException("Position is greater then templateEvent size.");
        }
        int[] newEvent = new int[templateEvent.length];
        System.arraycopy(templateEvent, 0, newEvent, 0, templateEvent.length);
        newEvent[0] = base;

        return newEvent;
    }


}
