package com.a.a.serializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes a Locale, UUID, URI, URL or Charset as the JSON string of its text.
 */
public class MiscSerializer implements ObjectSerializer {
    public static final MiscSerializer instance = new MiscSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        if (object == null) {
            serializer.getWriter().writeNull();
        } else {
            serializer.write(object.toString());
        }
    }
}
