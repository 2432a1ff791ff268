package d.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import remote.call.e_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A converter factory which uses Gson for JSON. It hands out converters for every type.
 */
public final class GsonConverterFactory extends e_2.a_2 {
  private final Gson gson;

  public GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  /**
   * Any type is accepted. The adapter is looked up once here, when the converter is built, not
   * again on each conversion.
   */
  @Override public final e_2<?, RequestBody> a(Type type) {
      TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
      return new GsonRequestBodyConverter<>(gson, adapter);
  }

  /**
   * The annotations are ignored, so the response converter depends only on the type.
   */
  @Override public final e_2<ResponseBody, ?> a(Type type, Annotation[] annotations) {
      TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
      return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
