/*
 * Decodes and encodes one claim conversation step as a JSON object with three parts. "messages"
 * holds a list of text strings, "response" holds a widget (a ChatStep), and "state" holds the
 * conversation URL. createMapper stacks this on top of WidgetMapper, which itself stacks on
 * ChoiceMapper. As a result, one mapper handles prompts, the widget inside each prompt, and the
 * choices inside each widget. The nested parts are not parsed here. readStep and writeStep hand
 * them to the registered ChatStep handlers through the Jackson context.
 */
package com.garnenex.nativeclaims.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.garnenex.base.helper.JsonTokenChecker;
import com.garnenex.nativeclaims.chat.ChatStep;
import com.garnenex.nativeclaims.chat.ChoicePrompt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClaimStepMapper {

    /**
     * This is the mapper that PartnerGatewayClaimsApiClient uses for every response, so all three
     * registered types must be present here.
     */
    public static ObjectMapper createMapper() {
        ObjectMapper mapper = WidgetMapper.createMapper();

        SimpleModule module = new SimpleModule();
        module.addDeserializer(ChoicePrompt.class, new ClaimStepDeserializer());
        module.addSerializer(ChoicePrompt.class, new ClaimStepSerializer());
        mapper.registerModule(module);

        return mapper;
    }

    static class ClaimStepSerializer extends JsonSerializer {

        @Override
        public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider)
                throws IOException, JsonProcessingException {
            writeStep((ChoicePrompt) value, jgen, provider);
        }

        /**
         * step.options is written under "messages" and step.conversationUrl under "state". These
         * are the same names readStep expects, so an encoded step reads back into the same fields.
         */
        public void writeStep(ChoicePrompt step, JsonGenerator jgen, SerializerProvider provider)
                throws IOException {
            jgen.writeStartObject();
            jgen.writeArrayFieldStart("messages");
            for (String message : step.options) {
                jgen.writeString(message);
            }
            jgen.writeEndArray();
            // defaultSerializeField looks up the ChatStep serializer registered on this mapper,
            // which is WidgetSerializer, to write the nested widget.
            provider.defaultSerializeField("response", step.step,jgen);
            jgen.writeStringField("state", step.conversationUrl);
            jgen.writeEndObject();
        }
    }

    static class ClaimStepDeserializer extends JsonDeserializer {

        @Override
        public Object deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {
            return readStep(p, ctxt);
        }

        public ChoicePrompt readStep(JsonParser p, DeserializationContext ctxt)
                throws IOException {
            // These defaults apply when a field is absent. Missing messages give an empty list
            // that cannot be modified, a missing response stays null, and a missing state gives an
            // empty string. No field is required.
            List<String> messages = Collections.emptyList();
            ChatStep response = null;
            String state = "";

            JsonTokenChecker.checkToken(p, ctxt, JsonToken.START_OBJECT);
            while (p.nextToken() != JsonToken.END_OBJECT) {
                final String field = p.getCurrentName();
                p.nextToken();

                switch(field) {
                    case "messages":
                        messages = readMessages(p, ctxt);
                        break;
                    case "response":
                        // This delegates to the ChatStep deserializer registered by WidgetMapper,
                        // so a choice error inside the widget fails the whole step.
                        response = ctxt.readValue(p, ChatStep.class);
                        break;
                    case "state":
                        state = p.getText();
                        break;
                    default:
                        p.skipChildren();
                        break;
                }
            }

            return new ChoicePrompt(messages, response, state);
        }

        /**
         * Adds the text of each array element in order. For example, ["Hi","Pick one"] yields a
         * two-item list, and an empty array yields an empty list that can be modified.
         */
        private List<String> readMessages(JsonParser p, DeserializationContext ctxt)
                throws IOException {
            List<String> messages = new ArrayList<>();
            JsonTokenChecker.checkToken(p, ctxt, JsonToken.START_ARRAY);
            while(p.nextToken() != JsonToken.END_ARRAY) {
                messages.add(p.getText());
            }

            return messages;
        }
    }
}
