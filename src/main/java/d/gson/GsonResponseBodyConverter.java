package d.gson;

import b.ac;
import b.u;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import remote.call.e_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

final class GsonResponseBodyConverter<T> implements e_2<ac, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  /**
   * A reader already stored in value.a is reused. The first call stores its reader there, so later
   * reads continue the same stream.
   */
  private T read(ac value) throws IOException {
    Gson gson = this.gson;
    Reader reader = value.a;
    if (reader == null) {
      InputStream stream = value.c().d();
      u contentType = value.a();
      // Uses the charset named in contentType.b when one is present, and falls back to b.a.c_2.c_4
      // otherwise. An unknown name makes Charset.forName throw before any reading.
      Charset charset = null;
      if (contentType != null) {
        charset = b.a.c_2.c_4;
        if (contentType.b != null) {
          charset = Charset.forName(contentType.b);
        }
      }
      if (charset == null) {
        charset = b.a.c_2.c_4;
      }
      reader = value.a = new InputStreamReader(stream, charset);
    }
    JsonReader jsonReader = gson.newJsonReader(reader);
    try {
      return adapter.read(jsonReader);
    } finally {
      value.close();
    }
  }

  @Override public final T a(ac value) throws IOException {
    return read(value);
  }
}
