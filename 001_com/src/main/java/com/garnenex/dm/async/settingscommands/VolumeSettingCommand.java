/*
 * Turns a volume set point string into a stream level for the concrete volume commands.
 * parseSetPoint dispatches on the text: a percentage goes through percentToLevel, which scales
 * against the subclass's minimum and maximum, and anything else is read as an absolute level. Each
 * step returns Maybe.nothing() instead of throwing on bad input.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;

import com.garnenex.common.util.Maybe;

import org.json.JSONObject;

public abstract class VolumeSettingCommand extends AbstractSettingCommand {
    public VolumeSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    protected abstract int getMinLevel();
    protected abstract int getMaxLevel();

    protected boolean isPercentage(String setPoint) {
        // Accepts 0% to 199%: one or two digits with an optional leading 1, then a percent sign.
        // So "7%" and "150%" match, but "250%" and "50 %" do not.
        return setPoint.matches("1?\\d{1,2}%");
    }

    private Maybe<Integer> parsePercentage(String percent) {
        Maybe<Integer> result;
        try {
            // Drops the trailing percent sign. When reached through parseSetPoint, isPercentage
            // has already ensured that only digits remain.
            percent = percent.substring(0, percent.length() - 1);
            result = Maybe.just(Integer.valueOf(percent));
        } catch (NumberFormatException e) {
            result = Maybe.nothing();
        }

        return result;
    }

    protected Maybe<Integer> parseSetPoint(Maybe<String> setPoint) {
        Maybe<Integer> result;
        if (!setPoint.hasValue()) {
            result = Maybe.nothing();
        } else if (isPercentage(setPoint.getValue())) {
            result = percentToLevel(setPoint.getValue());
        } else {
            // A plain level is taken as is, with no check against getMinLevel or getMaxLevel, and
            // "abc" yields nothing.
            result = parseLevel(setPoint.getValue());
        }

        return result;
    }

    protected Maybe<Integer> percentToLevel(String percent) {
        Maybe<Integer> p = parsePercentage(percent);
        Maybe<Integer> result;

        if (p.hasValue()) {
            // Example: min 0 and max 15 give a range of 15, so "50%" yields 0 + round(50 * 15 / 100.0) =
            // 8.
            int levels = getMaxLevel() - getMinLevel();
            result = Maybe.just(getMinLevel() + Math.round((p.getValue() * levels) / 100.0f));
        } else {
            result = Maybe.nothing();
        }

        return result;
    }

    protected Maybe<Integer> parseLevel(String level) {
        Maybe<Integer> result;
        try {
            result = Maybe.just(Integer.valueOf(level));
        } catch (NumberFormatException e) {
            result = Maybe.nothing();
        }

        return result;
    }
}
