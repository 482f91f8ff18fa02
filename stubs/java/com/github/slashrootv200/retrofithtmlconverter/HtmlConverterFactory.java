// Stand-in for retrofit-html-converter (com.github.slashrootv200, not served): response bodies asked for
// as org.jsoup.nodes.Document are parsed by jsoup against the given base URI.
package com.github.slashrootv200.retrofithtmlconverter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class HtmlConverterFactory extends Converter.Factory {
    private final String baseUri;

    private HtmlConverterFactory(String baseUri) {
        this.baseUri = baseUri;
    }

    public static HtmlConverterFactory create(String baseUri) {
        return new HtmlConverterFactory(baseUri);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != Document.class) {
            return null;
        }
        Converter<ResponseBody, Document> converter = body -> {
            try {
                return Jsoup.parse(body.string(), baseUri);
            } finally {
                body.close();
            }
        };
        return converter;
    }
}
