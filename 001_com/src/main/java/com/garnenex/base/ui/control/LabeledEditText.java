/*
 * A labeled text input that inflates a title, a description, an error line and a clearable input
 * field, and swaps the input's background among three drawables by state. Focus changes pick the
 * Active, Error or Default state. Any typing switches to Active, drops a stored error and shows
 * the saved description again. XML attributes, when present, are applied once at the end of
 * initialize and can override the title style, background, input type, length limit and hint.
 */
package com.garnenex.base.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnenex.common.util.Maybe;
import com.garvimex.android.R;

public class LabeledEditText extends FrameLayout
{
    public enum InputState { Default, Active, Error }

    private TextView titleView;
    private TextView descriptionView;
    private TextView errorView;
    private ClearableAutoCompleteTextView inputView;
    private Drawable defaultBackground;
    private Drawable errorBackground;
    private Drawable activeBackground;
    private TextEditListener textListener;
    /**
     * The last description and error are kept so they can be shown again. Whether errorMessage has
     * a value decides the state chosen when focus is lost.
     */
    private Maybe<String> description = Maybe.nothing();
    private Maybe<String> errorMessage = Maybe.nothing();
    private InputState state = InputState.Default;

    public interface TextEditListener {
        void onTextEdited(Editable editable);
    }

    public LabeledEditText(@NonNull Context context) {
        super(context);
        // Built from code, so there are no attributes and the styled defaults, including the
        // 140-character limit, are not applied.
        initialize(null);
    }

    public LabeledEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public LabeledEditText(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LabeledEditText(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs)
    {
        defaultBackground = ContextCompat.getDrawable(getContext(), R.drawable.native_claims_chat_input_background);
        errorBackground = ContextCompat.getDrawable(getContext(), R.drawable.native_claims_chat_input_error_background);
        activeBackground = ContextCompat.getDrawable(getContext(), R.drawable.native_claims_chat_input_active_background);

        // Inflating with this as the root attaches the layout's children to this FrameLayout. The
        // lookups below therefore search this view.
        View inflatedLayout = View.inflate(getContext(), R.layout.labeled_edit_text, this);
        this.titleView = (TextView)inflatedLayout.findViewById(android.support.v4.R.id.title);
        this.descriptionView = (TextView)inflatedLayout.findViewById(io.intercom.android.R.id.description);
        this.errorView = (TextView)inflatedLayout.findViewById(R.id.error);
        this.inputView = (ClearableAutoCompleteTextView)inflatedLayout.findViewById(R.id.input);
        // The default background is set before attributes are read, so applyBackground may replace
        // it later.
        this.inputView.setBackground(defaultBackground);
        this.inputView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setState(InputState.Active);
                } else {
                    // A stored error brings back the error look on blur. Otherwise the Default
                    // state also clears any leftover error.
                    setState(errorMessage.hasValue() ? InputState.Error : InputState.Default);
                }
            }
        });
        this.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including one made by code, switches to the active background and
                // discards the error. An error therefore lasts only until the text next changes.
                applyActiveState();
                clearError();

                // The description is shown again because applyErrorState hid it.
                if (description.hasValue()) {
                    setDescription(description.getValue());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textListener != null) {
                    textListener.onTextEdited(s);
                }
            }
        });

        // Attributes are read only when the view is inflated from XML. applyBackground runs after
        // the constructor's default background and overrides it.
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, com.app.res.R.styleable.LabeledEditText,0,0);
            applyTitle(a);
            applyTextColor(a);
            applyTextSize(a);
            applyBackground(a);
            applyInputType(a);
            applyMaxLength(a);
            applyHint(a);
            a.recycle();
        }
    }

    /**
     * The visuals are applied before the new state is recorded.
     */
    public void setState(InputState state)
    {
        switch (state) {
            case Active:
                applyActiveState();
                break;
            case Error:
                applyErrorState();
                break;
            default:
                applyDefaultState();
                break;
        }

        this.state = state;
    }

    /**
     * Forgetting the message makes the next loss of focus go to Default rather than Error.
     */
    private void clearError()
    {
        errorMessage = Maybe.nothing();
        errorView.setVisibility(GONE);
    }

    private void applyActiveState()
    {
        this.inputView.setBackground(activeBackground);
        refreshDescription();
    }

    private void applyDefaultState()
    {
        this.inputView.setBackground(defaultBackground);
        clearError();
        refreshDescription();
    }

    private void applyErrorState()
    {
        // While the field has focus it keeps its current background but still shows the error
        // text. On blur the focus listener sees the stored message and applies the error
        // background.
        if (!inputView.isFocused()) {
            this.inputView.setBackground(errorBackground);
        }
        this.errorView.setVisibility(VISIBLE);
        this.descriptionView.setVisibility(GONE);
    }

    public void setDescription(String description)
    {
        this.description = Maybe.just(description);
        this.descriptionView.setText(description);
        this.descriptionView.setVisibility(VISIBLE);
    }

    private void refreshDescription()
    {
        if (this.description.hasValue()) {
            setDescription(this.description.getValue());
        }
    }

    public void setErrorMessage(String errorMessage)
    {
        // setState(Error) does not clear anything, so the message stored afterwards survives. The
        // error line is then shown in place of the description.
        setState(InputState.Error);
        this.errorMessage = Maybe.just(errorMessage);
        this.descriptionView.setVisibility(GONE);
        this.errorView.setVisibility(VISIBLE);
        this.errorView.setText(errorMessage);
    }

    public void setHintText(String hintText)
    {
        this.inputView.setHint(hintText);
    }

    /**
     * Returns an empty string, never null, when the input or its Editable is missing.
     */
    public String getText()
    {
        String text = "";
        if (inputView != null) {
            Editable editable =  this.inputView.getText();
            if (editable != null) {
                text = editable.toString();
            }
        }
        return text;
    }

    public void setMaxLength(int maxLength)
    {
        // This replaces every filter on the input with a single length filter.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setTextListener(TextEditListener textListener)
    {
        this.textListener = textListener;
    }

    private void applyTitle(TypedArray a)
    {
        Maybe<String> title = readOptionalString(a, 2);
        if (title.hasValue()) {
            this.titleView.setText(title.getValue());
        }
    }

    private void applyHint(TypedArray a)
    {
        Maybe<String> hint = readOptionalString(a, 6);
        if (hint.hasValue()) {
            setHintText(hint.getValue());
        }
    }

    /**
     * A null from the TypedArray, which means the attribute is absent, becomes nothing, so callers
     * leave the view's own text alone.
     */
    private Maybe<String> readOptionalString(TypedArray a, final int styleableLabeledEditText_title) {
        final String value = a.getString(styleableLabeledEditText_title);
        if (value != null) {
            return Maybe.just(value);
        } else {
            return Maybe.nothing();
        }
    }

    private void applyTextColor(TypedArray a)
    {
        // Falls back to white when the attribute is unset, and only the title is recolored.
        int color = a.getColor(1,
                ContextCompat.getColor(getContext(), R.color.white));
        titleView.setTextColor(color);
    }

    private void applyTextSize(TypedArray a)
    {
        // getDimensionPixelSize already converts to pixels, so COMPLEX_UNIT_PX stops the size from
        // being scaled a second time.
        if (a.hasValue(3)) {
            float textSize = a.getDimensionPixelSize(3, 0);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private void applyBackground(TypedArray a)
    {
        // With no attribute the default input drawable is used. State changes still restore the
        // defaultBackground field, not this drawable.
        int backgroundResourceId = a.getResourceId(0, R.drawable.native_claims_chat_input_background);
        this.inputView.setBackground(ContextCompat.getDrawable(getContext(), backgroundResourceId));
    }

    private void applyInputType(TypedArray a)
    {
        int inputType = a.getInteger(4,  0);
        // Zero means unset, and the input keeps its own input type.
        if (inputType != 0) {
            this.inputView.setInputType(toInputType(inputType));
        }
    }

    private void applyMaxLength(TypedArray a)
    {
        // With no attribute set, input is limited to 140 characters.
        int maxLength = a.getInt(5, 140);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Maps the attribute value to an input type: 1 gives number, 2 gives phone, and any other
     * value, such as 3, gives TYPE_TEXT_FLAG_AUTO_COMPLETE.
     */
    private int toInputType(int inputType) {
        switch(inputType) {
            case 1:
                return InputType.TYPE_CLASS_NUMBER;
            case 2:
                return InputType.TYPE_CLASS_PHONE;
            default:
                return InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
        }
    }
}
