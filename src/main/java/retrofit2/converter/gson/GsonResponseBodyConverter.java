package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  /**
   * A reader already stored in value.reader is reused. The first call stores its reader there, so
   * later reads continue the same stream.
   */
  private T read(ResponseBody value) throws IOException {
    Gson gson = this.gson;
    Reader reader = value.reader;
    if (reader == null) {
      InputStream stream = value.source().inputStream();
      MediaType contentType = value.contentType();
      // Uses the charset named in contentType.charset when one is present, and falls back to
      // okhttp3.internal.Util.UTF_8 otherwise. An unknown name makes Charset.forName throw before
      // any reading.
      Charset charset = null;
      if (contentType != null) {
        charset = okhttp3.internal.Util.UTF_8;
        if (contentType.charset != null) {
          charset = Charset.forName(contentType.charset);
        }
      }
      if (charset == null) {
        charset = okhttp3.internal.Util.UTF_8;
      }
      reader = value.reader = new InputStreamReader(stream, charset);
    }
    JsonReader jsonReader = gson.newJsonReader(reader);
    try {
      return adapter.read(jsonReader);
    } finally {
      value.close();
    }
  }

  @Override public final T convert(ResponseBody value) throws IOException {
    return read(value);
  }
}
