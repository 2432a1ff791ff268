/*
 * Both methods ask the stored Gson for the TypeAdapter that matches the requested type and wrap it
 * in a request or response converter, so serialization rules come entirely from that Gson
 * instance. Annotations are not consulted. Gson caches adapters per type, so asking again for the
 * same type is cheap.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A converter factory which uses Gson for JSON. It hands out converters for every type.
 */
public final class GsonConverterFactory extends Converter.Factory {
  private final Gson gson;

  public GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override public final Converter<?, RequestBody> requestBodyConverter(Type type) {
      TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
      return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations) {
      TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
      return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
