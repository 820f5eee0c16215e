package com.a.a.b.deserializer;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

/**
 * Reads one value of the given type from the parser's current token.
 */
public interface ObjectDeserializer {
    Object deserialize(DefaultJSONParser jsonParser, Type type, Object fieldName);

    int getFastMatchToken();
}
