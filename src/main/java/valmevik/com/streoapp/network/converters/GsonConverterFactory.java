package valmevik.com.streoapp.network.converters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson for JSON.
 * <p>
 * Because Gson is so flexible in the types it supports, this converter assumes that it can handle
 * all types. If you are mixing JSON serialization with something like XML or Protocol Buffers,
 * you must use {@link Retrofit.Builder#addConverterFactory(Converter.Factory) addConverterFactory}
 * after this one, otherwise Gson will be attempted used for all types.
 */
public final class GsonConverterFactory extends Converter.Factory
{
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory create(boolean zip)
    {
        // Builds a plain Gson with default settings, so no custom type adapters or naming policies
        // apply to this instance.
        return create(new Gson(), zip);
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson, boolean zip)
    {
        // Fails fast here rather than later, when the first converter would call getAdapter on a
        // null Gson.
        if (gson == null)
            throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson, zip);
    }

    private final Gson gson;
    /**
     * Applies only to responses; request bodies are always written uncompressed.
     */
    private final boolean zip;

    private GsonConverterFactory(Gson gson, boolean zip)
    {
        this.zip = zip;
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit)
    {
        // Gson caches adapters per type, so looking one up on every call costs little after the
        // first.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The zip flag set at creation reaches every response converter this factory makes.
        return new GsonResponseBodyConverter<>(gson, adapter, zip);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit)
    {
        // No zip flag is passed, so request encoding never depends on how responses are read.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
