/*
 * Turns a Retrofit response body into a value of type T with a Gson type adapter. When zip is
 * false it streams the body's characters straight into the reader. When zip is set it first
 * expands the whole body into a String through CompressUtility and parses that String. The body is
 * closed once the adapter has read it or failed.
 */
package valmevik.com.streoapp.network.converters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import valmevik.com.streoapp.compress.CompressUtility;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T>
{
    /**
     * Used only to create the JsonReader, so this Gson instance's reader settings apply to
     * parsing.
     */
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final boolean zip;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean zip)
    {
        this.zip = zip;
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException
    {
        JsonReader jsonReader;
        if (zip)
        {
            // The whole decompressed payload is held in memory as one String before parsing
            // begins.
            String responseString = CompressUtility.uncompressInputStream(value.byteStream());
            jsonReader = gson.newJsonReader(new StringReader(responseString));
        }
        else
        {
            jsonReader = gson.newJsonReader(value.charStream());
        }
        try
        {
            // The adapter reads exactly one JSON value from the reader and returns it as T.
            return adapter.read(jsonReader);
        }
        finally
        {
            // Runs whether read returns or throws, so the body's underlying source is always
            // released after parsing.
            value.close();
        }
    }
}
