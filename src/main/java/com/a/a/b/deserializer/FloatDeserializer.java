package com.a.a.b.deserializer;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;

public class FloatDeserializer implements ObjectDeserializer {
    public static final FloatDeserializer INSTANCE = new FloatDeserializer();

    @Override
    public Object deserialize(DefaultJSONParser jsonParser, Type type, Object fieldName) {
        return parseFloat(jsonParser);
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_INT;
    }

    public static Object parseFloat(DefaultJSONParser jsonParser) {
        Float result;
        JSONLexer lexer = jsonParser.getLexer();
        // An integer literal is parsed from the raw number text and a float literal from the
        // lexer's own float value. Any other token goes through the general parser.
        if (lexer.token() == JSONToken.LITERAL_INT) {
            String numberString = lexer.numberString();
            lexer.nextToken(JSONToken.COMMA);
            result = Float.valueOf(Float.parseFloat(numberString));
        } else if (lexer.token() == JSONToken.LITERAL_FLOAT) {
            result = Float.valueOf(lexer.floatValue());
            lexer.nextToken(JSONToken.COMMA);
        } else {
            Object value = jsonParser.parse();
            // A parsed null stays null instead of being cast.
            return value == null ? null : TypeUtils.castToFloat(value);
        }
        return result;
    }
}
