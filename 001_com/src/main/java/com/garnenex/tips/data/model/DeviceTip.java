/*
 * Represents one tip, used both as a Jackson JSON model and as an ORMLite row in device_tips, with
 * DeviceTipDao named as its DAO. JSON fields map straight onto columns, except categories, which
 * arrives as a wrapped list and is stored as a serialized array. The local id is generated by the
 * database and kept out of JSON. getFormattedBody turns the HTML body into styled text for
 * display: bold runs are colored white and trailing whitespace is removed.
 */
package com.garnenex.tips.data.model;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.garnenex.base.util.ListTagHandler;
import com.garnenex.common.api.WrappedList;
import com.garnenex.tips.data.dao.DeviceTipDao;

import java.io.Serializable;

@DatabaseTable(daoClass = DeviceTipDao.class, tableName = "device_tips")
public class DeviceTip implements Serializable {


    /**
     * Two ids exist. COLUMN_ID is the local generated key used for ordering and pruning, and
     * DEVICE_TIP_ID holds the tip's own id from JSON.
     */
    public static final String COLUMN_ID = "id";
    public static final String DEVICE_TIP_TITLE = "title";
    public static final String DEVICE_TIP_BODY = "body";
    public static final String DEVICE_TIP_ID = "tip_id";
    public static final String DEVICE_TIP_NOTIFY = "notify";
    public static final String DEVICE_TIP_LOCALE = "locale";
    public static final String DEVICE_TIP_CATEGORIES = "categories";
    public static final String DEVICE_TIP_UPVOTES = "upvotes";
    public static final String DEVICE_TIP_RATING = "rating";
    public static final String DEVICE_TIP_MEDIA_URL = "media_url";

    /**
     * JSON "id" fills tip_id and not the primary key, so the same tip can be stored in more than
     * one row.
     */
    @JsonProperty("id")
    @DatabaseField(columnName = DEVICE_TIP_ID)
    public long tipId;

    @JsonProperty("title")
    @DatabaseField(columnName = DEVICE_TIP_TITLE)
    public String title;

    @JsonProperty("body")
    @DatabaseField(columnName = DEVICE_TIP_BODY)
    public String body;

    @JsonProperty("notify")
    @DatabaseField(columnName = DEVICE_TIP_NOTIFY)
    public boolean notify;

    @JsonProperty("locale")
    @DatabaseField(columnName = DEVICE_TIP_LOCALE)
    public String locale;

    /**
     * Jackson skips the field itself and fills it through setCategories; ORMLite stores the whole
     * array as one serialized value.
     */
    @JsonIgnore
    @DatabaseField(columnName = DEVICE_TIP_CATEGORIES, dataType = DataType.SERIALIZABLE)
    public String[] categories;

    @JsonProperty("upvotes")
    @DatabaseField(columnName = DEVICE_TIP_UPVOTES)
    public int upvotes;

    @JsonProperty("rating")
    @DatabaseField(columnName = DEVICE_TIP_RATING)
    public TipRating rating;

    @JsonProperty("media_url")
    @DatabaseField(columnName = DEVICE_TIP_MEDIA_URL)
    public String mediaUrl;

    /**
     * Stays 0 until ORMLite create assigns the generated key.
     */
    @JsonIgnore
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    public long id = 0;


    @JsonProperty("categories")
    public void setCategories(WrappedList<String> categoriesList) {
        // The array is sized from the wrapped list, and toArray fills it from the unwrapped
        // contents.
        categories = categoriesList.unwrap().toArray(new String[categoriesList.size()]);
    }

    public long getTipId() {
        return tipId;
    }

    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @JsonIgnore
    public Spanned getFormattedBody(int colorPrimary) {

        // The tag handler is given colorPrimary so list markup in the body can be styled.
        ListTagHandler listTagHandler = new ListTagHandler(colorPrimary);
        Spanned spanned = Html.fromHtml(body, null, listTagHandler);
        // Only a mutable SpannableStringBuilder result is recolored and trimmed; any other Spanned
        // is returned unchanged.
        if (spanned instanceof SpannableStringBuilder) {
            SpannableStringBuilder formattedBody = (SpannableStringBuilder) spanned;
            spanned = formattedBody;

            // Bold text is recolored white.
            this.recolorBoldSpans(formattedBody);

            // Trim trailing whitespace from the body
            int index = formattedBody.length();
            // Steps back over trailing whitespace. For "Tip\n\n" (length 5) the loop stops at
            // index 3, and the replace removes the two newlines.
            while (index > 0 && Character.isWhitespace(formattedBody.charAt(index - 1))) {
                index--;
            }
            formattedBody.replace(index, formattedBody.length(), "");
        }

        return spanned;
    }

    private void recolorBoldSpans(Spannable text) {
        // Takes every StyleSpan across the whole text; only BOLD and BOLD_ITALIC get a white color
        // span.
        StyleSpan[] styleSpans = text.getSpans(0, text.length(), StyleSpan.class);
        for (StyleSpan styleSpan : styleSpans) {
            // if the style is a bold
            if (styleSpan.getStyle() == Typeface.BOLD
                    || styleSpan.getStyle() == Typeface.BOLD_ITALIC) {

                // create the ForegroundColorSpan
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
                // get the start and end of the span
                int spanStart = text.getSpanStart(styleSpan);
                int spanEnd = text.getSpanEnd(styleSpan);
                // Reusing the bold span's range and flags makes the color cover exactly the bold
                // text and expand the same way when the text is edited.
                int spanFlags = text.getSpanFlags(styleSpan);
                // color the whole bold span
                text.setSpan(colorSpan, spanStart, spanEnd, spanFlags);
            }
        }

    }

}
