/*
 * Reads and writes a single ChatChoice as a flat JSON object with four fields. In this JSON, the
 * choice's id travels under "body" and its type travels under "action". createMapper attaches both
 * the reader and the writer to a default mapper. WidgetMapper builds on that mapper to decode the
 * choices inside a step. The reader accepts fields in any order, skips unknown fields, and lets a
 * repeated field overwrite the earlier one. It rejects a choice with no conversation_url, and it
 * rejects a choice with no body unless the choice is free-form.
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
import com.garnenex.common.api.CustomObjectMapper;
import com.garnenex.common.util.StringUtils;
import com.garnenex.nativeclaims.chat.ChatChoice;

import java.io.IOException;

public class ChoiceMapper {

    /**
     * The same mapper instance is returned after registration, so callers get ChatChoice handling
     * on top of the default configuration.
     */
    public static ObjectMapper createMapper() {
        ObjectMapper mapper = CustomObjectMapper.getDefault();

        SimpleModule module = new SimpleModule();
        module.addDeserializer(ChatChoice.class, new ChoiceDeserializer());
        module.addSerializer(ChatChoice.class, new ChoiceSerializer());
        mapper.registerModule(module);

        return mapper;
    }

    static class ChoiceSerializer extends JsonSerializer {

        @Override
        public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider)
                throws IOException, JsonProcessingException {
            writeChoice((ChatChoice) value, jgen, provider);
        }

        /**
         * The field names differ from the Java names: id goes out as "body" and type goes out as
         * "action". This keeps the output readable by readChoice.
         */
        public void writeChoice(ChatChoice choice, JsonGenerator jgen, SerializerProvider provider)
                throws IOException {
            jgen.writeStartObject();
            jgen.writeStringField("title", choice.title);
            jgen.writeStringField("body", choice.id);
            jgen.writeStringField("conversation_url", choice.conversationUrl);
            jgen.writeStringField("action", choice.type);
            jgen.writeEndObject();
        }
    }

    static class ChoiceDeserializer extends JsonDeserializer {

        @Override
        public Object deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {
            return readChoice(p, ctxt);
        }

        public ChatChoice readChoice(JsonParser p, DeserializationContext ctxt)
                throws IOException {
            // id and conversationUrl start as null so the checks after the loop can spot them when
            // missing. title and type default to empty strings.
            String title = "", id = null, conversationUrl = null, type = "";

            JsonTokenChecker.checkToken(p, ctxt, JsonToken.START_OBJECT);
            // Each pass stands on a field name, then steps onto its value. That way getText reads
            // the value and skipChildren skips a whole nested value.
            while (p.nextToken() != JsonToken.END_OBJECT) {
                final String field = p.getCurrentName();
                p.nextToken();

                switch (field) {
                    case "title":
                        title = p.getText();
                        break;
                    case "body":
                        id = p.getText();
                        break;
                    case "conversation_url":
                        conversationUrl = p.getText();
                        break;
                    case "action":
                        type = p.getText();
                        break;
                    default:
                        p.skipChildren();
                        break;
                }
            }

            // A free-form choice may come without a body.
            if (StringUtils.isEmpty(id) && !"FREE_FORM".equals(type)) {
                // Example: {"action":"FREE_FORM","conversation_url":"u"} passes with a null id,
                // while the same object with any other action fails here.
                throw ctxt.mappingException("Missing required body field");
            }

            // The URL is required for every type, free-form included, so a choice without one
            // fails the whole enclosing read.
            if (StringUtils.isEmpty(conversationUrl)) {
                throw ctxt.mappingException("Missing required conversation_url field");
            }

            return new ChatChoice(title, id, conversationUrl, type);
        }
    }
}
