package com.garnenex.nativeclaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnenex.nativeclaims.chat.ChatChoice;
import com.garnenex.nativeclaims.ui.activity.widget.AddressEntryActivity;
import com.garnenex.nativeclaims.ui.activity.widget.CreditCardEntryActivity;
import com.garvimex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The claims chat's address and credit card forms: an empty required field stops the submit and
 * shows the form's error; a filled form goes back to the chat as its message and payload. The
 * card form's fields show their titles.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryFormsScreenTest {

    private static final ChatChoice CHOICE = new ChatChoice("Where is it?", "Shipping address",
            "conversations/42", "address");

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field).findViewById(R.id.input)).setText(text);
    }

    private static String errorOf(Activity screen, int field) {
        TextView error = screen.findViewById(field).findViewById(R.id.error);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    @Test
    public void addressFormChecksAndSendsTheAddress() {
        Intent intent = AddressEntryActivity.createIntent(RuntimeEnvironment.getApplication(), CHOICE);
        intent.putExtra("extra_conversation_url", CHOICE.conversationUrl);
        Activity screen = Robolectric.buildActivity(AddressEntryActivity.class, intent).setup().get();
        assertEquals("Shipping address",
                ((TextView) screen.findViewById(R.id.address_entry_title)).getText().toString());
        String empty = screen.getString(R.string.native_claims_credit_card_empty_field_error);

        type(screen, R.id.address_line_1, "1 Main St");
        type(screen, R.id.address_state, "IL");
        type(screen, R.id.address_postal, "62701");
        screen.findViewById(R.id.submit).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(empty, errorOf(screen, R.id.address_city));

        type(screen, R.id.address_city, "Springfield");
        screen.findViewById(R.id.submit).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("1 Main St\nSpringfield, IL 62701", result.getStringExtra("extra_message"));
        HashMap<?, ?> payload = (HashMap<?, ?>) result.getSerializableExtra("extra_payload");
        assertEquals("Springfield", payload.get("city"));
        assertEquals("62701", payload.get("postalCode"));
        assertEquals("conversations/42", result.getStringExtra("extra_conversation_url"));
    }

    @Test
    public void cardFormGroupsTheNumberAndSendsOnlyAFixedLine() {
        Intent intent = CreditCardEntryActivity.createIntent(RuntimeEnvironment.getApplication(), CHOICE);
        Activity screen = Robolectric.buildActivity(CreditCardEntryActivity.class, intent).setup().get();
        String empty = screen.getString(R.string.native_claims_credit_card_empty_field_error);
        // each field shows its title
        assertEquals(screen.getString(R.string.native_claims_credit_card_number), ((TextView) screen
                .findViewById(R.id.credit_card_number).findViewById(android.support.v4.R.id.title)).getText().toString());

        type(screen, R.id.credit_card_name, "Ann Smith");
        type(screen, R.id.credit_card_number, "4111111111111111");
        type(screen, R.id.credit_card_exp, "1229");
        screen.findViewById(R.id.submit).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(empty, errorOf(screen, R.id.credit_card_cvv));

        type(screen, R.id.credit_card_cvv, "123");
        screen.findViewById(R.id.submit).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Payment info sent", result.getStringExtra("extra_message"));
        HashMap<?, ?> payload = (HashMap<?, ?>) result.getSerializableExtra("extra_payload");
        assertEquals("4111 1111 1111 1111", payload.get("number"));
        assertEquals("12/29", payload.get("expiration"));
        assertEquals("123", payload.get("cvv"));
    }

    @Test
    public void cardExpiryWithAFourDigitYearIsCutToMonthAndYear() {
        Intent intent = CreditCardEntryActivity.createIntent(RuntimeEnvironment.getApplication(), CHOICE);
        Activity screen = Robolectric.buildActivity(CreditCardEntryActivity.class, intent).setup().get();
        type(screen, R.id.credit_card_exp, "122029");
        assertEquals("12/20", ((TextView) screen.findViewById(R.id.credit_card_exp).findViewById(R.id.input))
                .getText().toString());
    }
}
