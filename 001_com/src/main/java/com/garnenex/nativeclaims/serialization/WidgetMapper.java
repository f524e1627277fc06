/*
 * Reads and writes a ChatStep widget, which has an input type, a key, a message and a list of
 * choices. The JSON names do not match the Java names. "key" maps to text, "message" maps to
 * header, and "widget_type" holds the type's value string. createMapper extends ChoiceMapper's
 * mapper, so each element of "choices" is handed to the ChatChoice handlers on the same mapper.
 * ClaimStepMapper then builds on this mapper in turn. Fields may come in any order, unknown ones
 * are skipped, and a missing field keeps its default, so the only failures come from a malformed
 * shape or a bad choice.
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
import com.garnenex.nativeclaims.chat.ChatChoice;
import com.garnenex.nativeclaims.chat.ChatInputType;
import com.garnenex.nativeclaims.chat.ChatStep;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WidgetMapper {

    /**
     * Registration order matters. ChatChoice handlers must already be on the mapper so that
     * readChoices and writeWidget can look them up by type.
     */
    public static ObjectMapper createMapper() {
        ObjectMapper mapper = ChoiceMapper.createMapper();

        SimpleModule module = new SimpleModule();
        module.addDeserializer(ChatStep.class, new WidgetDeserializer());
        module.addSerializer(ChatStep.class, new WidgetSerializer());
        mapper.registerModule(module);

        return mapper;
    }

    static class WidgetSerializer extends JsonSerializer {

        @Override
            public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider)
                    throws IOException, JsonProcessingException {
                writeWidget((ChatStep) value, jgen, provider);
            }

            public void writeWidget(ChatStep step, JsonGenerator jgen, SerializerProvider provider)
                    throws IOException {
                jgen.writeStartObject();
                // The type is written through its value string, which is the text readWidget
                // passes back to ChatInputType.forName.
                jgen.writeStringField("widget_type", step.type.value);
                // text goes out as "key" and header goes out as "message", mirroring the reader's
                // mapping.
                jgen.writeStringField("key", step.text);
                jgen.writeStringField("message", step.header);
                jgen.writeArrayFieldStart("choices");
                for (ChatChoice choice : step.choices) {
                    // defaultSerializeValue finds ChoiceSerializer on this mapper, so each choice
                    // is written as its flat four-field object.
                    provider.defaultSerializeValue(choice, jgen);
                }
                jgen.writeEndArray();
                jgen.writeEndObject();
            }
        }

    static class WidgetDeserializer extends JsonDeserializer {

        @Override
        public Object deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {
            return readWidget(p, ctxt);
        }

        public ChatStep readWidget(JsonParser p, DeserializationContext ctxt)
                throws IOException {
            // A widget without "widget_type" stays UNKNOWN. Missing text and header become empty
            // strings, and missing choices become an empty list that cannot be modified.
            ChatInputType type = ChatInputType.UNKNOWN;
            String text = "", header = "";
            List<ChatChoice> choices = Collections.emptyList();

            JsonTokenChecker.checkToken(p, ctxt, JsonToken.START_OBJECT);
            while(p.nextToken() != JsonToken.END_OBJECT) {
                final String field = p.getCurrentName();
                p.nextToken();

                switch(field) {
                    case "widget_type":
                        type = ChatInputType.forName(p.getText());
                        break;
                    case "key":
                        text = p.getText();
                        break;
                    case "message":
                        header = p.getText();
                        break;
                    case "choices":
                        // A repeated "choices" field replaces the earlier list rather than adding
                        // to it, as does a repeated scalar field.
                        choices = readChoices(p, ctxt);
                        break;
                    default:
                        p.skipChildren();
                        break;
                }
            }

            return new ChatStep(type, text, header, choices);
        }

        /**
         * Reads the array element by element through the context, so ChoiceDeserializer checks
         * each one. For example, if the second of three choices lacks conversation_url, the whole
         * widget read throws.
         */
        private List<ChatChoice> readChoices(JsonParser p, DeserializationContext ctxt)
                throws IOException {
            List<ChatChoice> choices = new ArrayList<>();

            JsonTokenChecker.checkToken(p, ctxt, JsonToken.START_ARRAY);
            while (p.nextToken() != JsonToken.END_ARRAY) {
                choices.add(ctxt.readValue(p, ChatChoice.class));
            }

            return choices;
        }
    }
}
