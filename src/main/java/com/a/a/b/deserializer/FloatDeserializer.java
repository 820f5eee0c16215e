package com.a.a.b.deserializer;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;

public class FloatDeserializer implements ObjectDeserializer {
    public static final FloatDeserializer INSTANCE = new FloatDeserializer();

    @Override
    public Object deserialize(DefaultJSONParser jsonParser, Type type, Object obj) {
        return parseFloat(jsonParser);
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }

    public static Object parseFloat(DefaultJSONParser jsonParser) {
        Float valueOf;
        JSONLexer lexer = jsonParser.getLexer();
        // Token 2 is parsed from the raw number text and token 3 from the lexer's own float value.
        // Any other token goes through the general parser.
        if (lexer.token() == 2) {
            String numberString = lexer.numberString();
            lexer.nextToken(16);
            valueOf = Float.valueOf(Float.parseFloat(numberString));
        } else if (lexer.token() == 3) {
            valueOf = Float.valueOf(lexer.floatValue());
            lexer.nextToken(16);
        } else {
            Object value = jsonParser.parse();
            // A parsed null stays null instead of being cast.
            return value == null ? null : TypeUtils.castToFloat(value);
        }
        return valueOf;
    }
}
